/*
 * Builds the RequestParams for each ad server request. Every builder starts from getSameP's shared
 * device, version and time fields, then adds its own keys such as appid, cpid or subpoint.
 * ADManager passes the path strings below to QhttpClient together with these parameters.
 */
package com.valtaren.ad.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.valtaren.ad.utils.DeviceInfo;

import org.json.JSONObject;

public class UrlParams {
	/**
	 * When true, getSameP sends a fixed package name instead of the running app's package name.
	 */
	public static boolean isLocationResource = false;
	public static final String BASE_URL = "https://banner.adserver.example/";
	public static final String VERSION = "1.0.5";
	
    public static String s_ListUrl = "offerwall/list";
    public static String s_ClickUrl = "click/android/ads";
    public static String s_SingleUrl = "banner/list";
    public static String s_CheckPointUrl = "point/check";
    public static String s_UsePointUrl = "point/consume";    
    public static String s_loadViewUrl = "display/check"; 
    public static String s_test_Activity = "active/client/ads";        

    public static RequestParams listP(Context context,String appid) {
        RequestParams params = getSameP(context);
        params.put("appid", appid);
        return params;
    }
    /**
     * A fresh RequestParams is built on each call, so the time field reflects the moment each
     * request is assembled.
     */
    private static RequestParams getSameP(Context context) {
        RequestParams params = new RequestParams();
        if (isLocationResource) {
        	params.put("package", "com.rkbanner");
        } else {
        	params.put("package", DeviceInfo.getPackageName(context));
        }
        params.put("mac", DeviceInfo.getLocalMacAddress(context));
        params.put("imei", DeviceInfo.getDeviceId(context));
        params.put("os", DeviceInfo.getOsVersion());
        params.put("device", DeviceInfo.getDeviceModel());
        params.put("v", VERSION);
        params.put("time", getTimes());
        params.put("plat", "android");
        // The extra identifiers are packed into one JSON object and sent as the single string
        // field ext.
        JSONObject ext = null;
		try {
			ext = new JSONObject();
			ext.put("androidID", DeviceInfo.getAndroidID(context));
			ext.put("btmac", DeviceInfo.getBTMac());
			ext.put("uniqueID", DeviceInfo.getUniqueID());
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.put("ext", ext.toString());
        return params;
	}
    /**
     * "".concat yields the same text as its argument and throws NullPointerException when that
     * argument is null, so appid, cpid, adid and adtype must be non-null.
     */
    public static RequestParams getClickP(Context context, String appid, String cpid, String adid, String adtype) {
        RequestParams params = getSameP(context);
        params.put("appid", "".concat(appid));
        params.put("cpid", "".concat(cpid));
        params.put("adid", "".concat(adid));
        params.put("adtype", "".concat(adtype));
        return params;
	}
	public static RequestParams getCheckPointP(Context context, String appid) {
        RequestParams params = getSameP(context);		
        params.put("appid", "".concat(appid));
        return params;
	}
	public static RequestParams getUsePointP(Context context, String appid, int subpoint) {
        RequestParams params = getSameP(context);		
		params.put("appid", "".concat(appid));
		// The int is sent as its decimal text, for example 250 becomes "250".
		params.put("subpoint", ""+ subpoint);
		return params;
	}
	public static RequestParams getLoadViewP(Context context, String appid) {
        RequestParams params = getSameP(context);		
        params.put("appid", "".concat(appid));
        return params;
	}
	/**
	 * Unlike the other builders, this one adds no appid and passes cpid and adtype through
	 * unchanged.
	 */
	public static RequestParams getTestActivity(Context context,String cpid, String adtype) {
        RequestParams params = getSameP(context);		
        params.put("cpid", cpid);
        params.put("adtype", adtype);
        return params;
	}
    /**
     * Milliseconds since the Unix epoch, as decimal text.
     */
    private static String getTimes() {
        return String.valueOf(System.currentTimeMillis());
    }
}
