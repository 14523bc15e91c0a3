/*
 * Checks the marriage status dialog against the in-process server account: what it paints, that
 * each body gets its own gender scheme, the partner's avatar opening their profile, a visitor
 * blessing only once, the owner's share hiding its buttons, nickname edits through an Android
 * AlertDialog, and collecting love points. show builds and adds the dialog on the libGDX thread,
 * with editable choosing the owner or visitor view, then waits six frames. m is the client user's
 * marriage bean and server the GameServer account, so assertions can compare both sides.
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

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.brivavan.moegirlcafe.bean.MarryStatusBean;
import com.brivavan.restaurant.GameRunner;
import com.brivavan.restaurant.MGC2DeviceHandler;
import com.brivavan.restaurant.MGC2Game;
import com.brivavan.restaurant.MGC2MapManager;
import com.brivavan.restaurant.lan.Lan;
import com.brivavan.server.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class MarryStatusDialogTest {
	private GameRunner game;
	private MarryStatusBean m;
	private MarryStatusDialog d;
	private GameServer.Account server;

	@Before
	public void start() throws Exception {
		game = GameRunner.start();
		m = game.mm().user.marry;
		server = GameServer.getInstance().account;
	}

	@After
	public void stop() throws Exception {
		game.stop();
	}

	private void show(boolean editable) throws Exception {
		d = game.call(() -> {
			MarryStatusDialog x = new MarryStatusDialog(game.mm());
			x.setMarryStatusBean(m, editable);
			MGC2MapManager.addNotification(x);
			return x;
		});
		game.frames(6);
	}

	private List<String> texts() throws Exception {
		return game.call(() -> new ArrayList<>(MGC2Game.g.texts));
	}

	private Object top() throws Exception {
		return game.call(() -> game.mm().top());
	}

	@Test
	public void showsTheMarriageAndCloses() throws Exception {
		show(true);
		// The title rows and the names and numbers from the marriage data must all be painted
		// together.
		assertTrue(texts().containsAll(Arrays.asList(Lan.marry[0][0], "Mika", "Yuu", "Kitty", "Puppy", "100", "+20", Lan.marry[1][0])));
		game.tap(1150, 70);
		game.frames(6);
		assertNull(top());
	}

	@Test
	public void eachBodyHasItsOwnGender() throws Exception {
		show(true);
		// currScheme[0] is 0 for the first body and 1 for the second.
		assertEquals(0, d.body0.currScheme[0]);
		assertEquals(1, d.body1.currScheme[0]);
	}

	@Test
	public void partnersAvatarOpensTheirProfileNotOwn() throws Exception {
		show(true);
		// Tapping one's own avatar opens nothing; the partner's at 1060,140 opens a UserInfoDialog
		// whose text starts with the partner's name and a newline.
		game.tap(220, 140);
		assertSame(d, top());
		game.tap(1060, 140);
		game.frames(6);
		assertTrue(top() instanceof UserInfoDialog);
		assertTrue(texts().stream().anyMatch(t -> t.startsWith("Yuu\n")));
		// The profile is closed first; then response_user is set to 10003 and the bean passed in
		// again, and the same tap now only toasts "Not found".
		game.tap(780, 505);
		game.frames(6);
		game.run(() -> {
			m.response_user = 10003;
			d.setMarryStatusBean(m, true);
		});
		game.tap(1060, 140);
		assertEquals("Not found", ToastMessage.latest());
	}

	@Test
	public void visitorBlessesOnce() throws Exception {
		show(false);
		assertTrue(texts().contains(Lan.marry[1][15]));
		// A visitor's blessing sets the server's collected points to 30, records 7 in myBless and
		// paints "+30"; the second tap only toasts and the points stay at 30.
		game.tap(520, 655);
		assertEquals(30, server.marry.love_pt_collect);
		assertTrue(game.mm().user.gameData.myBless.contains(7));
		assertTrue(texts().contains("+30"));
		game.tap(520, 655);
		assertEquals(Lan.marry[2][4], ToastMessage.latest());
		assertEquals(30, server.marry.love_pt_collect);
	}

	/** The screenshot needs GL: the posted capture is held back and never run. */
	@Test
	public void ownerShareHidesTheButtonsBeforeTheScreenshot() throws Exception {
		show(true);
		List<Runnable> posted = new CopyOnWriteArrayList<>();
		Application real = Gdx.app;
		// The proxy keeps every postRunnable job in posted and forwards all other calls to the
		// real application, so the capture job never runs; the real one is restored in finally so
		// stop can still reach it.
		Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class<?>[] { Application.class },
				(p, method, args) -> method.getName().equals("postRunnable") ? posted.add((Runnable) args[0]) : method.invoke(real, args));
		try {
			game.tap(520, 655);
			List<String> t = texts();
			assertFalse(t.contains(Lan.marry[1][0]));
			assertTrue(t.contains(Lan.marry[1][16]));
			// The capture may be posted some frames after the tap, so this polls for up to about 5
			// s until exactly one job is held.
			for (int i = 0; i < 500 && posted.isEmpty(); i++) {
				Thread.sleep(10);
			}
			assertEquals(1, posted.size());
			// As the capture never ran, the dialog is still on top.
			assertSame(d, top());
		} finally {
			Gdx.app = real;
		}
	}

	/**
	 * Clears toasts so latest() shows only this edit's result, taps the edit button, idles the
	 * main looper so the AlertDialog the game asked for is built, reads its text, types, presses
	 * OK, then idles again and waits three frames so the answer reaches the game.
	 */
	private String nick(String text) throws Exception {
		ToastMessage.toasts.clear();
		game.tap(400, 580);
		game.idleMain();
		AlertDialog a = (AlertDialog) ShadowDialog.getLatestDialog();
		EditText e = (EditText) shadowOf(a).getView();
		String shown = e.getText().toString();
		e.setText(text);
		a.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		game.idleMain();
		game.frames(3);
		return shown;
	}

	@Test
	public void ownerEditsOwnNickname() throws Exception {
		show(true);
		// The field starts at the current nickname; the 17-letter name is refused with the message
		// filled with 16.
		assertEquals("Kitty", nick("abcdefghijklmnopq"));
		assertEquals(Lan.info[0][54].replace("{0}", "16"), ToastMessage.latest());
		// This name is refused with an error code and the server keeps "Kitty".
		nick("my admin");
		assertEquals(Lan.errorCode[0][4], ToastMessage.latest());
		assertEquals("Kitty", server.marry.request_nick);
		// An accepted name gives no toast, reaches the server and is painted.
		nick("Bunny the Brave!");
		assertNull(ToastMessage.latest());
		assertEquals("Bunny the Brave!", server.marry.request_nick);
		assertTrue(texts().contains("Bunny the Brave!"));
		// On the Google Play US channel the same kind of "GM" name is accepted.
		game.mm().user.gameData.userSource = MGC2DeviceHandler.USER_GOOGLEPLAY_US;
		nick("GM Neko");
		assertEquals("GM Neko", server.marry.request_nick);
		// Resetting first makes sure no earlier dialog is read; tapping 880,580 must open none.
		ShadowDialog.reset();
		game.tap(880, 580);
		game.idleMain();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void collectNeedsTheBlessItem() throws Exception {
		show(true);
		// Collecting sets love_pt to 120 and paints "+0", leaving item 38,29 at 0 on both sides,
		// so the second tap only toasts and love_pt stays 120.
		game.tap(760, 655);
		assertEquals(120, server.marry.love_pt);
		assertEquals(0, server.gameData.getItemSum(38, 29));
		assertEquals(0, game.mm().user.getItemSum(38, 29));
		assertTrue(texts().containsAll(Arrays.asList("120", "+0")));
		game.tap(760, 655);
		assertEquals(Lan.marry[2][8], ToastMessage.latest());
		assertEquals(120, server.marry.love_pt);
	}
}
