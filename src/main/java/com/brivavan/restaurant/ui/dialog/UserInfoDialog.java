/*
 * Shows another player's name, level and VIP level in a one-button message with no callback.
 * setData asks the client for the profile. The content changes only when the answer's callback
 * runs, so until then the message shows empty text.
 */
package com.brivavan.restaurant.ui.dialog;

import com.brivavan.engine.util.Callback;
import com.brivavan.restaurant.MGC2MapManager;
import com.brivavan.restaurant.lan.Lan;
import com.brivavan.server.GameServer;

/**
 * Another player's public profile: name, level and VIP level, asked from the server.
 */
public class UserInfoDialog extends TextMessage {
	public MGC2MapManager mm;
	public GameServer.Profile profile;

	public UserInfoDialog(MGC2MapManager mm) {
		super(null, "", Lan.common[1][0]);
		this.mm = mm;
	}

	public void setData(int userId) {
		mm.client.loadUserInfo(userId, new Callback() {
			@Override
			public void callback(Object o) {
				profile = (GameServer.Profile) o;
				content = profile.name + "\nLv." + profile.level + "  VIP" + profile.vipLevel;
			}
		});
	}
}
