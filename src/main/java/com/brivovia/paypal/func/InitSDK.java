/*
 * Takes a client id from the caller, stores it in shared state and starts GFFSDK with it and the
 * context's activity. Bad input is reported back as an asynchronous status event rather than a
 * thrown error.
 */
package com.brivovia.paypal.func;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gfunfun.sdk.Config;
import com.gfunfun.sdk.GFFSDK;
import com.brivovia.paypal.utils.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class InitSDK implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] arg) {
		Constants.fcontext = context;
		JSONObject Json = new JSONObject();
		try {
			// An empty argument array or a non-string first argument throws and lands in the catch
			// below.
			Constants.clientId = arg[0].getAsString();
		} catch (Exception e) {
			try {
				Json.put("code", 1);
				Json.put("msg", "initFailed");
			} catch (JSONException jsonError) {
				Log.e(Constants.MAIN_TAG, jsonError.getMessage());
			}
			Constants.fcontext.dispatchStatusEventAsync(Constants.INIT_TAG, Json.toString());
			return null;
		}
		// Constants.clientId is passed as the last Config field, so it must be set before this call.
		GFFSDK.defaultSDK().init(
				Constants.fcontext.getActivity(),
				new Config(1, "en_US", "USD", Constants.clientId), false);
		return null;
	}
}
