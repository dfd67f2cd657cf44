/*
 * Stand-in for AdMob's InterstitialAd (the ad service is not served here). loadAd fetches
 * nothing; it answers later on the main thread, to the listener set by then, with onAdLoaded when
 * an ad unit id is set and onAdFailedToLoad when not. show() opens a loaded ad once.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public final class InterstitialAd {

	private static final String TAG = "InterstitialAd";

	private String adUnitId;
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		Log.i(TAG, "interstitial " + adUnitId + ": " + request);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				loaded = !TextUtils.isEmpty(adUnitId);
				if (adListener != null) {
					adListener.answerLoad(adUnitId);
				}
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (loaded) {
			loaded = false;
			Log.i(TAG, "interstitial " + adUnitId + " shown");
			if (adListener != null) {
				adListener.onAdOpened();
			}
		}
	}
}
