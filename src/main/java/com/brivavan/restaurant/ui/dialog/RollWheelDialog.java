/*
 * Shows a twelve-slot prize wheel, animates its spin and hands the won reward on. setData turns
 * reward ids into RewardBeans plus prebuilt number labels. pointerReleased asks the client to
 * roll, and its callback finds the won slot and calls startRolling with a start speed and a
 * deceleration. Each paint call then advances angle and lowers the speed; once the speed reaches
 * zero, paint blinks the highlight and passes the reward to showReward, which posts a RewardDialog
 * and clears rolling. The rolling flag is set on release and cleared only in showReward, and it
 * blocks a second roll, roll-all or close while the wheel turns.
 */
package com.brivavan.restaurant.ui.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Action;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Frame;
import com.brivavan.engine.animation.normal.Module;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Callback;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.moegirlcafe.bean.RewardBean;
import com.brivavan.moegirlcafe.cache.cfg.loader.RollWheelData;
import com.brivavan.restaurant.MGC2DeviceHandler;
import com.brivavan.restaurant.MGC2MapManager;
import com.brivavan.restaurant.lan.Lan;
import com.brivavan.restaurant.net.MGC2Client;
import com.brivavan.restaurant.ui.Notification;

import java.util.ArrayList;

public class RollWheelDialog extends Notification {
    public ArrayList<RewardBean> beans = new ArrayList();
    public ArrayList<Frame> nums = new ArrayList();
    private RewardBean wonReward;
    private boolean closePressed;
    private boolean rollAllPressed;
    private boolean rollProbPressed;
    private boolean rollPressed;
    public CollisionArea[] area;
    public Playerr anim;
    private float angle;
    public MGC2MapManager mm;
    /**
     * Degrees added to angle on each paint call while positive.
     */
    private float angleSpeed;
    /**
     * Amount taken off angleSpeed on each paint call.
     */
    private float speedDown;
    /**
     * Paint calls since angleSpeed reached zero; startRolling resets it.
     */
    private int stoppedFrames;
    /**
     * Rim light brightness, two entries per 30° slot, one for each 15° half. While spinning, the
     * entry for the current sector is set to 1 and every entry fades by 0.01 per frame.
     */
    private float lightAlpha[]=new float[24];
    private int resultFlashRemain;
    private boolean rolling;

    public RollWheelDialog(MGC2MapManager mm) {
        this.mm = mm;
        anim = new Playerr(Sys.spriteRoot + "UI_Wheel", true, true);
        // Indices used below: 1 roll button, 2 and 3 give the icon and label radius, 4 roll count
        // text, 5 close, 6 wheel centre, 7 a lanRes image, 8 roll all, 9 probability button.
        area = anim.getAction(0).getFrame(0).getReformedCollisionAreas();
        appear = smallPanel;
    }

    /**
     * Builds one RewardBean and one glyph Frame per id, in the same order, so index i of beans and
     * nums describe the same slot.
     */
    public boolean setData(ArrayList<Integer> ids) {
        beans.clear();
        nums.clear();
        ArrayList<RewardBean> temp = new ArrayList();
        for (int i = 0; i < ids.size(); i++) {
            RollWheelData.RollWheelDataBean bean = RollWheelData.datas.get(ids.get(i).intValue());
            RewardBean rb = new RewardBean(bean.Type, bean.ItemID, bean.Sum);
            temp.add(rb);
        }
        // beans points to a new list rather than being refilled in place.
        beans = temp;
        for (int i = 0; i < temp.size(); i++) {
            Frame f = new Frame();
            Action action = mm.greenFont.ani.getAction(mm.greenFont.actionId);
            String label = "x" + temp.get(i).finalSum;
            float w = mm.greenFont.getWidth(label);
            // Starts half the label width left of centre, shifted by half a glyph cell, so the
            // string ends up centred on the frame origin.
            float totalX = -w * 0.5f + mm.greenFont.realWidth / 2f;
            for (int j = 0; j < label.length(); j++) {
                char c = label.charAt(j);
                int id = mm.greenFont.getIndex(c);
                Module m = action.frames[id].modules[0];
                // Each module is offset by its half size, so totalX marks the glyph's centre
                // rather than its corner.
                f.addModule(m, new Vector2(totalX - m.halfW, 0 - m.halfH), 1, 1);
                totalX += mm.greenFont.getCharWidth(c);
            }
            nums.add(f);
        }
        // Reports true only for exactly 12 entries, the slot count that paint reads through.
        return (temp.size() == 12);
    }

