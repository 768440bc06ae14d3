package net.youmi.android;

import android.util.Log;

/**
 * Stand-in for the Youmi ad SDK's start: no server is reached; it logs the keys it was started
 * with.
 */
public class AdManager {
	public static void init(String appId, String appSecret, int interval, boolean testMode,
			double version) {
		Log.i("AdManager", "init " + appId + " " + appSecret + " interval " + interval);
	}
}
