/*
 * Stand-in for the maker's renderer (not served anywhere): a J2ME-style Graphics whose drawing
 * calls draw nothing and keep only the state they set: colour, alpha, shader, clip and transform.
 */
package com.brivavan.j2me.lcdui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;

import java.util.ArrayList;

public class Graphics {
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;

	public static final Matrix4 defaultTransformMatrix = new Matrix4();

	/** Current colour as 0xRRGGBB and alpha from 0 to 1. */
	public int color = 0xffffff;
	public float a = 1f;
	public Object shader;
	public final Matrix4 transform = new Matrix4();
	/** Clip rectangles, innermost last; empty means the whole HUD. */
	public final ArrayList<Rectangle> clips = new ArrayList<Rectangle>();
	/** Texts the fonts drew since the frame began, in drawing order. */
	public final ArrayList<String> texts = new ArrayList<String>();

	/** Starts a new frame: nothing drawn yet. */
	public void beginFrame() {
		texts.clear();
	}

	public void setColor(int rgb) {
		color = rgb & 0xffffff;
	}

	public void setColor(int rgb, float alpha) {
		setColor(rgb);
		a = alpha;
	}

	public void setAlpha(float alpha) {
		a = alpha;
	}

	public void setShader(Object shader) {
		this.shader = shader;
	}

	public void setTransformMatrix(Matrix4 m) {
		transform.set(m);
	}

	public void setClipF(float x, float y, float w, float h) {
		clips.add(new Rectangle(x, y, w, h));
	}

	/** Drops the clip set last. */
	public void clipBack() {
		if (!clips.isEmpty()) {
			clips.remove(clips.size() - 1);
		}
	}

	public void drawImage(Texture image, float x, float y, float w, float h, int anchor) {
	}
}
