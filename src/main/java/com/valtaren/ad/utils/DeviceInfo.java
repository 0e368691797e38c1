/*
 * Gathers identifiers and build facts for the device, each in a static method that reads a system
 * service, a secure setting or Build fields. Several of them fall back to null or a fixed string
 * when their source gives nothing.
 */
package com.valtaren.ad.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * The device's identity, from the same sources and with the same fallbacks as the
 * com.valtaren.rk.Get* functions.
 */
public class DeviceInfo {

	public static String getPackageName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
		} catch (Exception e) {
			return null;
		}
	}

	public static String getLocalMacAddress(Context context) {
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		return wifi.getConnectionInfo().getMacAddress();
	}

	public static String getDeviceId(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			return tm.getDeviceId();
		} catch (Exception e) {
			return null;
		}
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getDeviceModel() {
		return Build.MODEL == null ? "unknown" : Build.MODEL;
	}

	public static String getAndroidID(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "unkown" : id;
	}

	public static String getBTMac() {
		BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
		String btMac = btAdapter == null ? null : btAdapter.getAddress();
		// A missing adapter, a null address or an empty address all give "unkown".
		return btMac == null || "".equals(btMac) ? "unkown" : btMac;
	}

	/**
	 * 设备唯一ID：由设备的构建信息得出，同一设备上不变
	 */
	public static String getUniqueID() {
		// Only Build fields go in, so the result is the same across reinstalls on one device; a
		// null field joins as the text "null".
		String build = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER
				+ Build.MODEL + Build.PRODUCT;
		// nameUUIDFromBytes makes a name-based (version 3, MD5) UUID, so equal input strings
		// always give the same ID; getBytes uses the platform charset.
		return UUID.nameUUIDFromBytes(build.getBytes()).toString();
	}
}
