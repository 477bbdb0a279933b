/*
 * Exercises ChannelControl against LocalServer and a recording listener. It covers product
 * registration, a purchase's path from sign-in to order to payment, vivo's order signature, the
 * listener call for each pay result code, the order server's failure branches, the purchase
 * dialog's buttons, account callbacks, the permission request and exit. VivoUnionSDK is read
 * through its static fields (lastPayInfo, lastPayCallback, accountCallback) and through its log
 * tag, so each check reads what the latest SDK call left there. setUp joins fetch threads and
 * clears server.lastOrder so that state from an earlier test does not carry over.
 */
package com.norratix.channelSDK.Android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.norratix.Host;
import com.norratix.channelSDK.Common.IChannelControlListener;
import com.norratix.constants.Constants;
import com.sun.net.httpserver.HttpServer;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;

import localserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class ChannelControlTest {

    /**
     * The permissions ChannelControl is expected to request, in this order, when the activity
     * lacks them.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static LocalServer server;

    private final List<String> calls = new ArrayList<>();
    private Activity game;
    private ChannelControl store;

    @BeforeClass
    public static void startServer() throws IOException {
        // One server serves the whole class, while the failure test starts its own HttpServer and
        // points VIVO_ORDER_URL at it.
        server = new LocalServer(LocalServer.PORT, LocalServer.DATA);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws InterruptedException {
        Host.awaitFetch();
        Constants.isDebug = true;
        // Clearing lastOrder lets a test tell whether its own purchase posted an order.
        server.lastOrder = null;
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // Each new ChannelControl already holds product 001, which is why the id list in
        // productsAreConstructedOnceEach starts with it.
        store = new ChannelControl(game, Host.recorder(IChannelControlListener.class, calls));
    }

    @Test
    public void productsAreConstructedOnceEach() {
        store.ConstructItem(new ProductInfo[] {store.ConstructProductInfo("002", "gold", "100 gold", "6"),
                store.ConstructProductInfo("003", "gem", "10 gems", "12")});
        // A second product with id 002 is refused, so the listener gets onInitializeFailed naming
        // the id and the "gold" entry stays.
        store.ConstructItem(store.ConstructProductInfo("002", "again", "", "1"));

        assertEquals(List.of("onInitializeFailed[ERROR: ConstructItem 002]"), calls);
        List<String> ids = new ArrayList<>();
        for (ProductInfo product : store.GetProductInfos()) {
            ids.add(product.getProductID());
        }
        // The list holds 001, 002 and 003, each once and in this order.
        assertEquals(List.of("001", "002", "003"), ids);
        assertEquals("gold", store.GetProductInfo("002").getProductName());
        // An id that was never registered gives null rather than an exception.
        assertNull(store.GetProductInfo("999"));
    }

    @Test
    public void purchaseSignsInThenPostsASignedOrderThenPays() throws Exception {
        // The first purchase, made before sign-in, only signs in, so no order reaches the server
        // yet.
        store.InitiatePurchase("001");
        assertTrue(store.isLogin);
        assertNull(server.lastOrder);

        // The second call is made while signed in, so it posts the order, and the test waits for
        // the reply that is delivered on the main looper.
        store.InitiatePurchase("001");
        Host.idleUntil(() -> !calls.isEmpty());

        Map<String, String> order = server.lastOrder;
        assertEquals("1", order.get("orderAmount"));
        assertEquals(Constants.VIVO_CP_ID, order.get("cpId"));
        assertEquals("MD5", order.get("signMethod"));
        // The signature is recomputed with the test's own version of the rule and compared, so any
        // change in which fields get signed shows up here.
        assertEquals(sign(order, Constants.VIVO_APP_KEY), order.get("signature"));
        JSONObject answer = new JSONObject(server.lastAnswer);
        VivoPayInfo pay = VivoUnionSDK.lastPayInfo;
        // The server's orderNumber and accessKey must reach the pay request as its transNo and
        // vivoSignature.
        assertEquals(answer.getString("orderNumber"), pay.getTransNo());
        assertEquals(answer.getString("accessKey"), pay.getVivoSignature());
        assertEquals("1", pay.getProductPrice());
        // Here the payment ends with code -1, which the store passes on as a failed purchase
        // carrying that code.
        assertEquals(List.of("onPurchaseFailed[支付取消:-1]"), calls);
    }

    @Test
    public void orderSignatureFollowsVivosRule() throws Exception {
        // extInfo is empty, and signature and signMethod are left out, so only appId, orderTitle
        // and version are signed, in name order; the expected text is
        // "appId=7&orderTitle=金币&version=1.0&" followed by the key's MD5, all hashed as UTF-8.
        Map<String, String> params = new HashMap<>(Map.of("version", "1.0", "appId", "7", "extInfo", "",
                "signature", "old", "signMethod", "MD5", "orderTitle", "金币"));
        assertEquals(md5("appId=7&orderTitle=金币&version=1.0&" + md5("key")), VivoSignUtils.getVivoSign(params, "key"));
    }

    @Test
    public void eachPayResultReachesTheListener() throws Exception {
        // Signing in first lets the purchase post its order and reach the pay call, which sets
        // lastPayCallback.
        store.loginVivo();
        store.InitiatePurchase("001");
        Host.idleUntil(() -> !calls.isEmpty());
        // The purchase's own first result is dropped, so only the results fed in below are
        // compared.
        calls.clear();

        // A success reports the bought item's id, and each failure code gets its own message with
        // the code appended.
        VivoUnionSDK.lastPayCallback.onVivoPayResult("t", true, "0");
        for (String code : new String[] {"-2", "-3", "-4", "-6", "-9"}) {
            VivoUnionSDK.lastPayCallback.onVivoPayResult("t", false, code);
        }
        assertEquals(List.of("onPurchaseSuccess[001]", "onPurchaseFailed[支付失败，未知错误:-2]", "onPurchaseFailed[参数错误:-3]",
                "onPurchaseFailed[支付请求结果超时:-4]", "onPurchaseFailed[初始化失败:-6]", "onPurchaseFailed[支付失败:-9]"), calls);
    }

    @Test
    public void unknownItemIsOnlyLogged() {
        store.loginVivo();
        // An id that was never registered is only logged, and the listener gets no call.
        store.InitiatePurchase("999");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(Constants.TAG);
        assertEquals("不存在指定ID999的物品", logs.get(logs.size() - 1).msg);
        assertTrue(calls.isEmpty());
    }

    @Test
    public void orderServerFailuresTakeTheirBranches() throws Exception {
        // A one-element array lets the handler lambda read whichever reply the loop has set.
        String[] answer = {"{\"respCode\":\"400\"}"};
        // Port 0 lets the system pick a free loopback port.
        HttpServer orderServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        orderServer.createContext("/", exchange -> {
            byte[] body = answer[0].getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        orderServer.start();
        String orderUrl = Constants.VIVO_ORDER_URL;
        // Points orders at this server, and the finally block restores the URL so the other tests
        // keep using the shared server.
        Constants.VIVO_ORDER_URL = "http://127.0.0.1:" + orderServer.getAddress().getPort() + "/vcoin/trade";
        try {
            store.loginVivo();
            // A respCode of 400 and a body that is not JSON each make the store sign in again
            // rather than pay, which shows as one more login log line.
            for (String reply : new String[] {"{\"respCode\":\"400\"}", "not json"}) {
                answer[0] = reply;
                int logins = loginCount();
                store.InitiatePurchase("001");
                // The count before the call is kept, because earlier logins in this test are
                // already in the log.
                Host.idleUntil(() -> loginCount() > logins);
                assertEquals(reply, logins + 1, loginCount());
            }
            // Once the server is stopped the request fails, and the store reports "获取参数错误" both to
            // the listener and in a toast.
            orderServer.stop(0);
            store.InitiatePurchase("001");
            Host.idleUntil(() -> !calls.isEmpty());
        } finally {
            Constants.VIVO_ORDER_URL = orderUrl;
            // This stop also closes the server when the try body failed before reaching its own
            // stop.
            orderServer.stop(0);
        }
        assertEquals(List.of("onPurchaseFailed[获取参数错误]"), calls);
        assertEquals("获取参数错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void confirmDialogBuysAndTheOtherButtonsOnlyDismiss() throws Exception {
        for (String button : new String[] {"cancelBuy", "closeBuy", "confirmBuy"}) {
            store.InitiatePurchaseDialog(store.GetProductInfo("001"));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // isLogin is cleared before each click, so only a purchase started by a click could
            // set it again.
            store.isLogin = false;
            dialog.findViewById(game.getResources().getIdentifier(button, "id", game.getPackageName())).performClick();
            assertFalse(button, dialog.isShowing());
            // A purchase before sign-in signs in at once.
            assertEquals(button, button.equals("confirmBuy"), store.isLogin);
        }
    }

    @Test
    public void accountCallbacksSetAndClearTheSignIn() {
        store.loginVivo();
        assertTrue(store.isLogin);
        List<String> sdkCalls = new ArrayList<>();
        // SDK calls are read back from the VivoUnionSDK log tag, keeping the first word of each
        // message.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("VivoUnionSDK")) {
            sdkCalls.add(item.msg.split(" ")[0]);
        }
        // Entry 0 is skipped; entries 1 to 4 must be the account-callback registration, login,
        // real-name query and role report, in that order.
        assertEquals(List.of("registerAccountCallback", "login", "getRealNameInfo:", "reportRoleInfo"), sdkCalls.subList(1, 5));

        // A logout callback clears isLogin, and so does a cancelled login after signing in again.
        VivoUnionSDK.accountCallback.onVivoAccountLogout(0);
        assertFalse(store.isLogin);
        store.loginVivo();
        VivoUnionSDK.accountCallback.onVivoAccountLoginCancel();
        assertFalse(store.isLogin);
    }

    @Test
    public void missingPermissionsAreAskedForAndARefusalLeavesForTheSettings() {
        // The request was already made while setUp built the store, because the constructor asks
        // for the permissions when they are missing.
        ShadowActivity.PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
        assertEquals(1024, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        shadowOf(game).getNextStartedActivity(); // the permission request's own screen

        // When both permissions are granted there is no toast, no new screen and no finish.
        store.onRequestPermissionsResult(1024, PERMISSIONS, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(game).getNextStartedActivity());
        assertFalse(game.isFinishing());

        // A single denial among the results is enough for the toast, the settings page and the
        // finish.
        store.onRequestPermissionsResult(1024, PERMISSIONS, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(game).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.sysadex.vivochannel", settings.getDataString());
        assertTrue(game.isFinishing());

        // With both permissions granted beforehand, building a ChannelControl requests nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        Activity granted = Robolectric.buildActivity(Activity.class).setup().get();
        new ChannelControl(granted, Host.recorder(IChannelControlListener.class, calls));
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }

    @Test
    public void exitConfirmedFinishesAndEndsTheProcess() {
        // OnExit finishes the activity and kills the process, and Robolectric records the kill
        // rather than ending the run.
        store.OnExit();
        assertTrue(game.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    /**
     * Counts the SDK login calls so far from the VivoUnionSDK log messages that start with "login
     * ".
     */
    private static int loginCount() {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("VivoUnionSDK")) {
            if (item.msg.startsWith("login ")) {
                count++;
            }
        }
        return count;
    }

    /** vivo's rule: sorted by name, empty values and signature/signMethod left out, the key's MD5 appended. */
    private static String sign(Map<String, String> params, String appKey) throws Exception {
        // StringJoiner puts "&" only between pairs and one more goes before the key's MD5;
        // skipping every name that starts with "sign" covers both signature and signMethod.
        StringJoiner text = new StringJoiner("&");
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (!entry.getValue().isEmpty() && !entry.getKey().startsWith("sign")) {
                text.add(entry.getKey() + "=" + entry.getValue());
            }
        }
        return md5(text + "&" + md5(appKey));
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // "%032x" over a positive BigInteger pads to 32 hex digits, so a digest with leading zero
        // bytes matches the two-digits-per-byte form.
        return String.format("%032x", new BigInteger(1, digest));
    }
}
