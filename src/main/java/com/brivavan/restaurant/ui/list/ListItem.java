package com.brivavan.restaurant.ui.list;

import com.brivavan.j2me.lcdui.Graphics;

/**
 * A row of a List. The list sets the row's centre each time it paints it.
 */
public class ListItem {
	public float centerX, centerY;

	/** x and y are the row's centre. */
	public void drawItem(Graphics g, float x, float y) {
	}

	public void pointerPressed(float x, float y) {
	}

	/** actionPerformed: the press and the release fell on this row and the list did not scroll. */
	public void pointerReleased(float x, float y, boolean actionPerformed) {
	}

	public void clear() {
	}
}
