/*
 * Builds a message from the collision areas of frame 99 of the UI_Dialog sprite's first action,
 * which the constructor reads once. Each frame, paint draws over the scale transform set by
 * AbstractPanel.paint and puts the default transform back at the end. Press and release are
 * matched through the pressed index, so a button acts only when both land on it.
 */
package com.brivavan.restaurant.ui.dialog;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Callback;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.restaurant.MGC2Game;
import com.brivavan.restaurant.MGC2MapManager;
import com.brivavan.restaurant.lan.Lan;
import com.brivavan.restaurant.ui.Notification;

/**
 * A message with up to two buttons, laid out as the exit dialog (frame 99 of UI_Dialog): button 0
 * in area 2, button 1 in area 3. A tap on button i tells the callback 10 + i, when there is one,
 * and closes the message.
 */
public class TextMessage extends Notification {
	public Playerr anim;
	public CollisionArea[] area;
	public String content;
	public String[] buttons;
	public int fontSize = 26;
	/**
	 * Index of the button under the last press, or -1 when there is none. paint draws this button
	 * with its pressed frame.
	 */
	private int pressed = -1;

	/**
	 * Buttons past the second are kept but are never drawn or hit-tested. smallPanel makes the
	 * message open through the scales 0.6, 0.9 and 1.05 before settling at 1.
	 */
	public TextMessage(Callback callback, String content, String... buttons) {
		this.callback = callback;
		this.content = content;
		this.buttons = buttons;
		anim = new Playerr(Sys.spriteRoot + "UI_Dialog", true, true);
		area = anim.getAction(0).getFrame(99).getReformedCollisionAreas();
		appear = smallPanel;
	}

	public static TextMessage showTextDialog(Callback callback, String content, String... buttons) {
		TextMessage m = new TextMessage(callback, content, buttons);
		MGC2MapManager.addNotification(m);
		return m;
	}

	public void paint(Graphics g, float offx, float offy) {
		super.paint(g, offx, offy);
		anim.getAction(1).getFrame(120).paintNinePatch(g, area[0], 0.4f);
		MGC2Game.font.setSize(36);
		MGC2Game.font.drawBorderedStringWidth(g, Lan.common[0][0], area[6].centerX(), area[6].centerY(), Graphics.HCENTER | Graphics.VCENTER, 0xa6230f, 0xffffff, 2);
		MGC2Game.font.setSize(fontSize);
		MGC2Game.font.drawStringMultiWithColor(g, "#444444" + content, area[1].centerX(), area[1].centerY(), Graphics.HCENTER | Graphics.VCENTER, (int) area[1].width);
		MGC2Game.font.setSize(28);
		for (int i = 0; i < buttons.length && i < 2; i++) {
			anim.getAction(2).frames[pressed == i ? 1 : 0].paintFrame(g, area[2 + i]);
			// An unpressed label sits 8 pixels above the area's centre. The pressed label drops to
			// the centre.
			MGC2Game.font.drawBorderedStringWidth(g, buttons[i], area[2 + i].centerX(), area[2 + i].centerY() + (pressed == i ? 0 : -8), Graphics.HCENTER | Graphics.VCENTER, 0x138200, 0xffffff, 2);
		}
		g.setColor(0xffffff);
		// Without this reset, the scale set by AbstractPanel.paint would carry over to whatever is
		// drawn after the message.
		g.setTransformMatrix(Graphics.defaultTransformMatrix);
	}

	private int buttonAt(float x, float y) {
		for (int i = 0; i < buttons.length && i < 2; i++) {
			if (area[2 + i].contains(x, y)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Returns true whatever the point, so the message takes every touch, even outside its buttons.
	 */
	public boolean pointerPressed(float x, float y) {
		pressed = buttonAt(x, y);
		if (pressed >= 0) {
			SoundPlayer.play("btn_bubble2");
		}
		return true;
	}

	/**
	 * Sliding off the pressed button before release does nothing and leaves the message open.
	 * Releasing on button 1 tells the callback 11. The closing steps start only after the callback
	 * returns.
	 */
	public boolean pointerReleased(float x, float y) {
		int button = buttonAt(x, y);
		if (button >= 0 && button == pressed) {
			if (callback != null) {
				callback.callback(10 + button);
			}
			hide(true);
		}
		// Reset on every release so that the next frame draws no button as pressed.
		pressed = -1;
		return true;
	}
}
