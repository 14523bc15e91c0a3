package com.brivavan.moegirlcafe.bean;

import com.brivavan.engine.util.SerializableBean;

import java.util.ArrayList;

/**
 * A cafe decoration: the furniture placed, the theme it shows as cover (an index of Theme.datas,
 * or -1 for none), its weather and the name the player gave it ("" for none).
 */
public class CafeTheme extends SerializableBean {
	private static final long serialVersionUID = 1L;

	public int cover_id = -1;
	public String custom_name = "";
	public int weather;
	public ArrayList<StorageFurniture> furnitures = new ArrayList<StorageFurniture>();
}
