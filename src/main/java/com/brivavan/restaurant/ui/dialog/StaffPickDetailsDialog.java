/*
 * Lets the player pick several staff members from a scrolling grid of cards, shows the last tapped
 * one in a detail card, and hands the picked staff to the panel callback when OK is released. The
 * outer dialog paints the sort tabs, title, detail card, OK button and the picked/maximum counter,
 * and routes pointer events to the inner list before testing its own controls. The inner list
 * fetches the user's staff for each configured type at a minimum energy, drops excluded ones,
 * sorts them and splits them into rows of six. Rows are rebuilt only by orderStaffList, so type,
 * exclusion and energy settings take effect only after it runs. Picks live as boolean flags inside
 * each row item and are recounted from the rows whenever they are needed.
 */
package com.brivavan.restaurant.ui.dialog;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.restaurant.MGC2MapManager;
import com.brivavan.restaurant.Statics;
import com.brivavan.restaurant.lan.Lan;
import com.brivavan.restaurant.ui.AbstractPanel;
import com.brivavan.restaurant.ui.list.List;
import com.brivavan.restaurant.ui.list.ListItem;
import com.brivavan.restaurant.user.UserBean;
import com.brivavan.restaurant.userdata.StaffBean;

import java.util.ArrayList;

public class StaffPickDetailsDialog extends AbstractPanel {
	/**
	 * Layout rectangles shared by every dialog instance. Indexes used here: 0 background, 1 title,
	 * 2-4 attribute texts, 5 list bounds, 6 panel, 7 close, 8-11 sort tabs, 12 OK, 13 counter,
	 * 15-28 parts of the detail card.
	 */
	public static CollisionArea[] area;
	/**
	 * Tab armed by the last press (0 star, 1 level, 2 quality, 3 energy); a release sorts only if
	 * it lands on the same tab. It is never reset, so it keeps the last tab pressed.
	 */
	public int selectedType;
	public Playerr ani;
	public StaffPickDetailsList list;
	/**
	 * Staff shown in the detail card, set by tapping a card in the list; only the one-argument
	 * setVisible clears it, the titled overload keeps it.
	 */
	private StaffBean selectedBean;
	private MGC2MapManager mm;
	private boolean okPressed;
	private String title = "";
	/**
	 * Upper bound on how many cards may be flagged. It starts at 0, so until setMaxAvailable is
	 * called no card can be newly picked.
	 */
	private int maxAvailable = 0;
	private boolean closePressed;

	public StaffPickDetailsDialog(MGC2MapManager mm) {
		this.mm = mm;
		this.ani = new Playerr(Sys.spriteRoot + "UI_StaffDialog", true, true);
		if (area == null) {
			// Only the first instance loads the shared areas; later ones reuse them.
			area = ani.getAction(3).getFrame(3).getReformedCollisionAreas();
		}
		// Per-slot tap areas of one row, relative to the row centre; the list keeps them as uiArea
		// for hit tests.
		CollisionArea[] itemA = ani.getAction(3).getFrame(2).getCollisionAreas();
		this.list = new StaffPickDetailsList(mm, this, itemA, area[5]);

		this.appear = bigPanel;
	}

	@Override
	public void setVisible(boolean visible) {
		// Clears the title, scrolls to the first row and empties the detail card.
		super.setVisible(visible);
		this.title = "";
		list.toBegin();
		this.selectedBean = null;
	}

