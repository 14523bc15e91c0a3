/*
 * Stand-in for the maker's engine (not served anywhere): one image piece of a frame, known here by
 * its half size.
 */
package com.brivavan.engine.animation.normal;

public class Module {
	public float halfW, halfH;

	public Module(float halfW, float halfH) {
		this.halfW = halfW;
		this.halfH = halfH;
	}
}
