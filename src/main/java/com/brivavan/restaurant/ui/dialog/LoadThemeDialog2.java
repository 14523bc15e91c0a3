/*
 * Shows the player's saved cafe-theme slots in a dialog, where each slot can be loaded, unlocked
 * by VIP level or by a crystal price, or renamed. The constructor reads layout rectangles from two
 * sprite frames and builds a ThemeList over the user's themes; paint draws the panels, the title,
 * the close button, the list and a label on top. A press inside area[3] is routed to the list and
 * sets listPressed, so later drags and the release follow it there even if the pointer leaves the
 * list. A press on area[0] arms the close button, which hides the dialog only if the release also
 * lands inside it. Each ThemeItem picks its button art and label from the slot's unlock flag, VIP
 * requirement and price, and acts on release through mm.client.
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

public class LoadThemeDialog2 extends Notification {
  public Playerr anim;
  public Playerr themeAni;
  public MGC2MapManager mm;

  /**
   * These arrays are static, so each new dialog overwrites the layout for every instance. From the
   * code's use of area, 0 is the close button, 1 and 2 are nine-patch panels, 3 is the list
   * viewport and 4 anchors the title.
   */
  public static CollisionArea[] area, itemArea;

  public ThemeList list;

  public LoadThemeDialog2(MGC2MapManager mm) {
    this.mm = mm;
    anim = new Playerr(Sys.spriteRoot + "UI_Dialog", true, true);

    themeAni = new Playerr(Sys.spriteRoot + "Icon_Theme", true, true);
    // Frame 154 gives the dialog layout. Frame 155 gives per-item rectangles relative to an item's
    // origin: 1 is the cover, 2 the action button and 3 the rename button. drawItem adds the item
    // position to them and pointerPressed subtracts it.
    area = anim.getAction(0).getFrame(154).getReformedCollisionAreas();
    itemArea = anim.getAction(0).getFrame(155).getCollisionAreas();

    // The list is built only after area is filled, because it takes its viewport from area[3].
    list = new ThemeList(mm, area[3], itemArea, mm.user.themes);

    appear = smallPanel;
  }

  @Override
  public void paint(Graphics g, float offx, float offy) {
    super.paint(g, offx, offy);

    // Order sets layering: the panels go first, then the title and the close button, then the
    // list, and the area[2] label last so it sits above the list.
    anim.getAction(1).getFrame(2).paintNinePatch(g, area[1]);
    anim.getAction(1).getFrame(15).paintNinePatch(g, area[2]);
    anim.getAction(0).getFrame(37).paintFrame(g);

    if (!isHiding()) {
      mm.font.setSize(32);
      mm.font.drawBorderedStringWidthGradual(g, Lan.storage[22][1], area[4].x + offx,
          area[4].centerY() + offy, Graphics.LEFT | Graphics.VCENTER, 0x5A0808, 0xFFFD00, 0xFF7900, 3, true);
    }

    // The close button is drawn at 0.9 scale while held, so a press shows visually.
    anim.getAction(1).getFrame(14).paintFrame(g, area[0], closePressed ? 0.9f : 1);

    list.paint(g, offx, offy);

    mm.font.setSize(28);
    mm.font.drawString(g, Lan.storage[23][2], area[2].centerX(), area[2].centerY(), Graphics.HCENTER | Graphics.VCENTER, 0xFFFFFF);

    // Resets the colour and transform after drawing so state left by the font or the list does not
    // leak into later painting.
    g.setColor(0xFFFFFF);
    g.setTransformMatrix(Graphics.defaultTransformMatrix);
  }

  @Override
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

  private boolean closePressed;
  private boolean listPressed;

  @Override
  public boolean pointerPressed(float x, float y) {
    // The list is checked first, so if it overlaps the close button it wins. super.pointerPressed
    // runs in every case.
    if (area[3].contains(x, y)) {
      list.pointerPressed(x, y);
      listPressed = true;
    } else if (area[0].contains(x, y)) {
      closePressed = true;
      SoundPlayer.play("btn_close");
    }
    return super.pointerPressed(x, y);
  }

  @Override
  public boolean pointerDragged(float x, float y) {
    if (listPressed) {
      list.pointerDragged(x, y);
    }
    return super.pointerDragged(x, y);
  }

  @Override
  public boolean pointerReleased(float x, float y) {
    // The close button needs both press and release inside area[0]. Both flags are cleared after
    // every release, whichever branch ran.
    if (listPressed) {
      list.pointerReleased(x, y);
    } else if (area[0].contains(x, y) && closePressed) {
      hide(true);
    }
    listPressed = false;
    closePressed = false;
    return super.pointerReleased(x, y);
  }


  /**
   * Scrollable list of theme slots sized from the dialog's list viewport. Each row is a ThemeItem
   * that reads the outer dialog's sprites and layout.
   */
  public class ThemeList extends List {

    public float itemHeight = 45, lineHeight = 45;
    public MGC2MapManager mm;
    public float itemWidth, rectSize;
    public CollisionArea[] itemArea;
    public CafeTheme[] themes;

    public ThemeList(MGC2MapManager mm, CollisionArea listArea, CollisionArea[] itemArea,
        CafeTheme[] themes) {
      super(listArea);
      this.mm = mm;
      this.itemWidth = listArea.width;
      mm.font.setSize(32);
      // These values replace the field defaults of 45. Each row is 280 tall and spans the full
      // viewport width.
      this.itemHeight = 280;
      this.lineHeight = 0;
      rectSize = 70;
      this.itemArea = itemArea;
      this.themes = themes;
      initData();
    }

    @Override
    public void initData() {
      super.clear();
      // unlocked grids are listed, followed by the first still-locked one
      for (int i = 0; i < Statics.THEME_GRID_UNLOCK_VIP.length; i++) {
        // Example: with THEME_GRID_UNLOCK_VIP = {0,0,3,5} and VIP level 3, slots 0 to 2 get
        // themes[0] to themes[2], and slot 3 is added with a null theme before the loop stops.
        // That gives four rows. If every slot qualifies, no locked row is added. themes must hold
        // an entry for every qualifying index.
        if (mm.user.getVipLevel() >= Statics.THEME_GRID_UNLOCK_VIP[i]) {
          ThemeItem ti = new ThemeItem();
          ti.theme = themes[i];
          ti.saveId = i;
          items.add(ti);
        } else {
          ThemeItem ti = new ThemeItem();
          // saveId stays the slot index into the Statics arrays and gameData.themeUnlocked, even
          // for this placeholder row.
          ti.theme = null;
          ti.saveId = i;
          items.add(ti);
          break;
        }
      }
      setListItems(items, itemHeight, 0, true);
    }


    class ThemeItem extends ListItem {
      public CafeTheme theme;
      public int saveId;

      private boolean loadPressed, renamePressed;

      @Override
      public void clear() {
        theme = null;
      }

      @Override
      public void drawItem(Graphics g, float x, float y) {
        super.drawItem(g, x, y);

        // Button art rules: if the slot is unlocked, action 99 is used when it has no theme and 11
        // when it does. If it is not unlocked but VIP suffices, 11 is used for a zero price and 17
        // otherwise. If VIP is too low, 99 is used. Frame 1 is the pressed state.
        if (mm.user.gameData.themeUnlocked[saveId]) {
          if (theme == null) {
            mm.button.getAction(99).getFrame(loadPressed ? 1 : 0).paintFrame(g,
                itemArea[2].centerX() + x, itemArea[2].centerY() + y);
          } else {
            mm.button.getAction(11).getFrame(loadPressed ? 1 : 0).paintFrame(g,
                itemArea[2].centerX() + x, itemArea[2].centerY() + y);
          }
        } else {
          if (mm.user.getVipLevel() >= Statics.THEME_GRID_UNLOCK_VIP[saveId]) {
            if (Statics.THEME_GRID_UNLOCK_PRICE[saveId] == 0) {
              mm.button.getAction(11).getFrame(loadPressed ? 1 : 0).paintFrame(g,
                  itemArea[2].centerX() + x, itemArea[2].centerY() + y);
            } else {
              mm.button.getAction(17).getFrame(loadPressed ? 1 : 0).paintFrame(g,
                  itemArea[2].centerX() + x, itemArea[2].centerY() + y);
            }
          } else {
            mm.button.getAction(99).getFrame(loadPressed ? 1 : 0).paintFrame(g,
                itemArea[2].centerX() + x, itemArea[2].centerY() + y);
          }
        }

        // A null theme is drawn the same way whether the slot is VIP-locked or themes[i] was
        // itself null.
        if (!LoadThemeDialog2.this.isHiding()) {
          if (theme != null) {
            // A negative cover_id falls back to frame 2 of Icon_Theme. The weather badge is drawn
            // only when the dialog sheet has an action 58.
            if (theme.cover_id < 0) {
              themeAni.getFrame(2).paintFrame(g, itemArea[1].centerX() + x,
                  itemArea[1].centerY() + y - 20, 0.65f);
            } else {
              themeAni.getAction(theme.cover_id).getFrame(0).paintFrame(g,
                  itemArea[1].centerX() + x, itemArea[1].centerY() + y - 20, 0.65f);
            }
            if (mm.dialog.getActionSum() > 58) {
              mm.dialog.getAction(58).getFrame(theme.weather).paintFrame(g,
                  itemArea[1].right() + x - 10, itemArea[1].top() + y + 40);
            }
          } else {
            // The gray shader covers only the placeholder cover and is reset right away, so the
            // text after it draws normally.
            g.setShader(Shaders.grayShader);
            themeAni.getFrame(2).paintFrame(g, itemArea[1].centerX() + x,
                itemArea[1].centerY() + y - 20, 0.65f);
            g.setShader(Shaders.defaultShader);
            mm.font.setSize(24);
            mm.font.drawString(g, Lan.storage[26][17], itemArea[1].centerX() + x,
                itemArea[1].bottom() + y - 30, Graphics.HCENTER | Graphics.VCENTER, 0x444444);
          }
        }

        if (theme != null) {
          mm.font.setSize(24);
          // A non-empty custom_name always wins. Otherwise the configured name for cover_id in the
          // current language is used, or a generic label when cover_id is negative. The rename
          // icon appears only for rows with a theme.
          if (theme.cover_id >= 0) {
            if (theme.custom_name.equals("")) {
              mm.font.drawString(g, Theme.datas.get(theme.cover_id).Name[Lan.TYPE],
                  itemArea[1].centerX() + x, itemArea[1].bottom() + y - 30, Graphics.HCENTER | Graphics.VCENTER, 0x444444);
            } else {
              mm.font.drawString(g, theme.custom_name, itemArea[1].centerX() + x,
                  itemArea[1].bottom() + y - 30, Graphics.HCENTER | Graphics.VCENTER, 0x444444);
            }
          } else {
            if (theme.custom_name.equals("")) {
              mm.font.drawString(g, Lan.storage[22][7], itemArea[1].centerX() + x,
                  itemArea[1].bottom() + y - 30, Graphics.HCENTER | Graphics.VCENTER, 0x444444);
            } else {
              mm.font.drawString(g, theme.custom_name, itemArea[1].centerX() + x,
                  itemArea[1].bottom() + y - 30, Graphics.HCENTER | Graphics.VCENTER, 0x444444);
            }
          }
          anim.getAction(1).getFrame(169).paintFrame(g, itemArea[3].centerX() + x,
              itemArea[3].centerY() + y, renamePressed ? 0.72f : 0.8f);
        }



        // English (Lan.TYPE_EN) gets a smaller button font.
        if (Lan.TYPE == Lan.TYPE_EN) {
          mm.font.setSize(22);

        } else {
          mm.font.setSize(28);

        }
        // Labels follow the same branches as the button art. Text sits 8 above centre normally and
        // 3 above when pressed, so it moves with the pressed button.
        if (mm.user.gameData.themeUnlocked[saveId]) {
          if (theme == null) {
            mm.font.drawBorderedStringWidth(g, Lan.storage[22][3], itemArea[2].centerX() + x,
                itemArea[2].centerY() + y + (loadPressed ? -3 : -8), Graphics.HCENTER | Graphics.VCENTER, 0x656565, 0xFFFFFF, 2);
          } else {
            mm.font.drawBorderedStringWidth(g, Lan.storage[22][3], itemArea[2].centerX() + x,
                itemArea[2].centerY() + y + (loadPressed ? -3 : -8), Graphics.HCENTER | Graphics.VCENTER, 0x935400, 0xFFFFFF, 2);
          }
        } else {


          if (mm.user.getVipLevel() >= Statics.THEME_GRID_UNLOCK_VIP[saveId]) {
            if (Statics.THEME_GRID_UNLOCK_PRICE[saveId] == 0) {
              if (theme == null) {
                mm.font.drawBorderedStringWidth(g, Lan.storage[22][3], itemArea[2].centerX() + x,
                    itemArea[2].centerY() + y + (loadPressed ? -3 : -8), Graphics.HCENTER | Graphics.VCENTER, 0x656565, 0xFFFFFF, 2);
              } else {
                mm.font.drawBorderedStringWidth(g, Lan.storage[22][3], itemArea[2].centerX() + x,
                    itemArea[2].centerY() + y + (loadPressed ? -3 : -8), Graphics.HCENTER | Graphics.VCENTER, 0x935400, 0xFFFFFF, 2);
              }
            } else {
              // A priced unlock shows the amount 30 left of the button centre and the currency
              // label 75 right of it.
              mm.font.drawString(g, Statics.THEME_GRID_UNLOCK_PRICE[saveId] + "",
                  itemArea[2].centerX() + x - 30, itemArea[2].centerY() + y
                      + (loadPressed ? -3 : -8), Graphics.HCENTER | Graphics.VCENTER, 0x444444);
              mm.font.drawBorderedStringWidth(g, Lan.storage[10][0], 75
                  + (itemArea[2].centerX() + x), itemArea[2].centerY() + y
                  + (loadPressed ? -3 : -8), Graphics.HCENTER | Graphics.VCENTER, 0x9F278A, 0xFFFFFF, 2);
            }

          } else {
            // The VIP requirement fills the {0} placeholder; for example, a requirement of 5 puts
            // "5" into the message.
            mm.font
                .drawBorderedStringWidth(
                    g,
                    Lan.storage[22][5].replace("{0}", "" + Statics.THEME_GRID_UNLOCK_VIP[saveId]),
                    itemArea[2].centerX() + x, itemArea[2].centerY() + y
                        + (loadPressed ? -3 : -8), Graphics.HCENTER | Graphics.VCENTER, 0x656565, 0xFFFFFF, 2);
          }



        }
      }

      @Override
      public void pointerPressed(float x, float y) {
        // Pointer coordinates become item-local by subtracting centerX and centerY, matching
        // itemArea. Load takes priority over rename, and rename is armed only when a theme exists.
        if (itemArea[2].contains(x - centerX, y - centerY)) {
          loadPressed = true;
        } else if (itemArea[3].contains(x - centerX, y - centerY) && theme != null) {
          renamePressed = true;
        }
      }

      @Override
      public void pointerReleased(float x, float y, boolean actionPerformed) {
        // Nothing happens unless the list reports actionPerformed, but both flags are still
        // cleared at the end.
        if (actionPerformed) {
          if (loadPressed) {
            // If VIP is too low, the toast depends on whether the slot is free. An unlocked slot
            // is loaded and the dialog closes. Otherwise a confirm dialog shows the price, even
            // when the price is 0.
            if (mm.user.getVipLevel() < Statics.THEME_GRID_UNLOCK_VIP[saveId]) {
              if (Statics.THEME_GRID_UNLOCK_PRICE[saveId] == 0) {
                ToastMessage.showToast(Lan.storage[23][3]);
              } else {
                ToastMessage.showToast(Lan.storage[23][4]);
              }
            } else {
              if (mm.user.gameData.themeUnlocked[saveId]) {
                mm.client.loadTheme(saveId);
                LoadThemeDialog2.this.hide(true);
              } else {
                TextMessage.showTextDialog(new Callback() {

                  @Override
                  public void callback(int result) {
                    switch (result) {
                      // Result 10 is treated as confirmation; any other result does nothing.
                      case 10:
                        // Crystals are checked on the client before the unlock request; if there
                        // are too few, only a toast is shown.
                        int price = Statics.THEME_GRID_UNLOCK_PRICE[saveId];
                        if (mm.user.getCrystals() >= price) {
                          mm.client.unlockTheme(ThemeItem.this.saveId);
                        } else {
                          ToastMessage.showToast(Lan.info[9][1]);
                        }

                        break;

                      default:
                        break;
                    }
                  }
                }, Lan.common[147][0].replace("{0}", Statics.THEME_GRID_UNLOCK_PRICE[saveId] + ""), Lan.common[147][1], Lan.common[147][2]);

              }
            }

          } else if (renamePressed) {
            MGC2Main.instance.handler.showInput(Lan.storage[22][8], "", new Callback() {
              @Override
              public void callback(Object o) {

                String txt = o.toString();
                // The limit is 16 characters, or 8 when Lan.TYPE is 0 or 1. For example, a
                // 10-character name with TYPE 0 is rejected and the toast shows 8.
                int length = 16;
                if (Lan.TYPE == 0 || Lan.TYPE == 1) {
                  length = 8;
                }

                if (txt.length() > length) {
                  ToastMessage.showToast(Lan.info[0][54].replace("{0}", length + ""));
                  return;
                }
                // The new name goes to the client with the current theme object and slot index;
                // this row is not changed here.
                mm.client.nameCafeTheme(theme, saveId, txt);
              }
            });
          }
        }
        loadPressed = false;
        renamePressed = false;
      }

    }

  }
}
