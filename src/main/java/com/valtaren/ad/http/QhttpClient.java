/*
 * Sends requests to the ad server through one shared asynchronous client: get builds the full
 * address from the server and a path, and sendClickData uses it to report a click on a listed
 * offer by reading that offer's cpid, adid and type.
 */
package com.valtaren.ad.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.valtaren.ad.data.ListData;

import java.util.HashMap;

public class QhttpClient {
	private static AsyncHttpClient client = new AsyncHttpClient();

	/**
	 * 异步GET请求：广告服务器地址加 path。The server is UrlParams.BASE_URL unless the system property
	 * "adserver.url" names another.
	 */
	public static void get(String path, RequestParams params, AsyncHttpResponseHandler handler) {
		client.get(System.getProperty("adserver.url", UrlParams.BASE_URL) + path, params, handler);
	}

	/**
	 * 上报点击：第 position 条广告
	 */
	public static void sendClickData(Context ctx, String appid, int position) {
		// position must index an entry already loaded into the static ListData.dataList; the reply
		// goes to a plain JSON handler and is not used.
		HashMap<String, String> ad = ListData.dataList.get(position);
		get(UrlParams.s_ClickUrl, UrlParams.getClickP(ctx, appid, ad.get("cpid"), ad.get("adid"), ad.get("type")),
				new JsonHttpResponseHandler());
	}
}
