/*
 * Opens the theme save and load dialogs on a running game and checks that every change reaches
 * both the client's user data and the server account. open adds a dialog as a notification;
 * tapRow, scrollDown and answer tap rows, scroll the list and answer confirmation messages; rename
 * types into an Android input dialog under Robolectric. The account starts with slot 0 unlocked
 * and filled with cover 0, 500 crystals, VIP level 2, and a decoration of cover 1 with weather 1.
 */
package com.brivavan.restaurant.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.brivavan.engine.animation.normal.Frame;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.moegirlcafe.bean.RewardBean;
import com.brivavan.restaurant.GameRunner;
import com.brivavan.restaurant.MGC2Game;
import com.brivavan.restaurant.MGC2MapManager;
import com.brivavan.restaurant.lan.Lan;
import com.brivavan.restaurant.ui.Notification;
import com.brivavan.restaurant.ui.list.ListItem;
import com.brivavan.server.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class ThemeSlotDialogsTest {
	private GameRunner game;
	/**
	 * The server's account, read directly to check what the client sent.
	 */
	private GameServer.Account server;
	private Notification dialog;

	@Before
	public void start() throws Exception {
		game = GameRunner.start();
		server = GameServer.getInstance().account;
	}

	@After
	public void stop() throws Exception {
		game.stop();
	}

	private void open(Function<MGC2MapManager, Notification> make) throws Exception {
		// The dialog is built and added on the game thread; six frames let it open before any tap.
		game.run(() -> MGC2MapManager.addNotification(dialog = make.apply(game.mm())));
		game.frames(6);
	}

	private void tapRow(int row) throws Exception {
		// Rows are 280 px apart, starting at y = 250, so row 1 is at y = 530.
		game.tap(930, 250 + 280 * row);
	}

	private void scrollDown() throws Exception {
		// Pressing at y = 650 and dragging to 50 scrolls the list up by 600 px. Afterwards row 0
		// on screen is slot 2 and row 1 is slot 3, as the load test's prices show.
		game.press(640, 650);
		game.drag(640, 620);
		game.drag(640, 50);
		game.release(640, 50);
	}

	private void closed() throws Exception {
		game.frames(8);
		// Eight frames let the dialog finish closing; then no notification may remain on top.
		assertNull(game.mm().top());
	}

	private void answer(int button) throws Exception {
		// Button 0 at x = 780 confirms, since the unlock goes through. Button 1 at x = 500
		// declines.
		game.tap(button == 0 ? 780 : 500, 505);
		game.frames(8);
	}

	private void addCrystals(int n) throws Exception {
		// Changes only the client's copy of the game data; the server's crystal sum stays as it
		// was.
		game.run(() -> game.mm().user.gameData.addItem(new RewardBean(RewardBean.TYPE_CRYSTAL, 0, n)));
	}

	private void assertCrystals(int n, boolean unlocked, int slot) {
		// Client and server must agree on the crystal count and on the slot's unlock flag.
		assertEquals(n, game.mm().user.getCrystals());
		assertEquals(n, server.gameData.getItemSum(RewardBean.TYPE_CRYSTAL, 0));
		assertEquals(unlocked, game.mm().user.gameData.themeUnlocked[slot]);
		assertEquals(unlocked, server.gameData.themeUnlocked[slot]);
	}

	private void askedToUnlock(int price) throws Exception {
		assertEquals("Unlock this slot for " + price + " crystals?", ((TextMessage) game.mm().top()).content);
	}

	private void rename(String name) throws Exception {
		game.tap(560, 150);
		// Idling the main looper lets the input dialog show and, after the click, lets its answer
		// through.
		game.idleMain();
		AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) shadowOf(input).getView()).setText(name);
		input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		game.idleMain();
		game.frames(3);
	}

	private void named(String name) throws Exception {
		assertEquals(name, game.mm().user.themes[0].custom_name);
		assertEquals(name, server.themes[0].custom_name);
		// The text list is copied on the game thread before it is searched.
		assertTrue(game.call(() -> new ArrayList<String>(MGC2Game.g.texts)).contains(name));
	}

	@Test
	public void saveStoresTheDecorationInAnUnlockedSlotAndCloses() throws Exception {
		open(SaveThemeDialog2::new);
		ArrayList<Integer> slots = new ArrayList<Integer>();
		for (ListItem item : ((SaveThemeDialog2) dialog).list.items) {
			slots.add(((SaveThemeDialog2.ThemeList.ThemeItem) item).saveId);
		}
		// Only four rows, slots 0 to 3, although the account has six slots.
		assertEquals("[0, 1, 2, 3]", slots.toString());

		// A press on row 0 released 440 px lower is a drag, not a tap: slot 0 keeps cover 0 and
		// the dialog stays open.
		game.press(930, 250);
		game.release(930, 690);
		assertEquals(0, server.themes[0].cover_id);
		assertSame(dialog, game.mm().top());

		tapRow(0);
		// Slot 0 now holds the decoration, cover 1 with weather 1, on both sides.
		assertEquals(1, server.themes[0].cover_id);
		assertEquals(1, server.themes[0].weather);
		assertEquals(1, game.mm().user.themes[0].cover_id);
		closed();
	}

	@Test
	public void weatherBadgeSitsOnTheCoverOfItsRow() throws Exception {
		float[] at = new float[2];
		// Frame 0 of action 58 is replaced by one that records where it is painted.
		game.run(() -> game.mm().dialog.getAction(58).frames[0] = new Frame() {
			@Override
			public void paintFrame(Graphics g, float x, float y) {
				at[0] = x;
				at[1] = y;
			}
		});
		open(SaveThemeDialog2::new);
		assertEquals("[500.0, 160.0]", Arrays.toString(at));
		game.tap(1090, 70);
		closed();
		// Clearing y means a match below can only come from the load dialog's own painting.
		at[1] = 0;
		open(LoadThemeDialog2::new);
		assertEquals("[500.0, 160.0]", Arrays.toString(at));
	}

	@Test
	public void loadMakesAFilledSlotTheDecorationAndCloses() throws Exception {
		open(LoadThemeDialog2::new);
		tapRow(0);
		// Loading slot 0 puts its cover 0 in place of the decoration's cover 1.
		assertEquals(0, game.mm().user.decoration.cover_id);
		assertEquals(0, server.decoration.cover_id);
		closed();
	}

	@Test
	public void lockedSlotsUnlockForTheirPriceWithinVipReachOnly() throws Exception {
		open(SaveThemeDialog2::new);
		tapRow(1);
		askedToUnlock(100);
		// Declining leaves the 500 crystals and keeps the dialog open.
		answer(1);
		assertSame(dialog, game.mm().top());
		assertCrystals(500, false, 1);
		tapRow(1);
		// With 50 crystals on the client, the client refuses the unlock itself, even though the
		// server still holds 500; the server's slot stays locked.
		addCrystals(-450);
		answer(0);
		assertEquals(Lan.info[9][1], ToastMessage.latest());
		assertFalse(server.gameData.themeUnlocked[1]);
		addCrystals(450);
		tapRow(1);
		answer(0);
		// 500 - 100 = 400 on both sides.
		assertCrystals(400, true, 1);
		game.tap(1090, 70);
		closed();

		open(LoadThemeDialog2::new);
		scrollDown();
		tapRow(1);
		// Slot 3 needs more than the account's VIP level 2.
		assertEquals("Your VIP level is too low to unlock this slot", ToastMessage.latest());
		assertSame(dialog, game.mm().top());
		tapRow(0);
		askedToUnlock(200);
		// 400 - 250 leaves 150 crystals, below the price of 200.
		addCrystals(-250);
		answer(0);
		assertEquals(Lan.info[9][1], ToastMessage.latest());
		addCrystals(250);
		tapRow(0);
		answer(1);
		assertCrystals(400, false, 2);
		tapRow(0);
		answer(0);
		assertCrystals(200, true, 2);
		tapRow(0);
		// Slot 2 is now unlocked but empty, so loading it is refused and the decoration keeps
		// cover 1.
		assertEquals("This slot is empty", ToastMessage.latest());
		assertEquals(1, game.mm().user.decoration.cover_id);
		closed();
	}

	@Test
	public void renameTakesNamesUpToTheLengthOfTheLanguage() throws Exception {
		open(SaveThemeDialog2::new);
		// Seventeen letters is one over the English limit; the slot's empty name is kept on both
		// sides.
		rename("abcdefghijklmnopq");
		assertEquals("A name can have at most 16 characters", ToastMessage.latest());
		assertEquals("", game.mm().user.themes[0].custom_name);
		assertEquals("", server.themes[0].custom_name);
		rename("abcdefghijklmnop");
		named("abcdefghijklmnop");
		game.tap(1090, 70);
		closed();

		// The language setting outlives the test, so it is restored in finally even if an
		// assertion fails.
		game.run(() -> Lan.setLanguage(Lan.TYPE_CN));
		try {
			open(LoadThemeDialog2::new);
			// Nine characters exceed the Chinese limit of 8, so the English name stays.
			rename("咖啡馆咖啡馆咖啡馆");
			assertEquals("名称不能超过8个字", ToastMessage.latest());
			named("abcdefghijklmnop");
			rename("咖啡馆咖啡馆咖啡");
			named("咖啡馆咖啡馆咖啡");
		} finally {
			game.run(() -> Lan.setLanguage(Lan.TYPE_EN));
		}
	}
}
