/*
 * Stand-in for the maker's engine (not served anywhere): frame counters and the HUD size every
 * layout is given in.
 */
package com.brivavan.engine;

public class Global {
	/** Frames rendered since the game started; MGC2Main.render() advances both. */
	public static int MAIN_LOOP;
	public static int MAIN_LOOP_N;
	public static final int HUDWidth = 1280;
	public static final int HUDHeight = 720;
}
