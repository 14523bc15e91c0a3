package com.brivavan.moegirlcafe.util;

import java.util.Random;
import java.util.TimeZone;

/**
 * Time and chance as the server reckons them.
 */
public class ServerTool {
	private static final Random random = new Random();

	/**
	 * Now as the wall clock of the zone GMT+timeZone shows it, read in the default zone as the
	 * table loaders read their dates, so the two compare directly.
	 */
	public static long getCurrTimeMM(int timeZone) {
		long now = System.currentTimeMillis();
		return now + timeZone * 3600 * 1000L - TimeZone.getDefault().getOffset(now);
	}

	/** 0 to n-1. */
	public static int getRandom(int n) {
		return random.nextInt(n);
	}
}
