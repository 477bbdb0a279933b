package com.norratix.constants;

import java.util.HashMap;

/**
 * The plug-in's settings. The vivo and UMeng ids are placeholders; the server URLs point at the
 * local stand-in server on this machine (stubs/server).
 */
public class Constants {

    public static final String TAG = "YKSDK";

    /**
     * 调试开关："true" 时打开 (YCApplication 据此设置 isDebug)
     */
    public static String isDebugValue = "true";
    public static boolean isDebug = false;

    /**
     * 本渠道在服务器渠道列表中的 ID
     */
    public static String Channel_YK_ID = "vivo";

    /**
     * apk 中默认的广告参数："head,type-adId,..."，节点 1 到 4 依次为 Banner、插屏、激励视频、原生
     */
    public static String AdManager = "vivo,1-banner_ad_id,2-interstitial_ad_id,3-reward_video_ad_id,4-native_ad_id";

    public static HashMap<String, String> adsManagerHashMap;
    public static String[] ShowIDs;
    public static String[] YK_Ads_Control_Rates;
    public static boolean canShowChannelAds;

    private static final String SERVER_URL = "http://127.0.0.1:18051";
    public static String MoreGame_URL = SERVER_URL + "/moregame/";
    public static String ADS_Control_URL = SERVER_URL + "/adscontrol";
    public static String ADS_Strategy_URL = SERVER_URL + "/adstrategy";
    public static String VIVO_ORDER_URL = SERVER_URL + "/vcoin/trade";

    public static String VIVO_APP_ID = "vivo_app_id";
    public static String VIVO_CP_ID = "vivo_cp_id";
    public static String VIVO_APP_KEY = "vivo_app_key";
    public static String UM_appkey = "umeng_app_key";
    public static String UM_channel = "vivo";
}
