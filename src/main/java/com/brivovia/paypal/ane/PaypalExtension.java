/*
 * Supplies the runtime with one lazily created PaypalContext, returned for every createContext
 * call whatever type string is passed.
 */
package com.brivovia.paypal.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class PaypalExtension implements FREExtension {
	private PaypalContext context = null;

	@Override
	public void initialize() {
	}

	@Override
	public FREContext createContext(String arg0) {
		if (context == null) {
			context = new PaypalContext();
		}
		return context;
	}

	@Override
	public void dispose() {
	}
}
