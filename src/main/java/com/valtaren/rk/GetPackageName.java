/*
 * Returns the host activity's package name to ActionScript by reading it back from the
 * PackageManager's info for that package.
 */
package com.valtaren.rk;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * 获取PackageName
 * @ClassName: GetPackageName
 * 
 */
public class GetPackageName implements FREFunction{

	/* (non-Javadoc)
	 * @see com.adobe.fre.FREFunction#call(com.adobe.fre.FREContext, com.adobe.fre.FREObject[])
	 */
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;
		
        try {
        	
        	// If the lookup throws, the broad catch below prints the trace and leaves result null.
        	String name = context.getActivity().getPackageManager().getPackageInfo(context.getActivity().getPackageName(), 0).packageName;
            result = FREObject.newObject(name);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
