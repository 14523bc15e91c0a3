/*
 * Nothing is asserted here: each stage is read back and printed, so a broken stage shows up as an
 * exception or an unexpected line. The game half reads state the running game keeps in static
 * fields: Lan.TYPE, each config table's datas list and the frame counter Global.MAIN_LOOP. The
 * splash and the game are driven separately, because the game is started through GameRunner rather
 * than from the intent the splash sends.
 */
package com.brivavan.moegirlcafe2;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.brivavan.engine.Global;
import com.brivavan.moegirlcafe.cache.cfg.loader.AutoExchangeRulesDef;
import com.brivavan.moegirlcafe.cache.cfg.loader.ContractMainDef;
import com.brivavan.moegirlcafe.cache.cfg.loader.DoubleResetDef;
import com.brivavan.moegirlcafe.cache.cfg.loader.ExchangeMainDef;
import com.brivavan.moegirlcafe.cache.cfg.loader.F_DecoDef;
import com.brivavan.moegirlcafe.cache.cfg.loader.F_ShelfDef;
import com.brivavan.moegirlcafe.cache.cfg.loader.MenuDef;
import com.brivavan.moegirlcafe.cache.cfg.loader.MissionDef;
import com.brivavan.moegirlcafe.cache.cfg.loader.RollWheelData;
import com.brivavan.moegirlcafe.cache.cfg.loader.SensitiveWords;
import com.brivavan.moegirlcafe.cache.cfg.loader.StaffDef;
import com.brivavan.moegirlcafe.cache.cfg.loader.Theme;
import com.brivavan.restaurant.GameRunner;
import com.brivavan.restaurant.lan.Lan;
import com.brivavan.restaurant.ui.AbstractPanel;
import com.brivavan.restaurant.ui.dialog.ExitDialog;
import com.brivavan.restaurant.user.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start example (README: mvn -q test -Dtest=StartExample): the app launched for the first
 * time, the privacy dialog agreed, the game started and the back key pressed, printing each step.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void start() throws Exception {
		SplushActivity splash = Robolectric.buildActivity(SplushActivity.class).setup().get();
		// Only the privacy dialog is expected at this point, so the latest dialog is cast to
		// AlertDialog.
		AlertDialog privacy = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		System.out.println("launch: privacy dialog shown with \"" + privacy.getButton(DialogInterface.BUTTON_NEGATIVE).getText()
				+ "\" and \"" + privacy.getButton(DialogInterface.BUTTON_POSITIVE).getText() + "\"");
		privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The click runs on the main looper, which must be idled before the stored flag and the
		// started activity exist.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// The default is true, so a missing value would print true just as an unagreed prompt
		// would.
		boolean show = splash.getSharedPreferences(splash.getPackageName() + ".privacy", Context.MODE_PRIVATE).getBoolean("show_privacy", true);
		System.out.println("launch: privacy agreed, show_privacy stored as " + show);
		Intent started = shadowOf(splash).getNextStartedActivity();
		System.out.println("launch: started " + started.getComponent().getClassName() + ", splash finished: " + splash.isFinishing());

		GameRunner game = GameRunner.start();
		System.out.println("game: created, language Lan.TYPE " + Lan.TYPE);
		// Each pair holds a printed name and the static list the game filled when it loaded that
		// table; the loop casts the list to read its row count.
		Object[][] tables = { { "AutoExchangeRulesDef", AutoExchangeRulesDef.datas }, { "ContractMainDef", ContractMainDef.datas },
				{ "DoubleResetDef", DoubleResetDef.datas }, { "ExchangeMainDef", ExchangeMainDef.datas }, { "F_DecoDef", F_DecoDef.datas },
				{ "F_ShelfDef", F_ShelfDef.datas }, { "MenuDef", MenuDef.datas }, { "MissionDef", MissionDef.datas },
				{ "StaffDef", StaffDef.datas }, { "Theme", Theme.datas }, { "RollWheelData", RollWheelData.datas },
				{ "SensitiveWords", SensitiveWords.datas } };
		for (Object[] t : tables) {
			System.out.println("game: table " + t[0] + " loaded, " + ((java.util.List<?>) t[1]).size() + " rows");
		}
		UserBean user = game.mm().user;
		System.out.println("game: player " + user.getUserId() + " \"" + user.name + "\" logged in, VIP " + user.getVipLevel() + ", "
				+ user.getCrystals() + " crystals, " + user.staff.size() + " staff");
		// MAIN_LOOP counts frames, so its value before and after the 30 frames gives both how many
		// ran here and the total so far.
		int first = Global.MAIN_LOOP;
		game.frames(30);
		System.out.println("game: " + (Global.MAIN_LOOP - first) + " more frames rendered, " + Global.MAIN_LOOP + " in all");

		game.activity.onBackPressed();
		// Five frames let the game act on the key before the top panel is read.
		game.frames(5);
		AbstractPanel top = game.mm().top();
		System.out.println("back key: " + (top instanceof ExitDialog ? "exit dialog on top of the map manager, asking \"" + ((ExitDialog) top).content + "\""
				: "no exit dialog"));
		game.stop();
	}
}
