package com.brivavan.restaurant.ui.dialog;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.restaurant.ui.Notification;

/**
 * The exploring panel. Other panels borrow its sprite's page arrows.
 */
public class ExploreDialog extends Notification {
	public Playerr explore;

	public ExploreDialog() {
		explore = new Playerr(Sys.spriteRoot + "UI_Explore", true, true);
	}
}
