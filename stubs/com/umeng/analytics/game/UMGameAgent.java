/*
 * Replacement for the analytics SDK's game agent (the SDK and its server are not served here).
 * Each call is recorded as an event line in the log under the tag "UMGameAgent"; nothing is sent.
 * updateOnlineConfig hands the online parameters held here (none, as there is no server) to the
 * listener set by then, on the main thread.
 */
package com.umeng.analytics.game;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class UMGameAgent {

	private static final String TAG = "UMGameAgent";

	private static final Map<String, String> onlineParams = new HashMap<String, String>();
	private static UmengOnlineConfigureListener onlineConfigureListener;

	private static void record(String line) {
		Log.i(TAG, line);
	}

	public static void setDebugMode(boolean debug) {
		record("setDebugMode " + debug);
	}

	public static void init(Context context) {
		record("init " + context.getPackageName());
	}

	public static void updateOnlineConfig(Context context) {
		record("updateOnlineConfig " + context.getPackageName());
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (onlineConfigureListener != null) {
					JSONObject data = new JSONObject(onlineParams);
					record("onlineConfig " + data);
					onlineConfigureListener.onDataReceived(data);
				}
			}
		});
	}

	public static void setOnlineConfigureListener(UmengOnlineConfigureListener listener) {
		onlineConfigureListener = listener;
	}

	public static void onKillProcess(Context context) {
		record("onKillProcess " + context.getPackageName());
	}

	public static void onEvent(Context context, String event, String level) {
		record("onEvent " + event + " level=" + level);
	}

	public static void startLevel(String level) {
		record("startLevel " + level);
	}

	public static void finishLevel(String level) {
		record("finishLevel " + level);
	}

	public static void failLevel(String level) {
		record("failLevel " + level);
	}
}
