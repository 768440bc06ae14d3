package com.waps.ads;

import java.lang.ref.WeakReference;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

import com.waps.ads.b.b;

/**
 * Stand-in for the WAPS ad layout that hosts the network adapters: it holds the colours and
 * interval (d), its activity (a_3), a handler on the main thread (b) and shows the banner an
 * adapter posts. Rotation among networks is not rebuilt; asking for it writes a log line.
 */
public class AdLayout extends FrameLayout {
	public b d = new b();
	public WeakReference<Activity> a_3;
	public Rollover j = new Rollover();
	public Handler b = new Handler(Looper.getMainLooper());

	public AdLayout(Activity activity) {
		super(activity);
		a_3 = new WeakReference<Activity>(activity);
	}

	public void rotateThreadedDelayed() {
		Log.i("AdLayout", "next rotation in " + d.i + " s");
	}

	public static class Rollover {
		public void resetRollover() {
		}
	}
}
