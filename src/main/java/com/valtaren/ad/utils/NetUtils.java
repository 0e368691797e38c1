package com.valtaren.ad.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {

	/**
	 * Returns true only when an active network exists and reports itself connected; any exception
	 * while querying yields false.
	 */
	public static boolean IsHaveInternet(Context context) {
		try {
			final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			final NetworkInfo info = manager.getActiveNetworkInfo();
			if (info != null && info.isConnected()) {
				return true;
			}
			return false;
		} catch (Exception e) {
			return false;
		}
	}
}
