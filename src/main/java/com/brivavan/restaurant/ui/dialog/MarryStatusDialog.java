/*
 * Shows a two-player status card for one MarryStatusBean: a dialog sprite supplies fixed collision
 * areas, and each element is drawn inside one of those areas. Call setMarryStatusBean before the
 * first paint, because paint reads the bean and both bodies and avatars on every frame. That call
 * builds both dressed bodies and loads both profile avatars. Touch handling works in two steps:
 * pointerPressed marks a button and plays a sound, then pointerReleased acts on share, collect,
 * close, nickname edit or opening the other player's profile. It clears the press flags after
 * every release.
 */
package com.brivavan.restaurant.ui.dialog;

import com.badlogic.gdx.Gdx;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.avatar.TPlayerr;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Callback;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.moegirlcafe.bean.ManagerSettings;
import com.brivavan.moegirlcafe.bean.MarryStatusBean;
import com.brivavan.moegirlcafe.bean.RewardBean;
import com.brivavan.moegirlcafe.cache.cfg.loader.SensitiveWords;
import com.brivavan.restaurant.MGC2Main;
import com.brivavan.restaurant.MGC2MapManager;
import com.brivavan.restaurant.Statics;
import com.brivavan.restaurant.lan.Lan;
import com.brivavan.restaurant.map.obj.person.CPerson;
import com.brivavan.restaurant.ui.Notification;
import com.brivavan.restaurant.user.UserBean;
import com.brivavan.restaurant.userdata.Avatar;

public class MarryStatusDialog extends Notification {

	public Playerr anim;
	/**
	 * Taken from frame 127 of the dialog sprite and indexed by fixed slot, for example 17 for
	 * close, 12 for share, 18 for collect, 13 and 14 for the avatars, and 6 and 7 for the
	 * nicknames.
	 */
	public CollisionArea[] area;

	private boolean sharePressed, collectPressed;

	public MarryStatusBean bean;

	/**
	 * 是否可编辑状态
	 */
	public boolean editable;

	/**
	 * The close, share and collect flags are set on press and cleared on every release. Those
	 * three buttons act only when the release lands on a button that was also pressed.
	 */
	private boolean closePressed;

	/**
	 * While true, paint leaves out close, share and the edit icon, so the share screenshot shows
	 * only the card.
	 */
	private boolean hideButton;

	/**
	 * Hair tint per side: index 0 is the requester and index 1 is the responder. setAvatar fills
	 * it and paint applies it.
	 */
	private int[] hairColor = new int[2];

	/**
	 * Module indices that receive the hair tint through setColor.
	 */
	public final static int[] hairModules = new int[] { 4, 5, 10, 33, 34, 39 };

	public TPlayerr body0, body1;
	public MGC2MapManager mm;
	public Avatar avatar0, avatar1;

	/**
	 * Loads the dialog sprite and two separate body players from the same staff body path, so each
	 * side can wear a different scheme.
	 */
	public MarryStatusDialog(MGC2MapManager mm) {
		this.mm = mm;

		anim = new Playerr(Sys.spriteRoot + "UI_Dialog", true, true);
		area = anim.getAction(0).getFrame(127).getReformedCollisionAreas();

		body0 = new TPlayerr(Sys.avatarRoot + Statics.staffBodyPath, Statics.useTimothyBuffer);
		body1 = new TPlayerr(Sys.avatarRoot + Statics.staffBodyPath, Statics.useTimothyBuffer);

		appear = smallPanel;
	}

	/**
	 * Keeps the bean by reference, so nickname edits made later in pointerReleased change this
	 * same object. It also rebuilds both avatars and bodies from the bean's user ids and manager
	 * strings.
	 */
	public void setMarryStatusBean(MarryStatusBean bean, boolean editable) {
		this.bean = bean;
		this.editable = editable;

		{
			// The third argument is the user's avatar modify time, as far as the user knows it.
			avatar0 = Avatar.getAvatar(bean.request_user, 0, mm.user.tryGetModifyAvatarTime(bean.request_user), 0, 1, true);
			avatar1 = Avatar.getAvatar(bean.response_user, 0, mm.user.tryGetModifyAvatarTime(bean.response_user), 0, 1, true);
		}
		{
			ManagerSettings settings = new ManagerSettings();
			settings.parse(bean.request_manager);
			setAvatar(0, body0, settings);
		}

		{
			ManagerSettings settings = new ManagerSettings();
			settings.parse(bean.response_manager);
			setAvatar(1, body1, settings);
		}
	}

