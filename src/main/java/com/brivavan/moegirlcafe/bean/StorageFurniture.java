package com.brivavan.moegirlcafe.bean;

import com.brivavan.engine.util.SerializableBean;

/**
 * Furniture the player holds: its category (the furnitures slot of Theme), id and count.
 */
public class StorageFurniture extends SerializableBean {
	private static final long serialVersionUID = 1L;

	public int category;
	public int id;
	public int count;

	public StorageFurniture(int category, int id, int count) {
		this.category = category;
		this.id = id;
		this.count = count;
	}
}
