package com.mobclick.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the MobclickAgent analytics SDK: only the calls the game makes. The feedback
 * screen is not rebuilt; opening it writes one log line.
 */
public class MobclickAgent {
	public static void onError(Context context) {
	}

	public static void update(Context context) {
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void openFeedbackActivity(Context context) {
		Log.i("MobclickAgent", "openFeedbackActivity");
	}
}
