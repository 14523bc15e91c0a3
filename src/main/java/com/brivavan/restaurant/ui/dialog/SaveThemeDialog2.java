/*
 * Shows a popup that lists cafe theme save slots, where the player can save the current theme,
 * unlock a slot or rename a saved theme. The constructor loads two sprite sets, reads the panel
 * layout from collision areas of frames 154 and 155, and builds a ThemeList from the user's
 * themes. Touches that start inside area[3] are sent to the list until release, and area[0] acts
 * as the close button. Each ThemeItem decides its button, label and release action from the slot's
 * unlock flag, the user's VIP level and the slot's unlock price. The static area arrays are shared
 * with the inner list and overwritten each time a dialog is built.
 */
package com.brivavan.restaurant.ui.dialog;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Callback;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.moegirlcafe.bean.CafeTheme;
import com.brivavan.moegirlcafe.cache.cfg.loader.Theme;
import com.brivavan.restaurant.MGC2Main;
import com.brivavan.restaurant.MGC2MapManager;
import com.brivavan.restaurant.Statics;
import com.brivavan.restaurant.lan.Lan;
import com.brivavan.restaurant.shader.Shaders;
import com.brivavan.restaurant.ui.Notification;
import com.brivavan.restaurant.ui.list.List;
import com.brivavan.restaurant.ui.list.ListItem;

public class SaveThemeDialog2 extends Notification {

	public MGC2MapManager mm;

	private boolean closePressed;
	private boolean listPressed;
	public ThemeList list;
	private boolean couldSave;
	/**
	 * Indices used here: 0 is the close button, 1 and 2 are nine-patch backgrounds, 3 is the list
	 * bounds and 4 anchors the title.
	 */
	public static CollisionArea[] area;
	public static CollisionArea[] itemArea;

	public Playerr anim;
	public Playerr themeAni;
		
	public SaveThemeDialog2(MGC2MapManager mm) {
		this.mm = mm;
		anim = new Playerr(Sys.spriteRoot + "UI_Dialog", true, true);
		themeAni = new Playerr(Sys.spriteRoot + "Icon_Theme", true, true);
		// Must be set before the ThemeList is built, because the list takes area[3] as its bounds.
		area = anim.getAction(0).getFrame(154).getReformedCollisionAreas();
		itemArea = anim.getAction(0).getFrame(155).getCollisionAreas();
		list = new ThemeList(mm, area[3], itemArea, mm.user.themes);
		appear = smallPanel;
	}

	public void paint(Graphics g, float offx, float offy) {
		super.paint(g, offx, offy);

		anim.getAction(1).getFrame(2).paintNinePatch(g, area[1]);
		anim.getAction(1).getFrame(15).paintNinePatch(g, area[2]);

		anim.getAction(0).getFrame(37).paintFrame(g);

		// The title is skipped while the dialog is hiding, so only the frame and list remain
		// during the close animation.
		if (!isHiding()) {

			mm.font.setSize(32);
			mm.font.drawBorderedStringWidthGradual(g, Lan.storage[22][0], area[4].x + offx, area[4].centerY() + offy, Graphics.LEFT | Graphics.VCENTER, 0x5a0808, 0xfffd00, 0xff7900, 3, true);
		}

		// The close button is drawn at 0.9 scale while pressed, as feedback.
		anim.getAction(1).getFrame(14).paintFrame(g, area[0], closePressed ? 0.9f : 1.0f);

		list.paint(g, offx, offy);
		mm.font.setSize(28);
		mm.font.drawString(g, Lan.storage[23][1], area[2].centerX(), area[2].centerY(), Graphics.HCENTER | Graphics.VCENTER, 0xffffff);

		g.setColor(0xffffff);

		// Resets the transform so later painting is not affected by transforms left over from this
		// dialog.
		g.setTransformMatrix(Graphics.defaultTransformMatrix);
	}

	/**
	 * Each player is released and nulled once, and the null checks let a second call do nothing.
	 */
	public void clear() {
		if (anim != null) {
			anim.clear();
			anim = null;
		}

		if (themeAni != null) {
			themeAni.clear();
			themeAni = null;
		}
	}

	public boolean pointerPressed(float x, float y) {
		couldSave = false;
		// The list area is tested first, so a touch there never counts as a close press, and
		// listPressed sends later drags and the release to the list.
		if (area[3].contains(x, y)) {
			list.pointerPressed(x, y);
			listPressed = true;
		} else if (area[0].contains(x, y)) {
			closePressed = true;
			SoundPlayer.play("btn_close");
		}
		return super.pointerPressed(x, y);
	}

