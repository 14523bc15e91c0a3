package com.brivavan.restaurant.ui.dialog;

import com.brivavan.engine.util.Callback;
import com.brivavan.restaurant.MGC2MapManager;

/**
 * A message for long text, in the given font size, with one button.
 */
public class TextDialogMM extends TextMessage {

	public TextDialogMM(Callback callback, int fontSize, String content, String button) {
		super(callback, content, button);
		this.fontSize = fontSize;
	}

	public static TextDialogMM showTextDialog(Callback callback, int fontSize, String content, String button) {
		TextDialogMM m = new TextDialogMM(callback, fontSize, content, button);
		MGC2MapManager.addNotification(m);
		return m;
	}
}