	/**
	 * Starts from the base scheme of that side's gender, then overlays hair, face, clothes, face
	 * wear and head wear from the parsed settings. The side is 0 for the requester, 1 for the
	 * responder.
	 */
	public void setAvatar(int side, TPlayerr body, ManagerSettings settings) {
		body.setCurrScheme(0, (side == 0 ? bean.request_gender : bean.response_gender) == 0 ? 0 : 1);

		body.coverScheme(8, settings.hair);
		hairColor[side] = settings.getHairColor();

		body.coverScheme(9, settings.face);

		body.coverScheme(3, settings.getClothesAnim());
		body.coverScheme(5, settings.getFacewearAnim());
		body.coverScheme(4, settings.getHeadwearAnim());
	}

	@Override
	public void clear() {
		if (anim != null) {
			anim.clear();
			anim = null;
		}
		if (body0 != null) {
			body0.clear();
			body0 = null;
		}
		if (body1 != null) {
			body1.clear();
			body1 = null;
		}
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		super.paint(g, offx, offy);

		if (!hideButton) {
			mm.lanRes.getAction(0).getFrame(38).paintFrame(g, area[17], closePressed ? 0.9f : 1.0f);
		}
		anim.getAction(0).getFrame(127).paint(g);

		// The title and the name/level block are skipped while the dialog is hiding.
		if (!isHiding()) {
			mm.font.setSize(32);
			mm.font.drawBorderedStringWidthGradual(g, Lan.marry[0][0], area[0].centerX() + offx, area[0].centerY() + offy, Graphics.HCENTER | Graphics.VCENTER,
					0x5a0808, 0xfffd00, 0xff7900, 3, true);
		}

		mm.font.setSize(22);
		// Both times become day numbers. The +1 makes the wedding day itself count as day 1:
		// married on day 100 and viewed on day 102 gives 102 - 100 + 1 = 3.
		int day = Tool.mmToDay(bean.marry_time);
		int today = Tool.mmToDay(UserBean.getCurrTimeMM());
		mm.font.drawBorderedStringWidthGradual(g, Lan.marry[1][1].replace("{1}", (today - day + 1) + ""), area[1].centerX() + offx, area[1].centerY() + offy, Graphics.HCENTER | Graphics.VCENTER, 0x92431c, 0xfffdf6, 0xe7ad0e, 2, true);

		mm.font.drawBorderedStringWidthGradual(g, Lan.marry[1][2], area[4].centerX() + offx, area[4].centerY() + offy, Graphics.HCENTER | Graphics.VCENTER, 0x92431c, 0xfffdf6, 0xe7ad0e, 2, true);

		mm.vipFont.drawString(g, bean.love_pt + "", area[5].centerX() + offx, area[5].centerY() + offy, Graphics.HCENTER | Graphics.VCENTER, 0.8f);

		mm.font.setSize(28);
		if (!hideButton) {
			// The owner always sees the green share style. A visitor who has already blessed this
			// bean id sees action 95 with grey text instead. A pressed button lifts its label from
			// -10 to -5.
			if (editable) {
				mm.button.getAction(93).frames[sharePressed ? 1 : 0].paintFrame(g, area[12]);
				mm.font.drawBorderedStringWidth(g, Lan.marry[1][editable ? 0 : 15], area[12].centerX(), area[12].centerY() + (sharePressed ? -5 : -10), Graphics.HCENTER | Graphics.VCENTER, 0x138200, 0xffffff, 2);
			} else {
				if (mm.user.gameData.myBless.contains(bean.id)) {
					mm.button.getAction(95).frames[sharePressed ? 1 : 0].paintFrame(g, area[12]);
					mm.font.drawBorderedStringWidth(g, Lan.marry[1][editable ? 0 : 15], area[12].centerX(), area[12].centerY() + (sharePressed ? -5 : -10), Graphics.HCENTER | Graphics.VCENTER, 0x656565, 0xffffff, 2);
				} else {
					mm.button.getAction(93).frames[sharePressed ? 1 : 0].paintFrame(g, area[12]);
					mm.font.drawBorderedStringWidth(g, Lan.marry[1][editable ? 0 : 15], area[12].centerX(), area[12].centerY() + (sharePressed ? -5 : -10), Graphics.HCENTER | Graphics.VCENTER, 0x138200, 0xffffff, 2);
				}
			}
		}

		// The collect button shows the bean's collectable love points; its text moves with the
		// press state like the share label.
		mm.button.getAction(138).frames[collectPressed ? 1 : 0].paintFrame(g, area[18]);
		mm.font.setSize(24);
		mm.font.drawBorderedStringWidthGradual(g, "+" + bean.love_pt_collect + "", area[18].centerX() + 30 + offx, area[18].centerY() + 14 + offy + (collectPressed ? -5 : -10), Graphics.HCENTER | Graphics.VCENTER, 0x92431c, 0xfffdf6, 0xe7ad0e, 2, true);

		mm.font.setSize(28);
		mm.font.drawBorderedStringWidth(g, Lan.marry[1][16], area[18].centerX(), area[18].centerY() - 20 + (collectPressed ? -5 : -10), Graphics.HCENTER | Graphics.VCENTER, 0x935400, 0xffffff, 2);

		// Shared emote state is reset before painting, then the hair tint is set on the current
		// frame. The requester is mirrored so the two bodies face each other.
		resetEmo(body0);
		body0.getCurrFrame().setColor(hairModules, hairColor[0]);
			body0.setAction(0, -1);
		body0.paintFlipX(g, area[2].centerX(), area[2].centerY() + 20);

		resetEmo(body1);
		body1.getCurrFrame().setColor(hairModules, hairColor[1]);
		body1.setAction(0, -1);
		body1.paint(g, area[3].centerX(), area[3].centerY() + 20);

		// The tint is cleared from body1's current frame after it is painted.
		body1.getCurrFrame().setColor(null, 0);

		// The avatar image is drawn when it is ready. Until then a gender bubble is shown, with a
		// second overlay added while the avatar is still loading.
		if (avatar0 != null) {
			if (avatar0.getImage() != null) {
				g.drawImage(avatar0.getImage(), area[13].centerX(), area[13].centerY(), area[13].width, area[13].height, Graphics.HCENTER | Graphics.VCENTER);
			} else {
				if (avatar0.loadingAvatar()) {
					mm.bubble.getAction(2).getFrame(bean.request_gender == 0 ? 0 : 1).paintFrame(g, area[13].centerX(), area[13].centerY(), area[13].width, area[13].height);
					// Integer division makes this value go up by 45 once every 15 main-loop ticks.
					// For example, tick 40 gives 40 / 15 * 45 = 90.
					mm.bubble.getAction(3).getFrame(0).paintFrame(g, area[13].centerX(), area[13].centerY(), Global.MAIN_LOOP_N / 15 * 45, true, 1, 1);
				} else {
					mm.bubble.getAction(2).getFrame(bean.request_gender == 0 ? 0 : 1).paintFrame(g, area[13].centerX(), area[13].centerY(), area[13].width, area[13].height);
				}
			}
		}

		if (avatar1 != null) {
			if (avatar1.getImage() != null) {
				g.drawImage(avatar1.getImage(), area[14].centerX(), area[14].centerY(), area[14].width, area[14].height, Graphics.HCENTER | Graphics.VCENTER);
			} else {
				if (avatar1.loadingAvatar()) {
					mm.bubble.getAction(2).getFrame(bean.response_gender == 0 ? 0 : 1).paintFrame(g, area[14].centerX(), area[14].centerY(), area[14].width, area[14].height);
					mm.bubble.getAction(3).getFrame(0).paintFrame(g, area[14].centerX(), area[14].centerY(), Global.MAIN_LOOP_N / 15 * 45, true, 1, 1);
				} else {
					mm.bubble.getAction(2).getFrame(bean.response_gender == 0 ? 0 : 1).paintFrame(g, area[14].centerX(), area[14].centerY(), area[14].width, area[14].height);
				}
			}
		}

		// The avatar frame overlay is painted after both avatars so it sits on top of them.
		anim.getAction(1).getFrame(50).paintFrame(g, area[13]);
		anim.getAction(1).getFrame(50).paintFrame(g, area[14]);

		if (!isHiding()) {
			mm.font.setSize(20);
			// The displayed nickname removes every occurrence of Lan.marry[1][11] and of the
			// partner's name from the stored nick. The input dialog is prefilled with the same
			// stripped text.
			mm.font.drawBorderedStringWithColor(g, bean.request_nick.replace(Lan.marry[1][11], "").replace(bean.response_name, ""), area[6].centerX() + offx, area[6].centerY() + offy, Graphics.HCENTER | Graphics.VCENTER, 0x44888888, 0x1, 400);

			mm.font.drawBorderedStringWithColor(g, bean.response_nick.replace(Lan.marry[1][11], "").replace(bean.request_name, ""), area[7].centerX() + offx, area[7].centerY() + offy, Graphics.HCENTER | Graphics.VCENTER, 0x44888888, 0x1, 400);

			// A pencil-style icon is placed 15 px to the right of the viewer's own nickname, using
			// the measured text width. It is placed at half the width plus 15, because the text is
			// centred.
			if (editable && !hideButton) {
				if (bean.isRequest(mm.user.getUserId())) {
					float len = mm.font.getWidth(bean.request_nick.replace(Lan.marry[1][11], "").replace(bean.response_name, ""));
					mm.staff.getAction(5).getFrame(11).paintFrame(g, area[6].centerX() + offx + (len) / 2.0f + 15, area[6].centerY() + offy, 0.7f);
				} else {
					float len = mm.font.getWidth(bean.response_nick.replace(Lan.marry[1][11], "").replace(bean.request_name, ""));
					mm.staff.getAction(5).getFrame(11).paintFrame(g, area[7].centerX() + offx + (len) / 2.0f + 15, area[7].centerY() + offy, 0.7f);
				}
			}

			mm.font.setSize(24);
			mm.font.drawBorderedStringRGBA(g, bean.request_name, area[8].centerX() + offx, area[8].centerY() + offy, Graphics.HCENTER | Graphics.VCENTER, 0x33ffffff, 0xe0ff98);
			mm.font.drawBorderedStringRGBA(g, bean.response_name, area[9].centerX() + offx, area[9].centerY() + offy, Graphics.HCENTER | Graphics.VCENTER, 0x33ffffff, 0xe0ff98);

			mm.friendsLvFont.drawString(g, "Lv." + bean.request_lv, 25 + (area[10].centerX() + offx), area[10].centerY() + offy, Graphics.HCENTER | Graphics.VCENTER);

			mm.friendsLvFont.drawString(g, "Lv." + bean.response_lv, 25 + (area[11].centerX() + offx), area[11].centerY() + offy, Graphics.HCENTER | Graphics.VCENTER);
		}
		g.setColor(0xffffff);

		// The shared Graphics transform is reset so later drawing is not affected by this dialog.
		g.setTransformMatrix(Graphics.defaultTransformMatrix);
	}

