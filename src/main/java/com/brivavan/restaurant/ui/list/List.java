package com.brivavan.restaurant.ui.list;

import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.j2me.lcdui.Graphics;

import java.util.ArrayList;

/**
 * Rows that scroll inside bounds. A press arms the row under it, a drag scrolls, and the release
 * tells the armed row whether it was a tap: released on the same row without scrolling.
 */
public abstract class List {
	/** Pixels a drag may move before it counts as scrolling. */
	public static final float SCROLL_SLOP = 10;

	public CollisionArea bounds;
	public ArrayList<ListItem> items = new ArrayList<ListItem>();
	/** Areas inside a row, relative to its centre, for the rows' own hit tests. */
	public CollisionArea[] uiArea;
	/** Where the first row starts: bounds' top (left when horizontal) less the scroll. */
	public float listStart;
	/** A row's height (width) plus the gap after it. */
	public float itemSize;
	public float itemHeight;
	public boolean vertical = true;

	private ListItem pressed;
	private float pressPos, lastPos;
	private boolean scrolled;

	public List(CollisionArea bounds) {
		this.bounds = bounds;
		toBegin();
	}

	public abstract void initData();

	/** The list may be items itself. */
	public void setListItems(ArrayList<? extends ListItem> list, float itemHeight, float gap, boolean vertical) {
		ArrayList<ListItem> rows = new ArrayList<ListItem>(list);
		items.clear();
		items.addAll(rows);
		this.itemHeight = itemHeight;
		this.itemSize = itemHeight + gap;
		this.vertical = vertical;
		scrollTo(listStart);
	}

	public ArrayList<ListItem> getListItems() {
		return items;
	}

	public void clear() {
		for (ListItem item : items) {
			item.clear();
		}
		items.clear();
		pressed = null;
	}

	public void toBegin() {
		listStart = vertical ? bounds.y : bounds.x;
	}

	private float start() {
		return vertical ? bounds.y : bounds.x;
	}

	private float length() {
		return vertical ? bounds.height : bounds.width;
	}

	/** Keeps the rows from scrolling past either end. */
	private void scrollTo(float start) {
		float min = start() - Math.max(0, items.size() * itemSize - length());
		listStart = Math.max(min, Math.min(start(), start));
	}

	private int rowAt(float x, float y) {
		if (!bounds.contains(x, y) || itemSize <= 0) {
			return -1;
		}
		float offset = (vertical ? y : x) - listStart;
		int row = (int) Math.floor(offset / itemSize);
		return row >= 0 && row < items.size() && offset - row * itemSize <= itemHeight ? row : -1;
	}

	/** Paints the rows that show inside bounds, each at its centre. */
	public void paint(Graphics g, float offx, float offy) {
		for (int i = 0; i < items.size(); i++) {
			float s = listStart + i * itemSize;
			if (s + itemHeight < start() || s > start() + length()) {
				continue;
			}
			ListItem item = items.get(i);
			item.centerX = vertical ? bounds.centerX() : s + itemHeight / 2;
			item.centerY = vertical ? s + itemHeight / 2 : bounds.centerY();
			item.drawItem(g, item.centerX + offx, item.centerY + offy);
		}
	}

	public void pointerPressed(float x, float y) {
		int row = rowAt(x, y);
		pressed = row < 0 ? null : items.get(row);
		pressPos = lastPos = vertical ? y : x;
		scrolled = false;
		if (pressed != null) {
			pressed.pointerPressed(x, y);
		}
	}

	public void pointerDragged(float x, float y) {
		float pos = vertical ? y : x;
		if (Math.abs(pos - pressPos) > SCROLL_SLOP) {
			scrolled = true;
		}
		if (scrolled) {
			scrollTo(listStart + pos - lastPos);
		}
		lastPos = pos;
	}

	public void pointerReleased(float x, float y) {
		if (pressed != null) {
			int row = rowAt(x, y);
			pressed.pointerReleased(x, y, !scrolled && row >= 0 && items.get(row) == pressed);
		}
		pressed = null;
	}
}