	public void setVisible(boolean visible, String title) {
		super.setVisible(visible);
		this.title = title;
		list.toBegin();
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		super.paint(g, offx, offy);
		// Maps the sort order to the tab to highlight; the ascending and descending variants of a
		// key light the same tab.
		int selected = 0;
		if (this.list.orderType == StaffPickDetailsList.STAFF_ORDER_STAR_DESC || this.list.orderType == StaffPickDetailsList.STAFF_ORDER_STAR_ASC) {
			selected = 0;
		} else if (this.list.orderType == StaffPickDetailsList.STAFF_ORDER_LEVEL_DESC || this.list.orderType == StaffPickDetailsList.STAFF_ORDER_LEVEL_ASC) {
			selected = 1;
		} else if (this.list.orderType == StaffPickDetailsList.STAFF_ORDER_QUALITY_DESC || this.list.orderType == StaffPickDetailsList.STAFF_ORDER_QUALITY_ASC) {
			selected = 2;
		} else if (this.list.orderType == StaffPickDetailsList.STAFF_ORDER_ENERGY_DESC || this.list.orderType == StaffPickDetailsList.STAFF_ORDER_ENERGY_ASC) {
			selected = 3;
		}

		ani.getAction(1).getFrame(0).paintNinePatch(g, area[0].centerX(), area[0].centerY(), area[0].width, area[0].height);

		if (this.title != null && !this.title.equals("") && !isHiding()) {
			mm.font.setSize(32);
			mm.font.drawBorderedStringWidthGradual(g, this.title, area[1].x + offx, (3 + (area[1].centerY() + offy)), Graphics.LEFT | Graphics.VCENTER, 0x5a0808, 0xfffd00, 0xff7900, 3, true);
		}

		if (Lan.TYPE == Lan.TYPE_EN) {
			mm.font.setSize(24);
		} else {
			mm.font.setSize(30);
		}
		for (int i = 0; i < 4; i++) {
			// Highlighted tabs use frames 0-3 and plain tabs frames 4-7; with selected 2, tab 2
			// uses frame 2 and tab 1 uses frame 5.
			ani.getAction(2).getFrame((selected == i ? 0 : 4) + i).paintFrame(g, area[i + 8]);

			mm.font.drawString(g, Lan.combine[3][i], 15 + area[i + 8].centerX(), area[i + 8].centerY(), Graphics.HCENTER | Graphics.VCENTER, 0);
		}

		ani.getAction(1).getFrame(1).paintNinePatch(g, area[6].centerX() + offx, area[6].centerY() + offy, area[6].width, area[6].height);

		// The close button shrinks to 90% while it is held.
		ani.getAction(1).getFrame(2).paintFrame(g, area[7].centerX() + offx, area[7].centerY() + offy, (this.closePressed) ? 0.9f : 1.0f);

		this.list.paint(g, offx, offy);

		// The card overlay is painted after the list so it covers the list edges.
		ani.getAction(3).getFrame(3).paintFrame(g);
		if (this.selectedBean != null) {
			mm.staff.getAction(5).getFrame(11).paintFrame(g, area[17]);
			mm.card.getAction(this.selectedBean.isSpecialAvatar() ? 1 : 0).getFrame(this.selectedBean.getQuality()).paintFrame(g, area[15]);

			ani.getAction(3).getFrame(3).paintFrame(g);

			// Energy bar width is energy times bar width over the limit, e.g. energy 30 of 120 on
			// a 200 px bar gives 50 px; the clip cuts the full bar sprite to that width.
			float energyBarWidth = ((this.selectedBean.getEnergy() * area[27].width) / this.selectedBean.getEnergyLimit());
			g.setClipF(area[27].x, 0f, energyBarWidth, Global.HUDHeight);
			mm.staff.getAction(5).getFrame(6).paintFrame(g, area[27].centerXInt(), area[27].centerYInt());
			g.clipBack();
			mm.whiteFont.drawString(g, (int) this.selectedBean.getEnergy() + "/" + this.selectedBean.getEnergyLimit(), area[27].centerX(), area[27].centerY(), Graphics.HCENTER | Graphics.VCENTER, 0.8f);

			mm.staff.getAction(5).getFrame(5).paintFrame(g, area[25]);
			// Level progress is a 0-100 percentage, so 40% of a 200 px bar clips the sprite to 80
			// px.
			float levelBarWidth = (this.selectedBean.getLevelPercent() * area[26].width) * 0.01f;
			g.setClipF(area[26].x, 0f, levelBarWidth, Global.HUDHeight);
			mm.staff.getAction(5).getFrame(7).paintFrame(g, area[26].centerXInt(), area[26].centerYInt());
			g.clipBack();
			mm.staff.getAction(5).getFrame(15).paintFrame(g, area[24]);
			mm.whiteFont.drawString(g, this.selectedBean.getLevel() + "/" + this.selectedBean.getLevelLimit(), area[26].centerX(), area[26].centerY(), Graphics.HCENTER | Graphics.VCENTER, 0.8f);
			// A negative gift skill means the staff has none, so no icon is drawn.
			if (this.selectedBean.getUserStaff().getGiftSkill() >= 0) {
				mm.lanRes.getAction(15).getFrame(this.selectedBean.getUserStaff().getGiftSkill()).paintFrame(g, area[28]);
			}
			mm.resetEmo(mm.body);
			if (this.selectedBean.isSpecialAvatar()) {
				mm.body.setCurrScheme(6, this.selectedBean.getId());
			} else {
				mm.body.setCurrScheme(2, this.selectedBean.getId());
			}
			// Slots 10 and 39 of the shared body scheme are saved because headwear blanks them for
			// this paint; they are restored right after painting so other users of mm.body see
			// them unchanged.
			int previousDaiId = mm.body.currScheme[10];
			int previousDaiBackId = mm.body.currScheme[39];

			// staff 86-88 keep their own clothes unless another outfit is set
			if (this.selectedBean.getId() == 86 || this.selectedBean.getId() == 87 || this.selectedBean.getId() == 88) {
				if (this.selectedBean.getClothesAnim() != 0) {
					mm.body.coverScheme(3, this.selectedBean.getClothesAnim());
				}
			} else {
				mm.body.coverScheme(3, this.selectedBean.getClothesAnim());
			}
			mm.body.coverScheme(4, this.selectedBean.getHeadwearAnim());
			mm.body.coverScheme(5, this.selectedBean.getFacewearAnim());
			// Any headwear hides the pieces in slots 10 and 39 for this preview.
			if (this.selectedBean.getHeadwearId() != -1) {
				mm.body.currScheme[10] = -1;
				mm.body.currScheme[39] = -1;
			}
			mm.body.setScale(1.5f);
			mm.body.paint(g, area[23]);
			mm.body.currScheme[10] = previousDaiId;
			mm.body.currScheme[39] = previousDaiBackId;
			// One star sprite per star, placed in areas 18 onward.
			for (int i = 0; i < this.selectedBean.getStar(); i++) {
				mm.staff.getAction(5).getFrame(8).paintFrame(g, area[i + 18]);
			}

			mm.font.setSize(32);
			float w = mm.font.getWidth(this.selectedBean.getName());
			float scale;
			// Names wider than 170 px are scaled to fit, e.g. a 255 px name is drawn at 170/255,
			// about 0.67.
			if (w < 170) {
				scale = 1;
			} else {
				scale = 170 / w;
			}
			mm.font.setScale(scale);
			mm.font.drawBorderedStringWidth(g, this.selectedBean.getName(), area[16].centerX(), area[16].centerY(), Graphics.HCENTER | Graphics.VCENTER, Statics.Color.card_outline[this.selectedBean.getQuality()], 0xFFFFFF, 2);

			mm.font.setSize(24);
			for (int i = 0; i < 3; i++) {
				// Each of the three attributes is drawn as value / limit; the limit comes from the
				// staff record and is the same for all three.
				mm.font.drawBoldString(g, this.selectedBean.getAttr(i) + "", area[2 + i].centerX(), area[2 + i].centerY() - 4, Graphics.RIGHT | Graphics.VCENTER, 0xFFFFFF);
				mm.font.drawBoldString(g, "/", area[2 + i].centerX(), area[2 + i].centerY(), Graphics.LEFT | Graphics.VCENTER, 0xFFFFFF);
				mm.font.drawBoldString(g, StaffBean.getPropLimit(this.selectedBean.getUserStaff()) + "", 15 + area[2 + i].centerX(), 4 + area[2 + i].centerY(), Graphics.LEFT | Graphics.VCENTER, 0xFFFFFF);
			}
		} else {
			// With nothing tapped only a blank card frame is shown.
			mm.card.getAction(0).getFrame(0).paintFrame(g, area[15]);
		}

		mm.button.getAction(24).frames[okPressed ? 1 : 0].paintFrame(g, area[12]);

		mm.font.setSize(28);
		// The OK label moves down 8 px while pressed to follow the pressed button frame.
		mm.font.drawBorderedStringWidth(g, Lan.common[22][1], 30 + area[12].centerX(), area[12].centerY() + (okPressed ? 0 : -8), Graphics.HCENTER | Graphics.VCENTER, 0x138200, 0xFFFFFF, 2);

		// The "{0}" placeholder becomes picked/maximum, e.g. "2/5".
		mm.font.drawString(g, Lan.common[22][0].replace("{0}", getSelectedSum() + "/" + getMaxAvailable()), area[13].x, area[13].centerY(), Graphics.LEFT | Graphics.VCENTER, 0);

		g.setColor(0xFFFFFF);
		// Restores the default colour and transform so later drawing starts from a known state.
		g.setTransformMatrix(Graphics.defaultTransformMatrix);
	}

