/*
 * Shows a paginated grid of staff figures, 21 per page, with a collected/total counter. The
 * constructor keeps only qualifying five-star entries from the given collection, sorts them by id,
 * exchanges the positions of ids 96 and 97, and counts pages from that list when mm.visitOthers is
 * set, otherwise from all staff definitions. paint draws the panel, the page buttons and the
 * title, then makes four passes over the 21 slots: base frame, figure, label plate and name. When
 * not visiting others, every definition id gets a slot and uncollected ones are drawn black. Each
 * button acts only when its press and release both land on it, and clear releases both animation
 * players.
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

public class FigmaDecorateDialog extends Notification {

	/**
	 * Shared manager: paint reads its visitOthers flag, font, lanRes and exploreDialog.explore,
	 * and the constructor reads visitOthers to choose how pages are counted.
	 */
	public MGC2MapManager mm;

	/**
	 * One avatar player reused for every slot: paint resets its scale, emotion and scheme before
	 * each figure, so no slot depends on what the previous slot left.
	 */
	public TPlayerr body;

	public Playerr anim;

	/**
	 * Areas read from frame 110 of action 0. As used here: 0 panel, 1 close button, 2 title
	 * anchor, 3 to 6 border pieces, 7 and 8 previous/next buttons, 9 counter plate, 10 to 30 the
	 * 21 figure slots.
	 */
	public CollisionArea[] area;

	/**
	 * The three press flags are set in pointerPressed and checked, then cleared, in
	 * pointerReleased; paint also draws the matching button at 0.9 scale while its flag is set.
	 */
	private boolean prevPressed;

	private boolean nextPressed;

	private boolean closePressed;

	/**
	 * Zero-based page index, shown as page + 1 in the title and wrapped at both ends in
	 * pointerReleased.
	 */
	private int page;

	private int totalPage;

	/**
	 * Number of staff definitions, shown as the right-hand side of the counter.
	 */
	private int total;

	/**
	 * Number of entries accepted into infos by the constructor, so it counts filtered entries, not
	 * everything passed in.
	 */
	private int current;

	/**
	 * Filtered entries sorted by id, with 96 and 97 exchanged; only the constructor fills it and
	 * only clear empties it.
	 */
	private ArrayList<StaffCollectionInfo> infos = new ArrayList<StaffCollectionInfo>();

	/**
	 * Slots per page; must stay equal to the number of slot areas, indices 10 through 30, that
	 * paint and pointerReleased loop over.
	 */
	private int pageFigmaSum = 21;

	public FigmaDecorateDialog(MGC2MapManager mm,ArrayList<StaffCollectionInfo> collection) {
		this.mm = mm;
		body = new TPlayerr(Sys.avatarRoot + Statics.staffBodyPath,
				Statics.useTimothyBuffer);
		anim = new Playerr(Sys.spriteRoot + "UI_Dialog", true, true);
		// The area array comes from fixed positions in the UI_Dialog sprite, so changing that
		// sprite's frame 110 changes every hit box and slot position.
		area = anim.getAction(0).getFrame(110).getReformedCollisionAreas();
		appear = smallPanel;

		page = 0;

		StaffCollectionInfo id96,id97;
		 id96 = null;
		 id97 = null;
		for (int i = 0; i < collection.size(); i++) {
			StaffCollectionInfo info = collection.get(i);
			// Ids 86 to 89 need only star == 5; every other id also needs isSpecial(). For
			// example, a five-star id 86 that is not special is kept, while a five-star id 90 that
			// is not special is dropped.
			if (info.id != 86 && info.id != 87 && info.id != 88
					&& info.id != 89) {

				if (info.star == 5 && info.isSpecial())
				{
					current++;
					infos.add(info);
				}
			} else {
				if (info.star == 5)
				{
					current++;
					infos.add(info);
				}
			}
			// id96 and id97 are taken from collection before filtering, so either may be missing
			// from infos.
			if(info.id == 96)id96=info;
			if(info.id == 97)id97=info;

		}

		// Exchange sort by ascending getId(). Trace for ids [5, 3, 4]: at i=0, 5 > 3 swaps to [3,
		// 5, 4] and 3 > 4 does not; at i=1, 5 > 4 swaps to [3, 4, 5].
		for (int i = 0; i < infos.size(); i++) {
			for (int j = i + 1; j < infos.size(); j++) {
				StaffCollectionInfo info0 = infos.get(i);
				StaffCollectionInfo info1 = infos.get(j);
				if (info0.getId() > info1.getId()) {
					infos.set(i, info1);
					infos.set(j, info0);
				}
			}
		}
		// After sorting, 97 is moved to 96's place and 96 to 97's, which matches the 96/97
		// exchange in paint's own-collection branch. If either entry failed the filter, indexOf
		// returns -1 and the sorted order stays as it is.
		if(id96!=null&&id97!=null){
			int index96= infos.indexOf(id96);
			int index97= infos.indexOf(id97);
			if(index96!=-1&&index97!=-1){
				infos.set(index97, id96);
				infos.set(index96, id97);
			}
		}
		
		
		total = StaffDef.datas.size();
		// Ceiling division. For example, 45 entries gives 45 / 21 = 2 plus 1 for the remainder of
		// 3, so 3 pages. An empty list gives 0 pages, which hides the page buttons.
		if(mm.visitOthers){
			totalPage = infos.size() / pageFigmaSum + (infos.size() % pageFigmaSum != 0 ? 1 : 0);
		}else{
			totalPage = StaffDef.datas.size() / pageFigmaSum + (StaffDef.datas.size() % pageFigmaSum != 0 ? 1 : 0);
		}		
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		// The base Notification paint runs first, so everything below draws on top of it.
		super.paint(g, offx, offy);

		// Action 1 frames 140 to 142 are stretched as nine-patches over the panel and border
		// areas; 142 is reused for areas 4, 5 and 6.
		anim.getAction(1).getFrame(140).paintNinePatch(g, area[0]);
		// 头部
		anim.getAction(1).getFrame(141).paintNinePatch(g, area[3]);
		// 底部
		anim.getAction(1).getFrame(142).paintNinePatch(g, area[4]);
		// 竖边
		anim.getAction(1).getFrame(142).paintNinePatch(g, area[5]);
		// 横边
		anim.getAction(1).getFrame(142).paintNinePatch(g, area[6]);

		// The close button image comes from the manager's language resources, not from this
		// dialog's own sprite.
		mm.lanRes.getAction(0).getFrame(38)
				.paintFrame(g, area[1], closePressed ? 0.9f : 1.0f);

		anim.getAction(1).getFrame(143).paintFrame(g, area[9]);
		// 翻页按钮
		if (totalPage > 1) {
			// The page buttons are drawn only when there is more than one page, the same condition
			// pointerPressed uses before it accepts a press on them.
			mm.exploreDialog.explore.getAction(2).getFrame(8).paintFrame(g, area[7], prevPressed ? 0.9f : 1.0f);
			mm.exploreDialog.explore.getAction(2).getFrame(9).paintFrame(g, area[8], nextPressed ? 0.9f : 1.0f);
		}
		// 标题
		if (!isHiding()) {
			// The title is skipped while the dialog is hiding. On page 0 it reads Lan.infos[23][0]
			// followed by "#1".
			mm.font.setSize(32);
			mm.font.drawBorderedStringWidthGradual(g, Lan.infos[23][0] + "#"
					+ (page + 1), area[2].x + offx,
					area[2].centerY() + offy, Graphics.VCENTER | Graphics.LEFT,
					0x5a0808, 0xfffd00, 0xff7900, 3, true);
		}
		
		StaffCollectionInfo info;
		// When visiting others, slots list infos in order. Otherwise each slot position is a staff
		// definition id, and the collection entry is looked up by that id.
		if(mm.visitOthers){
			// Each layer runs over all 21 slots before the next layer starts, so figures overlap
			// base frames and plates overlap figures across neighbouring slots. The slot index is
			// page * 21 + (i - 10); for example page 1 with i = 12 gives 23. Slots past
			// infos.size() stay empty.
			for(int i=10;i<31;i++){
				int clickId = page * pageFigmaSum +  i - 10;
				if (infos.size() > clickId) {
					info = infos.get(clickId);
					if(info.isSpecial()){
						// Frame 146 marks a special entry and frame 147 any other, drawn 85 px
						// below the slot centre.
						anim.getAction(1).getFrame(146).paintFrame(g, area[i].centerX(),area[i].centerY()+85);
					}else{
						anim.getAction(1).getFrame(147).paintFrame(g, area[i].centerX(),area[i].centerY()+85);
					}
				}
			}
			for (int i = 10; i < 31; i++) {

				int clickId = page * pageFigmaSum +  i - 10;
				if (infos.size() > clickId) {
					info = infos.get(clickId);
					// The player is reset to scale 1 and emotion -1, scheme 6 is set to the
					// entry's id, and the player is painted before the module overrides below are
					// written. The overrides come after that paint and before the action 184 frame
					// is drawn at the slot.
					body.setScale(1f);
					CPerson.setEmo(body, -1, false);
					body.setCurrScheme(6, info.id);
					body.paint(g, 99999, 99999);
					// 时装处理
					if (info.id == 5 || info.id == 19 || info.id == 32) {
						// Ids 5, 19 and 32 set only module 68. The chain below maps each listed id
						// to a scheme of module 65, sometimes also of module 67, 68 or 15. An id
						// that matches no branch gets no override. The same table is repeated
						// twice in the other branch and must be edited in all three places.
						body.ag.modules[68].currScheme = 1;
					} else if (info.id == 192) {
						body.ag.modules[65].currScheme=2;
						body.ag.modules[67].currScheme=2;
					} else if (info.id == 193) {
						body.ag.modules[65].currScheme=3;
					} else if (info.id == 195) {
						body.ag.modules[65].currScheme=1;
						body.ag.modules[67].currScheme=1; 
					} else if (info.id == 212) {
						body.ag.modules[65].currScheme=4; 
					} else if (info.id == 214) {
						body.ag.modules[65].currScheme=12; 
					} else if (info.id == 215) {
						body.ag.modules[65].currScheme=17; 
					} else if (info.id == 216) {
						body.ag.modules[65].currScheme=5; 
					} else if (info.id == 218) {
						body.ag.modules[65].currScheme=19; 
					} else if (info.id == 219) {
						body.ag.modules[65].currScheme=10; 
					} else if (info.id == 220) {
						body.ag.modules[65].currScheme=23; 
					} else if (info.id == 221) {
						body.ag.modules[65].currScheme=7; 
					} else if (info.id == 222) {
						body.ag.modules[65].currScheme=16; 
					} else if (info.id == 225) {
						body.ag.modules[65].currScheme=21; 
					} else if (info.id == 226) {
						body.ag.modules[65].currScheme=20; 
					} else if (info.id == 228) {						
						body.ag.modules[65].currScheme=14; 
					} else if (info.id == 229) {
						body.ag.modules[65].currScheme=22; 
					} else if (info.id == 230) {
						body.ag.modules[65].currScheme=9;
					} else if (info.id == 231) {
						body.ag.modules[65].currScheme=18; 
					} else if (info.id == 232) {
						body.ag.modules[65].currScheme=15; 
					} else if (info.id == 235) {
						body.ag.modules[65].currScheme=11; 
					} else if (info.id == 236) {
						body.ag.modules[65].currScheme=6; 
					} else if (info.id == 237) {
						body.ag.modules[65].currScheme=8; 
					} else if (info.id == 238) {						
						body.ag.modules[65].currScheme=13; 
					} else if (info.id == 238) {
						body.ag.modules[65].currScheme=13; 
					} else if (info.id == 238) {
						body.ag.modules[65].currScheme=13; 
					} else if (info.id == 244) {
						body.ag.modules[65].currScheme=25; 
					} else if (info.id == 245) {
						body.ag.modules[65].currScheme=24; 
					} else if (info.id == 246) {
						body.ag.modules[15].currScheme=378;
						body.ag.modules[65].currScheme=26;
					} else if (info.id == 247) {
						body.ag.modules[65].currScheme=34; 
					} else if (info.id == 248) {
						body.ag.modules[65].currScheme=40; 
					} else if (info.id == 250) {
						body.ag.modules[65].currScheme=50; 
					} else if (info.id == 251) {
						body.ag.modules[65].currScheme=45; 
					} else if (info.id == 252) {
						body.ag.modules[65].currScheme=47; 
					} else if (info.id == 253) {
						body.ag.modules[65].currScheme=37; 
					} else if (info.id == 257) {
						body.ag.modules[65].currScheme=42; 
					} else if (info.id == 258) {
						body.ag.modules[65].currScheme=43; 
					} else if (info.id == 259) {
						body.ag.modules[65].currScheme=46; 
					} else if (info.id == 260) {
						body.ag.modules[65].currScheme=29; 
					} else if (info.id == 261) {
						body.ag.modules[65].currScheme=28; 
					} else if (info.id == 262) {
						body.ag.modules[65].currScheme=30; 
					} else if (info.id == 264) {
						body.ag.modules[65].currScheme=27; 
					} else if (info.id == 265) {
						body.ag.modules[65].currScheme=48;
					} else if (info.id == 266) {
						body.ag.modules[65].currScheme=39;
					} else if (info.id == 267) {
						body.ag.modules[65].currScheme=41;
					} else if (info.id == 268) {
						body.ag.modules[65].currScheme=36;
					} else if (info.id == 269) {
						body.ag.modules[65].currScheme=44;
						body.ag.modules[67].currScheme=3;
					} else if (info.id == 271) {
						body.ag.modules[65].currScheme=33;
					} else if (info.id == 273) {
						body.ag.modules[65].currScheme=32;
					} else if (info.id == 274) {
						body.ag.modules[65].currScheme=49;
					} else if (info.id == 275) {
						body.ag.modules[65].currScheme=35;
					} else if (info.id == 276) {
						body.ag.modules[65].currScheme=51;
						body.ag.modules[67].currScheme=4;
						body.ag.modules[68].currScheme=2; 
					} else if (info.id == 278) {
						body.ag.modules[65].currScheme=38;
					} else if (info.id == 279) {
						body.ag.modules[65].currScheme=31;
					} else if (info.id == 999) {
						// Id 999 is handled only in this copy of the table; the two copies in the
						// other branch have no branch for it.
						body.ag.modules[65].currScheme=1;
						body.ag.modules[67].currScheme=1; 
						body.ag.modules[68].currScheme=1; 
					}
					// The figure for id 97 is drawn mirrored with paintFrameFlipX; every other id
					// uses a plain paintFrame. The same rule is repeated in both other branches.
					if(info.id == 97){
						body.getAction(184).getFrameId(info.id).paintFrameFlipX(g, area[i].centerX(), area[i].centerY(), 0f, true, 1.0f, 1.0f);
					}else{
						body.getAction(184).getFrameId(info.id).paintFrame(g, area[i].centerX(), area[i].centerY());
					}
				}
			}
			for (int i = 10; i < 31; i++) {

				int clickId = page * pageFigmaSum +  i - 10;
				if (infos.size() > clickId) {
					info = infos.get(clickId);
					if (info != null) {
						// Label plate at 123 px below the slot centre; the name in the next pass
						// is centred on the same point.
						anim.getAction(1).getFrame(144).paintFrame(g, area[i].centerX(), area[i].centerY() + 123);
					}
				}
			}
			mm.font.setSize(16);
			for (int i = 10; i < 31; i++) {
				int clickId = page * pageFigmaSum +  i - 10;
				if (infos.size() > clickId) {
					info = infos.get(clickId);
					if (info != null) {
						StaffDef.StaffDefBean sfb = StaffDef.datas.get(info.id);
						// The name comes from the staff definition looked up by the entry's id, in
						// the current language column Lan.TYPE.
						mm.font.drawBorderedStringWidthGradual(g, sfb.SpName[Lan.TYPE], area[i].centerX(), area[i].centerY() + 123,
								Graphics.VCENTER | Graphics.HCENTER,
								0xbb7209, 0xffffff, 0xfff000, 2, true);
					}
				}
			}
		}else{
			// Here the slot number is the staff id itself, with 96 and 97 exchanged so that 97's
			// figure sits before 96's, as in the constructor. For example, page 4 with i = 22
			// gives 84 + 12 = 96, which is drawn as id 97. Ids at or beyond StaffDef.datas.size()
			// leave their slot empty.
			for(int i=10;i<31;i++){
				int clickId = page * pageFigmaSum +  i - 10;
				if(clickId==97){
					clickId=96;
				}else if(clickId==96){
					clickId=97;
				}
				if(StaffDef.datas.size()>clickId){
					// A null from getInfo also gets the non-special frame 147, so uncollected
					// slots still show a base.
					info = getInfo(clickId);
					if(info!=null&&info.special){
						anim.getAction(1).getFrame(146).paintFrame(g, area[i].centerX(),area[i].centerY()+85);
					}else{
						anim.getAction(1).getFrame(147).paintFrame(g, area[i].centerX(),area[i].centerY()+85);
					}
				}	
			}
			for (int i = 10; i < 31; i++) {
				int clickId = page * pageFigmaSum +  i - 10;
				if(clickId==97){
					clickId=96;
				}else if(clickId==96){
					clickId=97;
				}
				if(StaffDef.datas.size()>clickId){
					info = getInfo(clickId);
					if(info!=null){
						body.setScale(1f);
						CPerson.setEmo(body, -1, false);
						// Collected entry: same reset, override table and mirroring as the
						// visiting branch.
						body.setCurrScheme(6, info.id);
						body.paint(g, 99999, 99999);
						// 时装处理
						if (info.id == 5 || info.id == 19 || info.id == 32) {
							body.ag.modules[68].currScheme = 1;
						} else if (info.id == 192) {
							body.ag.modules[65].currScheme=2;
							body.ag.modules[67].currScheme=2;
						} else if (info.id == 193) {
							body.ag.modules[65].currScheme=3;
						} else if (info.id == 195) {
							body.ag.modules[65].currScheme=1;
							body.ag.modules[67].currScheme=1; 
						} else if (info.id == 212) {
							body.ag.modules[65].currScheme=4; 
						} else if (info.id == 214) {
							body.ag.modules[65].currScheme=12; 
						} else if (info.id == 215) {
							body.ag.modules[65].currScheme=17; 
						} else if (info.id == 216) {
							body.ag.modules[65].currScheme=5; 
						} else if (info.id == 218) {
							body.ag.modules[65].currScheme=19; 
						} else if (info.id == 219) {
							body.ag.modules[65].currScheme=10; 
						} else if (info.id == 220) {
							body.ag.modules[65].currScheme=23; 
						} else if (info.id == 221) {
							body.ag.modules[65].currScheme=7; 
						} else if (info.id == 222) {
							body.ag.modules[65].currScheme=16; 
						} else if (info.id == 225) {
							body.ag.modules[65].currScheme=21; 
						} else if (info.id == 226) {
							body.ag.modules[65].currScheme=20; 
						} else if (info.id == 228) {						
							body.ag.modules[65].currScheme=14; 
						} else if (info.id == 229) {
							body.ag.modules[65].currScheme=22; 
						} else if (info.id == 230) {
							body.ag.modules[65].currScheme=9;
						} else if (info.id == 231) {
							body.ag.modules[65].currScheme=18; 
						} else if (info.id == 232) {
							body.ag.modules[65].currScheme=15; 
						} else if (info.id == 235) {
							body.ag.modules[65].currScheme=11; 
						} else if (info.id == 236) {
							body.ag.modules[65].currScheme=6; 
						} else if (info.id == 237) {
							body.ag.modules[65].currScheme=8; 
						} else if (info.id == 238) {						
							body.ag.modules[65].currScheme=13; 
						} else if (info.id == 244) {
							body.ag.modules[65].currScheme=25; 
						} else if (info.id == 245) {
							body.ag.modules[65].currScheme=24; 
						} else if (info.id == 246) {
							body.ag.modules[15].currScheme=378;
							body.ag.modules[65].currScheme=26;
						} else if (info.id == 247) {
							body.ag.modules[65].currScheme=34; 
						} else if (info.id == 248) {
							body.ag.modules[65].currScheme=40; 
						} else if (info.id == 250) {
							body.ag.modules[65].currScheme=50; 
						} else if (info.id == 251) {
							body.ag.modules[65].currScheme=45; 
						} else if (info.id == 252) {
							body.ag.modules[65].currScheme=47; 
						} else if (info.id == 253) {
							body.ag.modules[65].currScheme=37; 
						} else if (info.id == 257) {
							body.ag.modules[65].currScheme=42; 
						} else if (info.id == 258) {
							body.ag.modules[65].currScheme=43; 
						} else if (info.id == 259) {
							body.ag.modules[65].currScheme=46; 
						} else if (info.id == 260) {
							body.ag.modules[65].currScheme=29; 
						} else if (info.id == 261) {
							body.ag.modules[65].currScheme=28; 
						} else if (info.id == 262) {
							body.ag.modules[65].currScheme=30; 
						} else if (info.id == 264) {
							body.ag.modules[65].currScheme=27; 
						} else if (info.id == 265) {
							body.ag.modules[65].currScheme=48;
						} else if (info.id == 266) {
							body.ag.modules[65].currScheme=39;
						} else if (info.id == 267) {
							body.ag.modules[65].currScheme=41;
						} else if (info.id == 268) {
							body.ag.modules[65].currScheme=36;
						} else if (info.id == 269) {
							body.ag.modules[65].currScheme=44;
							body.ag.modules[67].currScheme=3;
						} else if (info.id == 271) {
							body.ag.modules[65].currScheme=33;
						} else if (info.id == 273) {
							body.ag.modules[65].currScheme=32;
						} else if (info.id == 274) {
							body.ag.modules[65].currScheme=49;
						} else if (info.id == 275) {
							body.ag.modules[65].currScheme=35;
						} else if (info.id == 276) {
							body.ag.modules[65].currScheme=51;
							body.ag.modules[67].currScheme=4;
							body.ag.modules[68].currScheme=2; 
						} else if (info.id == 278) {
							body.ag.modules[65].currScheme=38;
						} else if (info.id == 279) {
							body.ag.modules[65].currScheme=31;
						}  
						if(info.id == 97){
							body.getAction(184).getFrameId(info.id).paintFrameFlipX(g, area[i].centerX(), area[i].centerY(), 0f, true, 1.0f, 1.0f);
						}else{
							body.getAction(184).getFrameId(info.id).paintFrame(g, area[i].centerX(), area[i].centerY());
						}
					} else {
						// No collection entry exists here, so the slot id clickId takes the place
						// of info.id for the scheme and the override table.
						body.setScale(1f);
						CPerson.setEmo(body, -1, false);
						body.setCurrScheme(6, clickId);
						body.paint(g, 99999, 99999);
						// 时装处理
						if (clickId == 5 || clickId == 19 || clickId == 32) {
							body.ag.modules[68].currScheme = 1;
						} else if (clickId == 192) {
							body.ag.modules[65].currScheme=2;
							body.ag.modules[67].currScheme=2;
						} else if (clickId == 193) {
							body.ag.modules[65].currScheme=3;
						} else if (clickId == 195) {
							body.ag.modules[65].currScheme=1;
							body.ag.modules[67].currScheme=1; 
						} else if (clickId == 212) {
							body.ag.modules[65].currScheme=4; 
						} else if (clickId == 214) {
							body.ag.modules[65].currScheme=12; 
						} else if (clickId == 215) {
							body.ag.modules[65].currScheme=17; 
						} else if (clickId == 216) {
							body.ag.modules[65].currScheme=5; 
						} else if (clickId == 218) {
							body.ag.modules[65].currScheme=19; 
						} else if (clickId == 219) {
							body.ag.modules[65].currScheme=10; 
						} else if (clickId == 220) {
							body.ag.modules[65].currScheme=23; 
						} else if (clickId == 221) {
							body.ag.modules[65].currScheme=7; 
						} else if (clickId == 222) {
							body.ag.modules[65].currScheme=16; 
						} else if (clickId == 225) {
							body.ag.modules[65].currScheme=21; 
						} else if (clickId == 226) {
							body.ag.modules[65].currScheme=20; 
						} else if (clickId == 228) {
							body.ag.modules[65].currScheme=14; 
						} else if (clickId == 229) {
							body.ag.modules[65].currScheme=22; 
						} else if (clickId == 230) {
							body.ag.modules[65].currScheme=9;
						} else if (clickId == 231) {
							body.ag.modules[65].currScheme=18; 
						} else if (clickId == 232) {
							body.ag.modules[65].currScheme=15; 
						} else if (clickId == 235) {
							body.ag.modules[65].currScheme=11; 
						} else if (clickId == 236) {
							body.ag.modules[65].currScheme=6; 
						} else if (clickId == 237) {
							body.ag.modules[65].currScheme=8; 
						} else if (clickId == 238) {
							body.ag.modules[65].currScheme=13; 
						} else if (clickId == 244) {
							body.ag.modules[65].currScheme=25; 
						} else if (clickId == 245) {
							body.ag.modules[65].currScheme=24; 
						} else if (clickId == 246) {
							body.ag.modules[15].currScheme=378;
							body.ag.modules[65].currScheme=26;
						} else if (clickId == 247) {
							body.ag.modules[65].currScheme=34; 
						} else if (clickId == 248) {
							body.ag.modules[65].currScheme=40; 
						} else if (clickId == 250) {
							body.ag.modules[65].currScheme=50; 
						} else if (clickId == 251) {
							body.ag.modules[65].currScheme=45; 
						} else if (clickId == 252) {
							body.ag.modules[65].currScheme=47; 
						} else if (clickId == 253) {
							body.ag.modules[65].currScheme=37; 
						} else if (clickId == 257) {
							body.ag.modules[65].currScheme=42; 
						} else if (clickId == 258) {
							body.ag.modules[65].currScheme=43; 
						} else if (clickId == 259) {
							body.ag.modules[65].currScheme=46; 
						} else if (clickId == 260) {
							body.ag.modules[65].currScheme=29; 
						} else if (clickId == 261) {
							body.ag.modules[65].currScheme=28; 
						} else if (clickId == 262) {
							body.ag.modules[65].currScheme=30; 
						} else if (clickId == 264) {
							body.ag.modules[65].currScheme=27; 
						} else if (clickId == 265) {
							body.ag.modules[65].currScheme=48;
						} else if (clickId == 266) {
							body.ag.modules[65].currScheme=39;
						} else if (clickId == 267) {
							body.ag.modules[65].currScheme=41;
						} else if (clickId == 268) {
							body.ag.modules[65].currScheme=36;
						} else if (clickId == 269) {
							body.ag.modules[65].currScheme=44;
							body.ag.modules[67].currScheme=3;
						} else if (clickId == 271) {
							body.ag.modules[65].currScheme=33;
						} else if (clickId == 273) {
							body.ag.modules[65].currScheme=32;
						} else if (clickId == 274) {
							body.ag.modules[65].currScheme=49;
						} else if (clickId == 275) {
							body.ag.modules[65].currScheme=35;
						} else if (clickId == 276) {
							body.ag.modules[65].currScheme=51;
							body.ag.modules[67].currScheme=4;
							body.ag.modules[68].currScheme=2; 
						} else if (clickId == 278) {
							body.ag.modules[65].currScheme=38;
						} else if (clickId == 279) {
							body.ag.modules[65].currScheme=31;
						}
						// 未收集的手办以黑色剪影显示
						g.setColor(0, g.a);
						if(clickId == 97){
							body.getAction(184).getFrameId(clickId).paintFrameFlipX(g, area[i].centerX(), area[i].centerY(), 0f, true, 1.0f, 1.0f);
						}else{
							body.getAction(184).getFrameId(clickId).paintFrame(g, area[i].centerX(), area[i].centerY());
						}
						// For id 92 the silhouette frame is painted four more times at the same
						// spot, on top of the first draw.
						if(clickId==92){
							body.getAction(184).getFrameId(clickId).paintFrame(g, area[i].centerX(), area[i].centerY());
							body.getAction(184).getFrameId(clickId).paintFrame(g, area[i].centerX(), area[i].centerY());
							body.getAction(184).getFrameId(clickId).paintFrame(g, area[i].centerX(), area[i].centerY());
							body.getAction(184).getFrameId(clickId).paintFrame(g, area[i].centerX(), area[i].centerY());
						}
						// Restores white so that the following slots and layers are not drawn
						// tinted black.
						g.setColor(0xffffff, g.a);
					}
				}
			}
			for (int i = 10; i < 31; i++) {
				int clickId = page * pageFigmaSum +  i - 10;
				if(clickId==97){
					clickId=96;
				}else if(clickId==96){
					clickId=97;
				}
				if(StaffDef.datas.size()>clickId){
					info = getInfo(clickId);
					if(info!=null){
						// Plates, and the names in the next pass, are drawn only for collected
						// entries, so uncollected silhouettes have neither.
						anim.getAction(1).getFrame(144).paintFrame(g, area[i].centerX(), area[i].centerY() + 123);
					}
				}	
			}
			mm.font.setSize(16);

			for (int i = 10; i < 31; i++) {
				int clickId = page * pageFigmaSum +  i - 10;
				if(clickId==97){
					clickId=96;
				}else if(clickId==96){
					clickId=97;
				}
				if(StaffDef.datas.size()>clickId){
					info = getInfo(clickId);
					if (info != null) {
						StaffDef.StaffDefBean sfb = StaffDef.datas.get(info.id);
						mm.font.drawBorderedStringWidthGradual(g, sfb.SpName[Lan.TYPE], area[i].centerX(), area[i].centerY() + 123,
								Graphics.VCENTER | Graphics.HCENTER,
								0xbb7209, 0xffffff, 0xfff000, 2, true);
					}
				}
			}
			
		}	
		
		mm.font.setSize(16);
		// Counter text on the plate from area 9. For example, 12 accepted entries out of 280
		// definitions reads "12/280".
		mm.font.drawString(g, current + "/" + total, area[9].centerX(),area[9].centerY(), Graphics.VCENTER | Graphics.HCENTER);

		// Leaves the Graphics white and with the default transform for whatever draws after this
		// dialog.
		g.setColor(0xffffff);
		g.setTransformMatrix(Graphics.defaultTransformMatrix);
	}

	/**
	 * Linear scan that returns the first infos entry with this id, or null. Null covers both ids
	 * never collected and ids the constructor filtered out, such as entries below five stars.
	 */
	private StaffCollectionInfo getInfo(int staffId) {
		StaffCollectionInfo info = null;
		for (int i = 0; i < infos.size(); i++) {
			if (infos.get(i).id == staffId) {
				info = infos.get(i);
				break;
			}
		}
		return info;
	}

	@Override
	public void clear() {
		// Both players are released and nulled, so paint must not run after clear.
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

		// Checks run in order previous, next, close, and the page buttons respond only when there
		// is more than one page. The result always comes from the base class.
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
		// Each action needs the release inside the same area whose press flag is set. Previous on
		// page 0 wraps to the last page; with 3 pages, next on page 2 makes 3 >= 3 and wraps to 0.
		if (area[7].contains(x, y) && prevPressed) {// 左翻页
			page--;
			if (page < 0) {
				page = totalPage - 1;
			}
		} else if (area[8].contains(x, y) && nextPressed) {// 右翻页
			page++;
			if (page >= totalPage) {
				page = 0;
			}
		} else if (area[1].contains(x, y) && closePressed) {// 关闭按钮被点击
			hide(true);
		}
		else {
			for (int i = 10; i < 31; i++) {
				if (area[i].contains(x, y)) {
					// A slot tap only prints its index, computed without the 96/97 exchange used
					// when painting.
					int clickId = page * pageFigmaSum +  i - 10;
					System.out.println("click " + clickId);
				}
			}
		}
		// Flags are cleared on every release, so a press that is dragged off its button and
		// released elsewhere does nothing.
		prevPressed = nextPressed = closePressed = false;
		return super.pointerReleased(x, y);
	}

}
