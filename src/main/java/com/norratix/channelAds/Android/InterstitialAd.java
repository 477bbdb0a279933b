/*
 * Implements the channel ad client for interstitial ads. CreateChannelAds records the node and ad
 * unit ids. The load, show, hide and destroy calls only write a log line naming that ad unit id.
 * IsLoaded reports a flag that starts false and that no method here changes, so it always returns
 * false.
 */
package com.norratix.channelAds.Android;

import android.app.Activity;

import com.norratix.LogUtil;
import com.norratix.channelAds.IChannelAdsClient;
import com.norratix.channelAds.IChannelAdsListener;

public class InterstitialAd implements IChannelAdsClient {

	private Activity mActivity;

    private String mAdUnitId;
    private String mNodeId;

    private IChannelAdsListener adListener;
    private InterstitialAd interstitial;

    private boolean isLoaded = false;

    public InterstitialAd(Activity activity, IChannelAdsListener listener) {
        mActivity = activity;
        adListener = listener;
    }

    @Override
    public void CreateChannelAds(String nodeId, String adId) {
        // Call this before the other methods; until it runs, their log lines print "null" for the
        // ad unit id.
        mNodeId = nodeId;
        mAdUnitId = adId;
    }

    @Override
    public void LoadChannelAds() {
		LogUtil.Log("InterstitialAd_load Ad:"+mAdUnitId);
    }

    @Override
    public void ShowChannelAds() {
		LogUtil.Log("InterstitialAd_show:"+mAdUnitId);
    }

    @Override
    public void HideChannelAds() {
        LogUtil.Log("InterstitialAd_Hide:"+mAdUnitId);
    }

    @Override
    public void DestroyChannelAds() {
        LogUtil.Log("InterstitialAd_Destroy:"+mAdUnitId);
    }

    @Override
    public Boolean IsLoaded() {
        return isLoaded;
    }

    @Override
    public String MediationAdapterClassName() {
        return null;
    }
}
