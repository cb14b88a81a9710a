/* Stand-in for Google Mobile Ads' InterstitialAd (not served here): a plain ad service with no server.
 * loadAd marks the ad loaded and tells the listener on the main thread; show shows nothing and closes it. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private AdListener listener = new AdListener() {
	};
	private String adUnitId;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		Log.i("InterstitialAd", "loaded " + adUnitId);
		loaded = true;
		mainHandler.post(() -> listener.onAdLoaded());
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		Log.i("InterstitialAd", "shown " + adUnitId);
		loaded = false;
		mainHandler.post(() -> listener.onAdClosed());
	}
}
