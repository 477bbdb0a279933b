/*
 * Splash activity whose onCreate runs doInit, which is empty and protected, so only a subclass
 * override adds startup work. A permission result that is denied or carries a code other than 1024
 * shows a toast, opens this app's system settings page and finishes the activity. Back and home
 * key presses are consumed.
 */
package com.norratix.channelAds.Android;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.widget.Toast;

public class SplashActivity extends Activity
{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        doInit();
    }

    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permission, grantResults);
        // A request code other than 1024 also takes this path, so results for any other permission
        // request send the user to settings too.
        if (requestCode != 1024 || !hasAllPermissionsGranted(grantResults)) {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();

            Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The "package:" URI opens the details page of this app rather than the app list.
            localIntent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(localIntent);
            finish();
        }
    }

    protected void doInit(){
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        //屏蔽home，back键
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // Returning true marks the event handled, so the default back behaviour of finishing
            // the activity does not run.
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    private void toNextActivity()
    {
    }
}
