package com.waps.ads;

/**
 * Stand-in for the WAPS ad targeting settings: only the test mode flag, off.
 */
public class AdTargeting {
	public static boolean getTestMode() {
		return false;
	}
}
