/*
 * Stand-in for AdMob's banner view (the ad service is not served here): a blank view of its
 * AdSize in dp. loadAd fetches nothing; it answers later on the main thread, to the listener set
 * by then, with onAdLoaded when an ad unit id is set and onAdFailedToLoad when not.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public class AdView extends View {

	private static final String TAG = "AdView";

	private AdSize adSize = AdSize.BANNER;
	private String adUnitId;
	private AdListener adListener;
	private boolean destroyed;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		if (destroyed) {
			Log.i(TAG, "destroyed, loads nothing");
			return;
		}
		Log.i(TAG, "banner " + adUnitId + " " + adSize.getWidth() + "x" + adSize.getHeight()
				+ ": " + request);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (adListener != null && !destroyed) {
					adListener.answerLoad(adUnitId);
				}
			}
		});
	}

	public void destroy() {
		destroyed = true;
		Log.i(TAG, "banner " + adUnitId + " destroyed");
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(Math.round(adSize.getWidth() * density),
				Math.round(adSize.getHeight() * density));
	}
}
