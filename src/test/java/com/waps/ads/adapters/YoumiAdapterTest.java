/*
 * Checks YoumiAdapter against the layout it is given. The constructor logs the app id and secret.
 * handle() puts one banner coloured from the layout's e, f and g, and asks for one rotation.
 * Nothing is added or logged once the layout or its activity is gone.
 */
package com.waps.ads.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.ref.WeakReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import com.waps.ads.AdLayout;
import com.waps.ads.b.c;

import net.youmi.android.AdView;

@RunWith(RobolectricTestRunner.class)
public class YoumiAdapterTest {
	AdLayout layout;
	c config = new c();

	@Before
	public void host() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		layout = new AdLayout(activity);
		activity.setContentView(layout);
		layout.d.e = 10;
		layout.d.f = 20;
		layout.d.g = 30;
		layout.d.i = 30;
		config.e = "appId";
		config.f = "appSecret";
	}

	@Test
	public void handlePostsABannerInTheLayoutsBackground() {
		YoumiAdapter adapter = new YoumiAdapter(layout, config);
		// The log is read before handle(), so constructing the adapter alone must start the ad SDK
		// with e and then f.
		assertTrue(ShadowLog.getLogsForTag("AdManager").get(0).msg.startsWith("init appId appSecret"));
		adapter.handle();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, layout.getChildCount());
		AdView banner = (AdView) layout.getChildAt(0);
		assertEquals(Color.rgb(10, 20, 30), ((ColorDrawable) banner.getBackground()).getColor());
		// rotateThreadedDelayed writes the only AdLayout log line, so one entry means one rotation
		// request.
		assertEquals(1, ShadowLog.getLogsForTag("AdLayout").size());
	}

	@Test
	public void handleDoesNothingWhenLayoutOrActivityIsGone() {
		new YoumiAdapter(layout, config) {
			{
				// The instance initializer clears the base class's weak layout reference before
				// handle() runs, as if the layout had been collected.
				c.clear();
			}
		}.handle();
		layout.a_3 = new WeakReference<Activity>(null);
		new YoumiAdapter(layout, config).handle();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, layout.getChildCount());
		assertTrue(ShadowLog.getLogsForTag("AdLayout").isEmpty());
	}
}
