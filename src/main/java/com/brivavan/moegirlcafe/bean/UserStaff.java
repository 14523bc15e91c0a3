package com.brivavan.moegirlcafe.bean;

import com.brivavan.engine.util.SerializableBean;

/**
 * A staff member's saved data. staffId is the row of StaffDef. Outfit ids are -1 when nothing is
 * worn; giftSkill is -1 when the staff has none.
 */
public class UserStaff extends SerializableBean {
	private static final long serialVersionUID = 1L;

	public int staffId;
	public int star;
	public int level;
	/** Progress through the current level, 0 to 99. */
	public int exp;
	public float energy;
	public int workType;
	public boolean special;
	public int clothes = -1;
	public int headwear = -1;
	public int facewear = -1;
	public int giftSkill = -1;
	public int[] attr = new int[3];
	/** When a borrowed staff came; 0 for the player's own. */
	public long borrowTime;

	public long getBorrowTime() {
		return borrowTime;
	}

	public int getGiftSkill() {
		return giftSkill;
	}
}
