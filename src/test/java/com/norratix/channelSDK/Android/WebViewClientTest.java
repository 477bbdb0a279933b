/*
 * Tests WebViewClient in three ways. The default AdManager string must seed the ad-node map.
 * Checknetwork must show a toast when there is no active network. A failed fetch must be repeated
 * once, about a minute later, for each of its three paths.
 */
package com.norratix.channelSDK.Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;

import com.norratix.Host;
import com.norratix.constants.Constants;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import localserver.LocalServer;

/** No server runs here but the failing one of the retry test: the fetches fail and leave Constants as the tests set them. */
@RunWith(RobolectricTestRunner.class)
public class WebViewClientTest {

    /**
     * Runs before and after each test, so no fetch thread, whether from an earlier test or from
     * this one, writes Constants while another test runs.
     */
    @Before
    @After
    public void awaitFetches() throws InterruptedException {
        Host.awaitFetch();
    }

    @Test
    public void defaultAdParametersSeedTheAdNodes() {
        // The head "x" is dropped and the rest are numbered from 1, so "a" becomes node 1 and "b"
        // becomes node 2.
        Constants.AdManager = "x,a,b";
        new WebViewClient(RuntimeEnvironment.getApplication());
        assertEquals(Map.of("1", "a", "2", "b"), Constants.adsManagerHashMap);
    }

    @Test
    public void checknetworkWarnsWhenOffline() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewClient web = new WebViewClient(activity);
        assertTrue(web.Checknetwork());

        // With the active network info removed, Checknetwork treats the device as offline.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(web.Checknetwork());
        assertEquals("Please check your network...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedFetchRetriesOnlyItselfAMinuteLater() throws IOException, InterruptedException {
        Map<String, Integer> requests = new ConcurrentHashMap<>();
        // Binding the LocalServer port makes the client's configured URLs reach this handler,
        // which answers 503 with no body to every request.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), LocalServer.PORT), 0);
        server.createContext("/", exchange -> {
            requests.merge(exchange.getRequestURI().getPath(), 1, Integer::sum);
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        server.start();
        try {
            new WebViewClient(RuntimeEnvironment.getApplication());
            // Waiting 65 seconds covers the first attempt and one retry a minute later, so each
            // path must have been requested exactly twice and a retry that repeated every fetch
            // would show more.
            Thread.sleep(65_000);
            assertEquals(Map.of("/moregame/0", 2, "/adscontrol", 2, "/adstrategy", 2), requests);
        } finally {
            server.stop(0);
        }
    }
}
