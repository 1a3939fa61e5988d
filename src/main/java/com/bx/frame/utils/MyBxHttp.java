/*
 * Static helpers that build a BxHttp client and read the device's Wi-Fi IPv4 address as dotted
 * text. getLocalIpAddress takes the integer address from WifiManager and formats it with int2ip.
 */
package com.bx.frame.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;

import com.bx.frame.BxHttp;
import com.bx.frame.http.HttpConfig;

public class MyBxHttp {
	private static int cache = 0;
	Handler handler = new Handler();

	/**
	 * Each call builds a new client whose HttpConfig cacheTime comes from the static cache field,
	 * which is 0 and is not changed in this class.
	 */
	public static BxHttp getBXhttp() {

		HttpConfig httpConfig = new HttpConfig();
		httpConfig.cacheTime = cache;
		return new BxHttp(httpConfig);

	}

	public static String int2ip(int ipInt) {
		StringBuilder sb = new StringBuilder();
		// The lowest byte is printed first, so 0x04030201 gives 1.2.3.4. Masking with 0xFF keeps
		// each part within 0 to 255, even though >> carries the sign bit.
		sb.append(ipInt & 0xFF).append(".");
		sb.append((ipInt >> 8) & 0xFF).append(".");
		sb.append((ipInt >> 16) & 0xFF).append(".");
		sb.append((ipInt >> 24) & 0xFF);
		return sb.toString();
	}

	/**
	 * 获取手机在局域网中的ip地址
	 * 
	 * @param context
	 * @return
	 */
	public static String getLocalIpAddress(Context context) {
		String ipString = "";
		// Any exception is swallowed and the empty string is returned; an address of 0 formats as
		// 0.0.0.0.
		try {
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			int ipAddress = wifiInfo.getIpAddress();
			ipString = int2ip(ipAddress);
		} catch (Exception ex) {
		}
		return ipString;
	}

}
