package com.brivavan.restaurant.net;

import com.brivavan.engine.util.Callback;
import com.brivavan.moegirlcafe.bean.CafeTheme;
import com.brivavan.moegirlcafe.bean.MarryStatusBean;
import com.brivavan.moegirlcafe.bean.RewardBean;
import com.brivavan.restaurant.MGC2MapManager;
import com.brivavan.restaurant.lan.Lan;
import com.brivavan.restaurant.ui.dialog.RewardDialog;
import com.brivavan.restaurant.ui.dialog.ToastMessage;
import com.brivavan.restaurant.user.UserBean;
import com.brivavan.server.GameServer;

import java.util.ArrayList;

/**
 * Sends the game's requests to the server and applies each answer to the player; a refusal shows
 * a toast with the server's reason.
 */
public class MGC2Client {
	public static MGC2Client instance;

	private final GameServer server;
	/** Objects held while a request that uses them is open. */
	private final ArrayList<Object> strongRefs = new ArrayList<Object>();

	public MGC2Client(GameServer server) {
		instance = this;
		this.server = server;
	}

	public void addStrongRef(Object o) {
		synchronized (strongRefs) {
			strongRefs.add(o);
		}
	}

	public void removeStrongRef(Object o) {
		synchronized (strongRefs) {
			strongRefs.remove(o);
		}
	}

	private UserBean user() {
		return MGC2MapManager.instance.user;
	}

	/** Applies the answer's saved game to the player and gives what the request asked for. */
	private Object apply(GameServer.Answer answer) {
		user().gameData = answer.gameData;
		return answer.value;
	}

	private static void refused(GameServer.Refused e) {
		ToastMessage.showToast(Lan.errorCode[1][e.code]);
	}

	/** Logs in from this channel and gives the player as the server keeps them. */
	public UserBean login(int userSource) {
		GameServer.Answer a = server.login(userSource);
		return new UserBean((GameServer.Account) a.value, a.gameData);
	}

	public void logout() {
		server.logout();
	}

	/**
	 * One roll tells the callback the RewardBean won. Rolling all rolls every roll left, shows the
	 * rewards in a RewardDialog and then tells the callback their list.
	 */
	public void rollWheel(boolean all, Callback callback) {
		try {
			ArrayList<RewardBean> won = new ArrayList<RewardBean>();
			do {
				won.add((RewardBean) apply(server.rollWheel()));
			} while (all && user().gameData.rollTime > 0);
			if (all) {
				RewardDialog rd = new RewardDialog(MGC2MapManager.instance);
				rd.setData(won);
				MGC2MapManager.addNotification(rd);
				callback.callback(won);
			} else {
				callback.callback(won.get(0));
			}
		} catch (GameServer.Refused e) {
			refused(e);
		}
	}

	public void loadTheme(int slot) {
		try {
			user().decoration = (CafeTheme) apply(server.loadTheme(slot));
		} catch (GameServer.Refused e) {
			refused(e);
		}
	}

	public void saveTheme(int slot) {
		try {
			user().themes[slot] = (CafeTheme) apply(server.saveTheme(slot));
		} catch (GameServer.Refused e) {
			refused(e);
		}
	}

	public void unlockTheme(int slot) {
		try {
			apply(server.unlockTheme(slot));
		} catch (GameServer.Refused e) {
			refused(e);
		}
	}

	/** Renames the theme in a slot; the theme shown takes the name once the server agrees. */
	public void nameCafeTheme(CafeTheme theme, int slot, String name) {
		try {
			apply(server.nameTheme(slot, name));
			theme.custom_name = name;
		} catch (GameServer.Refused e) {
			refused(e);
		}
	}

	public void changeOfflineRules(boolean allow) {
		try {
			apply(server.changeOfflineRules(allow));
		} catch (GameServer.Refused e) {
			refused(e);
		}
	}

	/** Blesses a marriage; the card shown gets the points the blessing brought. */
	public void blessMarry(MarryStatusBean bean) {
		try {
			bean.love_pt_collect = ((MarryStatusBean) apply(server.blessMarry(bean.id))).love_pt_collect;
		} catch (GameServer.Refused e) {
			refused(e);
		}
	}

	public void changeMarryNick(int marryId, boolean request, String nick) {
		try {
			MarryStatusBean m = (MarryStatusBean) apply(server.changeMarryNick(marryId, request, nick));
			user().marry.request_nick = m.request_nick;
			user().marry.response_nick = m.response_nick;
		} catch (GameServer.Refused e) {
			refused(e);
		}
	}

	/** Collects the blessings' points of the player's marriage with a bless item. */
	public void collectBless() {
		try {
			MarryStatusBean m = (MarryStatusBean) apply(server.collectBless());
			user().marry.love_pt = m.love_pt;
			user().marry.love_pt_collect = m.love_pt_collect;
		} catch (GameServer.Refused e) {
			refused(e);
		}
	}

	/** Tells the callback a player's public profile (a GameServer.Profile). */
	public void loadUserInfo(int userId, Callback callback) {
		try {
			GameServer.Profile p = (GameServer.Profile) apply(server.getProfile(userId));
			user().avatarTimes.put(p.id, p.avatarTime);
			callback.callback(p);
		} catch (GameServer.Refused e) {
			refused(e);
		}
	}

	/** A player's picture as PNG bytes, null when they have none. */
	public byte[] loadAvatar(int userId) {
		return server.getAvatar(userId);
	}
}
