/*
 * Builds a one-button reward message with no callback. setData keeps its own copy of the rewards
 * and sets the content to their item names, one per line. paint draws the base message, then draws
 * one icon per reward in a row across area 5.
 */
package com.brivavan.restaurant.ui.dialog;

import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.moegirlcafe.bean.RewardBean;
import com.brivavan.restaurant.MGC2MapManager;
import com.brivavan.restaurant.lan.Lan;

import java.util.ArrayList;

/**
 * Shows what the player got, each with its icon; OK closes it.
 */
public class RewardDialog extends TextMessage {
	public MGC2MapManager mm;
	public ArrayList<RewardBean> rewards = new ArrayList<RewardBean>();

	public RewardDialog(MGC2MapManager mm) {
		super(null, "", Lan.common[1][0]);
		this.mm = mm;
	}

	/**
	 * An empty list leaves the content empty. Rewards named A and B give A, a newline, then B,
	 * with no newline at the end.
	 */
	public void setData(ArrayList<RewardBean> rewards) {
		this.rewards = new ArrayList<RewardBean>(rewards);
		StringBuilder sb = new StringBuilder();
		for (RewardBean r : rewards) {
			sb.append(sb.length() == 0 ? "" : "\n").append(r.getItemName());
		}
		content = sb.toString();
	}

	public void paint(Graphics g, float offx, float offy) {
		super.paint(g, offx, offy);
		for (int i = 0; i < rewards.size(); i++) {
			RewardBean r = rewards.get(i);
			// Icons are drawn at half scale, 80 pixels apart, starting 40 pixels in from area 5's
			// corner, so the third icon sits at x + 200.
			mm.user.drawIcon(g, r.type, r.id, area[5].x + 40 + i * 80, area[5].y + 40, 0.5f, 0.5f, 0, true);
		}
	}
}
