/*
 * Returns the secure Android ID to ActionScript as a string, or the fallback "unkown" when the
 * setting is null.
 */
package com.valtaren.rk;

import android.provider.Settings;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

/**
 * 获取Android ID
 * @ClassName: GetAndroidID
 */
public class GetAndroidID implements FREFunction{

	/* (non-Javadoc)
	 * @see com.adobe.fre.FREFunction#call(com.adobe.fre.FREContext, com.adobe.fre.FREObject[])
	 */
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;
		
        try {	
        	String iStr = Settings.Secure.getString(context.getActivity().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        	// ActionScript code that checks for the fallback must compare against this exact
        	// literal.
        	if(iStr == null){
        		iStr = "unkown";
        	}
            result = FREObject.newObject(iStr);
        } catch (FREWrongThreadException e) {
			// Only FREWrongThreadException is caught; in that case null is returned.
			e.printStackTrace();
		}
		return result;
	}

}
