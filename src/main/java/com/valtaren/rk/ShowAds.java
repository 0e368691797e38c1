/*
 * Shows an interstitial for the game app id in args[0] through ADManager and forwards the result
 * as status events: ShowAdsFinish with JSON text, ShowAdsClosed with "1" or ShowAdsError with "2".
 * call returns null at once; any exception, such as a missing argument, is swallowed and no event
 * follows.
 */
package com.valtaren.rk;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.valtaren.ad.Icallback.IDispatcherCallback;
import com.valtaren.ad.manager.ADManager;

import org.json.JSONObject;

/**
 * 显示插屏广告。
 * @ClassName: ShowAds
 * 
 */
public class ShowAds implements FREFunction{

	/* (non-Javadoc)
	 * @see com.adobe.fre.FREFunction#call(com.adobe.fre.FREContext, com.adobe.fre.FREObject[])
	 */
	@Override
	public FREObject call(final FREContext context, FREObject[] args) {
		FREObject result = null;
		try {
			String gameAppId = args[0].getAsString();
			// The same activity is used both to obtain the ADManager instance and as the argument
			// to the show call.
			ADManager.getInstance(context.getActivity()).showADInterstitialView(context.getActivity(), gameAppId, new IDispatcherCallback() {
				
				@Override
				public void onFinish(JSONObject pointsData) {
					
					context.dispatchStatusEventAsync("ShowAdsFinish", pointsData.toString());
				}

				@Override
				public void onClosed() {
					context.dispatchStatusEventAsync("ShowAdsClosed", "1");

				}

				@Override
				public void onError() {
					context.dispatchStatusEventAsync("ShowAdsError", "2");

				}
				
			});
		} catch (Exception e) {
		}
		return result;
	}
}
