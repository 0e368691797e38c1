/*
 * Returns the Android release string from Build.VERSION.RELEASE to ActionScript.
 */
package com.valtaren.rk;

import android.os.Build;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

/**
 * 获取系统版本
 * @ClassName: GetOsVersion
 * 
 */
public class GetOsVersion implements FREFunction{

	/* (non-Javadoc)
	 * @see com.adobe.fre.FREFunction#call(com.adobe.fre.FREContext, com.adobe.fre.FREObject[])
	 */
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;
		
        try {
        	
        	String version = Build.VERSION.RELEASE;
            // No null fallback is applied here; on FREWrongThreadException the stack trace is
            // printed and null is returned.
            result = FREObject.newObject(version);
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		return result;
	}

}
