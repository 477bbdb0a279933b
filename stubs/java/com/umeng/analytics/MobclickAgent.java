// Stand-in for UMeng analytics: each event it is given is logged with android.util.Log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
        Log.i("UMeng", "setPageCollectionMode " + mode);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> values) {
        Log.i("UMeng", "onEvent " + eventId + " " + values);
    }
}