	/**
	 * Clears the static CPerson.emoVisible flag and shows module 15 while hiding module 53, but
	 * only when that flag was set. The change therefore happens once, on whichever body checks it
	 * first.
	 */
	public void resetEmo(TPlayerr body) {
		if (CPerson.emoVisible) {
			CPerson.emoVisible = false;
			body.ag.modules[15].setVisible(true);
			body.ag.modules[53].setVisible(false);
		}
	}

	@Override
	public boolean pointerPressed(float x, float y) {
		if (area[17].contains(x, y)) {
			closePressed = true;
			SoundPlayer.play("btn_close");
		} else if (area[12].contains(x, y)) {
			sharePressed = true;
			if (mm.user.gameData.myBless.contains(bean.id)) {
				SoundPlayer.play("dont_allow");
			} else {
				SoundPlayer.play("btn_bubble2");
			}
		} else if (area[18].contains(x, y)) {
			collectPressed = true;
			int sum = mm.user.getItemSum(RewardBean.TYPE_ITEM, 29);
			if (sum <= 0) {
				SoundPlayer.play("dont_allow");
			} else {
				SoundPlayer.play("btn_bubble2");
			}
		}

		return super.pointerPressed(x, y);
	}

	@Override
	public boolean pointerReleased(float x, float y) {

		if (area[17].contains(x, y) && closePressed) {
			mm.setActionTriggered();
			hide(true);

		} else if (area[13].contains(x, y)) {
			if (bean.request_user != mm.user.getUserId()) {
				UserInfoDialog dialog = new UserInfoDialog(mm);
				dialog.setData(bean.request_user);
				MGC2MapManager.addNotification(dialog);
			}

		} else if (area[14].contains(x, y)) {
			if (bean.response_user != mm.user.getUserId()) {
				UserInfoDialog dialog = new UserInfoDialog(mm);
				dialog.setData(bean.response_user);
				MGC2MapManager.addNotification(dialog);
			}

		} else if (area[12].contains(x, y) && sharePressed) {
			mm.setActionTriggered();
			if (editable) {
				// hide the buttons for a moment so the share screenshot doesn't show them
				hideButton = true;
				// The wait runs on a background thread so the render thread can draw at least one
				// frame without the buttons. postRunnable then moves the screenshot back onto the
				// libgdx thread.
				new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}

						Gdx.app.postRunnable(new Runnable() {

							@Override
							public void run() {
								String name = Sys.sdCardRootSuffix + "MGC2_MARRY_SHARE";
								// Captures the whole HUD into mm.screenshot under a fixed name.
								// The map manager then switches to STATE_SHARE and the dialog closes.
								mm.screenshot = MGC2Main.instance.handler.makeScreenShot(name, 0, 0, Global.HUDWidth, Global.HUDHeight, true, true);

								mm.setState(MGC2MapManager.STATE_SHARE);
								hideButton = false;
								hide(true);
							}
						});
					}
				}).start();

			} else {
				// A visitor blesses only once per bean id; a repeat tap shows a toast instead of
				// sending a request.
				if (mm.user.gameData.myBless.contains(bean.id)) {
					ToastMessage.showToast(Lan.marry[2][4]);
				} else {
					mm.client.blessMarry(bean);
				}
			}
		} else if (area[6].contains(x, y) && bean.isRequest(mm.user.getUserId()) && editable) {
			// Only the viewer's own nickname slot can be edited, and only on an editable card.
			MGC2Main.instance.handler.showInput(Lan.marry[1][14], bean.request_nick.replace(Lan.marry[1][11], "").replace(bean.response_name, ""), new Callback() {

				@Override
				public void callback(Object o) {
					String txt = o.toString();
					// Input longer than 16 characters is rejected with no change. For example, 17
					// characters only shows the length toast.
					if (txt.length() > 16) {
						ToastMessage.showToast(Lan.info[0][54].replace("{0}", "16"));
						return;
					}
					// The sensitive-word check applies only to users from the China source.
					if (Statics.isChinaSUser(mm.user.gameData.getUserSource()) && SensitiveWords.containIllegalWord(txt)) {
						ToastMessage.showToast(Lan.errorCode[0][4]);
					} else {
						// The local bean is updated before the server call, so the new nickname
						// shows on the next paint.
						bean.request_nick = txt;
						mm.client.changeMarryNick(bean.id, bean.isRequest(mm.user.getUserId()), txt);
					}
				}
			});

		} else if (area[7].contains(x, y) && !bean.isRequest(mm.user.getUserId()) && editable) {
			MGC2Main.instance.handler.showInput(Lan.marry[1][14], bean.response_nick.replace(Lan.marry[1][11], "").replace(bean.request_name, ""), new Callback() {

				@Override
				public void callback(Object o) {
					String txt = o.toString();
					if (txt.length() > 16) {
						ToastMessage.showToast(Lan.info[0][54].replace("{0}", "16"));
						return;
					}
					if (Statics.isChinaSUser(mm.user.gameData.getUserSource()) && SensitiveWords.containIllegalWord(txt)) {
						ToastMessage.showToast(Lan.errorCode[0][4]);
					} else {
						bean.response_nick = txt;
						mm.client.changeMarryNick(bean.id, bean.isRequest(mm.user.getUserId()), txt);
					}
				}
			});

		} else if (area[18].contains(x, y) && collectPressed) {
			// The item count is checked again on release, because it may have changed since the
			// press.
			int sum = mm.user.getItemSum(RewardBean.TYPE_ITEM, 29);
			if (sum <= 0) {
				ToastMessage.showToast(Lan.marry[2][8]);
			} else {
				mm.client.collectBless();
			}
		}

		// Reset on every release, even one outside all buttons, so a press followed by a drag-off
		// never fires later.
		sharePressed = false;
		collectPressed = false;
		closePressed = false;
		return super.pointerReleased(x, y);
	}

}