	@Override
	public void clear() {
		// Frees the sprites and the list; the dialog cannot paint or handle input afterwards.
		if (this.ani != null) {
			this.ani.clear();
			this.ani = null;
		}
		if (this.list != null) {
			this.list.clear();
			this.list = null;
		}
	}

	private int getMaxAvailable() {
		return maxAvailable;
	}

	public void setMaxAvailable(int maxAvailable) {
		this.maxAvailable = maxAvailable;
	}

	/**
	 * Counts flagged slots across all rows, recounted on every paint and every card tap.
	 */
	private int getSelectedSum() {
		ArrayList<StaffBean> staffs = new ArrayList<StaffBean>();
		for (int i = 0; i < this.list.getListItems().size(); i++) {
			StaffPickDetailsList.StaffPickListItem item = (StaffPickDetailsList.StaffPickListItem) (this.list.items.get(i));
			for (int j = 0; j < item.selected.length; j++) {
				if (item.selected[j]) {
					staffs.add(item.bean[j]);
				}
			}
		}
		return staffs.size();
	}

	/**
	 * The list sees the press first so a card can be armed, then at most one dialog control is
	 * armed. Returning true always consumes the event.
	 */
	public boolean pointerPressed(float x, float y) {
		this.list.pointerPressed(x, y);

		if (area[8].contains(x, y)) {
			selectedType = 0;
			SoundPlayer.play("btn_bubble2");
		} else if (area[9].contains(x, y)) {
			selectedType = 1;
			SoundPlayer.play("btn_bubble2");
		} else if (area[10].contains(x, y)) {
			selectedType = 2;
			SoundPlayer.play("btn_bubble2");
		} else if (area[11].contains(x, y)) {
			selectedType = 3;
			SoundPlayer.play("btn_bubble2");
		} else if (area[7].contains(x, y)) {
			this.closePressed = true;
			SoundPlayer.play("btn_close");
		} else if (area[12].contains(x, y)) {
			okPressed = true;
			SoundPlayer.play("btn_bubble2");
		}
		return true;
	}

