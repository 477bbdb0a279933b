// Stand-in for two servers that are not rebuilt here, on 127.0.0.1 at the port that Constants names:
// - the game's ad-parameter server: answers Constants.MoreGame_URL + "0", ADS_Control_URL and
//   ADS_Strategy_URL with channels.txt, adrates.txt and adparams.txt of its data folder, read anew on
//   each request, so that a person can edit what the game receives;
// - the vivo order server: answers an order POSTed to VIVO_ORDER_URL with respCode "200", a fresh
//   orderNumber and an accessKey.
// Runs by itself from the project's root: java stubs/server/localserver/LocalServer.java [port [dataDir]]
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class LocalServer {

    public static final int PORT = 18051;
    public static final Path DATA = Paths.get("stubs", "server");

    private final HttpServer server;

    /** The parameters of the last order posted, and the answer. */
    public volatile Map<String, String> lastOrder;
    public volatile String lastAnswer;

    public LocalServer(int port, Path dataDir) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        serveFile("/moregame/0", dataDir.resolve("channels.txt"));
        serveFile("/adscontrol", dataDir.resolve("adrates.txt"));
        serveFile("/adstrategy", dataDir.resolve("adparams.txt"));
        server.createContext("/vcoin/trade", this::order);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void serveFile(String path, Path file) {
        server.createContext(path, exchange -> reply(exchange, 200, Files.readString(file)));
    }

    private void order(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestMethod().equals("POST")) {
            reply(exchange, 405, "");
            return;
        }
        Map<String, String> params = new TreeMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        lastOrder = params;
        String orderNumber = UUID.randomUUID().toString().replace("-", "");
        String accessKey = UUID.randomUUID().toString().replace("-", "");
        lastAnswer = "{\"respCode\":\"200\",\"respMsg\":\"success\",\"orderNumber\":\"" + orderNumber
                + "\",\"accessKey\":\"" + accessKey + "\"}";
        System.out.println("LocalServer: order " + params + " -> " + lastAnswer);
        reply(exchange, 200, lastAnswer);
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        Path dataDir = args.length > 1 ? Paths.get(args[1]) : DATA;
        new LocalServer(port, dataDir);
        System.out.println("LocalServer on http://127.0.0.1:" + port + "/ with " + dataDir.toAbsolutePath());
    }
}
