/*
 * Stand-in for the Live2D framework (not served anywhere): a point that eases toward the target
 * set, a fraction of the way each update.
 */
package jp.live2d.framework;

public class L2DTargetPoint {
	/** Part of the remaining way covered each update. */
	public static final float EASE = 0.2f;
	private float x, y, targetX, targetY;

	public void set(float x, float y) {
		targetX = x;
		targetY = y;
	}

	public void update() {
		x += (targetX - x) * EASE;
		y += (targetY - y) * EASE;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
}
