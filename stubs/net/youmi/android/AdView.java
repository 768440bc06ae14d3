package net.youmi.android;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for the Youmi ad SDK's banner: no ad is fetched; it shows the background colour it is
 * given.
 */
public class AdView extends View {
	public AdView(Activity activity, int backgroundColor, int textColor, int alpha) {
		super(activity);
		setBackgroundColor(Color.argb(alpha, Color.red(backgroundColor), Color.green(backgroundColor),
				Color.blue(backgroundColor)));
	}
}