    @Override
    public void paint(Graphics g, float offx, float offy) {
        super.paint(g, offx, offy);
        float cx, cy;
        cx = area[6].centerX();
        cy = area[6].centerY();
        anim.getAction(0).getFrame(1).paintFrame(g, cx, cy, angle, true, 1, 1);
        mm.lanRes.getAction(29).getFrame(2).paintFrame(g, area[7]);
        // Constant deceleration: each frame adds the current speed to angle, then lowers the speed
        // by speedDown. The wheel stops on the first frame the speed is no longer positive.
        if (angleSpeed > 0) {
            angle += angleSpeed;
            angleSpeed -= speedDown;
        } else {
            stoppedFrames++;
            // After the wheel stops, resultFlashRemain drops every 20 frames. Starting from 2, the
            // highlight blinks (visible 10 of every 20 frames) until frame 40. It then stays lit
            // and the reward is shown once, since wonReward is cleared.
            if (stoppedFrames % 20 == 0) {
                resultFlashRemain--;
            }
            if (resultFlashRemain >= 1) {
                if (stoppedFrames % 20 < 10)
                    anim.getAction(0).getFrame(4).paintFrame(g, cx, cy, (angle % 30) > 15 ? (angle % 30) - 30 : (angle % 30), true, 1, 1);
            } else if (resultFlashRemain <= 0) {
                anim.getAction(0).getFrame(4).paintFrame(g, cx, cy, (angle % 30) > 15 ? (angle % 30) - 30 : (angle % 30), true, 1, 1);
                if (wonReward != null) {
                    showReward(wonReward);
                    wonReward = null;
                }
            }
        }
        anim.getAction(0).getFrame(0).paint(g);
        mm.lanRes.getAction(29).getFrame(rollPressed ? 1 : 0).paintFrame(g, cx, cy);
        mm.font.setSize(18);
        // Fills the {0} placeholder with the remaining roll count.
        mm.font.drawString(g, Lan.wheel[1][0].replace("{0}", mm.user.gameData.rollTime + ""), area[4].centerX(), area[4].centerY(), Graphics.HCENTER | Graphics.VCENTER, 0xeeeeee);
        for (int i = 0; i < 12; i++) {
            if (angleSpeed > 0) {
                anim.getAction(1).getFrame(1).paintFrame(g, cx, cy, 180 + i * 30, true, 1, 1);
                anim.getAction(2).getFrame(1).paintFrame(g, cx, cy, 180 + i * 30 + 15, true, 1, 1);

                // Sector index 0 to 23 from the wheel angle; 200° gives 13. That light is lit at
                // full brightness.
                int a = (int) (angle % 360) / 15;
                lightAlpha[a] = 1;
                lightAlpha[i * 2] -= 0.01f;
                lightAlpha[i * 2 + 1] -= 0.01f;
                g.setAlpha(lightAlpha[i * 2]);
                anim.getAction(1).getFrame(0).paintFrame(g, cx, cy, 180 + i * 30, true, 1, 1);
                g.setAlpha(lightAlpha[i * 2 + 1]);
                anim.getAction(2).getFrame(0).paintFrame(g, cx, cy, 180 + i * 30 + 15, true, 1, 1);
                g.setAlpha(1f);

            } else {
                // While idle, the two light sets swap every 30 main-loop ticks.
                if (Global.MAIN_LOOP % 60 < 30) {
                    anim.getAction(1).getFrame(0).paintFrame(g, cx, cy, 180 + i * 30, true, 1, 1);
                    anim.getAction(2).getFrame(1).paintFrame(g, cx, cy, 180 + i * 30 + 15, true, 1, 1);
                } else {
                    anim.getAction(1).getFrame(1).paintFrame(g, cx, cy, 180 + i * 30, true, 1, 1);
                    anim.getAction(2).getFrame(0).paintFrame(g, cx, cy, 180 + i * 30 + 15, true, 1, 1);
                }
            }
            RewardBean rb = beans.get(i);
            // 计算运动轨迹
            float iconRadius = cy - area[2].centerY();
            float labelRadius = cy - area[3].centerY();
            // At angle 0, slot 0 gives slotAngle = 450, i.e. 90°: cos(-90°) = 0 and sin(-90°) = -1,
            // so it sits straight above the centre. Each higher slot is 30° further round.
            float slotAngle = angle - i * 30 + 270 + 180;
            float tx = cx + MathUtils.cos(-slotAngle * MathUtils.degreesToRadians)
                    * (iconRadius);
            float ty = cy + MathUtils.sin(-slotAngle * MathUtils.degreesToRadians)
                    * (iconRadius);
            float labelX = cx + MathUtils.cos(-slotAngle * MathUtils.degreesToRadians)
                    * labelRadius;
            float labelY = cy + MathUtils.sin(-slotAngle * MathUtils.degreesToRadians)
                    * labelRadius;
            // Icon and label turn with their slot, by the same angle - i * 30 used for their
            // position.
            mm.user.drawIcon(g, rb.type, rb.id, tx, ty, 0.5f, 0.5f, angle - i * 30, true);
            nums.get(i).paintFrame(g, labelX, labelY,
                    angle - i * 30, true, 0.85f, 0.85f);
        }
        // The close button appears only after the appear animation has reached its last step.
        if (!hiding && appearIndex >= appear.length - 1) {
            mm.lanRes.getAction(0).getFrame(38)
                    .paintFrame(g, area[5], closePressed ? 0.9f : 1f);
        }
        // The probability button is drawn, and its release handled, only for user source
        // USER_OTHER_OPPO and only if the layout has a tenth area.
        if (MGC2DeviceHandler.USER_OTHER_OPPO == mm.user.gameData.getUserSource() && area.length >9) {
            mm.dialog.getAction(1).getFrame(126).paintFrame(g, area[9], rollProbPressed ? 0.9f : 1f);

        }


        g.setColor(0xffffff);
        // Resets the transform, so the roll-all button below is drawn without the rotation used by
        // the wheel parts.
        g.setTransformMatrix(Graphics.defaultTransformMatrix);

        // The roll-all button is shown only with at least three rolls left, matching the check in
        // pointerPressed.
        if (!hiding && mm.user.gameData.rollTime >= 3) {
            mm.button.getAction(3).getFrame(rollAllPressed ? 1 : 0)
                    .paintFrame(g, area[8].centerX(), area[8].centerY());
            mm.font.setSize(32);
            mm.font.drawBorderedStringWidth(g, Lan.wheel[1][1],
                    area[8].centerX(), area[8].centerY() + (rollAllPressed ? 0 : -8), Graphics.HCENTER | Graphics.VCENTER,
                    0x138200, 0xffffff, 2);
        }
    }

