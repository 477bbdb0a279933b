// Stand-in for UMeng's game analytics: each event and level it is given is logged with android.util.Log.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class UMGameAgent {

    public static void onEvent(Context context, String eventId, Map<String, String> values) {
        Log.i("UMeng", "onEvent " + eventId + " " + values);
    }

    public static void startLevel(String level) {
        Log.i("UMeng", "startLevel " + level);
    }

    public static void finishLevel(String level) {
        Log.i("UMeng", "finishLevel " + level);
    }

    public static void failLevel(String level) {
        Log.i("UMeng", "failLevel " + level);
    }
}
