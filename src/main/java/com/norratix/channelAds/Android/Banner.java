/*
 * Implements the channel ad client for banner ads. It keeps the activity it is given and does not
 * store the listener. The lifecycle calls have no effect.
 */
package com.norratix.channelAds.Android;

import android.app.Activity;

import com.norratix.channelAds.IChannelAdsClient;
import com.norratix.channelAds.IChannelAdsListener;

public class Banner implements IChannelAdsClient {

    private Activity mActivity;

	public Banner(Activity activity, IChannelAdsListener listener) {
        mActivity = activity;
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
     * Returns a null Boolean, so a caller that unboxes the result to boolean gets a
     * NullPointerException.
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