	/**
	 * A control acts only when the release lands on the same control its press armed. Tabs re-sort
	 * descending and scroll to the top, close hides the dialog, and OK gathers flagged staff in
	 * row order, passes them (possibly an empty list) to the callback and hides.
	 */
	public boolean pointerReleased(float x, float y) {
		this.list.pointerReleased(x, y);
		if (area[8].contains(x, y) && selectedType == 0) {
			this.list.orderStaffList(StaffPickDetailsList.STAFF_ORDER_STAR_DESC);
			list.toBegin();
		} else if (area[9].contains(x, y) && selectedType == 1) {
			this.list.orderStaffList(StaffPickDetailsList.STAFF_ORDER_LEVEL_DESC);
			list.toBegin();
		} else if (area[10].contains(x, y) && selectedType == 2) {
			this.list.orderStaffList(StaffPickDetailsList.STAFF_ORDER_QUALITY_DESC);
			list.toBegin();
		} else if (area[11].contains(x, y) && selectedType == 3) {
			this.list.orderStaffList(StaffPickDetailsList.STAFF_ORDER_ENERGY_DESC);
			list.toBegin();
		} else if (area[7].contains(x, y) && this.closePressed) {
			mm.setActionTriggered();
			this.hide(false);
		} else if (area[12].contains(x, y) && okPressed) {
			ArrayList<StaffBean> staffs = new ArrayList<StaffBean>();
			for (int i = 0; i < this.list.getListItems().size(); i++) {
				StaffPickDetailsList.StaffPickListItem item = (StaffPickDetailsList.StaffPickListItem) (this.list.items.get(i));
				for (int j = 0; j < item.selected.length; j++) {
					if (item.selected[j]) {
						staffs.add(item.bean[j]);
					}
				}
			}
			this.callback.callback(staffs);
			this.hide(false);
			mm.setActionTriggered();
		}
		// Press flags are cleared on every release, so sliding off a button cancels it.
		this.closePressed = false;
		this.okPressed = false;
		return true;
	}

	public boolean pointerDragged(float x, float y) {
		this.list.pointerDragged(x, y);
		return true;
	}

	// -------------------------staff list--------------------------
	public void orderStaffList() {
		this.list.orderStaffList(list.orderType);
	}

	public void orderStaffList(int type) {
		this.list.orderStaffList(type);
	}

	public void setExcept(ArrayList<StaffBean> list) {
		this.list.setExcept(list);
	}

	public void addExcept(StaffBean bean) {
		this.list.addExcept(bean);
	}

	public void setMinEnergy(int minEnergy) {
		this.list.setMinEnergy(minEnergy);
	}

	/**
	 * Replaces the type filter with the given types; duplicates are dropped by addType. The rows
	 * are not rebuilt until orderStaffList runs.
	 */
	public void setTypeOnShow(int... types) {
		this.list.clearType();
		for (int i = 0; i < types.length; i++) {
			this.list.addType(types[i]);
		}
	}

	/**
	 * Scrolling grid of staff cards, six per row, each row one list item. It owns the filter
	 * settings and the sorted staffList that the rows are built from.
	 */
	public class StaffPickDetailsList extends List {

		public static final int STAFF_ORDER_STAR_ASC = 0;
		public static final int STAFF_ORDER_STAR_DESC = 1;
		public static final int STAFF_ORDER_LEVEL_ASC = 2;
		public static final int STAFF_ORDER_LEVEL_DESC = 3;
		public static final int STAFF_ORDER_QUALITY_ASC = 4;
		public static final int STAFF_ORDER_QUALITY_DESC = 5;
		public static final int STAFF_ORDER_ENERGY_ASC = 6;
		public static final int STAFF_ORDER_ENERGY_DESC = 7;

		public int iconWidth = 160;
		public int iconHeight = 198;
		/**
		 * Sort order of the current rows; the dialog reads it to highlight a tab and the rows read
		 * it to choose the energy card style.
		 */
		public int orderType = STAFF_ORDER_STAR_DESC;
		public Playerr ani;
		public MGC2MapManager mm;
		public StaffPickDetailsDialog dialog;
		public StaffBean[] staffList;
		/**
		 * Staff left out of the grid, matched with Tool.contains.
		 */
		private ArrayList<StaffBean> exceptStaffs = new ArrayList<StaffBean>();
		private int minEnergy = 0;
		private ArrayList<Integer> staffTypes = new ArrayList<Integer>();
		/**
		 * Cards per row; also the length of each row's bean and selected arrays.
		 */
		private int lineSum = 6;

		public StaffPickDetailsList(MGC2MapManager mm, StaffPickDetailsDialog dlg, CollisionArea[] UIArea, CollisionArea bounds) {
			super(bounds);
			this.mm = mm;
			this.dialog = dlg;
			this.ani = new Playerr(Sys.spriteRoot + "UI_StaffDialog", true, true);
			this.uiArea = UIArea;
		}

		/**
		 * Copies the entries, so later changes to the caller's list do not reach the filter; null
		 * leaves the filter empty.
		 */
		public void setExcept(ArrayList<StaffBean> staffs) {
			this.exceptStaffs.clear();
			if (staffs != null) {
				for (int i = 0; i < staffs.size(); i++) {
					this.exceptStaffs.add(staffs.get(i));
				}
			}
		}

		public void addExcept(StaffBean staff) {
			if (staff != null)
				this.exceptStaffs.add(staff);
		}

		public void setMinEnergy(int minEnergy) {
			this.minEnergy = minEnergy;
		}

		/**
		 * Skips types already present so the same staff list is not fetched and listed twice.
		 */
		public void addType(int type) {
			for (int i = 0; i < this.staffTypes.size(); i++) {
				if (this.staffTypes.get(i) == type) {
					return;
				}
			}
			this.staffTypes.add(type);
		}

		public void clearType() {
			this.staffTypes.clear();
		}

