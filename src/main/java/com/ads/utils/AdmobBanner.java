/*
 * Builds one AdMob banner inside a LinearLayout laid over the Activity's content and shows or
 * hides that layout when AdsUtil asks. The ad unit id is AdsBasic.ADMOB_BANNER_ID when that is
 * set, else the copy held in AdsUtil. Construction sends at most one load request: a test request
 * when Admeng.testAd is set, or a normal one when an id exists. Visibility changes are posted to
 * handler, whose message cases can also rebuild or show the banner.
 */
package com.ads.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.ads.api.Admeng;
import com.ads.api.AdsBasic;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdmobBanner  {

	private final int HANDLE_MSG_INIT = AdsUtil.HANDLE_ADMOB_MSG_B_INIT;
	private final int HANDLE_MSG_VISIBLE = AdsUtil.HANDLE_ADMOB_MSG_B_VISIBLE;
	private final int HANDLE_MSG_GONE = AdsUtil.HANDLE_ADMOB_MSG_B_GONE;

	private String id = AdsUtil.ADMOB_BANNER_ID;
	private AdView adView;
	public static int tagId = 0x1001;
	private LinearLayout layout = null;

	private String TAG = LogUtil.makeLogTag(getClass());

	private Activity mActivity;

	public AdmobBanner(Activity activity) {
		super();
		mActivity = activity;
		init();
	}

	private void init() {
		LogUtil.d(TAG, "Admob Banner loading");
		String tmpId = AdsBasic.ADMOB_BANNER_ID;
		if (!TextUtils.isEmpty(tmpId)) {
			id = tmpId;
		}

		adView = new AdView(mActivity);
		adView.setAdSize(Admeng.adsize);
		adView.setId(tagId); // arbitrary view id
		if (!TextUtils.isEmpty(id)) {
			adView.setAdUnitId(id);

		} else {
			LogUtil.e(TAG, "admob id is null");
		}
		// In test mode this sends the only load. Otherwise it loads nothing and the load at the
		// end of init runs instead, so each mode makes at most one request.
		loadAdInfo();
		adView.setAdListener(adListener);

		// The banner lies over the Activity's content, hidden until showAdmobB.
		layout = new LinearLayout(mActivity);
		layout.setVisibility(View.GONE);
		layout.addView(adView);
		// MATCH_PARENT on both axes lets the layout's gravity place the banner anywhere on screen,
		// e.g. bottom-right for code 28.
		mActivity.addContentView(layout, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		if (!Admeng.testAd && !TextUtils.isEmpty(id)) {
			adView.loadAd(new AdRequest.Builder().build());
		}
	}

	/** Gravity for Admeng.BANNER_SHOW_T_C (20) to BANNER_SHOW_B_R (28), in the codes' order. */
	private static final int[] GRAVITIES = { Gravity.TOP | Gravity.CENTER_HORIZONTAL,
			Gravity.CENTER, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, Gravity.TOP | Gravity.LEFT,
			Gravity.TOP | Gravity.RIGHT, Gravity.CENTER_VERTICAL | Gravity.LEFT,
			Gravity.CENTER_VERTICAL | Gravity.RIGHT, Gravity.BOTTOM | Gravity.LEFT,
			Gravity.BOTTOM | Gravity.RIGHT };

	/** A code outside the nine keeps the default, BANNER_SHOW_B_C. */
	private static int gravityOf(int code) {
		// Code 27 gives index 7, which is BOTTOM|LEFT. Code 5 gives index -15, which is out of
		// range, so the call recurses once with 22 and returns BOTTOM|CENTER_HORIZONTAL.
		int index = code - Admeng.BANNER_SHOW_T_C;
		return index >= 0 && index < GRAVITIES.length ? GRAVITIES[index]
				: gravityOf(Admeng.BANNER_SHOW_B_C);
	}

	private void loadAdInfo() {
		if (Admeng.testAd) {
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					.addTestDevice(Admeng.testKey).build();
			adView.loadAd(adRequest);
		} else if (TextUtils.isEmpty(id)) {
			LogUtil.e(TAG, "admob id is null, don't load..");
		}
	}

	public void setLoadVisible(final boolean visible) {
		LogUtil.d(TAG,
				"admob setLoadVisible－－－" + visible);
	
		// Does nothing while layout is null. Gravity is read at show time, so a setGravity made
		// after onCreate counts. The worker thread only posts to handler, so the
		// visibility change runs on the thread the handler's looper belongs to.
		if (layout != null) {
			new Thread() {
				public void run() {
					handler.post(new Runnable() {
						public void run() {
							if (visible) {
								layout.setGravity(gravityOf(Admeng.mGravity));
							}
							layout.setVisibility(visible ? View.VISIBLE
									: View.GONE);
						}
					});
				}
			}.start();
		}
	}

	/**
	 * Created without a Looper argument, so it is bound to the thread that constructs this banner.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Each init creates a new AdView and adds another layout to the Activity without
			// removing the previous one.
			case HANDLE_MSG_INIT:
				init();
				break;

			case HANDLE_MSG_VISIBLE:
				// A missing AdView is built first, so the lines below find layout and adView set.
				if (adView == null) {
					init();
				}
				if (layout != null && layout.getVisibility() != View.VISIBLE) {
					layout.setVisibility(View.VISIBLE);
				}
				layout.invalidate();
				// Both backgrounds are cleared so only the ad itself draws over the content.
				layout.setBackgroundColor(Color.TRANSPARENT);
				adView.invalidate();
				adView.setBackgroundColor(Color.TRANSPARENT);
				LogUtil.d(TAG, "AdmobBanner VISIBLE  view");
				break;
			case HANDLE_MSG_GONE:
				if (layout != null && layout.getVisibility() != View.GONE) {
					layout.setVisibility(View.GONE);
				}
				break;
			}
		}
	};

	AdListener adListener = new AdListener() {
		@Override
		public void onAdClosed() {
			LogUtil.d(TAG, "admob banner Ad Closed");
			super.onAdClosed();
		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
			LogUtil.d(TAG, "admob banner Ad Failed To Load");
			super.onAdFailedToLoad(errorCode);
		}

		@Override
		public void onAdLeftApplication() {
			LogUtil.d(TAG, "admob banner Ad Left Application");
			super.onAdLeftApplication();
		}

		@Override
		public void onAdLoaded() {
			LogUtil.d(TAG, "admob banner Ad Loaded");
			super.onAdLoaded();
			// Clears the background and redraws once the ad content has arrived.
			adView.setBackgroundColor(Color.TRANSPARENT);
			adView.invalidate();
		}

		@Override
		public void onAdOpened() {
			LogUtil.d(TAG, "admob banner Ad Opened");
			super.onAdOpened();
		}
	};

	/**
	 * Returns the AdView itself, not the layout that setLoadVisible toggles.
	 */
	public View getView() {
		return adView;
	}

	/**
	 * Only the AdView is destroyed; its layout stays in the Activity's view tree.
	 */
	public void Destroy() {
		if (adView != null)
			adView.destroy();
	}
}
