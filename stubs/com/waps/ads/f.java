package com.waps.ads;

import android.view.View;

/**
 * Stand-in for the WAPS ad layout's task that swaps a new banner into the layout.
 */
public class f implements Runnable {
	private final AdLayout adLayout;
	private final View view;

	public f(AdLayout adLayout, View view) {
		this.adLayout = adLayout;
		this.view = view;
	}

	public void run() {
		adLayout.removeAllViews();
		adLayout.addView(view);
	}
}
