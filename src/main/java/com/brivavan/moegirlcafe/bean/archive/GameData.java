package com.brivavan.moegirlcafe.bean.archive;

import com.brivavan.engine.util.SerializableBean;
import com.brivavan.moegirlcafe.bean.RewardBean;
import com.brivavan.moegirlcafe.bean.StaffCollectionInfo;
import com.brivavan.moegirlcafe.bean.StorageFurniture;

import java.util.ArrayList;

/**
 * The player's saved game as the server keeps it and sends it with every answer.
 */
public class GameData extends SerializableBean {
	private static final long serialVersionUID = 1L;

	/** Whether the cafe keeps selling while the player is away. */
	public boolean allowOfflineBusiness;
	/** One flag per theme slot of Statics.THEME_GRID_UNLOCK_VIP. */
	public boolean[] themeUnlocked;
	/** Wheel rolls left. */
	public int rollTime;
	/** Rows of RollWheelData on the player's wheel. */
	public ArrayList<Integer> wheelIds = new ArrayList<Integer>();
	/** Ids of the marriages the player has blessed. */
	public ArrayList<Integer> myBless = new ArrayList<Integer>();
	/** Currencies and bag items. */
	public ArrayList<RewardBean> items = new ArrayList<RewardBean>();
	public ArrayList<StorageFurniture> storage = new ArrayList<StorageFurniture>();
	public ArrayList<StaffCollectionInfo> collection = new ArrayList<StaffCollectionInfo>();
	/** MGC2DeviceHandler.USER_* channel the player plays from. */
	public int userSource;

	public int getUserSource() {
		return userSource;
	}

	public StorageFurniture getStorageFurniture(int category, int id) {
		for (StorageFurniture f : storage) {
			if (f.category == category && f.id == id) {
				return f;
			}
		}
		return null;
	}

	public int getItemSum(int type, int id) {
		int sum = 0;
		for (RewardBean r : items) {
			if (r.type == type && r.id == id) {
				sum += r.finalSum;
			}
		}
		return sum;
	}

	/** Adds (or with a negative sum takes) an amount to what the player holds. */
	public void addItem(RewardBean reward) {
		for (RewardBean r : items) {
			if (r.type == reward.type && r.id == reward.id) {
				r.finalSum += reward.finalSum;
				return;
			}
		}
		items.add(reward.copy());
	}
}
