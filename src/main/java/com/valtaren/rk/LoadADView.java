/*
 * Fetches ad view data over HTTP for the game app id in args[0] and reports the outcome to
 * ActionScript as status events. call builds a callback, passes it to loadADView and returns null
 * immediately. QhttpClient.get sends the request with UrlParams' load-view URL and parameters, and
 * the response handler routes the reply to onFinish or onError. Only LoadADViewFinish with the
 * response JSON or LoadADViewError with "2" is ever sent.
 */
package com.valtaren.rk;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.valtaren.ad.Icallback.IDispatcherCallback;
import com.valtaren.ad.http.AdResponseHandler;
import com.valtaren.ad.http.QhttpClient;
import com.valtaren.ad.http.UrlParams;

import org.apache.http.Header;
import org.json.JSONObject;

public class LoadADView implements FREFunction {

	@Override
	public FREObject call(final FREContext context, FREObject[] args) {
		FREObject result = null;
		try {
			final String gameAppId = args[0].getAsString();
			// onClosed sends nothing, and the HTTP path in loadADView never calls it.
			IDispatcherCallback callBack = new IDispatcherCallback() {

				@Override
				public void onFinish(JSONObject object) {
					context.dispatchStatusEventAsync("LoadADViewFinish", object.toString());
				}

				@Override
				public void onClosed() {
				}

				@Override
				public void onError() {
					context.dispatchStatusEventAsync("LoadADViewError", "2");
				}
			};
			loadADView(context.getActivity(), gameAppId, callBack);
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Runs asynchronously: it returns before the response arrives, and callBack fires later from
	 * the handler.
	 */
	private void loadADView(Activity context, String gameAppId, final IDispatcherCallback callBack) {
		QhttpClient.get(UrlParams.s_loadViewUrl, UrlParams.getLoadViewP(context, gameAppId), new AdResponseHandler() {

			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * com.loopj.android.http.AsyncHttpResponseHandler#onSuccess(int,
			 * org.apache.http.Header[], org.json.JSONObject)
			 */
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					// A reply counts as success only when its "rc" field is the string "0". For
					// example, rc "0" sends LoadADViewFinish with the whole response, and rc "1"
					// sends LoadADViewError. If rc is absent, getString throws and the catch sends
					// no event.
					if ("0".equals(response.getString("rc"))) {
						callBack.onFinish(response);
					} else {
						callBack.onError();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailed() {
				// Request failures map to the same error event as a non-zero rc.
				callBack.onError();
			}
		});
	}

}
