package com.norratix.channelSDK.Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;

import com.norratix.Host;
import com.norratix.constants.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** No server runs here: the fetches fail and leave Constants as the tests set them. */
@RunWith(RobolectricTestRunner.class)
public class WebViewClientTest {

    @Before
    @After
    public void awaitFetches() throws InterruptedException {
        Host.awaitFetch();
    }

    @Test
    public void defaultAdParametersSeedTheAdNodes() {
        Constants.AdManager = "x,a,b";
        new WebViewClient(RuntimeEnvironment.getApplication());
        assertEquals(Map.of("1", "a", "2", "b"), Constants.adsManagerHashMap);
    }

    @Test
    public void checknetworkWarnsWhenOffline() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewClient web = new WebViewClient(activity);
        assertTrue(web.Checknetwork());

        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(web.Checknetwork());
        assertEquals("Please check your network...", ShadowToast.getTextOfLatestToast());
    }
}