		/**
		 * Fetches staff for every type at the minimum energy (borrowed staff for type 9), removes
		 * excluded ones, sorts by the given order and rebuilds the rows. If no fetched staff is
		 * left after the exclusions, the rows are cleared and nothing is sorted.
		 */
		public void orderStaffList(int orderType) {
			this.orderType = orderType;
			int i;
			int exceptNum = 0;
			ArrayList<StaffBean> staffTemps = new ArrayList<StaffBean>();
			for (i = 0; i < staffTypes.size(); i++) {
				int type = staffTypes.get(i);
				ArrayList<StaffBean> temps;
				if (type == StaffBean.WORK_TYPE_BORROWED) {
					temps = mm.user.getBorrowedStaffList(type, minEnergy);
				} else {
					temps = mm.user.getStaffList(type, minEnergy);
				}
				staffTemps.addAll(temps);
			}
			// Only exclusions among the fetched staff take a place off the list.
			for (StaffBean bean : staffTemps) {
				if (this.exceptStaffs != null && Tool.contains(this.exceptStaffs, bean)) {
					exceptNum++;
				}
			}
			if (staffTemps.size() - exceptNum > 0) {
				// The array is sized as the fetched total minus the excluded among them, and the
				// index check keeps writes inside it.
				this.staffList = new StaffBean[staffTemps.size() - exceptNum];
				int index = 0;
				for (i = 0; i < staffTemps.size(); i++) {
					StaffBean bean = staffTemps.get(i);
					if (this.exceptStaffs != null && !Tool.contains(this.exceptStaffs, bean)) {
						if (index < staffList.length) {
							staffList[index] = bean;
							index++;
						}
					}
				}
			} else {
				super.clear();
				return;
			}

			// An order value outside 0-7 leaves the staff in fetch order.
			if (orderType == STAFF_ORDER_STAR_ASC) {
				this.starOrderAsc(this.staffList);
			} else if (orderType == STAFF_ORDER_STAR_DESC) {
				this.starOrderDesc(staffList);
			} else if (orderType == STAFF_ORDER_LEVEL_ASC) {
				this.levelOrderAsc(staffList);
			} else if (orderType == STAFF_ORDER_LEVEL_DESC) {
				this.levelOrderDesc(staffList);
			} else if (orderType == STAFF_ORDER_QUALITY_ASC) {
				this.qualityOrderAsc(staffList);
			} else if (orderType == STAFF_ORDER_QUALITY_DESC) {
				this.qualityOrderDesc(staffList);
			} else if (orderType == STAFF_ORDER_ENERGY_ASC) {
				this.energyOrderAsc(staffList);
			} else if (orderType == STAFF_ORDER_ENERGY_DESC) {
				this.energyOrderDesc(staffList);
			}
			this.initData();
		}

		/**
		 * Three exchange-sort passes: by energy, then pairs with equal energy by star, then pairs
		 * equal in both by quality, all ascending. Later passes swap only tied pairs, and tied
		 * entries sit together, so earlier keys stay ordered. The energy sorts do not call
		 * orderByIds.
		 */
		private void energyOrderAsc(StaffBean[] staffs) {
			int i, j;
			for (i = 0; i < staffs.length; i++) {
				for (j = i + 1; j < staffs.length; j++) {
					StaffBean a = staffs[i];
					StaffBean b = staffs[j];
					if (a.getEnergy() > b.getEnergy()) {
						staffs[i] = b;
						staffs[j] = a;
					}
				}
			}
			for (i = 0; i < staffs.length; i++) {
				for (j = i + 1; j < staffs.length; j++) {
					StaffBean a = staffs[i];
					StaffBean b = staffs[j];
					if (a.getEnergy() == b.getEnergy() && a.getStar() > b.getStar()) {
						staffs[i] = b;
						staffs[j] = a;
					}
				}
			}
			for (i = 0; i < staffs.length; i++) {
				for (j = i + 1; j < staffs.length; j++) {
					StaffBean a = staffs[i];
					StaffBean b = staffs[j];
					if (a.getEnergy() == b.getEnergy() && a.getStar() == b.getStar() && a.getQuality() > b.getQuality()) {
						staffs[i] = b;
						staffs[j] = a;
					}
				}
			}
		}

		/**
		 * Mirror of energyOrderAsc with every comparison reversed, so the highest energy comes
		 * first.
		 */
		private void energyOrderDesc(StaffBean[] staffs) {
			int i, j;
			for (i = 0; i < staffs.length; i++) {
				for (j = i + 1; j < staffs.length; j++) {
					StaffBean a = staffs[i];
					StaffBean b = staffs[j];
					if (a.getEnergy() < b.getEnergy()) {
						staffs[i] = b;
						staffs[j] = a;
					}
				}
			}
			for (i = 0; i < staffs.length; i++) {
				for (j = i + 1; j < staffs.length; j++) {
					StaffBean a = staffs[i];
					StaffBean b = staffs[j];
					if (a.getEnergy() == b.getEnergy() && a.getStar() < b.getStar()) {
						staffs[i] = b;
						staffs[j] = a;
					}
				}
			}
			for (i = 0; i < staffs.length; i++) {
				for (j = i + 1; j < staffs.length; j++) {
					StaffBean a = staffs[i];
					StaffBean b = staffs[j];
					if (a.getEnergy() == b.getEnergy() && a.getStar() == b.getStar() && a.getQuality() < b.getQuality()) {
						staffs[i] = b;
						staffs[j] = a;
					}
				}
			}
		}

