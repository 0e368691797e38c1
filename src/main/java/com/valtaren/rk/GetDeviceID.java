/*
 * Returns the telephony device id to ActionScript as a string. Any exception during the lookup is
 * caught and leaves the result null.
 */
package com.valtaren.rk;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * 获取手机ID
 * @ClassName: GetDeviceID
 * 
 */
public class GetDeviceID implements FREFunction{

	/* (non-Javadoc)
	 * @see com.adobe.fre.FREFunction#call(com.adobe.fre.FREContext, com.adobe.fre.FREObject[])
	 */
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;
		
        try {
            TelephonyManager tm = (TelephonyManager) context.getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            // Whatever getDeviceId returns is wrapped as is, with no fallback value.
            result = FREObject.newObject(tm.getDeviceId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
