/*
 * Drives SplashActivity and NativeSplashActivity under Robolectric. The back key must not close
 * the splash. A denied permission result shows a toast, opens the app's settings page and
 * finishes, and the native splash logs its message only on a grant. Each test calls
 * onRequestPermissionsResult directly with request code 1024 rather than going through a real
 * permission dialog.
 */
package com.norratix.channelAds.Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.KeyEvent;

import com.norratix.constants.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};
    private static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED};
    private static final int[] DENIED = {PackageManager.PERMISSION_DENIED};

    @Test
    public void backKeyIsSwallowed() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // Sending both halves of the press covers handling that acts on either the down event or
        // the up event.
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        assertFalse(splash.isFinishing());
    }

    @Test
    public void permissionRefusalLeavesForTheSettings() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The granted case runs first, so the toast checked after the denial can only have come
        // from the denial.
        splash.onRequestPermissionsResult(1024, PERMISSIONS, GRANTED);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());

        splash.onRequestPermissionsResult(1024, PERMISSIONS, DENIED);
        assertEquals("应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.sysadex.vivochannel", settings.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void nativeSplashLogsAGrant() {
        // Switches debug logging on so that the grant message can appear under Constants.TAG.
        Constants.isDebug = true;
        NativeSplashActivity splash = Robolectric.buildActivity(NativeSplashActivity.class).setup().get();
        // The denied result comes first and must leave no "permission ok" entry, so the later
        // match can only come from the grant.
        splash.onRequestPermissionsResult(1024, PERMISSIONS, DENIED);
        assertTrue(ShadowLog.getLogsForTag(Constants.TAG).stream().noneMatch(item -> item.msg.contains("permission ok")));

        splash.onRequestPermissionsResult(1024, PERMISSIONS, GRANTED);
        assertTrue(ShadowLog.getLogsForTag(Constants.TAG).stream().anyMatch(item -> item.msg.equals("Native Splash get permission ok.")));
    }
}
