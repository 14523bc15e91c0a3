package com.brivavan.restaurant;

import com.brivavan.engine.font.TextFont;
import com.brivavan.j2me.lcdui.Graphics;

/**
 * What the whole game paints with: its Graphics and its sized-text font, made in MGC2Main.create().
 */
public class MGC2Game {
	public static TextFont font;
	public static Graphics g;
}
