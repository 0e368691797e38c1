/*
 * Native-extension entry point that creates one AndroidAneContext on the first request and returns
 * that same context for every later type argument.
 */
package com.rk.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class AndroidAneExtension implements FREExtension {

	private FREContext context;
	
	@Override
	public FREContext createContext(String arg0) {
		if(context == null){
			this.context = new AndroidAneContext();
		}
		return context;
	}

	@Override
	public void dispose() {
	}

	@Override
	public void initialize() {
	}
	
}
