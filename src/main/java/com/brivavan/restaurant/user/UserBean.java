package com.brivavan.restaurant.user;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.moegirlcafe.bean.CafeTheme;
import com.brivavan.moegirlcafe.bean.MarryStatusBean;
import com.brivavan.moegirlcafe.bean.RewardBean;
import com.brivavan.moegirlcafe.bean.UserStaff;
import com.brivavan.moegirlcafe.bean.archive.GameData;
import com.brivavan.restaurant.userdata.StaffBean;
import com.brivavan.server.GameServer;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The logged-in player as the client knows them, from the login answer and the answers after it.
 */
public class UserBean {
	/** Server time less local time, from the login answer. */
	private static long serverTimeOffset;

	public final int userId;
	public final String name;
	public final int gender;
	public int vipLevel;
	public GameData gameData;
	/** One theme or null per theme slot. */
	public CafeTheme[] themes;
	/** The decoration of the cafe now. */
	public CafeTheme decoration;
	public MarryStatusBean marry;
	public final ArrayList<StaffBean> staff = new ArrayList<StaffBean>();
	public final ArrayList<StaffBean> borrowedStaff = new ArrayList<StaffBean>();
	/** Picture versions (modify times) of the players whose profiles the client has seen. */
	public final HashMap<Integer, Long> avatarTimes = new HashMap<Integer, Long>();
	private Playerr icons;

	public UserBean(GameServer.Account account, GameData gameData) {
		serverTimeOffset = account.serverTime - System.currentTimeMillis();
		userId = account.profile.id;
		name = account.profile.name;
		gender = account.profile.gender;
		vipLevel = account.profile.vipLevel;
		avatarTimes.put(userId, account.profile.avatarTime);
		this.gameData = gameData;
		themes = account.themes;
		decoration = account.decoration;
		marry = account.marry;
		for (UserStaff s : account.staff) {
			staff.add(new StaffBean(s));
		}
		for (UserStaff s : account.borrowed) {
			borrowedStaff.add(new StaffBean(s));
		}
	}

	public static long getCurrTimeMM() {
		return System.currentTimeMillis() + serverTimeOffset;
	}

	public int getUserId() {
		return userId;
	}

	public int getGender() {
		return gender;
	}

	public int getVipLevel() {
		return vipLevel;
	}

	public int getCrystals() {
		return gameData.getItemSum(RewardBean.TYPE_CRYSTAL, 0);
	}

	public int getItemSum(int type, int id) {
		return gameData.getItemSum(type, id);
	}

	/** The picture version known for a player; 0 when unknown. */
	public long tryGetModifyAvatarTime(int userId) {
		Long time = avatarTimes.get(userId);
		return time == null ? 0 : time;
	}

	/** The icon of an item, from the Icon_Item sprite (one action per item type). */
	public void drawIcon(Graphics g, int type, int id, float x, float y, float scaleX, float scaleY, float angle, boolean center) {
		if (icons == null) {
			icons = new Playerr(Sys.spriteRoot + "Icon_Item", true, true);
		}
		icons.getAction(type).getFrame(id).paintFrame(g, x, y, angle, center, scaleX, scaleY);
	}

	/** The player's own staff of a work type with at least the given energy. */
	public ArrayList<StaffBean> getStaffList(int workType, int minEnergy) {
		return filter(staff, workType, minEnergy);
	}

	/** Borrowed staff (work type 9) with at least the given energy. */
	public ArrayList<StaffBean> getBorrowedStaffList(int workType, int minEnergy) {
		return filter(borrowedStaff, workType, minEnergy);
	}

	private static ArrayList<StaffBean> filter(ArrayList<StaffBean> from, int workType, int minEnergy) {
		ArrayList<StaffBean> re = new ArrayList<StaffBean>();
		for (StaffBean b : from) {
			if (b.getWorkType() == workType && b.getEnergy() >= minEnergy) {
				re.add(b);
			}
		}
		return re;
	}
}
