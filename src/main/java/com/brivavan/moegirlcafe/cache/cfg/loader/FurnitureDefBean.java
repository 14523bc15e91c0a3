package com.brivavan.moegirlcafe.cache.cfg.loader;

import java.util.Date;

/**
 * One furniture row, as F_DecoDef and F_ShelfDef read it. category is the kind of furniture the
 * table holds (13 decorations, 17 shelves).
 */
public class FurnitureDefBean {
	public int category;
	public int Id;
	public String[] Name = new String[4];
	public int UnlockLv;
	public int UnlockPrice;
	public int CurrencyType;
	public int Price;
	public int GP;
	public int EXP;
	public int Sequence;
	public int XTile;
	public int YTile;
	public int Weight;
	public int GroupId;
	public String[] GroupName = new String[4];
	public boolean New;
	public int Height;
	public String[] Desc = new String[4];
	public boolean Visible;
	public int CD;
	public int EffectType;
	public int EffectSum;
	public Date ShowStartTime = new Date();
	public long ShowStartTimeMM;

	public FurnitureDefBean(int category) {
		this.category = category;
	}
}
