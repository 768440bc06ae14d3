/*
 * Runs a YoumiAdapter inside a Robolectric activity's ad layout, drains the main looper so posted
 * work lands, then prints each child view's class and background colour.
 */
package com.waps.ads.adapters;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import com.waps.ads.AdLayout;
import com.waps.ads.b.c;

/** Does the ad layout's part as its host would: starts the adapter, asks for a banner, prints it. */
@RunWith(RobolectricTestRunner.class)
public class YoumiAdapterExample {
	@Test
	public void showBanner() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AdLayout layout = new AdLayout(activity);
		activity.setContentView(layout);
		// e, f and g come back as the banner background, so 0, 64, 128 should print as #FF004080.
		// i is the rotation interval the layout logs, in seconds.
		layout.d.a = 255; layout.d.b = 255; layout.d.c = 255;
		layout.d.e = 0; layout.d.f = 64; layout.d.g = 128;
		layout.d.i = 30;
		c config = new c();
		config.e = "exampleAppId";
		config.f = "exampleAppSecret";

		YoumiAdapter adapter = new YoumiAdapter(layout, config);
		adapter.handle();
		// Work posted to the paused main looper runs only here.
		shadowOf(Looper.getMainLooper()).idle();

		for (int i = 0; i < layout.getChildCount(); i++) {
			View banner = layout.getChildAt(i);
			System.out.printf("layout holds %s, background #%08X%n", banner.getClass().getName(),
					((ColorDrawable) banner.getBackground()).getColor());
		}
	}
}
