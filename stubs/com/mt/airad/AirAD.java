package com.mt.airad;

import android.app.Activity;

/**
 * Stand-in for the AirAD ad SDK: only the calls the game makes, each doing nothing; no ad is
 * fetched or shown.
 */
public class AirAD {
	public interface AdListener {
		void onAdBannerReceive();

		void onAdBannerReceiveFailed();

		void onAdBannerClicked();

		void onMultiAdDismiss();
	}

	public static void setGlobalParameter(String appId, double refreshInterval) {
	}

	public AirAD(Activity activity, int position, int type) {
	}

	public void setAdListener(AdListener listener) {
	}

	public void destory() {
	}
}
