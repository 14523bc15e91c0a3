package com.brivavan.restaurant.ui.dialog;

import com.brivavan.engine.Global;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.restaurant.MGC2Game;

import java.util.ArrayList;

/**
 * A short message over the game for about two seconds. Toasts take no touches.
 */
public class ToastMessage {
	public static final long SHOW_TIME = 2000;
	/** Toasts showing now, oldest first. */
	public static final ArrayList<ToastMessage> toasts = new ArrayList<ToastMessage>();

	public final String text;
	public final long endTime;

	private ToastMessage(String text) {
		this.text = text;
		this.endTime = System.currentTimeMillis() + SHOW_TIME;
	}

	public static void showToast(String text) {
		synchronized (toasts) {
			toasts.add(new ToastMessage(text));
		}
	}

	/** The text of the newest toast showing, or null. */
	public static String latest() {
		synchronized (toasts) {
			return toasts.isEmpty() ? null : toasts.get(toasts.size() - 1).text;
		}
	}

	/** Paints the toasts still in their time, newest at the bottom, and drops the rest. */
	public static void paintToasts(Graphics g) {
		synchronized (toasts) {
			long now = System.currentTimeMillis();
			for (int i = toasts.size() - 1; i >= 0; i--) {
				if (toasts.get(i).endTime < now) {
					toasts.remove(i);
				}
			}
			MGC2Game.font.setSize(26);
			for (int i = 0; i < toasts.size(); i++) {
				MGC2Game.font.drawBorderedStringWidth(g, toasts.get(i).text, Global.HUDWidth / 2f,
						Global.HUDHeight * 0.75f - (toasts.size() - 1 - i) * 40, Graphics.HCENTER | Graphics.VCENTER, 0, 0xffffff, 2);
			}
		}
	}
}
