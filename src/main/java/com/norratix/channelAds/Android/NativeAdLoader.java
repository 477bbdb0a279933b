/*
 * Implements the channel ad client for native ads and keeps the activity and listener it is given.
 * All other methods, including the extra public and private helpers, have empty bodies, so calling
 * them changes nothing. IsLoaded and MediationAdapterClassName return null.
 */
package com.norratix.channelAds.Android;

import android.app.Activity;
import android.view.View;

import com.norratix.channelAds.IChannelAdsClient;
import com.norratix.channelAds.IChannelAdsListener;

public class NativeAdLoader implements IChannelAdsClient {

	public boolean _isLoad;

    private IChannelAdsListener mListener;

    private Activity mActivity;

    public void configureCustomNativeTemplateAd(String adUnitID, boolean testAd)
    {

    }

    public void jinKeControlOption()
    {

    }

    public void ShowNativeAdControl()
    {

    }

    private void checkNeedShowAds(int adCode, int adId, View adView)
    {

    }

    private void ShowNativeAd(){

    }

    public NativeAdLoader(Activity activity, IChannelAdsListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    @Override
    public void CreateChannelAds(String nodeId, String adId) {

    }

    @Override
    public void LoadChannelAds() {

    }

    @Override
    public void ShowChannelAds() {

    }

    @Override
    public void HideChannelAds() {

    }

    @Override
    public void DestroyChannelAds() {

    }

    /**
     * Returns null rather than a Boolean value, so callers must null-check before unboxing; the
     * public _isLoad field is not consulted.
     */
    @Override
    public Boolean IsLoaded() {
        return null;
    }

    @Override
    public String MediationAdapterClassName() {
        return null;
    }

}
