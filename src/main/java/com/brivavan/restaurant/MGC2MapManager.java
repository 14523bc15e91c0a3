package com.brivavan.restaurant;

import com.badlogic.gdx.graphics.Texture;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.avatar.TPlayerr;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.font.SpriteFont;
import com.brivavan.engine.font.TextFont;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.moegirlcafe.bean.UserStaff;
import com.brivavan.restaurant.lan.Lan;
import com.brivavan.restaurant.map.obj.person.CPerson;
import com.brivavan.restaurant.net.MGC2Client;
import com.brivavan.restaurant.ui.AbstractPanel;
import com.brivavan.restaurant.ui.Notification;
import com.brivavan.restaurant.ui.dialog.ExploreDialog;
import com.brivavan.restaurant.ui.dialog.ToastMessage;
import com.brivavan.restaurant.user.UserBean;
import com.brivavan.restaurant.userdata.StaffBean;

import java.util.ArrayList;

/**
 * Runs the cafe screen: the player, the client, the shared sprites and fonts, and the stack of
 * panels shown over the cafe. The top panel gets the touches; all are painted bottom-up; a panel
 * leaves the stack when it is hidden.
 */
public class MGC2MapManager {
	public static final int STATE_NORMAL = 0;
	/** Sharing the screenshot just taken. */
	public static final int STATE_SHARE = 7;

	public static MGC2MapManager instance;

	public UserBean user;
	public MGC2Client client;
	public Playerr lanRes, button, dialog, staff, card, bubble, staffIconRect;
	public TPlayerr body;
	public TextFont font;
	public SpriteFont greenFont, vipFont, friendsLvFont, whiteFont;
	public ExploreDialog exploreDialog;
	/** Whether the cafe shown is another player's. */
	public boolean visitOthers;
	public Texture screenshot;
	public int state = STATE_NORMAL;

	public final ArrayList<AbstractPanel> panels = new ArrayList<AbstractPanel>();
	/** Whether a panel used the current touch, so the cafe under it leaves it alone. */
	private boolean actionTriggered;

	public MGC2MapManager(UserBean user, MGC2Client client) {
		instance = this;
		this.user = user;
		this.client = client;
		lanRes = new Playerr(Sys.spriteRoot + "UI_LanRes", true, true);
		button = new Playerr(Sys.spriteRoot + "UI_Buttons", true, true);
		dialog = new Playerr(Sys.spriteRoot + "UI_Dialog", true, true);
		staff = new Playerr(Sys.spriteRoot + "UI_Staff", true, true);
		card = new Playerr(Sys.spriteRoot + "UI_Card", true, true);
		bubble = new Playerr(Sys.spriteRoot + "UI_Bubble", true, true);
		staffIconRect = new Playerr(Sys.spriteRoot + "UI_StaffIconRect", true, true);
		body = new TPlayerr(Sys.avatarRoot + Statics.staffBodyPath, Statics.useTimothyBuffer);
		font = MGC2Game.font;
		Playerr numbers = new Playerr(Sys.spriteRoot + "UI_Numbers", true, true);
		greenFont = new SpriteFont(numbers, 0, "0123456789x+-/:.", 22);
		vipFont = new SpriteFont(numbers, 1, "0123456789", 26);
		friendsLvFont = new SpriteFont(numbers, 2, "0123456789Lv.", 16);
		whiteFont = new SpriteFont(numbers, 3, "0123456789/", 18);
		exploreDialog = new ExploreDialog();
	}

	public static void addNotification(Notification n) {
		n.setVisible(true);
	}

	/** Puts a panel on top, or moves it there when it is already shown. */
	public void show(AbstractPanel panel) {
		panels.remove(panel);
		panels.add(panel);
	}

	/** The panel on top that is still shown, or null. */
	public AbstractPanel top() {
		for (int i = panels.size() - 1; i >= 0; i--) {
			if (panels.get(i).visible) {
				return panels.get(i);
			}
		}
		return null;
	}

	/** Takes off the panels that were hidden; shown-once panels are cleared as they go. */
	private void dropHidden() {
		for (AbstractPanel p : new ArrayList<AbstractPanel>(panels)) {
			if (!p.visible) {
				panels.remove(p);
				if (p instanceof Notification) {
					p.clear();
				}
			}
		}
	}

	public void paint(Graphics g) {
		dropHidden();
		for (AbstractPanel p : new ArrayList<AbstractPanel>(panels)) {
			p.paint(g, 0, 0);
		}
		ToastMessage.paintToasts(g);
		dropHidden();
	}

	public void setActionTriggered() {
		actionTriggered = true;
	}

	/** Each gives whether a panel used the touch. A closing panel takes touches without acting on them. */
	public boolean pointerPressed(float x, float y) {
		actionTriggered = false;
		AbstractPanel p = top();
		return p != null && (p.isHiding() || p.pointerPressed(x, y)) || actionTriggered;
	}

	public boolean pointerDragged(float x, float y) {
		AbstractPanel p = top();
		return p != null && (p.isHiding() || p.pointerDragged(x, y)) || actionTriggered;
	}

	public boolean pointerReleased(float x, float y) {
		AbstractPanel p = top();
		boolean used = p != null && (p.isHiding() || p.pointerReleased(x, y)) || actionTriggered;
		dropHidden();
		return used;
	}

	/** State 7 shares the screenshot through the platform. */
	public void setState(int state) {
		this.state = state;
		if (state == STATE_SHARE) {
			MGC2Main.instance.handler.shareScreenCapture(Lan.marry[0][0]);
		}
	}

	/** Puts the face back on a body that shows an emotion. */
	public void resetEmo(TPlayerr body) {
		if (CPerson.emoVisible) {
			CPerson.setEmo(body, -1, false);
		}
	}

	/** A staff card: frame by quality, portrait, stars and level. */
	public void drawStaffCardNormal(Graphics g, UserStaff userStaff, boolean locked, float x, float y, float scale, int workType) {
		StaffBean bean = new StaffBean(userStaff);
		card.getAction(bean.isSpecialAvatar() ? 1 : 0).getFrame(bean.getQuality()).paintFrame(g, x, y, scale);
		body.setCurrScheme(bean.isSpecialAvatar() ? 6 : 2, bean.getId());
		body.setScale(scale);
		body.paint(g, x, y);
		for (int i = 0; i < bean.getStar(); i++) {
			staff.getAction(5).getFrame(8).paintFrame(g, x - 60 * scale + i * 24 * scale, y + 70 * scale, scale * 0.5f);
		}
		friendsLvFont.drawString(g, "Lv." + bean.getLevel(), x, y + 90 * scale, Graphics.HCENTER | Graphics.VCENTER, scale);
	}

	/** The card with the staff's energy and work type instead of the level. */
	public void drawStaffCardEnergyAndWorkType(Graphics g, StaffBean bean, boolean locked, float x, float y, float scale, int workType) {
		card.getAction(bean.isSpecialAvatar() ? 1 : 0).getFrame(bean.getQuality()).paintFrame(g, x, y, scale);
		body.setCurrScheme(bean.isSpecialAvatar() ? 6 : 2, bean.getId());
		body.setScale(scale);
		body.paint(g, x, y);
		staffIconRect.getAction(2).getFrame(workType).paintFrame(g, x - 50 * scale, y - 70 * scale, true, scale);
		whiteFont.drawString(g, (int) bean.getEnergy() + "/" + bean.getEnergyLimit(), x, y + 90 * scale, Graphics.HCENTER | Graphics.VCENTER, scale);
	}
}