		// by star
		private void starOrderAsc(StaffBean[] staffs) {
			int i;
			int j;
			for (i = 0; i < staffs.length; i++) {
				for (j = i + 1; j < staffs.length; j++) {
					StaffBean a = staffs[i];
					StaffBean b = staffs[j];
					if (a.getStar() > b.getStar()) {
						staffs[i] = b;
						staffs[j] = a;
					}
				}
			}
			for (i = 0; i < staffs.length; i++) {
				for (j = i + 1; j < staffs.length; j++) {
					StaffBean a = staffs[i];
					StaffBean b = staffs[j];
					if (a.getStar() == b.getStar() && a.getQuality() > b.getQuality()) {
						staffs[i] = b;
						staffs[j] = a;
					}
				}
			}
			for (i = 0; i < staffs.length; i++) {
				for (j = i + 1; j < staffs.length; j++) {
					StaffBean a = staffs[i];
					StaffBean b = staffs[j];
					if (a.getStar() == b.getStar() && a.getQuality() == b.getQuality() && a.getLevel() > b.getLevel()) {
						staffs[i] = b;
						staffs[j] = a;
					}
				}
			}
			orderByIds(staffs);
		}

		/**
		 * Descending star sort with quality and level tie-breaks; orderByIds still puts the lower
		 * id first among full ties.
		 */
		private void starOrderDesc(StaffBean[] staffs) {
			int i;
			int j;
			for (i = 0; i < staffs.length; i++) {
				for (j = i + 1; j < staffs.length; j++) {
					StaffBean a = staffs[i];
					StaffBean b = staffs[j];
					if (a.getStar() < b.getStar()) {
						staffs[i] = b;
						staffs[j] = a;
					}
				}
			}
			for (i = 0; i < staffs.length; i++) {
				for (j = i + 1; j < staffs.length; j++) {
					StaffBean a = staffs[i];
					StaffBean b = staffs[j];
					if (a.getStar() == b.getStar() && a.getQuality() < b.getQuality()) {
						staffs[i] = b;
						staffs[j] = a;
					}
				}
			}
			for (i = 0; i < staffs.length; i++) {
				for (j = i + 1; j < staffs.length; j++) {
					StaffBean a = staffs[i];
					StaffBean b = staffs[j];
					if (a.getStar() == b.getStar() && a.getQuality() == b.getQuality() && a.getLevel() < b.getLevel()) {
						staffs[i] = b;
						staffs[j] = a;
					}
				}
			}
			orderByIds(staffs);
		}

		// by Quality
		private void qualityOrderAsc(StaffBean[] staffs) {
			int i;
			int j;
			for (i = 0; i < staffs.length; i++) {
				for (j = i + 1; j < staffs.length; j++) {
					StaffBean a = staffs[i];
					StaffBean b = staffs[j];
					if (a.getQuality() > b.getQuality()) {
						staffs[i] = b;
						staffs[j] = a;
					}
				}
			}
			for (i = 0; i < staffs.length; i++) {
				for (j = i + 1; j < staffs.length; j++) {
					StaffBean a = staffs[i];
					StaffBean b = staffs[j];
					if (a.getQuality() == b.getQuality() && a.getStar() > b.getStar()) {
						staffs[i] = b;
						staffs[j] = a;
					}
				}
			}
			for (i = 0; i < staffs.length; i++) {
				for (j = i + 1; j < staffs.length; j++) {
					StaffBean a = staffs[i];
					StaffBean b = staffs[j];
					if (a.getQuality() == b.getQuality() && a.getStar() == b.getStar() && a.getLevel() > b.getLevel()) {
						staffs[i] = b;
						staffs[j] = a;
					}
				}
			}
			orderByIds(staffs);
		}

		/**
		 * Descending quality, star and level, then ascending id.
		 */
		private void qualityOrderDesc(StaffBean[] staffs) {
			int i;
			int j;
			for (i = 0; i < staffs.length; i++) {
				for (j = i + 1; j < staffs.length; j++) {
					StaffBean a = staffs[i];
					StaffBean b = staffs[j];
					if (a.getQuality() < b.getQuality()) {
						staffs[i] = b;
						staffs[j] = a;
					}
				}
			}
			for (i = 0; i < staffs.length; i++) {
				for (j = i + 1; j < staffs.length; j++) {
					StaffBean a = staffs[i];
					StaffBean b = staffs[j];
					if (a.getQuality() == b.getQuality() && a.getStar() < b.getStar()) {
						staffs[i] = b;
						staffs[j] = a;
					}
				}
			}
			for (i = 0; i < staffs.length; i++) {
				for (j = i + 1; j < staffs.length; j++) {
					StaffBean a = staffs[i];
					StaffBean b = staffs[j];
					if (a.getQuality() == b.getQuality() && a.getStar() == b.getStar() && a.getLevel() < b.getLevel()) {
						staffs[i] = b;
						staffs[j] = a;
					}
				}
			}
			orderByIds(staffs);
		}

