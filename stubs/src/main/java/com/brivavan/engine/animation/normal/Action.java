/*
 * Stand-in for the maker's engine (not served anywhere): an action of a sprite. Every frame index
 * the game reads is filled in; each frame has one module.
 */
package com.brivavan.engine.animation.normal;

public class Action {
	public static final int FRAME_SUM = 256;
	public final Frame[] frames = new Frame[FRAME_SUM];

	public Action() {
		for (int i = 0; i < frames.length; i++) {
			frames[i] = new Frame(new Module(16, 16));
		}
	}

	public Frame getFrame(int index) {
		return frames[index];
	}

	/** Avatar actions number their frames by id, which here is the index. */
	public Frame getFrameId(int id) {
		return frames[id];
	}
}
