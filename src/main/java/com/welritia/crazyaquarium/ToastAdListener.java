/*
 * Turns the ad load, load-failure and close callbacks into short toasts on the context given at
 * construction; callbacks not overridden here keep AdListener's own behaviour.
 */
package com.welritia.crazyaquarium;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

/* Shows a Toast on each ad callback */

public class ToastAdListener extends AdListener {

	private final Context mContext;

	public ToastAdListener(Context context) {
		this.mContext = context;
	}

	@Override
	public void onAdLoaded() {
		Toast.makeText(mContext, "Ad loaded", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		// The error code is appended as a bare number, with no message for it.
		Toast.makeText(mContext, "Ad failed to load: " + errorCode, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onAdClosed() {
		Toast.makeText(mContext, "Ad closed", Toast.LENGTH_SHORT).show();
	}
}
