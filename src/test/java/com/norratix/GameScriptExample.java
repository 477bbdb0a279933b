/*
 * Plays one scripted session of the game against the plug-in. It signs in, lists the products,
 * buys item 001 directly and then through the confirmation dialog, shows an ad for each node the
 * server supplied, reports a level and exits. Both listeners are recorders that share one calls
 * list, so each wait counts the callbacks in it. The dialog purchase starts only after the count
 * reaches 1, and the ads part waits until it reaches 2, so each purchase's result is seen apart.
 */
package com.norratix;

import android.app.Activity;
import android.app.Dialog;

import com.norratix.channelAds.ChannelAdsClient;
import com.norratix.channelAds.IChannelAdsListener;
import com.norratix.channelSDK.Android.ChannelControl;
import com.norratix.channelSDK.Android.ProductInfo;
import com.norratix.channelSDK.Android.ykumeng;
import com.norratix.channelSDK.Common.IChannelControlListener;
import com.norratix.constants.Constants;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import localserver.LocalServer;

/**
 * The example, not a test: it does the game scripts' part, with Robolectric as the Android host and
 * the local stand-in server started before Android starts YCApplication.
 * Run: mvn -B test -Dtest=GameScriptExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameScriptExample {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Sends Android log output to standard output, so the SDK's log lines print among the
        // example's own lines.
        ShadowLog.stream = System.out;
        server = new LocalServer(LocalServer.PORT, LocalServer.DATA);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void playTheGame() throws Exception {
        List<String> calls = new ArrayList<>();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        ChannelControl store = new ChannelControl(game, Host.recorder(IChannelControlListener.class, calls));
        ChannelAdsClient ads = new ChannelAdsClient(game, Host.recorder(IChannelAdsListener.class, calls));

        store.loginVivo();
        for (ProductInfo product : store.GetProductInfos()) {
            System.out.println("product " + product.getProductID() + " " + product.getProductName() + " price " + product.getProductPrice());
        }
        store.InitiatePurchase("001");
        // The first purchase's result arrives through the main looper, and waiting for exactly one
        // recorded call keeps it apart from the dialog purchase's result.
        Host.idleUntil(() -> calls.size() == 1);

        store.InitiatePurchaseDialog(store.GetProductInfo("001"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clicking confirmBuy starts the second purchase, and its callback brings the recorded
        // count to 2.
        dialog.findViewById(game.getResources().getIdentifier("confirmBuy", "id", game.getPackageName())).performClick();
        Host.idleUntil(() -> calls.size() == 2);

        // The ad nodes and canShowChannelAds are written by background fetch threads, so they are
        // read only after those threads have been joined.
        Host.awaitFetch();
        System.out.println("ad nodes from the server: " + Constants.adsManagerHashMap + ", canShowChannelAds=" + Constants.canShowChannelAds);
        // A TreeSet walks the node ids in sorted order, so the printed lines come out in the same
        // order on every run.
        for (String node : new TreeSet<>(Constants.adsManagerHashMap.keySet())) {
            ads.InitAds(node);
            ads.ShowChannelAds();
            System.out.println("node " + node + ": " + Host.adClientOf(ads).getClass().getSimpleName());
        }
        ykumeng.UmLevel("1");

        store.OnExit();
        System.out.println("exit: finishing=" + game.isFinishing());
    }
}
