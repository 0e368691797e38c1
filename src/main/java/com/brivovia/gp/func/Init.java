/*
 * Native-extension entry point that stores the calling context and the first three arguments in
 * Constants (public key, comma-separated sku list, debug flag), then starts billing setup.
 */
package com.brivovia.gp.func;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.brivovia.gp.utils.Constants;
import com.brivovia.gp.utils.GooglePlayBilling;

import org.json.JSONException;
import org.json.JSONObject;

public class Init implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] arg) {
		Constants.fcontext=context;
		JSONObject Json=new JSONObject();
		try{
			Constants.publicKey = arg[0].getAsString(); 
			// Example: "gold,gem" yields skus ["gold","gem"], and each is later queried and
			// consumed after setup.
			Constants.skus = arg[1].getAsString().split(","); 
			Constants.isDebug = arg[2].getAsBool(); 
		}catch(Exception e){
			try {
				Json.put("code", 1);
				Json.put("msg", "initFailed");
			} catch (JSONException e2) {
				Log.e(Constants.MAIN_TAG, e2.getMessage());
			}
			context.dispatchStatusEventAsync(Constants.INIT_TAG, Json.toString());
			return null;
		}
		
		
		GooglePlayBilling.getInstance().init();
		return null;
	}

}
