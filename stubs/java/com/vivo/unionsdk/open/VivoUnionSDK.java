// Stand-in for vivo's union SDK (sign-in and billing), which is not rebuilt here: each call logs one
// line; sign-in succeeds with a made-up account, the real-name query fails, pay answers unpaid and
// exit confirms.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class VivoUnionSDK {

    private static final String TAG = "VivoUnionSDK";

    /** The registered account callback, which the SDK also answers on its own (logout, cancel). */
    public static VivoAccountCallback accountCallback;

    /** The last pay call's info and callback, kept so that a test may answer it as paid. */
    public static VivoPayInfo lastPayInfo;
    public static VivoPayCallback lastPayCallback;

    public static void initSdk(Context context, String appId, boolean debug) {
        Log.i(TAG, "initSdk appId=" + appId + " debug=" + debug);
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        Log.i(TAG, "registerAccountCallback");
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        String openId = UUID.randomUUID().toString().replace("-", "");
        String authToken = UUID.randomUUID().toString();
        String userName = "player_" + openId.substring(0, 6);
        Log.i(TAG, "login openId=" + openId + " userName=" + userName);
        accountCallback.onVivoAccountLogin(openId, authToken, userName);
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        Log.i(TAG, "reportRoleInfo " + roleInfo);
    }

    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        Log.i(TAG, "getRealNameInfo: no real-name service here");
        callback.onGetRealNameInfoFailed();
    }

    public static void pay(Activity activity, VivoPayInfo info, VivoPayCallback callback) {
        Log.i(TAG, "pay " + info + ": unpaid");
        lastPayInfo = info;
        lastPayCallback = callback;
        callback.onVivoPayResult(info.getTransNo(), false, "-1");
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        Log.i(TAG, "exit: confirmed");
        callback.onExitConfirm();
    }
}
