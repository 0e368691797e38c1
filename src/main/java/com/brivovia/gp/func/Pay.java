/*
 * Native-extension function that stores the requested sku in Constants and then starts the
 * activity registered for PAY_ACTION. The purchase activity reads Constants.sku when it is
 * created, so the sku must be stored first.
 */
package com.brivovia.gp.func;

import android.content.Intent;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.brivovia.gp.utils.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class Pay implements FREFunction{

	@Override
	public FREObject call(FREContext context, FREObject[] arg) {
		Constants.fcontext=context;
		try{
			Constants.sku = arg[0].getAsString(); 
		}catch(Exception e){
			JSONObject Json=new JSONObject();
			try {
				Json.put("code", 1);
				Json.put("msg", "PayInitFailed");
			} catch (JSONException e2) {
				Log.e(Constants.MAIN_TAG, e2.getMessage());
			}
			context.dispatchStatusEventAsync(Constants.PAY_TAG, Json.toString());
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
