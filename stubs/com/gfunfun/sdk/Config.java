// Stand-in for the com.gfunfun.sdk payment SDK, a billing service that cannot be had here.
package com.gfunfun.sdk;

/**
 * The SDK's settings: environment, locale, currency and the merchant's client id.
 */
public class Config {
	final int environment;
	final String locale;
	final String currency;
	final String clientId;

	public Config(int environment, String locale, String currency, String clientId) {
		this.environment = environment;
		this.locale = locale;
		this.currency = currency;
		this.clientId = clientId;
	}
}
