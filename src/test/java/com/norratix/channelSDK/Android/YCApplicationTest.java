/*
 * Checks what the application's start leaves in Constants once its fetches from LocalServer end,
 * with the server's data files written to a temporary directory. It also checks how
 * WebViewClient.checkAdsSDKNeedTurnOn decides from the fetched channel list, and how it decides
 * once that list is null.
 */
package com.norratix.channelSDK.Android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norratix.Host;
import com.norratix.constants.Constants;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import localserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class YCApplicationTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Each file holds one comma-separated line: channels.txt the channel ids, adrates.txt the
        // rates, and adparams.txt a head followed by type-adId nodes.
        Path data = Files.createTempDirectory("server");
        Files.writeString(data.resolve("channels.txt"), "oppo,vivo\n");
        Files.writeString(data.resolve("adrates.txt"), "10,20\n");
        Files.writeString(data.resolve("adparams.txt"), "head,1-banner,2-interstitial\n");
        server = new LocalServer(LocalServer.PORT, data);
        // These are cleared so that the asserts can only pass on values written by the fetches.
        Constants.ShowIDs = null;
        Constants.YK_Ads_Control_Rates = null;
        Constants.canShowChannelAds = false;
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void startTakesTheServersParameters() throws InterruptedException {
        // The application started its fetches when Robolectric created it for this test, and
        // joining them makes their writes visible.
        Host.awaitFetch();

        assertTrue(Constants.isDebug);
        // The head "head" is dropped, and "1-banner" is stored under node 1 with its type prefix
        // kept in the value.
        assertEquals(Map.of("1", "1-banner", "2", "2-interstitial"), Constants.adsManagerHashMap);
        assertArrayEquals(new String[] {"10", "20"}, Constants.YK_Ads_Control_Rates);
        assertArrayEquals(new String[] {"oppo", "vivo"}, Constants.ShowIDs);
        // True, with this channel's id, "vivo" in Channel_YK_ID, on the fetched list.
        assertTrue(Constants.canShowChannelAds);
    }

    @Test
    public void debugSwitchIsOnOnlyForExactlyTrue() throws InterruptedException {
        Constants.isDebugValue = "True";
        try {
            // onCreate is called again by hand so that it reads isDebugValue anew.
            RuntimeEnvironment.getApplication().onCreate();
            assertFalse(Constants.isDebug);
        } finally {
            // Restores both switches and joins the fetches that the second onCreate started.
            Constants.isDebugValue = "true";
            Constants.isDebug = true;
            Host.awaitFetch();
        }
    }

    @Test
    public void channelListDecidesTheAdSwitch() throws InterruptedException {
        WebViewClient web = new WebViewClient(RuntimeEnvironment.getApplication());
        Host.awaitFetch();

        // While ShowIDs is set, a listed id gives true and an unlisted or null id gives false,
        // whatever the second argument.
        assertTrue(web.checkAdsSDKNeedTurnOn("oppo", false));
        assertTrue(web.checkAdsSDKNeedTurnOn("vivo", false));
        assertFalse(web.checkAdsSDKNeedTurnOn("xiaomi", true));
        assertFalse(web.checkAdsSDKNeedTurnOn(null, true));

        // Without a list the second argument decides instead: "xiaomi" with true is on and "vivo"
        // with false is off.
        Constants.ShowIDs = null;
        assertTrue(web.checkAdsSDKNeedTurnOn("xiaomi", true));
        assertFalse(web.checkAdsSDKNeedTurnOn("vivo", false));
    }
}
