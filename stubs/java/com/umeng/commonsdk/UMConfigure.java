// Stand-in for UMeng analytics: start-up, logged with android.util.Log.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        // Only logs; the real init starts UMeng's SDK.
        Log.i("UMeng", "init appkey=" + appkey + " channel=" + channel + " deviceType=" + deviceType);
    }
}
