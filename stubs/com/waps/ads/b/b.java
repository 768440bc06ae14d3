package com.waps.ads.b;

/**
 * Stand-in for the WAPS ad layout's settings: text colour (a, b, c), background colour (e, f, g)
 * and refresh interval in seconds (i).
 */
public class b {
	public int a, b, c;
	public int e, f, g;
	public int i;
}
