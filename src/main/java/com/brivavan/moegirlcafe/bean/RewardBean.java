package com.brivavan.moegirlcafe.bean;

import com.brivavan.engine.util.SerializableBean;
import com.brivavan.moegirlcafe.cache.cfg.loader.StaffDef;
import com.brivavan.restaurant.lan.Lan;

/**
 * An amount of one thing the player gets or holds: type_id_count in the tables.
 */
public class RewardBean extends SerializableBean {
	private static final long serialVersionUID = 1L;

	public static final int TYPE_GOLD = 1;
	public static final int TYPE_CRYSTAL = 2;
	public static final int TYPE_STAFF = 3;
	/** Bag items, such as 38_29, the marriage bless item. */
	public static final int TYPE_ITEM = 38;

	public int type;
	public int id;
	public int finalSum;

	public RewardBean() {
	}

	public RewardBean(int type, int id, int finalSum) {
		this.type = type;
		this.id = id;
		this.finalSum = finalSum;
	}

	public RewardBean copy() {
		return new RewardBean(type, id, finalSum);
	}

	/** Same thing and same amount. */
	public boolean sameAs(RewardBean other) {
		return other != null && type == other.type && id == other.id && finalSum == other.finalSum;
	}

	public String getItemName() {
		switch (type) {
		case TYPE_CRYSTAL:
			return Lan.storage[10][0] + " x" + finalSum;
		case TYPE_GOLD:
			return Lan.storage[10][1] + " x" + finalSum;
		case TYPE_STAFF:
			return StaffDef.datas.get(id).getName(false);
		default:
			return Lan.storage[10][2] + id + " x" + finalSum;
		}
	}
}
