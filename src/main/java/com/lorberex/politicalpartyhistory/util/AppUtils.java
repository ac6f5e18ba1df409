/*
 * Reads the request statistics from Settings, the "preferences" SharedPreferences, the context's
 * class and the connectivity service, returning plain strings for the URL builders.
 */
package com.lorberex.politicalpartyhistory.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

/**
 * 统计参数：设备、页面、用户与网络信息，拼入接口地址，均不为 null
 */
public class AppUtils {

	public static String getPhoneInfo(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// Settings can return null for the ID; it becomes "" so URLs never contain "null".
		return androidId == null ? "" : androidId;
	}

	/**
	 * 发起请求的页面名
	 */
	public static String pageID(Context context) {
		// For example, a MainActivity context gives "MainActivity"; UtilTest's application context
		// gives "MyApplication".
		return context.getClass().getSimpleName();
	}

	public static String getTempToken(Context context) {
		// Missing keys read as "", which UtilTest expects as the blank temptoken and nickName.
		return context.getSharedPreferences("preferences", Context.MODE_PRIVATE).getString("temptoken", "");
	}

	public static String getNickName(Context context) {
		return context.getSharedPreferences("preferences", Context.MODE_PRIVATE).getString("nickName", "");
	}

	/**
	 * wifi、mobile 或 none
	 */
	public static String getNetWorkType(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info == null) {
			return "none";
		}
		// Any connected network that is not Wi-Fi, whatever its type, reports "mobile".
		return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
	}

	public static String getLocalMacAddress(Context context) {
		WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// Looks the Wi-Fi service up on the application context rather than on the context passed
		// in.
		return wifiManager.getConnectionInfo().getMacAddress();
	}
}
