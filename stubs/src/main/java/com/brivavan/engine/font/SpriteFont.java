/*
 * Stand-in for the maker's engine (not served anywhere): a font whose glyphs are frames of a
 * sprite action, in the order of its glyph string. Drawing records the text in the Graphics.
 */
package com.brivavan.engine.font;

import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;

public class SpriteFont {
	public final Playerr ani;
	public final int actionId;
	public final String glyphs;
	/** Width of one glyph. */
	public final float realWidth;

	public SpriteFont(Playerr ani, int actionId, String glyphs, float realWidth) {
		this.ani = ani;
		this.actionId = actionId;
		this.glyphs = glyphs;
		this.realWidth = realWidth;
	}

	/** Frame of the glyph; a character the font lacks gets the first glyph. */
	public int getIndex(char c) {
		return Math.max(0, glyphs.indexOf(c));
	}

	public float getCharWidth(char c) {
		return realWidth;
	}

	public float getWidth(String text) {
		return text.length() * realWidth;
	}

	public void drawString(Graphics g, String text, float x, float y, int anchor) {
		g.texts.add(text);
	}

	public void drawString(Graphics g, String text, float x, float y, int anchor, float scale) {
		g.texts.add(text);
	}
}