		// by Level
		private void levelOrderAsc(StaffBean[] staffs) {
			int i;
			int j;
			for (i = 0; i < staffs.length; i++) {
				for (j = i + 1; j < staffs.length; j++) {
					StaffBean a = staffs[i];
					StaffBean b = staffs[j];
					if (a.getLevel() > b.getLevel()) {
						staffs[i] = b;
						staffs[j] = a;
					}
				}
			}
			for (i = 0; i < staffs.length; i++) {
				for (j = i + 1; j < staffs.length; j++) {
					StaffBean a = staffs[i];
					StaffBean b = staffs[j];
					if (a.getLevel() == b.getLevel() && a.getStar() > b.getStar()) {
						staffs[i] = b;
						staffs[j] = a;
					}
				}
			}
			for (i = 0; i < staffs.length; i++) {
				for (j = i + 1; j < staffs.length; j++) {
					StaffBean a = staffs[i];
					StaffBean b = staffs[j];
					if (a.getLevel() == b.getLevel() && a.getStar() == b.getStar() && a.getQuality() > b.getQuality()) {
						staffs[i] = b;
						staffs[j] = a;
					}
				}
			}
			orderByIds(staffs);
		}

		/**
		 * Descending level, star and quality, then ascending id.
		 */
		private void levelOrderDesc(StaffBean[] staffs) {
			int i;
			int j;
			for (i = 0; i < staffs.length; i++) {
				for (j = i + 1; j < staffs.length; j++) {
					StaffBean a = staffs[i];
					StaffBean b = staffs[j];
					if (a.getLevel() < b.getLevel()) {
						staffs[i] = b;
						staffs[j] = a;
					}
				}
			}
			for (i = 0; i < staffs.length; i++) {
				for (j = i + 1; j < staffs.length; j++) {
					StaffBean a = staffs[i];
					StaffBean b = staffs[j];
					if (a.getLevel() == b.getLevel() && a.getStar() < b.getStar()) {
						staffs[i] = b;
						staffs[j] = a;
					}
				}
			}
			for (i = 0; i < staffs.length; i++) {
				for (j = i + 1; j < staffs.length; j++) {
					StaffBean a = staffs[i];
					StaffBean b = staffs[j];
					if (a.getLevel() == b.getLevel() && a.getStar() == b.getStar() && a.getQuality() < b.getQuality()) {
						staffs[i] = b;
						staffs[j] = a;
					}
				}
			}
			orderByIds(staffs);
		}

		/**
		 * Final tie-break by ascending id among staff equal in star, quality and level; those
		 * three keys are the full key set of the star, level and quality sorts, so it fits all of
		 * them. For two 3-star, quality 2, level 5 staff with ids 12 and 7, id 7 comes first.
		 */
		private void orderByIds(StaffBean[] staffs) {
			for (int i = 0; i < staffs.length; i++) {
				for (int j = i + 1; j < staffs.length; j++) {
					StaffBean a = staffs[i];
					StaffBean b = staffs[j];
					if (a.getStar() == b.getStar() && a.getQuality() == b.getQuality() && a.getLevel() == b.getLevel() && a.getId() > b.getId()) {
						staffs[i] = b;
						staffs[j] = a;
					}
				}
			}
		}

		/**
		 * Row count is the ceiling of staff over six, e.g. 13 staff give 2 + 1 = 3 rows, the last
		 * holding one bean and five null slots. Each rebuild carries the picks over to the staff
		 * still listed.
		 */
		public void initData() {
			// Ticks follow their beans into the new rows, so a re-sort keeps them.
			ArrayList<StaffBean> ticked = new ArrayList<StaffBean>();
			for (ListItem old : items) {
				for (int j = 0; j < lineSum; j++) {
					if (((StaffPickListItem) old).selected[j]) {
						ticked.add(((StaffPickListItem) old).bean[j]);
					}
				}
			}
			super.clear();
			int size = (staffList.length / lineSum) + (staffList.length % lineSum != 0 ? 1 : 0);
			StaffPickDetailsList.StaffPickListItem item;
			ArrayList<StaffPickListItem> its = new ArrayList<StaffPickListItem>();
			for (int i = 0; i < size; i++) {
				item = new StaffPickListItem();
				item.bean = new StaffBean[lineSum];
				item.selected = new boolean[lineSum];
				for (int j = i * lineSum; j < (i + 1) * lineSum && j < this.staffList.length; j++) {
					item.bean[j % lineSum] = this.staffList[j];
					item.selected[j % lineSum] = ticked.contains(this.staffList[j]);
				}
				its.add(item);
			}
			this.setListItems(its, iconHeight, 1, true);
		}

		public void paint(Graphics g, float offx, float offy) {
			super.paint(g, offx, offy);
			// With no rows, a placeholder image is drawn in the middle of the list.
			if (this.items.size() == 0) {
				mm.lanRes.getAction(28).getFrame(3).paintFrame(g, this.bounds.centerX(), this.bounds.centerY());
			}
		}

		public void clear() {
			super.clear();
			if (ani != null) {
				this.ani.clear();
				this.ani = null;
			}

		}

		/**
		 * Rectangle of a slot, by row and slot: x = bounds.x + 160 * slot + 5 and y = listStart
		 * + row * itemSize, e.g. slot 3 sits 485 px right of bounds.x.
		 */
		public CollisionArea getStaffSelectArea(int row, int slot) {
			float start = listStart + row * itemSize;
			CollisionArea a = new CollisionArea();
			a.x = bounds.x + iconWidth * slot + 5f;
			a.y = start;
			a.width = iconWidth;
			a.height = iconHeight;
			return a;
		}

