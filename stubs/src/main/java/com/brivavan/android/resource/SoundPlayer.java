/*
 * Stand-in for the maker's engine (not served anywhere): plays the game's sound effects by name.
 * Here it only keeps the name of the last sound asked for.
 */
package com.brivavan.android.resource;

public class SoundPlayer {
	public static String lastPlayed;

	public static void play(String name) {
		lastPlayed = name;
	}
}
