/*
 * Shows a paged gallery of staff portraits in a dialog. The constructor builds one collection
 * entry per staff definition, leaving out a fixed set of ids, and works out how many 21-cell pages
 * they fill. paint draws the frame, page label and buttons, then walks the current page's 21 cells
 * four times to lay down base frames, portraits, name plates and names. pointerPressed records
 * which button went down, and pointerReleased acts only when the release lands on that same
 * button, either paging with wrap-around or hiding the dialog.
 */
package com.brivavan.restaurant.ui.dialog;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.avatar.TPlayerr;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.moegirlcafe.bean.StaffCollectionInfo;
import com.brivavan.moegirlcafe.cache.cfg.loader.StaffDef;
import com.brivavan.restaurant.MGC2MapManager;
import com.brivavan.restaurant.Statics;
import com.brivavan.restaurant.lan.Lan;
import com.brivavan.restaurant.map.obj.person.CPerson;
import com.brivavan.restaurant.ui.Notification;

import java.util.ArrayList;

public class FigmaExchangeDialog extends Notification {
	public MGC2MapManager mm;
	public TPlayerr body;
	public Playerr anim;
	/**
	 * Layout rectangles: 1 is close, 2 is the page label, 7 and 8 are prev and next, 9 is the
	 * counter, and 10 to 30 are the 21 grid cells.
	 */
	public CollisionArea area[];
	/**
	 * Set on press and cleared on every release, so a button acts only when both the press and the
	 * release land on it.
	 */
	private boolean prevPressed, nextPressed, closePressed;
	/**
	 * Entries per page; set to 21 in the constructor to match the cell areas 10 to 30.
	 */
	private int pageFigmaSum;
	/**
	 * page is zero-based; current counts the kept entries, while total counts every definition,
	 * skipped ones included.
	 */
	private int page, total, current, totalPage;
	private ArrayList<StaffCollectionInfo> infos;

