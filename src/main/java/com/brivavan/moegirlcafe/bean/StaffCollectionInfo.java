package com.brivavan.moegirlcafe.bean;

import com.brivavan.engine.util.SerializableBean;

/**
 * A staff figure the player has collected: which staff, at how many stars, and whether it is the
 * special version.
 */
public class StaffCollectionInfo extends SerializableBean {
	private static final long serialVersionUID = 1L;

	public int id;
	public int star;
	public boolean special;

	public boolean isSpecial() {
		return special;
	}

	public int getId() {
		return id;
	}
}
