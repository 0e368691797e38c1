// Stand-in for the Adobe AIR runtime's Java API (FlashRuntimeExtensions), which no registry serves.
package com.adobe.fre;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One context of an extension. The host hands it its Activity and reads back the status events
 * that the extension dispatches, each as "code level".
 */
public abstract class FREContext {
	private Activity activity;
	private final List<String> statusEvents = new ArrayList<String>();

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return activity;
	}

	/** The host's part: the Activity the AIR application runs in. */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void dispatchStatusEventAsync(String code, String level) {
		synchronized (statusEvents) {
			statusEvents.add(code + " " + level);
		}
	}

	/** The host's part: every status event dispatched so far, oldest first. */
	public List<String> getStatusEvents() {
		synchronized (statusEvents) {
			return new ArrayList<String>(statusEvents);
		}
	}
}
