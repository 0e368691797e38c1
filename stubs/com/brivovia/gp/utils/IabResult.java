// Stand-in for the Google Play billing helper (IabHelper and its classes), a billing service.
package com.brivovia.gp.utils;

/**
 * The outcome of a billing call: response 0 is success.
 */
public class IabResult {
	final int response;
	final String message;

	public IabResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess() {
		return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "IabResult: " + message + " (response " + response + ")";
	}
}
