/*
 * Callbacks through which the store tells the game how initialization and each purchase ended.
 */
package com.norratix.channelSDK.Common;

/**
 * 商店回调，由游戏脚本传入
 */
public interface IChannelControlListener {

    void onInitializeFailed(String errMsg);

    void onPurchaseFailed(String errMsg);

    void onPurchaseSuccess(String itemID);
}
