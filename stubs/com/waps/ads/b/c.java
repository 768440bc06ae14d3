package com.waps.ads.b;

/**
 * Stand-in for the WAPS ad layout's network config: the network's two keys.
 */
public class c {
	public String e, f;
}
