/*
 * Consumes points for the game app id in args[0] through ADManager and forwards the result as
 * status events. ActionScript gets ConsumeScoreFinish with JSON text, ConsumeScoreClose with "1"
 * or ConsumeScoreError with "2", while call itself returns null.
 */
package com.valtaren.rk;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.valtaren.ad.Icallback.IDispatcherCallback;
import com.valtaren.ad.manager.ADManager;

import org.json.JSONObject;

/**
 * 消耗积分墙
 * @ClassName: ConsumeScore
 * 
 */
public class ConsumeScore implements FREFunction{
	@Override
	public FREObject call(final FREContext context, FREObject[] args) {
		FREObject result = null;
		try {
			
			String gameAppId = args[0].getAsString();
			// The literal 1 is passed on every call; no argument from ActionScript changes it.
			ADManager.getInstance(context.getActivity()).consumedIntegral(context.getActivity(), gameAppId, 1, new IDispatcherCallback() {
				
				@Override
				public void onFinish(JSONObject pointsData) {
					
					context.dispatchStatusEventAsync("ConsumeScoreFinish", pointsData.toString());
				}
				
				@Override
				public void onClosed() {
					context.dispatchStatusEventAsync("ConsumeScoreClose", "1");
				}

				@Override
				public void onError() {
					context.dispatchStatusEventAsync("ConsumeScoreError", "2");

				}
			});
		} catch (Exception e) {
		}
		return result;
	}
	

}
