/*
 * Stand-in for the maker's engine (not served anywhere): the avatar player that dresses a body
 * from schemes (one chosen id per body part) and paints it. Painting draws nothing.
 */
package com.brivavan.engine.animation.avatar;

import com.brivavan.engine.animation.normal.Action;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Frame;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;

public class TPlayerr {
	public static final int PART_SUM = 80;

	/** One piece of the body; its scheme picks which image of that piece shows. */
	public static class Part {
		public int currScheme;
		public boolean visible = true;

		public void setVisible(boolean visible) {
			this.visible = visible;
		}
	}

	/** The body's pieces. */
	public static class Group {
		public final Part[] modules = new Part[PART_SUM];

		Group() {
			for (int i = 0; i < modules.length; i++) {
				modules[i] = new Part();
			}
		}
	}

	public final Group ag = new Group();
	/** Scheme id per body part, -1 for none. */
	public final int[] currScheme = new int[PART_SUM];
	public float scale = 1f;
	public int action, frame;
	private final Playerr sprite;

	public TPlayerr(String path, boolean buffered) {
		sprite = new Playerr(path, true, true);
		java.util.Arrays.fill(currScheme, -1);
	}

	public void setCurrScheme(int part, int id) {
		currScheme[part] = id;
	}

	/** Lays a scheme over a part; a negative id leaves the part as it is. */
	public void coverScheme(int part, int id) {
		if (id >= 0) {
			currScheme[part] = id;
		}
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public void setAction(int action, int frame) {
		this.action = action;
		this.frame = frame;
	}

	public Action getAction(int index) {
		return sprite.getAction(index);
	}

	public Frame getCurrFrame() {
		return sprite.getAction(action).getFrame(Math.max(frame, 0));
	}

	public void paint(Graphics g, float x, float y) {
	}

	public void paint(Graphics g, CollisionArea area) {
	}

	public void paintFlipX(Graphics g, float x, float y) {
	}

	public void clear() {
	}
}
