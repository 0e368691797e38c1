/*
 * Returns the device's build-derived unique ID to AIR as a string; on a wrong-thread error it
 * prints the trace and returns null.
 */
package com.valtaren.rk;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.valtaren.ad.utils.DeviceInfo;

/**
 * 获取设备唯一ID
 * @ClassName: GetUniqueID
 */
public class GetUniqueID implements FREFunction{

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;
		try {
			result = FREObject.newObject(DeviceInfo.getUniqueID());
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		return result;
	}

}
