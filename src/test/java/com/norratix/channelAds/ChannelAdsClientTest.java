/*
 * Checks how ChannelAdsClient.InitAds turns a node id into an ad client, using the type-adId value
 * stored under that node in Constants.adsManagerHashMap. Types 1 to 4 give Banner, InterstitialAd,
 * RewardBasedVideo and NativeAdLoader. Type 5 reports a load failure to the listener. Type 9 and a
 * node that is not in the map make no listener call.
 */
package com.norratix.channelAds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Log;

import com.norratix.Host;
import com.norratix.channelAds.Android.Banner;
import com.norratix.channelAds.Android.InterstitialAd;
import com.norratix.channelAds.Android.NativeAdLoader;
import com.norratix.channelAds.Android.RewardBasedVideo;
import com.norratix.constants.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ChannelAdsClientTest {

    private final List<String> calls = new ArrayList<>();
    private ChannelAdsClient ads;

    @Before
    public void setUp() throws InterruptedException {
        // Fetch threads from application start write adsManagerHashMap, so they are joined first
        // and cannot overwrite the map set next.
        Host.awaitFetch();
        Constants.isDebug = true;
        // Keys are node ids and values are type-adId, so node 2 is an interstitial with ad id
        // ad_2, which the load log later shows.
        Constants.adsManagerHashMap = new HashMap<>(Map.of("1", "1-ad_1", "2", "2-ad_2", "3", "3-ad_3",
                "4", "4-ad_4", "5", "5-ad_5", "9", "9-ad_9"));
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        ads = new ChannelAdsClient(game, Host.recorder(IChannelAdsListener.class, calls));
    }

    @Test
    public void initAdsMakesTheClientOfTheNodesType() throws Exception {
        assertEquals("", ads.MediationAdapterClassName());
        Class<?>[] types = {Banner.class, InterstitialAd.class, RewardBasedVideo.class, NativeAdLoader.class};
        for (int type = 1; type <= 4; type++) {
            ads.InitAds(String.valueOf(type));
            // The types array starts at index 0, so type 1 is checked against types[0], Banner.
            assertEquals(types[type - 1], Host.adClientOf(ads).getClass());
        }

        ads.InitAds("2");
        Host.adClientOf(ads).LoadChannelAds();
        assertEquals("InterstitialAd_load Ad:ad_2", lastLog());
        // Loading the interstitial only writes a log line and makes no listener callback.
        assertTrue(calls.isEmpty());
    }

    @Test
    public void otherTypesAndUnknownNodesMakeNoClient() throws Exception {
        ads.InitAds("9");
        ads.InitAds("7");
        // Node 7 is not a key in the map, so InitAds logs the missing node and leaves adClient
        // null.
        assertEquals("没有该节点:_id(nodeId)=7", lastLog());
        assertNull(Host.adClientOf(ads));
        assertTrue(calls.isEmpty());

        ads.InitAds("5");
        assertNull(Host.adClientOf(ads));
        // Node 5 exists, but type 5 lies outside 1 to 4, and the client reports that as
        // onAdFailedToLoad with the type in the message.
        assertEquals(List.of("onAdFailedToLoad[无法创建广告: 未知广告类型标识参数:5]"), calls);
    }

    /**
     * Returns the last message logged under Constants.TAG, and fails with an index error if
     * nothing was logged.
     */
    private static String lastLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(Constants.TAG);
        return logs.get(logs.size() - 1).msg;
    }
}
