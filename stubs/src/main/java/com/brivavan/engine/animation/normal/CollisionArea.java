/*
 * Stand-in for the maker's engine (not served anywhere): a rectangle in HUD pixels, y growing
 * downward, as the sprites' layout files give them.
 */
package com.brivavan.engine.animation.normal;

public class CollisionArea {
	public float x, y, width, height;

	public CollisionArea() {
	}

	public CollisionArea(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/** Edges count as inside. */
	public boolean contains(float px, float py) {
		return px >= x && px <= x + width && py >= y && py <= y + height;
	}

	public float centerX() {
		return x + width / 2f;
	}

	public float centerY() {
		return y + height / 2f;
	}

	public int centerXInt() {
		return (int) centerX();
	}

	public int centerYInt() {
		return (int) centerY();
	}

	public float right() {
		return x + width;
	}

	public float top() {
		return y;
	}

	public float bottom() {
		return y + height;
	}
}
