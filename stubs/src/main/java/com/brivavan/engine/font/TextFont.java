/*
 * Stand-in for the maker's engine (not served anywhere): the game's sized-text font. Text is
 * measured (a CJK character is as wide as the size, any other half of it, times the scale) and
 * "drawn" by recording it in the Graphics' texts.
 */
package com.brivavan.engine.font;

import com.brivavan.j2me.lcdui.Graphics;

public class TextFont {
	public int size = 24;
	public float scale = 1f;

	/** Also sets the scale back to 1. */
	public void setSize(int size) {
		this.size = size;
		this.scale = 1f;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public float getWidth(String text) {
		float w = 0;
		for (int i = 0; i < text.length(); i++) {
			w += text.charAt(i) < 0x2e80 ? size / 2f : size;
		}
		return w * scale;
	}

	public void drawString(Graphics g, String text, float x, float y, int anchor) {
		g.texts.add(text);
	}

	public void drawString(Graphics g, String text, float x, float y, int anchor, int color) {
		g.texts.add(text);
	}

	public void drawBoldString(Graphics g, String text, float x, float y, int anchor, int color) {
		g.texts.add(text);
	}

	public void drawBorderedStringRGBA(Graphics g, String text, float x, float y, int anchor, int outlineRGBA, int color) {
		g.texts.add(text);
	}

	public void drawBorderedStringWidth(Graphics g, String text, float x, float y, int anchor, int outline, int color, int border) {
		g.texts.add(text);
	}

	public void drawBorderedStringWidthGradual(Graphics g, String text, float x, float y, int anchor, int outline,
			int topColor, int bottomColor, int border, boolean bold) {
		g.texts.add(text);
	}

	public void drawBorderedStringWithColor(Graphics g, String text, float x, float y, int anchor, int outline, int color, int maxWidth) {
		g.texts.add(text);
	}

	/** The text may start with a colour such as "#444444"; lines wrap at lineWidth. */
	public void drawStringMultiWithColor(Graphics g, String text, float x, float y, int anchor, int lineWidth) {
		g.texts.add(text.replaceFirst("^#[0-9a-fA-F]{6}", ""));
	}
}
