/*
 * Shows a quit confirmation on top of Notification. The constructor loads the dialog and button
 * sprite sets and takes its layout rectangles from one frame's collision areas. paint draws a
 * panel, title, wrapped message, two buttons and an offline-business checkbox into those
 * rectangles. A press only marks a button as held, and its action runs on a release inside the
 * same button. Releasing on OK logs out and ends the process, and releasing on the checkbox or its
 * label flips the offline-business setting and sends it to the client.
 */
package com.brivavan.restaurant.ui.dialog;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.restaurant.MGC2Game;
import com.brivavan.restaurant.MGC2Main;
import com.brivavan.restaurant.MGC2MapManager;
import com.brivavan.restaurant.Statics;
import com.brivavan.restaurant.lan.Lan;
import com.brivavan.restaurant.ui.Notification;

public class ExitDialog extends Notification {

    public Playerr anim;
    public CollisionArea[] area;
    /**
     * Static and overwritten by each new dialog, so it holds the areas of the most recently
     * constructed one.
     */
    public static CollisionArea[] latestTextMessageArea;
    /** 对话框内容文字 */
    public String content = Lan.exit[0];
    public String[] options = Lan.common[1];
    public int[] buttonType;
    public int[] btnOutline;
    public Playerr button;
    public final static int BUTTON_TYPE_OK = 24;
    public final static int BUTTON_TYPE_CANCEL = 25;
    /**
     * Wrap width for the message text, in the font's pixel units.
     */
    private static final int CONTENT_WIDTH = 560;
    private boolean okPressed;
    private boolean cancelPressed;

    public ExitDialog() {
        MGC2Game.font.setSize(24);
        int textWidth = (int) MGC2Game.font.getWidth(content);
        // Ceiling division: a width of 1200 gives 1200/560 = 2 plus 1 for the remainder 80, so 3
        // lines, while exactly 1120 gives 2.
        int contentLines = textWidth / CONTENT_WIDTH + (textWidth % CONTENT_WIDTH == 0 ? 0 : 1);
        anim = new Playerr(Sys.spriteRoot + "UI_Dialog", true, true);
        // From paint: index 0 is the panel, 1 the message, 2 OK, 3 cancel, 5 and 6 the title, 8
        // the checkbox and 9 its label.
        area = anim.getAction(0).getFrame(99).getReformedCollisionAreas();
        latestTextMessageArea = area;
        button = new Playerr(Sys.spriteRoot + "UI_Buttons", true, true);
        appear = smallPanel;
        // Sized from options, but indices 0 and 1 are written, so options needs at least two
        // entries.
        buttonType = new int[options.length];
        btnOutline = new int[options.length];
        buttonType[0] = BUTTON_TYPE_OK;
        buttonType[1] = BUTTON_TYPE_CANCEL;

        btnOutline[0] = 0x138200;
        btnOutline[1] = 0xd72020;
    }

    public void paint(Graphics g, float offx, float offy) {
        // The base notification is painted first, so everything below draws over it.
        super.paint(g, offx, offy);
        anim.getAction(1).getFrame(120).paintNinePatch(g, area[0], 0.4f);

        MGC2Game.font.setSize(36);
        MGC2Game.font.drawBorderedStringWidth(g, Lan.common[0][0], area[6].centerX(), area[6].centerY(), Graphics.HCENTER | Graphics.VCENTER, 0xa6230f, 0xffffff, 2);

        anim.getAction(1).getFrame(13).paintNinePatch(g, area[5]);
        anim.getAction(1).getFrame(29).paintNinePatchP(g, area[1].centerX(), area[1].centerY(), area[1].width - 10, area[1].height - 10, 0.3f);

        MGC2Game.font.setSize(26);
        MGC2Game.font.drawStringMultiWithColor(g, "#444444" + content, area[1].centerX(), area[1].centerY(), Graphics.HCENTER | Graphics.VCENTER, CONTENT_WIDTH);

        // Frame 1 is the held look and frame 0 the normal one.
        button.getAction(buttonType[0]).frames[okPressed ? 1 : 0].paintFrame(g, area[2]);
        button.getAction(buttonType[1]).frames[cancelPressed ? 1 : 0].paintFrame(g, area[3]);
        MGC2Game.font.setSize(28);
        // The label is offset 40 to the right and lifted 8 unless held: with centerY 300 it sits
        // at 292, and at 300 while pressed.
        MGC2Game.font.drawBorderedStringWidth(g, options[0], area[2].centerX() + 40, area[2].centerY() + (okPressed ? 0 : -8), Graphics.HCENTER | Graphics.VCENTER, btnOutline[0], 0xffffff, 2);
        MGC2Game.font.drawBorderedStringWidth(g, options[1], area[3].centerX() + 40, area[3].centerY() + (cancelPressed ? 0 : -8), Graphics.HCENTER | Graphics.VCENTER, btnOutline[1], 0xffffff, 2);

        // Frame 45 shows the checkbox as set and 44 as unset.
        anim.getAction(1).frames[MGC2MapManager.instance.user.gameData.allowOfflineBusiness ? 45 : 44].paintFrame(g, area[8]);
        MGC2Game.font.setSize(24);
        MGC2Game.font.drawStringMultiWithColor(g, "#444444" + Lan.exit[1], area[9].x, area[9].centerY(), Graphics.VCENTER | Graphics.LEFT, CONTENT_WIDTH);

        // Resets colour and transform so later drawing does not inherit this dialog's state.
        g.setColor(0xFFFFFF);
        g.setTransformMatrix(Graphics.defaultTransformMatrix);
    }

    public void clear() {
        if (anim != null)
            anim.clear();
        if (button != null)
            button.clear();
    }

    public boolean pointerPressed(float x, float y) {
        // The else keeps only one button held, and every press is still passed to the superclass.
        if (area[2].contains(x, y)) {
            okPressed = true;
            SoundPlayer.play("btn_bubble2");
        }
        else if (area[3].contains(x, y)) {
            cancelPressed = true;
            SoundPlayer.play("btn_bubble2");
        }
        return super.pointerPressed(x, y);
    }

    public boolean pointerReleased(float x, float y) {
        if (okPressed && area[2].contains(x, y)) {
            MGC2Main.instance.logout();
            // Runs only when the main class has this method and the static flag is on.
            if (MGC2Main.containsMethods("registerPushNotification") && Statics.ENABLE_PUSH_NOTIFICATION) {
                MGC2Main.instance.handler.registerPushNotification();
            }
            hide(true);
            System.exit(0);
        }
        else if (cancelPressed && area[3].contains(x, y)) {
            hide(true);
        }
        else if (area[8].contains(x, y) || area[9].contains(x, y)) {
            MGC2MapManager.instance.user.gameData.allowOfflineBusiness = MGC2MapManager.instance.user.gameData.allowOfflineBusiness ? false : true;
            MGC2MapManager.instance.client.changeOfflineRules(MGC2MapManager.instance.user.gameData.allowOfflineBusiness);
        }
        // Cleared on every release so a button is not left drawn as held.
        okPressed = false;
        cancelPressed = false;
        return super.pointerReleased(x, y);
    }

}