	public boolean pointerDragged(float x, float y) {
		if (listPressed) {
			list.pointerDragged(x, y);
		}
		return super.pointerDragged(x, y);
	}

	public boolean pointerReleased(float x, float y) {
		if (listPressed) {
			list.pointerReleased(x, y);
		} else if (area[0].contains(x, y) && closePressed) {
			this.hide(true);
		}
		// Both flags are cleared on every release, so a drag from one control never triggers the
		// other.
		listPressed = false;
		closePressed = false;
		return super.pointerReleased(x, y);
	}

	public class ThemeList extends List {

		class ThemeItem extends ListItem {

			private boolean savePressed;
			public CafeTheme theme;
			/**
			 * Index shared by themeUnlocked, THEME_GRID_UNLOCK_VIP, THEME_GRID_UNLOCK_PRICE and
			 * the themes array.
			 */
			public int saveId;
			private boolean renamePressed;

			public void clear() {
				theme = null;
			}

			public void drawItem(Graphics g, float x, float y) {
				super.drawItem(g, x, y);
				
				// Button choice: an unlocked slot, or a locked slot with VIP met and price 0, uses
				// action 11; a priced slot uses action 17; a slot above the user's VIP level uses
				// action 99. Frame 1 is the pressed look.
				if(mm.user.gameData.themeUnlocked[saveId]) {
					if (theme == null) {
						mm.button.getAction(11).getFrame(savePressed ? 1 : 0).paintFrame(g, itemArea[2].centerX() + x, itemArea[2].centerY() + y);
					} else {
						mm.button.getAction(11).getFrame(savePressed ? 1 : 0).paintFrame(g, itemArea[2].centerX() + x, itemArea[2].centerY() + y);
					}
				}else {
					if(mm.user.getVipLevel() >= Statics.THEME_GRID_UNLOCK_VIP[saveId]) {
						if(Statics.THEME_GRID_UNLOCK_PRICE[saveId] == 0) {
							mm.button.getAction(11).getFrame(savePressed ? 1 : 0).paintFrame(g, itemArea[2].centerX() + x, itemArea[2].centerY() + y);
						}else {
							mm.button.getAction(17).getFrame(savePressed ? 1 : 0).paintFrame(g, itemArea[2].centerX() + x, itemArea[2].centerY() + y);
						}
					}else {
						mm.button.getAction(99).getFrame(savePressed ? 1 : 0).paintFrame(g, itemArea[2].centerX() + x, itemArea[2].centerY() + y);
					}
				}				

				if (!SaveThemeDialog2.this.isHiding()) {
					if (theme!=null) {
						// A negative cover_id has no cover action, so frame 2 of themeAni is drawn
						// instead.
						if(theme.cover_id < 0) {
							themeAni.getFrame(2).paintFrame(g, itemArea[1].centerX() + x, itemArea[1].centerY() + y-20, 0.65f);
						}else {
							themeAni.getAction(theme.cover_id).getFrame(0).paintFrame(g, itemArea[1].centerX() + x, itemArea[1].centerY() + y-20, 0.65f);
						}						
						
						// The weather icon is drawn only when the dialog sprite has action 58;
						// theme.weather picks the frame.
						if(mm.dialog.getActionSum() > 58) {
							mm.dialog.getAction(58).getFrame(theme.weather).paintFrame(g, itemArea[1].right() + x - 10, itemArea[1].top() + y + 40);
						}
						
					} else {
						// An empty slot shows the placeholder grayed, and the shader is reset
						// right after so later drawing is in color.
						g.setShader(Shaders.grayShader);
						themeAni.getFrame(2).paintFrame(g, itemArea[1].centerX() + x, itemArea[1].centerY() + y-20, 0.65f);
						g.setShader(Shaders.defaultShader);
						mm.font.setSize(24);
						mm.font.drawString(g, Lan.storage[26][17], itemArea[1].centerX() + x, itemArea[1].bottom() + y-30, Graphics.HCENTER | Graphics.VCENTER, 0x444444);
					}
				}
				if (theme!=null) {
					mm.font.setSize(24);
					if(theme.cover_id >= 0) {
						// An empty custom name falls back to the theme's configured name in the
						// current language, or to a generic label when there is no cover.
						if(theme.custom_name.equals("")) {
							mm.font.drawString(g, Theme.datas.get(theme.cover_id).Name[Lan.TYPE], itemArea[1].centerX() + x, itemArea[1].bottom() + y-30, Graphics.HCENTER | Graphics.VCENTER, 0x444444);
						}else {
							mm.font.drawString(g, theme.custom_name, itemArea[1].centerX() + x, itemArea[1].bottom() + y-30, Graphics.HCENTER | Graphics.VCENTER, 0x444444);
						}
					}else {
						if(theme.custom_name.equals("")) {
						    mm.font.drawString(g, Lan.storage[22][7], itemArea[1].centerX() + x, itemArea[1].bottom() + y-30, Graphics.HCENTER | Graphics.VCENTER, 0x444444);
					    }else {
						    mm.font.drawString(g, theme.custom_name, itemArea[1].centerX() + x, itemArea[1].bottom() + y-30, Graphics.HCENTER | Graphics.VCENTER, 0x444444);
					    }						
					}
					
					// The rename icon appears only on slots holding a theme, scaled 0.72 while
					// pressed and 0.8 otherwise.
					anim.getAction(1).getFrame(169).paintFrame(g, itemArea[3].centerX() + x, itemArea[3].centerY() + y, renamePressed ? 0.72f : 0.8f);
				}
				
				if(Lan.TYPE == Lan.TYPE_EN) {
					mm.font.setSize(22);
				}else {
					mm.font.setSize(28);
				}
				if(mm.user.gameData.themeUnlocked[saveId]) {
					if (theme == null) {
						// A pressed label sits 5 pixels lower (-3 instead of -8), following the
						// pressed button frame.
						mm.font.drawBorderedStringWidth(g, Lan.storage[22][2], itemArea[2].centerX() + x, itemArea[2].centerY() + y + (savePressed ? -3 : -8), Graphics.HCENTER | Graphics.VCENTER, 0x935400, 0xffffff, 2);
					} else {
						mm.font.drawBorderedStringWidth(g, Lan.storage[22][2], itemArea[2].centerX() + x, itemArea[2].centerY() + y + (savePressed ? -3 : -8), Graphics.HCENTER | Graphics.VCENTER, 0x935400, 0xffffff, 2);
					}
				}else {
					if(mm.user.getVipLevel() >= Statics.THEME_GRID_UNLOCK_VIP[saveId]) {
						if(Statics.THEME_GRID_UNLOCK_PRICE[saveId] == 0) {
							mm.font.drawBorderedStringWidth(g, Lan.storage[22][2], itemArea[2].centerX() + x, itemArea[2].centerY() + y + (savePressed ? -3 : -8), Graphics.HCENTER | Graphics.VCENTER, 0x935400, 0xffffff, 2);
						}else {
							// The price sits 30 pixels left of the button centre and the currency
							// label 75 pixels right of it, so the two sit side by side.
							mm.font.drawString(g, Statics.THEME_GRID_UNLOCK_PRICE[saveId]+"", itemArea[2].centerX() + x - 30, itemArea[2].centerY() + y + (savePressed ? -3 : -8), Graphics.HCENTER | Graphics.VCENTER, 0x444444);
							mm.font.drawBorderedStringWidth(g, Lan.storage[10][0], 45+30 + (itemArea[2].centerX() + x), itemArea[2].centerY() + y + (savePressed ? -3 : -8), Graphics.HCENTER | Graphics.VCENTER, 0x9f278a, 0xffffff,2);
						}
					}else {
						// {0} is replaced by the VIP level needed, so a threshold of 3 puts 3 into
						// the text.
						mm.font.drawBorderedStringWidth(g, Lan.storage[22][5].replace("{0}", ""+Statics.THEME_GRID_UNLOCK_VIP[saveId]), itemArea[2].centerX() + x, itemArea[2].centerY() + y + (savePressed ? -3 : -8), Graphics.HCENTER | Graphics.VCENTER, 0x656565, 0xffffff,2);
					}
				}
				
			}

