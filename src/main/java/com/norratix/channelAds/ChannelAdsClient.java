/*
 * Turns a node id into a concrete ad client. InitAds looks the node up in
 * Constants.adsManagerHashMap, whose value has the form type-adId, and the type code picks a
 * banner, interstitial, reward video or native client. The matching Request method builds that
 * client with the shared activity and listener and calls its CreateChannelAds. This class's own
 * create, load and show methods only log the stored node id, while MediationAdapterClassName asks
 * the last client built.
 */
package com.norratix.channelAds;

import android.app.Activity;

import com.norratix.LogUtil;
import com.norratix.channelAds.Android.Banner;
import com.norratix.channelAds.Android.InterstitialAd;
import com.norratix.channelAds.Android.NativeAdLoader;
import com.norratix.channelAds.Android.RewardBasedVideo;
import com.norratix.constants.Constants;

public class ChannelAdsClient {

    private Activity mActivity;
    private IChannelAdsListener adListener;
    /**
     * Holds the client from the most recent Request call; each Request call replaces it.
     */
    private IChannelAdsClient adClient;
    private String mNodeId;

    public ChannelAdsClient(Activity activity, IChannelAdsListener listener ){
        mActivity = activity;
        adListener = listener;

    }
    /**
     * Only records the node id for later log messages; no ad client is created here.
     */
    public void CreateChannelAds(String nodeId) {
        mNodeId = nodeId;
        LogUtil.LogError("初始化广告:nodeId="+mNodeId );
    }

    public void LoadChannelAds() {
        LogUtil.LogError("加载广告:nodeId="+mNodeId );
    }

    public void DestroyChannelAds() {

    }



    /**
     * Reports loaded without consulting any client.
     */
    public Boolean IsLoaded() {
        return true;
    }

    public void ShowChannelAds() {
        LogUtil.LogError("显示广告:nodeId="+mNodeId );
    }

    public void HideChannelAds() {

    }


    public String MediationAdapterClassName() {
        // Before any Request call has run, adClient is null and an empty name is returned.
        if(adClient==null){
            return "";
        }
        return adClient.MediationAdapterClassName();
    }

    public void InitAds(String nodeId){
        LogUtil.LogError("初始化广告:_id(nodeId)="+nodeId +";---adsManagerHashMap="+Constants.adsManagerHashMap.toString());
        if(Constants.adsManagerHashMap != null && Constants.adsManagerHashMap.containsKey(nodeId)){
            String typeAndAdId = Constants.adsManagerHashMap.get(nodeId);
            // Example: an entry "2-abc" splits into "2" and "abc", so an interstitial is requested
            // with ad id "abc"; only the text between the first and second dash becomes the ad id.
            String[] typeAndAdIdParts =  typeAndAdId.split("-");
            if(typeAndAdIdParts[0].equals("1"))  //Banner
            {
                RequestBannerAd(nodeId,typeAndAdIdParts[1]);

            }
            else if(typeAndAdIdParts[0].equals("2"))//Insert
            {
                RequestInterstitialAd(nodeId,typeAndAdIdParts[1]);
            }
            else if(typeAndAdIdParts[0].equals("3"))//激励视频
            {
                RequestRewardVideo(nodeId,typeAndAdIdParts[1]);
            }
            else if(typeAndAdIdParts[0].equals("4"))//Native
            {
                RequestNativeAd(nodeId,typeAndAdIdParts[1]);
            }
            else if(typeAndAdIdParts[0].equals("9"))//类型 9 不做处理
            {

            }else
            {

                // An unknown type code is reported to the listener as a load failure as well as
                // logged.
                adListener.onAdFailedToLoad("无法创建广告: 未知广告类型标识参数:" + nodeId);
                LogUtil.LogError("未知广告类型标识参数:" + nodeId );
        }
        }else{
            // A node missing from the map is only logged; the listener is not called.
            LogUtil.LogError("没有该节点:_id(nodeId)=" + nodeId );
        }
    }

    public void RequestBannerAd(String nodeId,String adId)
    {
        // Each Request method builds a new client sharing this activity and listener, stores it in
        // adClient, then creates it with both ids.
        adClient = new Banner(mActivity,adListener);
        adClient.CreateChannelAds(nodeId,adId);
    }

    public void RequestInterstitialAd(String nodeId,String adId)
    {
        adClient = new InterstitialAd(mActivity,adListener);
        adClient.CreateChannelAds(nodeId,adId);
    }

    public void RequestNativeAd(String nodeId,String adId)
    {
        adClient = new NativeAdLoader(mActivity,adListener);
        adClient.CreateChannelAds(nodeId,adId);
    }

    public void RequestRewardVideo(String nodeId,String adId)
    {
        adClient = new RewardBasedVideo(mActivity,adListener);
        adClient.CreateChannelAds(nodeId,adId);
    }
}
