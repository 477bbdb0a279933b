/*
 * Loads ad and channel settings into shared static fields of Constants. Each constructor hands its
 * context to ykumeng and starts a background thread that runs three GET fetches in turn: the
 * channel ID list (stored in ShowIDs, then used to set canShowChannelAds), the ad rate list, and
 * the ad strategy string (which replaces AdManager and rebuilds adsManagerHashMap). A fetch that
 * gets a non-200 status retries only itself a minute later, while an IOException ends that fetch
 * with no retry. Until the fetches succeed, readers see defaults or earlier values.
 */
package com.norratix.channelSDK.Android;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.norratix.LogUtil;
import com.norratix.constants.Constants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class WebViewClient {
	/**
	 * Set only by the Activity constructor; Checknetwork reads it for the system service and the
	 * toast.
	 */
	public static Activity mActivity;
	String[] ItemId;
	String[] ItemNum;
	private String showMoreGameID;
	private String TAG = "YKSDKs";

	public WebViewClient(Activity activity) {
		mActivity = activity;
		new GetThread().start();
		new ykumeng(mActivity);
		LogUtil.LogError("初始化广告参数");
	}

	/**
	 * Seeds adsManagerHashMap from the packaged AdManager before starting the thread, so the map
	 * holds defaults until the server strategy arrives; this constructor does not set mActivity.
	 */
	public WebViewClient(Context activity) {
		/**
		 * 以key-value形式存储apk中默认的广告参数集合
		 */
		Constants.adsManagerHashMap = new HashMap<String,String> ();
		AddAdsList(1);

		// 从服务器获取参数，服务器可以随时更改
		new GetThread().start();
		
		new ykumeng(activity);
		LogUtil.LogError("初始化广告参数--2");
	}

	/**
	 * 检测网络
	 */
	public boolean Checknetwork() {
		ConnectivityManager connectivityManager = (ConnectivityManager) mActivity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetInfo == null || !activeNetInfo.isConnected()) {
			Toast.makeText(mActivity, "Please check your network...",
					Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * 查询当前广告渠道
	 */
	public boolean checkAdsSDKNeedTurnOn(String channelID, boolean defaultValue) {
		// With no server list yet the caller's default decides; once fetched, the channel is on
		// only on an exact match, e.g. "12" matches {"3","12"} but " 12" does not.
		if (Constants.ShowIDs == null) {
			return defaultValue;
		}
		if (channelID == null) {
			return false;
		}
		for (int i = 0; i < Constants.ShowIDs.length; i++) {
			if (channelID.equals(Constants.ShowIDs[i])) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Entry 0 is skipped and the rest are keyed by position: "x,a,b" gives {"1"="a","2"="b"}. The
	 * map is cleared first so a shorter list leaves no stale keys; synchronized because both the
	 * constructor and the fetch thread call it.
	 */
	private static synchronized void AddAdsList( int type) {
		Constants.adsManagerHashMap.clear();
		String[] entries = Constants.AdManager.split(",");
		for(int i = 1;i<entries.length;i++) {
			Constants.adsManagerHashMap.put((i)+"", entries[i]);
		}
		LogUtil.LogError("type=1 为apk中默认的 AdManager，type=2 为从服务器取 AdManager；当前type="+type);
		LogUtil.LogError("广告节点参数列表：Constants.adsManagerHashMap="+Constants.adsManagerHashMap.toString());

	}

	class GetThread extends Thread {
		/**
		 * The fetches run in this order; a retry scheduled by one does not delay the next.
		 */
		public void run() {
			getMoreGameData();
			getAdControlData();
			getAdStrategyData();
		}

		private void getAdControlData() {
			String urlStr = Constants.ADS_Control_URL;
			try {
				String reply = "";
				URL url = new URL(urlStr);
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setRequestMethod("GET");
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					InputStream inputStream = conn.getInputStream();
					InputStreamReader isr = new InputStreamReader(inputStream);
					BufferedReader messageReader = new BufferedReader(isr);
					String line;
					while ((line = messageReader.readLine()) != null)
						reply += line;
					messageReader.close();
					Log.i(Constants.TAG, "广告概率控制参数:" + reply);
					// Rates stay raw strings split on commas; nothing here parses them.
					Constants.YK_Ads_Control_Rates = reply.split(",");
				} else {
					// On a non-200 reply, only this fetch is retried a minute later.
					final Timer timer = new Timer();
					TimerTask task = new TimerTask() {
						@Override
						public void run() {
							// Cancelling the one-shot timer ends its thread; the retried fetch
							// then runs on the timer thread and may schedule another timer.
							timer.cancel();
							getAdControlData();
						}
					};
					timer.schedule(task, 1000 * 60);
				}
				conn.disconnect();

			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		private void getMoreGameData() {
			String urlStr = Constants.MoreGame_URL + "0";
			try {
				String reply = "";
				URL url = new URL(urlStr);
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setRequestMethod("GET");
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					InputStream inputStream = conn.getInputStream();
					InputStreamReader isr = new InputStreamReader(inputStream);
					BufferedReader messageReader = new BufferedReader(isr);
					String line;
					// Lines are joined with no separator, as in the other fetches.
					while ((line = messageReader.readLine()) != null) {
						reply += line;
					}
					messageReader.close();
					// String.split never returns null, so initSDKs runs after each successful
					// fetch; an empty reply gives ShowIDs = {""}, which matches no non-empty
					// channel ID.
					Constants.ShowIDs = reply.split(",");
					Log.i(Constants.TAG, "sdk 参数:" + reply);
					if (Constants.ShowIDs != null) {
						LogUtil.LogError("Init sdk........");
						initSDKs();
					}
				} else {
					final Timer timer = new Timer();
					TimerTask task = new TimerTask() {
						@Override
						public void run() {
							timer.cancel();
							getMoreGameData();
						}
					};
					timer.schedule(task, 1000 * 60);
				}
				conn.disconnect();

			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		private void getAdStrategyData() {
			String urlStr = Constants.ADS_Strategy_URL;
			try {
				String reply = "";
				URL url = new URL(urlStr);
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setRequestMethod("GET");
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					InputStream inputStream = conn.getInputStream();
					InputStreamReader isr = new InputStreamReader(inputStream);
					BufferedReader messageReader = new BufferedReader(isr);
					String line;
					while ((line = messageReader.readLine()) != null)
						reply += line;
					messageReader.close();
					Log.i(Constants.TAG, "广告策略,getAdStrategyData()=" + reply);

					// The server string replaces the packaged default wholesale; AddAdsList(2)
					// then rebuilds the map, which must already exist.
					Constants.AdManager = reply;
					AddAdsList( 2);

				} else {
					final Timer timer = new Timer();
					TimerTask task = new TimerTask() {
						@Override
						public void run() {
							timer.cancel();
							getAdStrategyData();
						}
					};
					timer.schedule(task, 1000 * 60);
				}
				conn.disconnect();

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * 初始化广告
	 */
	private void initSDKs() {
		canShowChannelAds(Constants.Channel_YK_ID);
	}

	/**
	 * 是否打开渠道广告
	 */
	private void canShowChannelAds(String channelID) {
		// The true default never applies here, since this runs only after ShowIDs is assigned.
		boolean needShow = checkAdsSDKNeedTurnOn(channelID, true);
		if (needShow) {
			LogUtil.LogError("Vivo can show ads");
			Constants.canShowChannelAds = true;
		} else {
			LogUtil.LogError("Vivo can't show ads");
			Constants.canShowChannelAds = false;
		}
	}

}
