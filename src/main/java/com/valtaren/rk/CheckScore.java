/*
 * Queries the point total for the game app id in args[0] through ADManager and reports the outcome
 * to ActionScript as status events. call returns null at once; results arrive later as
 * CheckScoreFinish with JSON text, CheckScoreClosed with "1" or CheckScoreError with "2".
 */
package com.valtaren.rk;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.valtaren.ad.Icallback.IDispatcherCallback;
import com.valtaren.ad.manager.ADManager;

import org.json.JSONObject;

/**
 * 查询积分墙
 * @ClassName: CheckScore
 * 
 */
public class CheckScore implements FREFunction{
	@Override
	public FREObject call(final FREContext context, FREObject[] args) {
		FREObject result = null;
		try {
			
			// If args[0] is missing, the exception is caught below and no event is ever sent.
			String gameAppId = args[0].getAsString();
			ADManager.getInstance(context.getActivity()).checkPointWithTotalPoint(context.getActivity(), gameAppId, new IDispatcherCallback() {
				
				@Override
				public void onFinish(JSONObject pointsData) {
					
					// The event is queued, so ActionScript receives it after call has returned.
					context.dispatchStatusEventAsync("CheckScoreFinish", pointsData.toString());
					Log.e("CheckScoreFinish", pointsData.toString());
				}
				
				@Override
				public void onClosed() {
					context.dispatchStatusEventAsync("CheckScoreClosed", "1");

				}

				@Override
				public void onError() {
					context.dispatchStatusEventAsync("CheckScoreError", "2");

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	

}
