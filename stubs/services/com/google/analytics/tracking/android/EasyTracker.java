/* Stand-in for Google Analytics v3's EasyTracker (not served here): logs each hit, sends nothing. */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class EasyTracker {

	public static final String TAG = "EasyTracker";
	private static final EasyTracker instance = new EasyTracker();

	/**
	 * Ignores the context, which the real tracker uses to read its settings.
	 */
	public static EasyTracker getInstance(Context context) {
		return instance;
	}

	public void activityStart(Activity activity) {
		Log.i(TAG, "activityStart " + activity.getLocalClassName());
	}

	public void activityStop(Activity activity) {
		Log.i(TAG, "activityStop " + activity.getLocalClassName());
	}

	public void send(Map<String, String> hit) {
		Log.i(TAG, "send " + hit);
	}
}
