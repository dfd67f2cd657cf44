// Stand-in for AdMob's AdListener (the ad service is not served here): the callbacks an ad answers with.
package com.google.android.gms.ads;

import android.text.TextUtils;

public abstract class AdListener {

	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLeftApplication() {
	}

	public void onAdLoaded() {
	}

	public void onAdOpened() {
	}

	/** How the stand-in answers a load: no ad unit id, no ad. */
	void answerLoad(String adUnitId) {
		if (TextUtils.isEmpty(adUnitId)) {
			onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
		} else {
			onAdLoaded();
		}
	}
}
