/*
 * Stand-in for the game's server (a plain in-process stand-in, not the real one): it keeps one
 * player account and answers the client's requests. Every answer carries fresh copies of what it
 * changed, as a network answer would; what the account can't pay for or doesn't hold is refused.
 */
package com.brivavan.server;

import com.brivavan.moegirlcafe.bean.CafeTheme;
import com.brivavan.moegirlcafe.bean.MarryStatusBean;
import com.brivavan.moegirlcafe.bean.RewardBean;
import com.brivavan.moegirlcafe.bean.StaffCollectionInfo;
import com.brivavan.moegirlcafe.bean.StorageFurniture;
import com.brivavan.moegirlcafe.bean.UserStaff;
import com.brivavan.moegirlcafe.bean.archive.GameData;
import com.brivavan.moegirlcafe.cache.cfg.loader.RollWheelData;
import com.brivavan.moegirlcafe.util.ServerTool;
import com.brivavan.restaurant.Statics;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class GameServer {

	public static final int ERR_NOT_LOGGED_IN = 1;
	public static final int ERR_CRYSTALS = 2;
	public static final int ERR_VIP = 3;
	public static final int ERR_NO_ROLLS = 4;
	public static final int ERR_EMPTY_SLOT = 5;
	public static final int ERR_BLESSED = 6;
	public static final int ERR_NO_ITEM = 7;
	public static final int ERR_NOT_FOUND = 8;

	/** Points one blessing brings a marriage. */
	public static final int BLESS_POINTS = 10;

	public static class Refused extends Exception {
		private static final long serialVersionUID = 1L;
		public final int code;

		public Refused(int code) {
			super("refused: " + code);
			this.code = code;
		}
	}

	/** What a player shows to others. */
	public static class Profile implements Serializable {
		private static final long serialVersionUID = 1L;
		public int id, gender, level, vipLevel;
		public String name;
		/** When the player last changed their picture. */
		public long avatarTime;

		Profile(int id, String name, int gender, int level, int vipLevel) {
			this.id = id;
			this.name = name;
			this.gender = gender;
			this.level = level;
			this.vipLevel = vipLevel;
		}
	}

	/** The whole account, as login hands it over. */
	public static class Account implements Serializable {
		private static final long serialVersionUID = 1L;
		public Profile profile;
		public GameData gameData = new GameData();
		/** One theme or null per slot of gameData.themeUnlocked. */
		public CafeTheme[] themes;
		public CafeTheme decoration = new CafeTheme();
		public ArrayList<UserStaff> staff = new ArrayList<UserStaff>();
		public ArrayList<UserStaff> borrowed = new ArrayList<UserStaff>();
		public MarryStatusBean marry;
		public long serverTime;
	}

	/** An answer: the player's saved game after the request, and what the request asked for. */
	public static class Answer implements Serializable {
		private static final long serialVersionUID = 1L;
		public GameData gameData;
		public Object value;
	}

	private static GameServer instance;

	public final Account account = new Account();
	public final HashMap<Integer, Profile> players = new HashMap<Integer, Profile>();
	/** Players' pictures by user id. */
	public final HashMap<Integer, byte[]> avatars = new HashMap<Integer, byte[]>();
	public boolean online;

	public static synchronized GameServer getInstance() {
		if (instance == null) {
			instance = new GameServer();
		}
		return instance;
	}

	/** Forgets the account: the next getInstance() starts a new one. */
	public static synchronized void reset() {
		instance = null;
	}

	private GameServer() {
		Account a = account;
		a.profile = new Profile(10001, "Mika", 0, 25, 2);
		players.put(10001, a.profile);
		players.put(10002, new Profile(10002, "Yuu", 1, 22, 1));
		GameData d = a.gameData;
		d.themeUnlocked = new boolean[6];
		d.themeUnlocked[0] = true;
		d.rollTime = 3;
		for (int i = 0; i < 12; i++) {
			d.wheelIds.add(i);
		}
		d.items.add(new RewardBean(RewardBean.TYPE_CRYSTAL, 0, 500));
		d.items.add(new RewardBean(RewardBean.TYPE_GOLD, 0, 20000));
		d.items.add(new RewardBean(RewardBean.TYPE_ITEM, 29, 1));
		for (int category : new int[] { 6, 7, 8, 9, 11, 12, 13, 14 }) {
			d.storage.add(new StorageFurniture(category, 1, 2));
		}
		d.storage.add(new StorageFurniture(7, 2, 1));
		int[][] figures = { { 3, 5, 1 }, { 5, 5, 1 }, { 14, 5, 1 }, { 20, 4, 1 }, { 33, 5, 0 }, { 86, 5, 0 }, { 87, 3, 0 },
				{ 96, 5, 1 }, { 97, 5, 1 }, { 99, 5, 1 } };
		for (int[] f : figures) {
			StaffCollectionInfo info = new StaffCollectionInfo();
			info.id = f[0];
			info.star = f[1];
			info.special = f[2] == 1;
			d.collection.add(info);
		}
		a.themes = new CafeTheme[d.themeUnlocked.length];
		a.themes[0] = new CafeTheme();
		a.themes[0].cover_id = 0;
		a.decoration.cover_id = 1;
		a.decoration.weather = 1;
		a.decoration.furnitures.add(new StorageFurniture(6, 1, 1));
		a.decoration.furnitures.add(new StorageFurniture(7, 1, 2));
		// staff id, star, level, energy, work type, quality shows through StaffDef
		int[][] staff = { { 1, 3, 20, 80, 0 }, { 2, 5, 40, 30, 0 }, { 3, 4, 40, 120, 1 }, { 4, 2, 10, 60, 1 }, { 5, 5, 60, 100, 2 },
				{ 6, 1, 5, 10, 0 }, { 7, 3, 20, 90, 3 }, { 8, 4, 30, 50, 0 } };
		for (int[] s : staff) {
			a.staff.add(staff(s));
		}
		UserStaff friend = staff(new int[] { 9, 4, 35, 100, 9 });
		friend.borrowTime = System.currentTimeMillis() - 3600 * 1000L;
		a.borrowed.add(friend);
		MarryStatusBean m = new MarryStatusBean();
		m.id = 7;
		m.marry_time = System.currentTimeMillis() - 2 * 24 * 3600 * 1000L;
		m.love_pt = 100;
		m.love_pt_collect = 20;
		m.request_user = 10001;
		m.request_name = "Mika";
		m.request_nick = "Kitty";
		m.request_manager = "3_5_16711680_12_-1_-1";
		m.request_lv = 25;
		m.response_user = 10002;
		m.response_name = "Yuu";
		m.response_nick = "Puppy";
		m.response_manager = "1_2_255_4_-1_3";
		m.response_gender = 1;
		m.response_lv = 22;
		a.marry = m;
	}

	private static UserStaff staff(int[] s) {
		UserStaff u = new UserStaff();
		u.staffId = s[0];
		u.star = s[1];
		u.level = s[2];
		u.exp = 40;
		u.energy = s[3];
		u.workType = s[4];
		u.giftSkill = s[0] % 3;
		u.attr = new int[] { s[2] * 3, s[2] * 2, s[2] };
		return u;
	}

	/** A copy through serialization, as the answer would cross the network. */
	@SuppressWarnings("unchecked")
	private static <T> T copy(T o) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(o);
			out.close();
			return (T) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private Answer answer(Object value) {
		Answer re = new Answer();
		re.gameData = copy(account.gameData);
		re.value = copy(value);
		return re;
	}

	private void check() throws Refused {
		if (!online) {
			throw new Refused(ERR_NOT_LOGGED_IN);
		}
	}

	public synchronized Answer login(int userSource) {
		online = true;
		account.gameData.userSource = userSource;
		account.serverTime = System.currentTimeMillis();
		return answer(account);
	}

	public synchronized void logout() {
		online = false;
	}

	/** One roll: a random slot of the player's wheel, given to the player. */
	public synchronized Answer rollWheel() throws Refused {
		check();
		GameData d = account.gameData;
		if (d.rollTime <= 0) {
			throw new Refused(ERR_NO_ROLLS);
		}
		if (RollWheelData.datas.isEmpty()) {
			RollWheelData.load();
		}
		int row = d.wheelIds.get(ServerTool.getRandom(d.wheelIds.size()));
		RollWheelData.RollWheelDataBean b = RollWheelData.datas.get(row);
		RewardBean reward = new RewardBean(b.Type, b.ItemID, b.Sum);
		d.rollTime--;
		d.addItem(reward);
		return answer(reward);
	}

	/** Opens a theme slot for its price, when the player's VIP level reaches it. */
	public synchronized Answer unlockTheme(int slot) throws Refused {
		check();
		if (account.profile.vipLevel < Statics.THEME_GRID_UNLOCK_VIP[slot]) {
			throw new Refused(ERR_VIP);
		}
		GameData d = account.gameData;
		int price = Statics.THEME_GRID_UNLOCK_PRICE[slot];
		if (d.getItemSum(RewardBean.TYPE_CRYSTAL, 0) < price) {
			throw new Refused(ERR_CRYSTALS);
		}
		d.addItem(new RewardBean(RewardBean.TYPE_CRYSTAL, 0, -price));
		d.themeUnlocked[slot] = true;
		return answer(null);
	}

	/** Stores the current decoration in an unlocked slot. */
	public synchronized Answer saveTheme(int slot) throws Refused {
		check();
		if (!account.gameData.themeUnlocked[slot]) {
			throw new Refused(ERR_VIP);
		}
		account.themes[slot] = copy(account.decoration);
		return answer(account.themes[slot]);
	}

	/** Makes a filled slot the current decoration. */
	public synchronized Answer loadTheme(int slot) throws Refused {
		check();
		if (account.themes[slot] == null) {
			throw new Refused(ERR_EMPTY_SLOT);
		}
		account.decoration = copy(account.themes[slot]);
		return answer(account.decoration);
	}

	public synchronized Answer nameTheme(int slot, String name) throws Refused {
		check();
		if (account.themes[slot] == null) {
			throw new Refused(ERR_EMPTY_SLOT);
		}
		account.themes[slot].custom_name = name;
		return answer(account.themes[slot]);
	}

	public synchronized Answer changeOfflineRules(boolean allow) throws Refused {
		check();
		account.gameData.allowOfflineBusiness = allow;
		return answer(null);
	}

	private MarryStatusBean marriage(int id) throws Refused {
		if (account.marry == null || account.marry.id != id) {
			throw new Refused(ERR_NOT_FOUND);
		}
		return account.marry;
	}

	/** One blessing per player and marriage. */
	public synchronized Answer blessMarry(int marryId) throws Refused {
		check();
		MarryStatusBean m = marriage(marryId);
		if (account.gameData.myBless.contains(marryId)) {
			throw new Refused(ERR_BLESSED);
		}
		account.gameData.myBless.add(marryId);
		m.love_pt_collect += BLESS_POINTS;
		return answer(m);
	}

	public synchronized Answer changeMarryNick(int marryId, boolean request, String nick) throws Refused {
		check();
		MarryStatusBean m = marriage(marryId);
		if (request) {
			m.request_nick = nick;
		} else {
			m.response_nick = nick;
		}
		return answer(m);
	}

	/** Spends one bless item to add the blessings' points to the marriage. */
	public synchronized Answer collectBless() throws Refused {
		check();
		GameData d = account.gameData;
		if (account.marry == null) {
			throw new Refused(ERR_NOT_FOUND);
		}
		if (d.getItemSum(RewardBean.TYPE_ITEM, 29) <= 0) {
			throw new Refused(ERR_NO_ITEM);
		}
		d.addItem(new RewardBean(RewardBean.TYPE_ITEM, 29, -1));
		account.marry.love_pt += account.marry.love_pt_collect;
		account.marry.love_pt_collect = 0;
		return answer(account.marry);
	}

	public synchronized Answer getProfile(int userId) throws Refused {
		check();
		Profile p = players.get(userId);
		if (p == null) {
			throw new Refused(ERR_NOT_FOUND);
		}
		return answer(p);
	}

	/** A player's picture, null when the player has none. */
	public synchronized byte[] getAvatar(int userId) {
		return avatars.get(userId);
	}
}
