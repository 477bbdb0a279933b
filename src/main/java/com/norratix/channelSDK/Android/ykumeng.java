/*
 * Static wrappers that report game and purchase events to the analytics library through a context
 * stored by the constructor. A ykumeng must be constructed (WebViewClient does this) before any
 * method runs, because every event call passes the shared context. Event methods build a string
 * map of parameters, while level methods pass only a level name.
 */
package com.norratix.channelSDK.Android;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class ykumeng {
	/**
	 * Overwritten by each construction, so the most recently given context is used.
	 */
	public static Context context;
	public ykumeng(Context context) {
		ykumeng.context = context;
	}
	
	public static void UmStartAPP() {
		UmonEvent("StartSuccess", "PDD", context.getPackageName());
	}
	
	public  static void UmonEvent(String umKey, HashMap hashMap) {
		UMGameAgent.onEvent(context, umKey, hashMap);
	}
	
	/**
	 * Sends a one-pair map, e.g. UmonEvent("StartSuccess", "PDD", pkg) reports {PDD=pkg}.
	 */
	public  static void UmonEvent(String umKey, String keyName,String gameName) {
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put(keyName,gameName);
		UMGameAgent.onEvent(context, umKey, hashMap);
	}

	public static void UmLevel(String s) {
		UMGameAgent.startLevel(s);
	}
	
	public static void UmWinLevel(String s) {
		UMGameAgent.finishLevel(s);
	}

	public static void UmFailLevel(String s) {
		UMGameAgent.failLevel(s);
	}
	
	//purchage 游戏内支付
	public static void UmPurchase(String goodID,String content,String orderId) {
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("ItemID",goodID);
		hashMap.put("StateAd", content);
		hashMap.put("orderId", orderId);
		MobclickAgent.onEvent(context, "purchase", hashMap);
	}
	
	public static void UmPurchase(String goodID,String currencyAmount,String content,String orderId) {
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("ItemID",goodID);
		hashMap.put("currencyValue", currencyAmount);
		hashMap.put("StateAd", content);
		hashMap.put("orderId", orderId);
		MobclickAgent.onEvent(context, "purchase", hashMap);
	}
	
	// 调用支付
	public static void callPay(String ProductName,String ProductPrice,String ProductID) {
		// The time is formatted in the device's default time zone and sent as a string parameter,
		// not a number.
		String CallPayTime = new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss").format(new Date(System.currentTimeMillis()));
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("ProductName",ProductName);
		hashMap.put("ProductPrice", ProductPrice);
		hashMap.put("ProductId", ProductID);
		hashMap.put("CallPayTime",CallPayTime);
		MobclickAgent.onEvent(context, "purchase", hashMap);
	}

	// 支付成功
	public static void paySuccess(String ProductName,String ProductPrice,String ProductID) {
		String PaySuccessTime = new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss").format(new Date(System.currentTimeMillis()));
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("ProductName",ProductName);
		hashMap.put("ProductPrice", ProductPrice);
		hashMap.put("ProductId", ProductID);
		hashMap.put("PaySuccessTime",PaySuccessTime);
		MobclickAgent.onEvent(context, "purchase", hashMap);
	}
}
