package com.brivavan.restaurant.ui;

import com.badlogic.gdx.math.Matrix4;
import com.brivavan.engine.Global;
import com.brivavan.engine.util.Callback;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.restaurant.MGC2MapManager;

/**
 * A panel the map manager shows over the cafe. It opens by stepping its scale through appear, one
 * step a frame, and closes by stepping back; the top panel of the map manager gets the touches.
 */
public class AbstractPanel {
	/** Scale steps of opening and closing. */
	public static final float[] smallPanel = { 0.6f, 0.9f, 1.05f, 1f };
	public static final float[] bigPanel = { 0.8f, 1.02f, 1f };

	public float[] appear = bigPanel;
	public int appearIndex;
	public boolean hiding;
	public boolean visible;
	/** Told the panel's result, in the form the panel documents. */
	public Callback callback;

	private final Matrix4 scale = new Matrix4();

	public boolean isHiding() {
		return hiding;
	}

	/** Animated: the closing steps run first; otherwise the panel leaves the map manager at once. */
	public void hide(boolean animated) {
		if (animated && visible) {
			hiding = true;
		} else {
			setVisible(false);
		}
	}

	/** Puts the panel on top of the map manager, opening from the first step, or takes it off. */
	public void setVisible(boolean visible) {
		this.visible = visible;
		hiding = false;
		if (visible) {
			appearIndex = 0;
			MGC2MapManager.instance.show(this);
		}
	}

	/** Steps the open or close scale and sets it as the transform around the HUD centre. */
	public void paint(Graphics g, float offx, float offy) {
		if (hiding) {
			if (--appearIndex < 0) {
				appearIndex = 0;
				setVisible(false);
			}
		} else if (appearIndex < appear.length - 1) {
			appearIndex++;
		}
		float s = appear[appearIndex];
		float cx = Global.HUDWidth / 2f, cy = Global.HUDHeight / 2f;
		g.setTransformMatrix(scale.idt().translate(cx, cy, 0).scale(s, s, 1).translate(-cx, -cy, 0));
	}

	/** Each returns whether the panel used the touch. */
	public boolean pointerPressed(float x, float y) {
		return true;
	}

	public boolean pointerDragged(float x, float y) {
		return true;
	}

	public boolean pointerReleased(float x, float y) {
		return true;
	}

	/** Lets go of what the panel loaded; it is not painted afterwards. */
	public void clear() {
	}
}
