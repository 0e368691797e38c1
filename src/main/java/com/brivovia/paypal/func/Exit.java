/*
 * Stores the calling context in the shared Constants.fcontext slot and returns null, giving the
 * caller no result.
 */
package com.brivovia.paypal.func;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.brivovia.paypal.utils.Constants;

public class Exit implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] arg) {
		Constants.fcontext = context;

		return null;
	}
}
