/*
 * Reads the MAC address from the Wi-Fi manager's current connection info and returns it to
 * ActionScript as a string.
 */
package com.valtaren.rk;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

/**
 * 获取手机MAC地址
 * @ClassName: GetLocalMacAddress
 */
public class GetLocalMacAddress implements FREFunction{

	/* (non-Javadoc)
	 * @see com.adobe.fre.FREFunction#call(com.adobe.fre.FREContext, com.adobe.fre.FREObject[])
	 */
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;
		
        try {
            WifiManager wifi = (WifiManager) context.getActivity().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            // No fallback is applied, unlike GetBTMac. Only FREWrongThreadException is caught, so
            // any other runtime exception propagates out of call.
            result = FREObject.newObject(info.getMacAddress());
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		return result;
	}

}
