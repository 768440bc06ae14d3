package com.waps.ads.a;

import java.lang.ref.WeakReference;

import com.waps.ads.AdLayout;

/**
 * Stand-in for the WAPS ad layout's network adapter base: holds the layout weakly and leaves
 * handle() to each network's adapter.
 */
public abstract class a {
	protected WeakReference<AdLayout> c;

	public a(AdLayout adLayout, com.waps.ads.b.c networkConfig) {
		c = new WeakReference<AdLayout>(adLayout);
	}

	public abstract void handle();
}