			public void pointerPressed(float x, float y) {
				// Touch points are made item-relative by subtracting the item centre; the save
				// area is tested before the rename area.
				if (itemArea[2].contains(x - centerX, y - centerY)) {
					savePressed = true;
				} else if (itemArea[3].contains(x - centerX, y - centerY)) {
					if (theme != null) {
						renamePressed = true;
					}
				}
			}

			public void pointerReleased(float x, float y, boolean actionPerformed) {
				// When actionPerformed is false, for example after a scroll, the press flags are
				// only cleared.
				if (actionPerformed) {
					if (savePressed) {
						// A slot above the user's VIP level only shows a toast, whose text depends
						// on whether the slot is free.
						if(mm.user.getVipLevel() < Statics.THEME_GRID_UNLOCK_VIP[saveId]) {
							if(Statics.THEME_GRID_UNLOCK_PRICE[saveId] == 0) {
								ToastMessage.showToast(Lan.storage[23][3]);
							}else {
								ToastMessage.showToast(Lan.storage[23][4]);
							}
						}else {
							if(mm.user.gameData.themeUnlocked[saveId]) {
								// Only an unlocked slot sends the save request, and the dialog
								// then closes.
								mm.client.saveTheme(saveId);
								SaveThemeDialog2.this.hide(true);
							}else {
								TextMessage.showTextDialog(new Callback() {							
									@Override
									public void callback(int result) {
										// Only result 10 leads to the unlock. Crystals are checked
										// before the request: a price of 100 with 80 crystals
										// shows the shortage toast.
										if(result == 10) {
											int price = Statics.THEME_GRID_UNLOCK_PRICE[saveId];
											if(mm.user.getCrystals() >= price) {
												mm.client.unlockTheme(saveId);
											}else {
												ToastMessage.showToast(Lan.info[9][1]);
											}
										}
									}
								}, Lan.common[147][0].replace("{0}", ""+Statics.THEME_GRID_UNLOCK_PRICE[saveId]), Lan.common[147][1], Lan.common[147][2]);
							}							
						}
					} else if (renamePressed) {
						MGC2Main.instance.handler.showInput(Lan.storage[22][8], "", new Callback() {

							@Override
							public void callback(Object obj) {
								String txt = obj.toString();
								// Names may have up to 16 characters, or 8 when Lan.TYPE is 0 or
								// 1; a 10-character name with TYPE 1 is rejected with the limit in
								// the toast.
								int length = 16;
								if(Lan.TYPE == 0 || Lan.TYPE == 1) {
									length = 8;
								}
								if(txt.length() > length) {
									ToastMessage.showToast(Lan.info[0][54].replace("{0}",""+length));
								}else {
									mm.client.nameCafeTheme(theme, saveId, txt);	//重命名
								}
							}
							
						});
						
					}
				}

				savePressed = false;
				renamePressed = false;
			}

		}

