/*
 * Activity whose creation only runs the base setup. When permission results arrive under request
 * code 1024 and every entry is granted, it writes a line through LogUtil.LogError. Any other
 * permission result is ignored.
 */
package com.norratix.channelAds.Android;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.norratix.LogUtil;

public class NativeSplashActivity extends Activity
{
    private static NativeSplashActivity instance = null;
    private static int maxTimeDown = 5;
    private static int current_time = maxTimeDown;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permission, grantResults);
        if (requestCode == 1024) {
            if (hasAllPermissionsGranted(grantResults)) {
				LogUtil.LogError("Native Splash get permission ok.");
            }
        }
    }

    /**
     * Returns false on the first denied entry. An empty result array, which Android delivers when
     * a request is interrupted, yields true.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }


}
