/*
 * Starts Umeng game analytics and the ad helper, then forwards banner and interstitial requests to
 * that helper, and also offers rating, sharing, store-link, version and level-event helpers.
 * onCreate must run first: it stores the Activity in mContext and builds the shared AdsUtil.
 * getAdUtil rebuilds that helper from mContext on demand and throws if onCreate never ran. The
 * statics adsize, testAd and testKey are read by AdmobBanner only while the banner is built inside
 * onCreate, so set them before it. mGravity is read each time the banner is shown.
 */
package com.ads.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.ads.utils.AdsUtil;
import com.ads.utils.LogUtil;
import com.google.android.gms.ads.AdSize;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import org.json.JSONObject;

public class Admeng {

	private static final String TAG = LogUtil.makeLogTag(Admeng.class);

	public static final String UMENG_MSG_FAIL = "LEVEL_FAIL";
	public static final String UMENG_MSG_LEVEL = "LEVEL_OPEN";
	public static final String UMENG_MSG_MORE = "MORE";
	public static final String UMENG_MSG_RANKING = "GAME_RANKING";
	public static final String UMENG_MSG_RATE = "RATE";
	public static final String UMENG_MSG_SUCCESS = "LEVEL_SUCCESS";

	/**
	 * Banner position codes. AdmobBanner maps 20 to 28, in order, to top-center, center,
	 * bottom-center, top-left, top-right, center-left, center-right, bottom-left and bottom-right.
	 */
	public static final Integer BANNER_SHOW_T_C = 20;
	public static final Integer BANNER_SHOW_C_C = 21;
	public static final Integer BANNER_SHOW_B_C = 22;

	public static final Integer BANNER_SHOW_T_L = 23;
	public static final Integer BANNER_SHOW_T_R = 24;
	public static final Integer BANNER_SHOW_C_L = 25;
	public static final Integer BANNER_SHOW_C_R = 26;
	public static final Integer BANNER_SHOW_B_L = 27;
	public static final Integer BANNER_SHOW_B_R = 28;

	/**
	 * Read by AdmobBanner each time the banner is shown; any int outside 20 to 28 falls back to
	 * bottom-center.
	 */
	public static int mGravity = BANNER_SHOW_B_C;

	private static AdsUtil mAdsUtil = null;
	/**
	 * Only ever set to true in this class, so the show and hide methods below always forward;
	 * AdsUtil.isOpenAd decides whether ads run.
	 */
	private static boolean isOpenAd = true;
	public static final boolean IS_AMAZON_STORE = false;

	/**
	 * When true, the banner sends a test request listing the emulator and testKey as test devices
	 * in place of its normal load.
	 */
	public static boolean testAd = false;
	public static String testKey = "";

	private static Activity mContext;
	public static AdSize adsize = AdSize.FULL_BANNER;

	/**
	 * Rejects a null Activity before touching the SDK; bool switches Umeng debug mode.
	 */
	public static void onCreate(Activity context, boolean bool) {
		if (context == null) {
			throw new IllegalArgumentException("NULL context");
		}

		UMGameAgent.setDebugMode(bool);
		UMGameAgent.init(context);
		UMGameAgent.updateOnlineConfig(context);

		init(context);

	}

	/**
	 * Asks Umeng for fresh online configuration on every resume and registers a new listener each
	 * time.
	 */
	public static void onResume(Activity context) {
		UMGameAgent.updateOnlineConfig(context);
		UMGameAgent.setOnlineConfigureListener(new UmengOnlineConfigureListener() {

			@Override
			public void onDataReceived(JSONObject data) {

				if (data != null) {
					String string = data.toString();

				}
			}
		});
	}

	/**
	 * Only the banner's AdView is destroyed; mAdsUtil and mContext stay set.
	 */
	public static void onDestroy() {
		if (mAdsUtil != null) {
			mAdsUtil.destroyAdmobB();
		}
	}

	private static void init(Activity context) {
		mContext = context;
		try {
			// A failure here is logged and leaves mAdsUtil null, so getAdUtil tries to build it
			// again on the next ad call.
			mAdsUtil = new AdsUtil(context);
		} catch (Exception e) {
			LogUtil.e(TAG, "init sdk er :", e);
		}

		setOpenAd();
	}

	public static Context getContext() {
		return mContext;
	}

	public static void setOpenLog(boolean bool) {
		LogUtil.INTERNAL_USE = bool;
	}

	public static void setTestAD(boolean test, String adKey) {
		testAd = test;
		testKey = adKey;
	}

	private static void setOpenAd() {
		isOpenAd = true;
		LogUtil.i(TAG, " open ad  is  " + isOpenAd);
	}

	public static void setGravity(int gravity) {
		mGravity = gravity;
	}

	/**
	 * A throw from the AdsUtil constructor here is not caught and reaches the caller.
	 */
	public static AdsUtil getAdUtil() {
		LogUtil.d(TAG, "mAdsUtil  == null ? = " + (mAdsUtil == null));
		if (mAdsUtil == null) {
			if (mContext == null) {
				throw new IllegalArgumentException(
						"NULL context, Please initialize !");
			}
			mAdsUtil = new AdsUtil(mContext);
		}
		return mAdsUtil;
	}

	/**
	 * System.exit(0) ends the process, so this method never returns normally.
	 */
	public static void showImaginecnExit() {
		UMGameAgent.onKillProcess(mContext);
		LogUtil.d("Admeng class", "Exit --umeng kill process");
		System.out.println("%%%%%%%%%%%%  Exit --umeng kill process");
		System.exit(0);
	}