    /**
     * Wraps the reward in a list and holds a strong reference on the client until the posted
     * runnable has built the RewardDialog. rolling is cleared here, so the next roll is allowed
     * only once the result has been shown.
     */
    private void showReward(RewardBean rb) {
        final ArrayList<RewardBean> rewards = new ArrayList<RewardBean>();
        rewards.add(rb);
        MGC2Client.instance.addStrongRef(rewards);
        rolling = false;
        Gdx.app.postRunnable(new Runnable() {

            @Override
            public void run() {
                RewardDialog rd = new RewardDialog(mm);
                rd.setData(rewards);
                MGC2MapManager.addNotification(rd);
                MGC2Client.instance.removeStrongRef(rewards);
            }
        });
    }

    @Override
    public void clear() {
        // After clear, anim is null.
        if (anim != null) {
            anim.clear();
            anim = null;
        }
    }

    @Override
    public boolean pointerPressed(float x, float y) {
        // Checks the areas in order, and only the first hit gets a flag. The roll button always
        // sounds, with a refusal sound when no rolls are left.
        if (area[1].contains(x, y)) {
            rollPressed = true;
            if (mm.user.gameData.rollTime > 0) {
                SoundPlayer.play("btn_bubble2");
            } else {
                SoundPlayer.play("dont_allow");
            }
        } else if (area[5].contains(x, y)) {
            SoundPlayer.play("btn_bubble2");
            closePressed = true;
        } else if (area.length >9 && area[9].contains(x, y)) {
            SoundPlayer.play("btn_bubble2");
            rollProbPressed = true;
        } else if (area.length >8 && area[8].contains(x, y) && mm.user.gameData.rollTime >= 3) {
            SoundPlayer.play("btn_bubble2");
            rollAllPressed = true;
        }
        return super.pointerPressed(x, y);
    }

