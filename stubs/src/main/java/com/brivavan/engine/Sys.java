/*
 * Stand-in for the maker's engine (not served anywhere): where the engine finds its sprites,
 * avatar parts and the files it writes.
 */
package com.brivavan.engine;

public class Sys {
	/** Class-path folder of the sprites' layout files. */
	public static String spriteRoot = "/sprite/";
	public static String avatarRoot = "/avatar/";
	/** Prefix of files the game writes on the device's storage. */
	public static String sdCardRootSuffix = "brivavan/mgc2/";
}
