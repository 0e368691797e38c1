/*
 * Shows the ScroreWall view for the game app id in args[0] through ADManager and relays its
 * outcome to ActionScript. All three callbacks send the same ScroreWallFinish event code; only the
 * level string tells them apart: JSON text on finish, "1" on close and "2" on error.
 */
package com.valtaren.rk;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.valtaren.ad.Icallback.IDispatcherCallback;
import com.valtaren.ad.manager.ADManager;

import org.json.JSONObject;

/**
 * 显示积分墙
 * @ClassName: ScroreWall
 * 
 */
public class ScroreWall implements FREFunction {

	/* (non-Javadoc)
	 * @see com.adobe.fre.FREFunction#call(com.adobe.fre.FREContext, com.adobe.fre.FREObject[])
	 */
	@Override
	public FREObject call(final FREContext context, FREObject[] args) {
		FREObject result = null;
		try {
			final String gameAppId = args[0].getAsString();
			ADManager.getInstance(context.getActivity()).showADWallView(context.getActivity(), gameAppId, new IDispatcherCallback() {
				
				@Override
				public void onFinish(JSONObject pointsData) {
					context.dispatchStatusEventAsync("ScroreWallFinish", pointsData.toString());
					
				}
				
				@Override
				public void onClosed() {
					// Listeners must inspect the level to separate this close signal "1" from the
					// JSON text sent by onFinish.
					context.dispatchStatusEventAsync("ScroreWallFinish", "1");

				}

				@Override
				public void onError() {
					context.dispatchStatusEventAsync("ScroreWallFinish", "2");

				}
			});
		} catch (Exception e) {
	
		}
		return result;
	}
}