    @Override
    public boolean pointerReleased(float x, float y) {
        // The roll starts on release inside area 1 even without a matching press. Other buttons
        // need their pressed flag.
        if (area[1].contains(x, y)) {
            if (mm.user.gameData.rollTime > 0) {
                if (!rolling) {
                    rolling = true;
                    mm.client.rollWheel(false, new Callback() {
                        @Override
                        public void callback(Object obj) {
                            // The server's reward is matched against the wheel slots with sameAs.
                            // If nothing matches, idx stays 0, and the slot's own bean replaces
                            // the server object.
                            wonReward = (RewardBean) obj;
                            System.out.println("本次物品：" + wonReward.getItemName());
                            int idx = 0;
                            for (int i = 0; i < beans.size(); i++) {
                                if (beans.get(i).sameAs(wonReward)) {
                                    idx = i;
                                    break;
                                }
                            }
                            angle = 0;

                            wonReward = beans.get(idx);
                            // distance to rotate so the wheel stops on the won slot
                            float dis = 360 + idx * 30 - 8;
                            float down = 0.3f;
                            // Solves dis = down * s² / 2 for the frame count s, then uses a = down
                            // * s as the start speed. For idx 0: dis 352, s ≈ 48.4, a ≈ 14.53. The
                            // 49 per-frame steps add up to about 359.3°, so slot 0 comes to rest
                            // about 0.7° short of the top.
                            float s = (float) Math.sqrt(2 * dis / down);
                            float a = down * s;
                            startRolling(wonReward, a, down, angle);
                        }
                    });
                }
            } else {
                TextMessage.showTextDialog(null, Lan.wheel[0][0], Lan.wheel[0][1]);
            }
        } else if (area.length >8 && area[8].contains(x, y) && rollAllPressed && !rolling) {
            // Rolling everything skips the animation and closes the dialog once the client calls
            // back.
            mm.client.rollWheel(true, new Callback() {
                @Override
                public void callback(Object obj) {
                    hide(false);
                }
            });
        } else if (area[5].contains(x, y) && closePressed && !rolling) {
            // Reports 0 to the owner's callback after hiding.
            hide(false);
            if (callback != null) {
                callback.callback(0);
            }
        } else if (area.length >9 && area[9].contains(x, y) && rollProbPressed && MGC2DeviceHandler.USER_OTHER_OPPO == mm.user.gameData.getUserSource()) {
            // This button shows only a fixed text dialog, with no client call. Unlike the other
            // actions, it is not blocked while rolling.
            String str = "游戏中的每日抽奖活动掉落概率如下：\n" +
                    "转盘奖励在以下28个道具中以等额（1/28）概率抽取12个，根据12个道具的总出现概率，换算每个道具的在转盘中的总概率为：\n\n" +
                    "白色礼物（棒棒糖，橙汁，玩偶，花束，手套，折扇，雨伞）*1：23.09%\n" +
                    "绿色礼物（巧克力，手办，项圈，狐狸面具，甜甜圈，手表，围巾）*1：9.68%\n" +
                    "蓝色礼物（提拉米苏，八音盒，游戏机，尤克里里，香水，耳机，漫画书）*1：5.84%\n" +
                    "食材（谷物类，肉食类，海鲜类，果蔬类，调味类）*1：8.25%\n" +
                    "低级抽卡券*5：5.50%\n" +
                    "金币*2000：5.32%\n" +
                    "友情值*20：5.32%\n" +
                    "友情值*50：5.32%\n" +
                    "普通的经验书*2：4.13%\n" +
                    "精装的经验书*1：4.13%\n" +
                    "金币*5000：3.30%\n" +
                    "低级抽卡券*10：3.30%\n" +
                    "钻石*5：3.30%\n" +
                    "中级抽卡券*3：1.85%\n" +
                    "金币*9999：1.65%\n" +
                    "低级抽卡券*20：1.65%\n" +
                    "钻石*10：1.65%\n" +
                    "典藏的经验书*1：1.65%\n" +
                    "中级抽卡券*6：0.92%\n" +
                    "钻石*20：0.84%\n" +
                    "传说的经验书*1：0.84%\n" +
                    "高级抽卡券*3：0.73%\n" +
                    "中级抽卡券*10：0.55%\n" +
                    "高级抽卡券*6：0.37%\n" +
                    "中级抽卡券*20：0.28%\n" +
                    "高级抽卡券*10：0.23%\n" +
                    "禁忌的经验书*1：0.18%\n" +
                    "高级抽卡券*20：0.13%";
            TextDialogMM.showTextDialog(null, 26, str, "确定");
        }
        // Every release clears all press flags, whether or not it hit a button.
        closePressed = false;
        rollPressed = false;
        rollAllPressed = false;
        rollProbPressed = false;
        return super.pointerReleased(x, y);
    }

    /**
     * Sets up a spin from the given start angle. The flash counter starts at 2 and the stop
     * counter at 0, so paint's result sequence starts again. The reward is stored so paint can
     * show it once the speed runs out.
     */
    public void startRolling(RewardBean rb, float a, float down, float angle) {
        resultFlashRemain = 2;
        stoppedFrames = 0;
        this.wonReward = rb;
        this.angleSpeed = a;
        this.speedDown = down;
        this.angle = angle;
    }
}