		public float itemHeight = 45, lineHeight = 45;
		public float itemWidth, rectSize;
		public MGC2MapManager mm;
		public CollisionArea[] itemArea;
		public CafeTheme[] themes;

		public ThemeList(MGC2MapManager mm, CollisionArea listArea, CollisionArea[] itemArea, CafeTheme[] themes) {
			super(listArea);
			this.mm = mm;
			this.itemWidth = listArea.width;
			mm.font.setSize(32);
			// Each slot is 280 high with no extra line spacing, replacing the field defaults of
			// 45.
			this.itemHeight = 280;
			this.lineHeight = 0;
			this.rectSize = 70;
			this.itemArea = itemArea;
			this.themes = themes;
			initData();
		}

		@Override
		public void initData() {
			super.clear();
			boolean unlock = false;
			// Slots up to the current VIP level, plus one locked slot after them
			for (int i = 0; i < Statics.THEME_GRID_UNLOCK_VIP.length; i++) {
				// Example: thresholds {0, 0, 3, 5} with VIP level 3 give slots 0 to 2 with
				// themes[i], then slot 3 as a locked entry, and the loop stops; themes needs an
				// entry for every reached slot.
				unlock = mm.user.getVipLevel() >= Statics.THEME_GRID_UNLOCK_VIP[i];
				if(unlock) {
					ThemeItem item = new ThemeItem();
					item.theme = themes[i];
					item.saveId = i;
					items.add(item);
				}else {
					ThemeItem item = new ThemeItem();
					// The locked slot always has a null theme, so it shows the placeholder and no
					// rename icon.
					item.theme = null;
					item.saveId = i;
					items.add(item);
					break;
				}				
			}
					
			setListItems(items, itemHeight, 0, true);
		}

	}
}