	public static void setAdmobBannerSize(AdSize adsize) {
		Admeng.adsize = adsize;
	}

	/**
	 * 显示Admob 广告
	 */
	public static void showAdmobB() {
		if (isOpenAd) {
			getAdUtil().showAdmobB(true);
		}
	}

	/**
	 * 隐藏Admob 广告
	 */
	public static void hideAdmobB() {
		if (isOpenAd) {
			getAdUtil().showAdmobB(false);
		}
	}

	/**
	 * 显示Admob 插屏广告
	 */
	public static void showAdmobI() {
		if (isOpenAd) {
			getAdUtil().showAdmobI();
		}
	}

	// ***************************************************************************************//

	public static void showRatingDilog(final Context context) {
		String applicationName = getApplicationName(context);
		String title = "Rate " + applicationName;
		String message = "If you enjoy " + applicationName
				+ " , please take a moment to rate it. Thanks for your support! ";

		// The "show_dilog" flag defaults to true, so the dialog keeps appearing until the user
		// picks "No thanks".
		final SharedPreferences sharedata = context.getSharedPreferences(
				"data", Context.MODE_PRIVATE);
		boolean isShow = sharedata.getBoolean("show_dilog", true);
		Log.i(TAG, "showSartDilog=" + isShow);
		if (isShow) {
			Dialog dialog = new AlertDialog.Builder(context)
					.setTitle(title)
					.setMessage(message)
					.setPositiveButton("Rate Now",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									toRating(context);
									dialog.dismiss();
								}
							})
					.setNeutralButton("Later",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							})
					.setNegativeButton("No thanks ",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {
									SharedPreferences.Editor sharedata_edit = sharedata.edit();
									sharedata_edit.putBoolean("show_dilog",
											false);
									// commit writes the flag synchronously, so it is stored before
									// the dialog closes.
									sharedata_edit.commit();
									dialog.dismiss();
								}
							}).create();

			dialog.show();
		}
	}

	public static String getApplicationName(Context context) {
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try {
			packageManager = context.getApplicationContext()
					.getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(
					context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
		}
		String applicationName = (String) packageManager
				.getApplicationLabel(applicationInfo);
		return applicationName;
	}

	/**
	 * Returns 0 when the package lookup fails, which isUpdateVersion treats as older than any
	 * positive server version.
	 */
	public static int getVersionCode(Context context) {
		PackageManager manager = context.getPackageManager();
		int code = 0;
		try {
			PackageInfo packInfo = manager.getPackageInfo(
					context.getPackageName(), 0);
			code = packInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return code;
	}

	// update
	public static boolean isUpdateVersion(Context context) {
		boolean isUpdate = false;
		String version = AdsBasic.VERSION;
		if (!TextUtils.isEmpty(version)) {
			try {
				Integer setver = Integer.valueOf(version);
				Log.i(TAG, "setver = " + setver + ", localVersion = "
						+ getVersionCode(context));
				if (setver > getVersionCode(context)) {
					isUpdate = true;
				}
			} catch (Exception e) {
			}
		}
		return isUpdate;
	}

	// share
	public static void sendShare(Context context, String shareTitle,
			String shareContentTitle, String shareContent) {
		try {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, shareContentTitle);
			intent.putExtra(Intent.EXTRA_TEXT, shareContent);
			context.startActivity(Intent.createChooser(intent, shareTitle));
		} catch (Exception e) {
			Log.e("Share", "", e);
		}
	}

	// rating
	public static void toRating(Context context) {
		Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
		if (uri != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
			}
		}
	}

	// more
	public static void toMore(Context context) {
		String value = "market://search?q=pub:Sample+Publisher";
		if (!TextUtils.isEmpty(value)) {
			Uri uri = Uri.parse(value);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
			}
		}
	}

	public static void toLeader(Context context) {
		LogUtil.d(TAG, "action : toLeader");

	}

	// *************** Event//

	public static void sendEventMessage(Context context, String event,
			String level) {
		UMGameAgent.onEvent(context, event, level);
	}

	public static void sendEventMessage(Context context, String pageName) {
		sendEventMessage(context, pageName, "");
	}

	/**
	 * start level
	 * 
	 * @param levelName
	 */
	public static void eventLevelOpen(String levelName) {
		UMGameAgent.startLevel(levelName);
	}

	/**
	 * success level
	 * 
	 * @param levelName
	 */
	public static void eventLevelSuccess(String levelName) {
		UMGameAgent.finishLevel(levelName);
	}

	/**
	 * 
	 * @param levelName
	 */
	public static void eventLevelFail(String levelName) {
		UMGameAgent.failLevel(levelName);
	}

	@Deprecated
	public static void eventLevelRanking(Context context, String levelName) {
		LogUtil.d(TAG, "eventLevelRanking");
	}

	/**
	 * Returns the first signing certificate of this package as the hex string from
	 * Signature.toCharsString, or an empty string when the package lookup fails.
	 */
	private static String getSignData(Context context) {
		String data = "";
		try {
			PackageManager pm = context.getPackageManager();
			String packageName = context.getPackageName();
			PackageInfo packageInfo = pm.getPackageInfo(packageName,
					PackageManager.GET_SIGNATURES);
			Signature signature = packageInfo.signatures[0];

			data = signature.toCharsString();
		} catch (PackageManager.NameNotFoundException e) {

		}
		return data;
	}
}
