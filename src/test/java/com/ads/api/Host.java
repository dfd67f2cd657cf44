package com.ads.api;

import com.ads.utils.LogUtil;
import com.google.android.gms.ads.AdSize;

import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** What the tests share: a game that has not started the library yet, and the log's lines. */
final class Host {

	/** Robolectric keeps static fields from test to test: each test starts from a new game. */
	static void freshGame() throws Exception {
		for (String name : new String[] { "mContext", "mAdsUtil" }) {
			Field field = Admeng.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, null);
		}
		AdsBasic.ADMOB_BANNER_ID = "";
		AdsBasic.ADMOB_INTERSTITIAL_ID = "";
		AdsBasic.VERSION = "";
		Admeng.setTestAD(false, "");
		Admeng.setGravity(Admeng.BANNER_SHOW_B_C);
		Admeng.setAdmobBannerSize(AdSize.FULL_BANNER);
		LogUtil.INTERNAL_USE = false;
	}

	static List<String> logs(String tag) {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.add(item.msg);
		}
		return lines;
	}
}
