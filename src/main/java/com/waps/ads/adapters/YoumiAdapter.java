/*
 * Plugs an AdManager/AdView ad network into the AdLayout rotation: the constructor initializes
 * AdManager from the network config, the layout settings and AdTargeting's test mode, and handle
 * builds an AdView coloured from the layout settings, posts it wrapped in f, then calls
 * rotateThreadedDelayed.
 */
package com.waps.ads.adapters;

import android.app.Activity;
import android.graphics.Color;

import com.waps.ads.AdLayout;
import com.waps.ads.AdTargeting;
import com.waps.ads.b.b;
import com.waps.ads.b.c;
import com.waps.ads.f;

import net.youmi.android.AdManager;
import net.youmi.android.AdView;

public class YoumiAdapter extends com.waps.ads.a.a {

	public YoumiAdapter(AdLayout adLayout, c networkConfig) {
		super(adLayout, networkConfig);
		AdManager.init(new String(networkConfig.e), new String(networkConfig.f), adLayout.d.i,
				AdTargeting.getTestMode(), 2.2);

	}

	@Override
	public void handle() {
		AdLayout adLayout = c.get();
		if (adLayout != null) {
			b settings = adLayout.d;
			int bgColor = Color.rgb(settings.e, settings.f, settings.g);
			int textColor = Color.rgb(settings.a, settings.b, settings.c);
			Activity activity = adLayout.a_3.get();
			// Without an activity no view is built and no rotation is scheduled.
			if (activity == null)
				return;

			AdView adView = new AdView(activity, bgColor, textColor, 255);
			adLayout.j.resetRollover();
			adLayout.b.post(new f(adLayout, adView));

			adLayout.rotateThreadedDelayed();

		}
	}

	public void onConnectFailed(AdView adView) {
	}

	public void onReceiveAd(AdView adView) {
	}

}
