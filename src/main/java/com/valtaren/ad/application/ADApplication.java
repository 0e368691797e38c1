/*
 * Application subclass whose startup runs only the default Application setup.
 */
package com.valtaren.ad.application;

import android.app.Application;

public class ADApplication extends Application{
	@Override
	public void onCreate() {
		super.onCreate();
	}
}