	public FigmaExchangeDialog(MGC2MapManager mm) {
		infos = new ArrayList<StaffCollectionInfo>();
		pageFigmaSum = 21;
		this.mm = mm;
		body = new TPlayerr(Sys.avatarRoot + Statics.staffBodyPath, Statics.useTimothyBuffer);
		anim = new Playerr(Sys.spriteRoot + "UI_Dialog", true, true);
		// Frame 110 of action 0 carries the layout rectangles, read once here and used by all
		// later drawing and hit tests.
		area = anim.getAction(0).getFrame(110).getReformedCollisionAreas();
		appear = smallPanel;
		page = 0;
		for (int i = 0; i < StaffDef.datas.size(); i++) {
			StaffCollectionInfo info = new StaffCollectionInfo();
			info.id = StaffDef.datas.get(i).Id;
			// Every entry is marked special, so paint always picks the special base frame for its
			// cell.
			info.star = 5;
			info.special = true;
			//跳过某些不能展示的staff
			if (info.id==14||info.id==86||info.id==87||info.id==88||info.id==89||info.id==95||info.id==100)
				continue;
			// Only kept entries are counted, so the counter below reads kept over all.
			current++;
			infos.add(info);
		}
		total = StaffDef.datas.size();
		if (mm.visitOthers) {
			// Ceiling division: with 50 entries, 50/21 = 2, plus 1 for the remainder of 8, gives 3
			// pages; exactly 42 entries gives 2.
			totalPage = infos.size() / pageFigmaSum + (infos.size() % pageFigmaSum == 0 ? 0 : 1);
		} else {
			// The owner sees the same shown list as a visitor, so pages count it too.
			totalPage = infos.size() / pageFigmaSum + (infos.size() % pageFigmaSum == 0 ? 0 : 1);
		}
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		super.paint(g, offx, offy);
		anim.getAction(1).getFrame(140).paintNinePatch(g, area[0]);//背景
		anim.getAction(1).getFrame(141).paintNinePatch(g, area[3]);
		anim.getAction(1).getFrame(142).paintNinePatch(g, area[4]);
		anim.getAction(1).getFrame(142).paintNinePatch(g, area[5]);
		anim.getAction(1).getFrame(142).paintNinePatch(g, area[6]);
		//关闭按钮
		mm.lanRes.getAction(0).getFrame(38).paintFrame(g, area[1], closePressed ? 0.9f : 1);
		anim.getAction(1).getFrame(143).paintFrame(g, area[9]);
		// The arrows are drawn only when there is more than one page, matching the hit tests in
		// pointerPressed.
		if (totalPage > 1) {
			mm.exploreDialog.explore.getAction(2).getFrame(8).paintFrame(g, area[7], prevPressed ? 0.9f : 1);
			mm.exploreDialog.explore.getAction(2).getFrame(9).paintFrame(g, area[8], nextPressed ? 0.9f : 1);
		}
		//页数显示
		if (!isHiding()) {
			mm.font.setSize(32);
			mm.font.drawBorderedStringWidthGradual(
					g,
					Lan.infos[23][0] + "#" + (page + 1),
					area[2].x + offx,
					area[2].centerY() + offy,
					Graphics.VCENTER | Graphics.LEFT,
					0x5a0808,
					0xfffd00,
					0xff7900,
					3,
					true);
		}
		//格子底框
		for (int i = 10; i < 31; i++) {
			// Maps area index i (10 to 30) to an entry index; on page 1, area 12 gives 1*21+2 =
			// 23. The size check skips empty cells on the last page.
			int clickId = page * pageFigmaSum + i - 10;
			if (infos.size() > clickId) {
				StaffCollectionInfo info = infos.get(clickId);
				if (info.isSpecial()) {
					anim.getAction(1).getFrame(146).paintFrame(g, area[i].centerX(), area[i].centerY() + 85);
				} else {
					anim.getAction(1).getFrame(147).paintFrame(g, area[i].centerX(), area[i].centerY() + 85);
				}
			}

		}
		//人物立绘
		for (int i = 10; i < 31; i++) {
			int clickId = page * pageFigmaSum + i - 10;
			if (infos.size() > clickId) {
				StaffCollectionInfo info = infos.get(clickId);
				// body is one shared avatar reused for every cell, so its scale, emotion and
				// scheme are set again before each portrait.
				body.setScale(1);
				CPerson.setEmo(body, -1, false);
				body.setCurrScheme(6, info.id);

				//换装处理
				body.paint(g, 99999, 99999);
				// Listed ids get fixed scheme numbers on modules 68, 65 or 67 before their
				// portrait frame is drawn.
				if (info.id == 5 || info.id == 19 || info.id == 32) {
					body.ag.modules[68].currScheme = 1;
				} else if (info.id == 192) {
					body.ag.modules[65].currScheme = 2;
					body.ag.modules[67].currScheme = 2;
				} else if (info.id == 193) {
					body.ag.modules[65].currScheme = 3;
				} else if (info.id == 195) {
					body.ag.modules[65].currScheme = 1;
					body.ag.modules[67].currScheme = 1;
				} else if (info.id == 212) {
					body.ag.modules[65].currScheme = 4;
				} else if (info.id == 214) {
					body.ag.modules[65].currScheme = 12;
				} else if (info.id == 215) {
					body.ag.modules[65].currScheme = 17;
				} else if (info.id == 216) {
					body.ag.modules[65].currScheme = 5;
				} else if (info.id == 218) {
					body.ag.modules[65].currScheme = 19;
				} else if (info.id == 219) {
					body.ag.modules[65].currScheme = 10;
				} else if (info.id == 220) {
					body.ag.modules[65].currScheme = 23;
				} else if (info.id == 221) {
					body.ag.modules[65].currScheme = 7;
				} else if (info.id == 222) {
					body.ag.modules[65].currScheme = 16;
				} else if (info.id == 225) {
					body.ag.modules[65].currScheme = 21;
				} else if (info.id == 226) {
					body.ag.modules[65].currScheme = 20;
				} else if (info.id == 228) {
					body.ag.modules[65].currScheme = 14;
				} else if (info.id == 229) {
					body.ag.modules[65].currScheme = 22;
				} else if (info.id == 230) {
					body.ag.modules[65].currScheme = 9;
				} else if (info.id == 231) {
					body.ag.modules[65].currScheme = 18;
				} else if (info.id == 232) {
					body.ag.modules[65].currScheme = 15;
				} else if (info.id == 235) {
					body.ag.modules[65].currScheme = 11;
				} else if (info.id == 236) {
					body.ag.modules[65].currScheme = 6;
				} else if (info.id == 237) {
					body.ag.modules[65].currScheme = 8;
				} else if (info.id == 238) {
					body.ag.modules[65].currScheme = 13;
				}
				// Id 97 is drawn mirrored horizontally; every other id is drawn unflipped.
				if (info.id == 97) {
					body.getAction(184).getFrameId(info.id).paintFrameFlipX(g, area[i].centerX(), area[i].centerY(), 0, true, 1, 1);
				} else {
					body.getAction(184).getFrameId(info.id).paintFrame(g, area[i].centerX(), area[i].centerY());
				}

			}
		}
		//名字底框
		for (int i = 10; i < 31; i++) {
			int clickId = page * pageFigmaSum + i - 10;
			if (infos.size() > clickId) {
				StaffCollectionInfo info = infos.get(clickId);
				if (info == null)
					continue;
				anim.getAction(1).getFrame(144).paintFrame(g, area[i].centerX(), area[i].centerY() + 123);
			}
		}

		//名字显示
		mm.font.setSize(16);
		for (int i = 10; i < 31; i++) {
			int clickId = page * pageFigmaSum + i - 10;
			if (infos.size() > clickId) {
				StaffCollectionInfo info = infos.get(clickId);
				if (info == null)
					continue;
				// The definition is fetched using the staff id as the list index.
				StaffDef.StaffDefBean def = StaffDef.datas.get(info.id);
				mm.font.drawBorderedStringWidthGradual(
						g,
						def.SpName[Lan.TYPE],
						area[i].centerX(),
						area[i].centerY() + 123,
						Graphics.HCENTER | Graphics.VCENTER,
						0xbb7209,
						0xffffff,
						0xfff000,
						2,
						true);
			}
		}

		// total图鉴
		mm.font.setSize(16);
		// Because skipped ids are left out of current but not total, current stays below total
		// whenever any id is skipped.
		mm.font.drawString(g, current + "/" + total, area[9].centerX(), area[9].centerY(), Graphics.HCENTER | Graphics.VCENTER);

		g.setColor(0xffffff);
		g.setTransformMatrix(Graphics.defaultTransformMatrix);
	}

