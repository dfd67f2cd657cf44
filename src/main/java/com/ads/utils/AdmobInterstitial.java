/*
 * Wraps one AdMob interstitial that is requested on demand and shown as soon as it loads. show()
 * displays an ad that is already loaded; otherwise it sends a new request, and the listener's
 * onAdLoaded then displays the ad. When no ad unit id was available at construction, the
 * InterstitialAd is never made, and show() retries init before loading.
 */
package com.ads.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.ads.api.AdsBasic;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobInterstitial {
	protected static final String TAG = "_AdsUtil";
	private Activity mActivity;
	private String id = AdsUtil.ADMOB_INTERSTITIAL_ID;
	private InterstitialAd interstitial;

	public AdmobInterstitial(Activity activity) {
		super();
		mActivity = activity;
		init();
	}

	private void loadAd() {
		if (interstitial != null) {
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitial.loadAd(adRequest);
		}
	}

	private void init() {
		String tmpId = AdsBasic.ADMOB_INTERSTITIAL_ID;
		if (!TextUtils.isEmpty(tmpId)) {
			id = tmpId;
		}

		if (!TextUtils.isEmpty(id)) {
			interstitial = new InterstitialAd(mActivity);
			interstitial.setAdUnitId(id);
			interstitial.setAdListener(adListener);
		}
	}

	AdListener adListener = new AdListener() {
		@Override
		public void onAdClosed() {
			super.onAdClosed();
			LogUtil.i(TAG,
					"~~Admob Interstitial  Ad Closed");
		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
			super.onAdFailedToLoad(errorCode);
			LogUtil.i(TAG,
					"~~Admob Interstitial  Ad FailedToLoad");
		}

		@Override
		public void onAdLeftApplication() {
			super.onAdLeftApplication();
			LogUtil.i(TAG,
					"~~Admob Interstitial  Ad  LeftApplication");
		}

		@Override
		public void onAdLoaded() {
			super.onAdLoaded();
			// Every completed load is shown at once, so a request from show() ends in a display
			// without a second call.
			interstitial.show();
		}

		@Override
		public void onAdOpened() {
			super.onAdOpened();
			LogUtil.i(TAG,
					"~~Admob Interstitial ad open  ");
		}
	};

	public void show() {
		if (interstitial != null) {
			if (!interstitial.isLoaded()) {
				loadAd();
			} else {
				interstitial.show();
			}
		} else {
			init();
			loadAd();
		}
	}
}
