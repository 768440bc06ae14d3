package com.adwo.adsdk;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Adwo ad SDK's banner view: no ad is fetched; it shows a 320x48 strip in the
 * background colour it is given.
 */
public class AdwoAdView extends View {
	public AdwoAdView(Context context, String publisherId, int backgroundColor, int textColor,
			boolean testMode, int refreshInterval) {
		super(context);
		setBackgroundColor(0xFF000000 | backgroundColor);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(320, 48);
	}
}
