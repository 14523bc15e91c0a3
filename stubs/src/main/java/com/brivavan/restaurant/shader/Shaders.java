/*
 * Stand-in for the game renderer's shaders: plain named handles that Graphics.setShader records.
 */
package com.brivavan.restaurant.shader;

public class Shaders {
	public static final String defaultShader = "default";
	public static final String grayShader = "gray";
}