	/**
	 * Linear search by staff id that returns the first match, or null when the id is not in the
	 * list, as with the skipped ids.
	 */
	private StaffCollectionInfo getInfo(int id) {
		for (int i = 0; i < infos.size(); i++) {
			if (infos.get(i).id == id) {
				return infos.get(i);
			}
		}
		return null;
	}

	@Override
	public void clear() {
		// The null checks make a repeated clear harmless for anim and body; infos is emptied but
		// not released.
		if (anim != null) {
			anim.clear();
			anim = null;
		}
		if (body != null) {
			body.clear();
			body = null;
		}
		infos.clear();
	}

	@Override
	public boolean pointerPressed(float x, float y) {
		// At most one flag is set per press, checked in the order prev, next, close; the arrows
		// respond only when there is more than one page.
		if (totalPage > 1 && area[7].contains(x, y)) {
			SoundPlayer.play("btn_bubble2");
			prevPressed = true;
		} else if (totalPage > 1 && area[8].contains(x, y)) {
			SoundPlayer.play("btn_bubble2");
			nextPressed = true;
		} else if (area[1].contains(x, y)) {
			SoundPlayer.play("btn_close");
			closePressed = true;
		}
		return super.pointerPressed(x, y);
	}

	@Override
	public boolean pointerReleased(float x, float y) {
		// Each action needs its matching press flag, so a press that starts elsewhere and is
		// released on a button does nothing.
		if (area[7].contains(x, y) && prevPressed) {
			page--;
			if (page < 0) {
				// Wraps backward: with 3 pages, prev on page 0 moves to page 2.
				page = totalPage - 1;
			}
		} else if (area[8].contains(x, y) && nextPressed) {
			page++;
			if (page >= totalPage) {
				// Wraps forward: next on the last page returns to page 0.
				page = 0;
			}
		} else if (area[1].contains(x, y) && closePressed) {
			hide(true);
		} else {
			// A release that is not a button action only prints the entry index of the cell under
			// it.
			for (int i = 10; i < 31; i++) {
				if (area[i].contains(x, y)) {
					int clickId = page * pageFigmaSum + i - 10;
					System.out.println("click " + clickId);
				}
			}
		}
		// Every release clears all the flags, so a press released off its button is cancelled.
		prevPressed = nextPressed = closePressed = false;
		return super.pointerReleased(x, y);
	}
}
