/*
 * Application startup: sets Constants.isDebug only when isDebugValue is exactly "true", builds a
 * WebViewClient to load ad defaults and start the settings fetch, then initializes the channel SDK
 * and analytics with automatic page collection.
 */
package com.norratix.channelSDK.Android;

import android.app.Application;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.norratix.constants.Constants;

public class YCApplication extends Application{
	private static YCApplication mApp;
    @Override
    public void onCreate() {
        super.onCreate();
        if (Constants.isDebugValue.equals("true")) {
			Constants.isDebug= true;
		} else {
			Constants.isDebug=false;
		}
        new WebViewClient(this);
        VivoUnionSDK.initSdk(this, Constants.VIVO_APP_ID, false);
        UMConfigure.init(this, Constants.UM_appkey, Constants.UM_channel,UMConfigure.DEVICE_TYPE_PHONE, "");
		MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }
}
