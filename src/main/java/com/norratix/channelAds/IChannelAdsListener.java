/*
 * Callbacks for load results, display, clicks, rewards and errors; ChannelAdsClient hands the same
 * listener to each client it creates.
 */
package com.norratix.channelAds;

public interface IChannelAdsListener {

    void onAdLoaded() ;

    void onAdLeavingApplication();

    void onAdFailedToLoad(String errMsg) ;

    void onAdClosed() ;

    void onAdStarted() ;

    void onAdOpening() ;

    void onAdRewarded(String id) ;

    void onAdClick() ;

    void onVideoCloseAfterComplete() ;

    void onFrequency() ;

    void onNetError(String errMsg) ;
}
