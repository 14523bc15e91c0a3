package com.brivavan.restaurant.userdata;

import com.brivavan.moegirlcafe.bean.UserStaff;
import com.brivavan.moegirlcafe.cache.cfg.loader.StaffDef;

/**
 * A staff member of the player: the saved UserStaff with its StaffDef row. Quality is the row's
 * Type. Limits follow the star and level: the level limit is 20 + 10 per star, the energy limit
 * 100 + 20 per star, and each attribute's limit 100 per star plus 10 per level.
 */
public class StaffBean {
	/** Work type of staff borrowed from friends. */
	public static final int WORK_TYPE_BORROWED = 9;

	private final UserStaff staff;

	public StaffBean(UserStaff staff) {
		this.staff = staff;
	}

	public UserStaff getUserStaff() {
		return staff;
	}

	public int getId() {
		return staff.staffId;
	}

	public String getName() {
		return StaffDef.datas.get(staff.staffId).getName(isSpecialAvatar());
	}

	public int getQuality() {
		return StaffDef.datas.get(staff.staffId).Type;
	}

	public int getStar() {
		return staff.star;
	}

	public int getLevel() {
		return staff.level;
	}

	public int getLevelLimit() {
		return 20 + 10 * staff.star;
	}

	/** Progress through the current level, 0 to 100. */
	public int getLevelPercent() {
		return staff.exp;
	}

	public float getEnergy() {
		return staff.energy;
	}

	public int getEnergyLimit() {
		return 100 + 20 * staff.star;
	}

	/** Borrowed staff count as work type 9, whatever work they do. */
	public int getWorkType() {
		return staff.borrowTime > 0 ? WORK_TYPE_BORROWED : staff.workType;
	}

	/** The work the staff does, shown on the card. */
	public int getWorkTypeOnShow() {
		return staff.workType;
	}

	public boolean isSpecialAvatar() {
		return staff.special;
	}

	public int getClothesAnim() {
		return staff.clothes;
	}

	public int getHeadwearAnim() {
		return staff.headwear;
	}

	public int getFacewearAnim() {
		return staff.facewear;
	}

	public int getHeadwearId() {
		return staff.headwear;
	}

	public int getAttr(int i) {
		return staff.attr[i];
	}

	public static int getPropLimit(UserStaff staff) {
		return 100 * staff.star + 10 * staff.level;
	}
}
