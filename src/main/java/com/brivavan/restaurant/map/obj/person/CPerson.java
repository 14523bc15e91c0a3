package com.brivavan.restaurant.map.obj.person;

import com.brivavan.engine.animation.avatar.TPlayerr;

/**
 * A person in the cafe.
 */
public class CPerson {
	public static final int MODULE_FACE = 15;
	public static final int MODULE_EMO = 53;

	/** Whether a body shows an emotion in place of its face. */
	public static boolean emoVisible;

	/**
	 * Shows emotion emo on the body's emotion module in place of its face; a negative emo, or show
	 * false, puts the face back.
	 */
	public static void setEmo(TPlayerr body, int emo, boolean show) {
		boolean on = show && emo >= 0;
		if (on) {
			body.ag.modules[MODULE_EMO].currScheme = emo;
		}
		body.ag.modules[MODULE_EMO].setVisible(on);
		body.ag.modules[MODULE_FACE].setVisible(!on);
		emoVisible = on;
	}
}
