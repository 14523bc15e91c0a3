/*
 * Stand-in for the maker's engine (not served anywhere): the time and list helpers the game calls.
 */
package com.brivavan.engine.util;

import java.util.ArrayList;
import java.util.TimeZone;

public class Tool {
	private static final long DAY = 24 * 3600 * 1000L;

	/** Day number of a time in milliseconds, counted on the local calendar. */
	public static int mmToDay(long mm) {
		return (int) ((mm + TimeZone.getDefault().getOffset(mm)) / DAY);
	}

	/** "HH:MM:SS" of a duration; negative durations show as zero. withDays puts whole days first. */
	public static String mmToTimeHHMMSS(long mm, boolean withDays) {
		long s = Math.max(0, mm) / 1000;
		long h = s / 3600;
		String days = "";
		if (withDays && h >= 24) {
			days = (h / 24) + "d ";
			h %= 24;
		}
		return days + String.format("%02d:%02d:%02d", h, s / 60 % 60, s % 60);
	}

	public static boolean contains(ArrayList<?> list, Object o) {
		return list != null && list.contains(o);
	}
}
