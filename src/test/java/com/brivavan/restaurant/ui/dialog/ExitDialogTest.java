/*
 * Opens the exit dialog with Android's back key and checks its buttons: OK logs out, schedules a
 * reminder alarm, hides the dialog and ends the process with status 0; the offline icon and its
 * label each toggle allowOfflineBusiness on both the client and server copies; a press that slides
 * off Cancel does nothing; a tap on Cancel closes the dialog without logging out. Touch points are
 * HUD points sent through the map manager.
 */
package com.brivavan.restaurant.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.brivavan.restaurant.GameRunner;
import com.brivavan.server.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {
	private GameRunner game;
	private ExitDialog dialog;

	@Before
	public void openByBackKey() throws Exception {
		game = GameRunner.start();
		// onBackPressed runs on the test thread; six frames let the game show the dialog, which is
		// then the map manager's top notification.
		game.activity.onBackPressed();
		game.frames(6);
		dialog = (ExitDialog) game.mm().top();
	}

	@After
	public void stop() throws Exception {
		game.stop();
	}

	/**
	 * true reads the server account's copy, false the client user's copy, so a test can see that a
	 * toggle reached both.
	 */
	private boolean offline(boolean server) {
		return server ? GameServer.getInstance().account.gameData.allowOfflineBusiness : game.mm().user.gameData.allowOfflineBusiness;
	}

	@Test
	public void okLogsOutRegistersTheReminderHidesAndExits() throws Exception {
		AtomicInteger status = new AtomicInteger(-1);
		boolean[] stopped = new boolean[1];
		// Press and release run in one job so the security manager is in place only while OK is
		// handled: checkExit records the status and throws, turning System.exit into a
		// SecurityException that the catch records instead of the JVM ending; the checkPermission
		// overrides allow everything else, including removing the manager in finally.
		game.run(() -> {
			System.setSecurityManager(new SecurityManager() {
				@Override
				public void checkPermission(Permission perm) {
				}

				@Override
				public void checkPermission(Permission perm, Object context) {
				}

				@Override
				public void checkExit(int code) {
					status.set(code);
					throw new SecurityException("exit");
				}
			});
			try {
				game.mm().pointerPressed(780, 505);
				game.mm().pointerReleased(780, 505);
			} catch (SecurityException e) {
				stopped[0] = true;
			} finally {
				System.setSecurityManager(null);
			}
		});
		assertTrue(stopped[0]);
		assertEquals(0, status.get());
		assertFalse(GameServer.getInstance().online);
		AlarmManager alarms = (AlarmManager) game.activity.getSystemService(Context.ALARM_SERVICE);
		// The next scheduled alarm is the reminder that OK registered.
		assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
		assertTrue(dialog.isHiding());
	}

	@Test
	public void cancelClosesAndTheOfflineIconOrLabelFlipsTheRule() throws Exception {
		assertFalse(offline(false));
		// 410,420 and 590,420 hit the icon and the label; each tap flips the rule, so the second
		// tap brings it back to false on both sides.
		game.tap(410, 420);
		assertTrue(offline(false));
		assertTrue(offline(true));
		game.tap(590, 420);
		assertFalse(offline(false));
		assertFalse(offline(true));

		// Pressing on Cancel and releasing at another point must not trigger it: the dialog stays
		// on top and is not hiding.
		game.press(500, 505);
		game.release(640, 300);
		assertSame(dialog, game.mm().top());
		assertFalse(dialog.isHiding());

		// A real tap on Cancel leaves the server online; after six more frames the hide has
		// finished and no notification is left.
		game.tap(500, 505);
		assertTrue(GameServer.getInstance().online);
		game.frames(6);
		assertNull(game.mm().top());
	}
}
