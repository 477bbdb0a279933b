/*
 * Operations each concrete ad client offers; ChannelAdsClient creates one with a node id and ad
 * id.
 */
package com.norratix.channelAds;

/**
 *  渠道广告客户端：创建、加载、显示、隐藏与销毁
 */
public interface IChannelAdsClient {
    void CreateChannelAds(String nodeId, String adId);
    void LoadChannelAds();
    void DestroyChannelAds();
    Boolean IsLoaded();
    void ShowChannelAds();
    void HideChannelAds();
    String MediationAdapterClassName();
}
