/*
 * Reads the active network from ConnectivityManager to answer whether the device is online and
 * whether it is on WIFI; a missing ConnectivityManager counts as no network.
 */
package com.galtatra.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkUtil {

	/** WIFI网络 */
	public static final int NETTYPE_WIFI = 1;

	public static boolean isNetWorkAvalible(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		return info != null && info.isConnected();
	}

	/**
	 * @return 1 为WIFI，其它为移动网络，0 为无网络
	 */
	public static int getNetWorkType(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		if (info == null) {
			return 0;
		}
		// Any active type other than WIFI, mobile or otherwise, gives 2.
		return info.getType() == ConnectivityManager.TYPE_WIFI ? NETTYPE_WIFI : 2;
	}

	private static NetworkInfo getActiveNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}
}
