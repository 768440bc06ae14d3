package com.waps;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the WAPS AppConnect ad service: only the calls the game makes. The app
 * recommendation wall is not rebuilt; showing it writes one log line.
 */
public class AppConnect {
	private static AppConnect instance;

	public static AppConnect getInstance(Context context) {
		if (instance == null)
			instance = new AppConnect();
		return instance;
	}

	public void showMore(Context context) {
		Log.i("AppConnect", "showMore");
	}

	@Override
	public void finalize() {
	}
}
