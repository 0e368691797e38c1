/*
 * Stores the caller's price, SKU and description in shared static fields, then launches an
 * activity through an implicit PAY_ACTION intent that carries no extras. Argument failures come
 * back as a status event, while launch failures are only logged.
 */
package com.brivovia.paypal.func;

import android.content.Intent;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.brivovia.paypal.utils.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class Pay implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] arg) {
		Constants.fcontext = context;
		JSONObject Json = new JSONObject();
		try {
			// Fewer than three arguments or any non-string throws, so fields set before the
			// failure keep their new values.
			Constants.price = arg[0].getAsString();
			Constants.sku = arg[1].getAsString();
			Constants.shortDescription = arg[2].getAsString();
		} catch (Exception e) {
			try {
				Json.put("code", 1);
				Json.put("msg", "payFailed");
			} catch (JSONException jsonError) {
				Log.e(Constants.MAIN_TAG, jsonError.getMessage());
			}
			Constants.fcontext.dispatchStatusEventAsync(Constants.PAY_TAG, Json.toString());
			return null;
		}
		try {
			Intent intent = new Intent(Constants.PAY_ACTION);
			context.getActivity().startActivity(intent);
		} catch (Exception e) {
			Log.e(Constants.MAIN_TAG, e.getMessage());
		}
		return null;
	}
}
