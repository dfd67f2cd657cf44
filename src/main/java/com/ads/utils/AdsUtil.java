/*
 * Holds the ad settings as statics copied from AdsBasic, builds the banner and interstitial when
 * ads are enabled, and rations interstitials with a call counter. Admeng creates one instance in
 * onCreate, and the counter that showAdmobI reads is the one on the shared instance from
 * Admeng.getAdUtil(). Each construction overwrites the static isOpenAd and ad ids, and initAds
 * fixes size, admobsize and mysize at 3, 2 and 0.
 */
package com.ads.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.ads.api.Admeng;
import com.ads.api.AdsBasic;

public class AdsUtil {
	private static final String TAG = "_AdsUtil";

	// admob
	public static String ADMOB_BANNER_ID;
	public static String ADMOB_INTERSTITIAL_ID;

	// chartboost
	public static final String CHARTBOOST_SIGNKEY = "";
	public static final String CHARTBOOST_APPKEY = "";

	public static final int HANDLE_ADMOB_MSG_B_INIT = 2004;
	public static final int HANDLE_ADMOB_MSG_B_VISIBLE = 2005;

	public static final int HANDLE_ADMOB_MSG_B_GONE = 2006;

	public static final int HANDLE_ADMOB_MSG_I_INIT = 3007;
	public static final int HANDLE_ADMOB_MSG_I_VISIBLE = 3008;

	public static final int HANDLE_ADMOB_MSG_I_SHOW = 3009;

	public static final int HANDLE_IMAGINECN_MSG_INIT = 1001;
	public static final int HANDLE_IMAGINECN_MSG_VISIBLE = 1002;
	public static final int HANDLE_IMAGINECN_MSG_GONE = 1003;
	public static final int HANDLE_IMAGINECN_MSG_FULL = 1003;
	public static final int HANDLE_IMAGINECN_MSG_EXIT = 1004;
	public static final int HANDLE_IMAGINECN_MSG_MORE = 1005;

	public static final int SMALL_BANNER = 4001;
	public static final int BANNER = 4000;

	public static boolean isOpenAd = true;

	public static String INMOBI_BANNER_ID;
	public static String GDT_APPID;
	public static String GDT_BANNER_POSID;
	public static String GDT_INTERSTITIAL_POSID;

	private Activity mActivity;

	public static boolean _isOpenLocaltionDistinguish = false;

	private AdmobBanner admobBanner;

	private AdmobInterstitial admobInterstitial;

	public AdsUtil(Activity activity) {
		super();
		mActivity = activity;

		// Copied before initAds because AdmobBanner and AdmobInterstitial read these statics in
		// their field initializers.
		isOpenAd = AdsBasic.OPEN_ADS;
		ADMOB_BANNER_ID = AdsBasic.ADMOB_BANNER_ID;
		ADMOB_INTERSTITIAL_ID = AdsBasic.ADMOB_INTERSTITIAL_ID;

		initAds();
	}

	public void initAds() {
		if (isOpenAd) {
			// The interstitial is created before the ratio parsing and the banner after it; a
			// parse error is caught and logged, so the banner is still built.
			admobInterstitial = new AdmobInterstitial(mActivity);
			try {
				String sizeStr = "3";
				LogUtil.d(TAG, "umeng admob_interstitials_mode : " + sizeStr);
				size = 3;

				String sizeScaleStr = "2:0";
				LogUtil.d(TAG, "umeng admob_interstitials_scale : "
						+ sizeScaleStr);
				if (!TextUtils.isEmpty(sizeScaleStr)) {
					// "2:0" splits into two parts, giving admobsize 2 and mysize 0; a split that
					// does not give exactly two parts leaves both unchanged.
					String[] slist = sizeScaleStr.split(":");

					if (slist.length == 2) {
						admobsize = Integer.valueOf(slist[0]);
						mysize = Integer.valueOf(slist[1]);
					}
					LogUtil.d(TAG, "umeng admobsize : " + admobsize
							+ " , mysize : " + mysize);

				}
			} catch (Exception e) {
				LogUtil.e(TAG, "", e);
			}

			admobBanner = new AdmobBanner(mActivity);
		}
	}

	public int count = 1;

	/**
	 * Defaults that initAds replaces whenever ads are open, the only case in which showAdmobI uses
	 * them.
	 */
	public static int size = 2;
	public static int admobsize = 1;
	public static int mysize = 0;

	public void showAdmobB(boolean isVisible) {
		if (isOpenAd) {
			try {
				// Any exception from the banner is logged and swallowed, so callers never see it.
				admobBanner.setLoadVisible(isVisible);
				System.out
						.println("%%%%%%%%%%%%%%%%%% showAdmobB  : " + isVisible);
			} catch (Exception e) {
				LogUtil.d(TAG, "showAdmobB e : " + e.getMessage());
				e.printStackTrace();
			}
		}

	}

	public void destroyAdmobB() {
		if (admobBanner != null) {
			admobBanner.Destroy();
		}
	}

	/**
	 * count lives on the shared instance from Admeng.getAdUtil(). With size 3, admobsize 2 and
	 * mysize 0, calls at count 1 and 2 only advance it. At count 3, tem = (3/3) % 2 = 1, so the
	 * interstitial is requested and count advances too, so the next one comes at count 6.
	 */
	public void showAdmobI() {
		if (isOpenAd) {

			int m_count = Admeng.getAdUtil().count;
			int m_count_tem = Admeng.getAdUtil().count / size;
			LogUtil.dd(TAG,
					String.format("begin－－－count: %s  , size:%s", m_count,
							size));
			// Counts that are not multiples of size only advance. At a multiple, tem picks a slot
			// in a cycle of mysize + admobsize. With mysize 0 every multiple qualifies; otherwise
			// slots 1 to admobsize show. For example, admobsize 2 and mysize 1 show at quotients 1
			// and 2 and skip at 3.
			if (m_count % size == 0) {
				int tem = m_count_tem % (mysize + admobsize);
				LogUtil.dd(TAG, "m_count_tem =" + m_count + " , tem = " + tem);
				if (mysize == 0 || (tem <= admobsize && tem != 0)) {
					// With admobsize 0 the slot is counted but nothing is shown.
					if (admobsize != 0) {
						admobInterstitial.show();
					}
					// Every branch adds one, so count tracks the number of calls made while ads
					// are open.
					Admeng.getAdUtil().count += 1;
				} else {
					Admeng.getAdUtil().count += 1;
				}
			} else {
				Admeng.getAdUtil().count += 1;
			}
			LogUtil.dd(TAG,
					String.format("end -- count: %s  , size:%s", m_count, size));
		}
	}
}