		/**
		 * One row of the grid; bean and selected are parallel arrays of length lineSum, and null
		 * bean slots are left empty.
		 */
		class StaffPickListItem extends ListItem {
			public StaffBean[] bean;
			public boolean[] selected;
			private float pressX;
			private float pressY;
			/**
			 * Slot armed by the last press, -1 for none; the armed card is drawn at 90%.
			 */
			private int selectedIndex = -1;

			public void drawItem(Graphics g, float x, float y) {
				super.drawItem(g, x, y);

				for (int i = 0; i < this.bean.length; i++) {
					if (this.bean[i] == null)
						continue;
					float scale = 1f;
					if (selectedIndex == i) {
						scale = 0.9f;
					}
					if (orderType == STAFF_ORDER_ENERGY_ASC || orderType == STAFF_ORDER_ENERGY_DESC) {
						// Card centre is x + 80 + (i - 3) * 160, so slot 0 sits at x - 400 and
						// slot 5 at x + 400, centring six 160 px cards on the row.
						mm.drawStaffCardEnergyAndWorkType(g, this.bean[i], false, x + iconWidth / 2 + (i - lineSum / 2) * iconWidth, y, scale, this.bean[i].getWorkTypeOnShow());
					} else {
						mm.drawStaffCardNormal(g, this.bean[i].getUserStaff(), false, x + iconWidth / 2 + (i - lineSum / 2) * iconWidth, y, scale, this.bean[i].getWorkTypeOnShow());
					}

					// The gift skill icon appears only for staff whose shown work type is 0 and
					// who have a gift skill, nudged inward when the card is shrunk.
					if (bean[i].getWorkTypeOnShow() == 0 && this.bean[i].getUserStaff().getGiftSkill() >= 0) {
						if (scale == 0.9f) {
							mm.lanRes.getAction(15).getFrame(this.bean[i].getUserStaff().getGiftSkill()).paintFrame(g, x + iconWidth - 35 + (i - lineSum / 2) * iconWidth, y + 22, true, scale * 0.5f);
						} else {
							mm.lanRes.getAction(15).getFrame(this.bean[i].getUserStaff().getGiftSkill()).paintFrame(g, x + iconWidth - 31 + (i - lineSum / 2) * iconWidth, y + 25, true, scale * 0.5f);
						}
					}
					// borrowed staff show the time left of their one-day loan
					if (bean[i].getWorkType() == StaffBean.WORK_TYPE_BORROWED) {
						// Time left is the borrow time plus 24 hours in milliseconds, minus the
						// current time.
						long remainTime = (bean[i].getUserStaff().getBorrowTime() + 24 * 60 * 60 * 1000) - UserBean.getCurrTimeMM();
						mm.font.setSize(24);
						mm.font.setScale(scale);
						mm.font.drawBorderedStringWidth(g, Tool.mmToTimeHHMMSS(remainTime, false), x + iconWidth / 2 + (i - lineSum / 2) * iconWidth, y + 30 * scale, Graphics.HCENTER | Graphics.VCENTER, 0, 0x00FF00, 2);
					}
					// Frame 5 marks a picked slot and frame 4 an unpicked one; the literal 3
					// equals lineSum / 2, matching the card positions.
					ani.getAction(1).getFrame(selected[i] ? 5 : 4).paintFrame(g, x + iconWidth / 2 + (i - 3) * iconWidth, y, true, scale);
				}
			}

			public void pointerPressed(float x, float y) {
				pressX = x;
				pressY = y;
				for (int i = 0; i < uiArea.length; i++) {
					// Tap coordinates are made relative to the row centre before testing against
					// the slot areas.
					if (bean[i] != null && uiArea[i].contains(x - this.centerX, y - this.centerY)) {
						selectedIndex = i;

						// A card that is not picked cannot be added once the count reaches the
						// maximum, so the refusal sound plays instead; the card is still armed and
						// shrinks while held.
						if (selected[i] || getSelectedSum() < getMaxAvailable()) {

						} else {
							SoundPlayer.play("dont_allow");
							continue;
						}

						SoundPlayer.play("btn_bubble2");
					}
				}
			}

			@Override
			public void pointerReleased(float x, float y, boolean actionPerformed) {
				// When the list reports no action, the armed slot is dropped without toggling.
				if (!actionPerformed) {
					selectedIndex = -1;
					return;
				}
				for (int i = 0; i < uiArea.length; i++) {
					if (this.bean[i] == null)
						continue;
					if (uiArea[i].contains(x - this.centerX, y - this.centerY)) {
						if (selectedIndex == i) {

							// Unpicking is always allowed; picking only while the count is below
							// the maximum, e.g. with maximum 3 and 3 picked, an unpicked card
							// stays unpicked.
							if (selected[i] || getSelectedSum() < getMaxAvailable()) {
								selected[i] = !selected[i];
							}

							// The detail card follows the tapped staff even when the toggle was
							// refused.
							dialog.selectedBean = this.bean[i];
							break;
						}
					}
				}
				selectedIndex = -1;
			}
		}
	}
}
