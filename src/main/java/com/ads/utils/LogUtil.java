package com.ads.utils;

import android.util.Log;

import com.ads.api.AdsBasic;

/**
 * The library's own log lines. They reach android.util.Log only while INTERNAL_USE is true,
 * which Admeng.setOpenLog sets; it starts as AdsBasic.OPEN_LOG.
 */
public class LogUtil {

	public static boolean INTERNAL_USE = AdsBasic.OPEN_LOG;

	public static String makeLogTag(Class<?> cls) {
		return cls.getSimpleName();
	}

	public static void d(String tag, String message) {
		if (INTERNAL_USE) {
			Log.d(tag, message);
		}
	}

	/** The counting trace of AdsUtil.showAdmobI, at debug level too. */
	public static void dd(String tag, String message) {
		d(tag, message);
	}

	public static void i(String tag, String message) {
		if (INTERNAL_USE) {
			Log.i(tag, message);
		}
	}

	public static void e(String tag, String message) {
		if (INTERNAL_USE) {
			Log.e(tag, message);
		}
	}

	public static void e(String tag, String message, Throwable tr) {
		if (INTERNAL_USE) {
			Log.e(tag, message, tr);
		}
	}
}
