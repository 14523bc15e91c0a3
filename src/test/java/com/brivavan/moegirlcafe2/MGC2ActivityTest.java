/*
 * Robolectric tests of the game activity, each run against a fresh GameRunner that start() creates
 * and stop() shuts down. They cover the back key, the text-input dialog and the thread its
 * callback runs on, the push-notification alarm, and what the activity reports about language,
 * user source, package version and network. Where a step crosses threads, main-looper work is run
 * with game.idleMain(), and game.frames(n) lets the game thread move on before the assertions.
 */
package com.brivavan.moegirlcafe2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.brivavan.engine.util.Callback;
import com.brivavan.moegirlcafe2.notification.PromoteReceiver;
import com.brivavan.restaurant.GameRunner;
import com.brivavan.restaurant.MGC2DeviceHandler;
import com.brivavan.restaurant.lan.Lan;
import com.brivavan.restaurant.ui.dialog.ExitDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class MGC2ActivityTest {
	private GameRunner game;
	private MGC2Activity a;

	/**
	 * The activity is taken from the runner, so each test calls the same activity the game is
	 * running in.
	 */
	@Before
	public void start() throws Exception {
		game = GameRunner.start();
		a = game.activity;
	}

	@After
	public void stop() throws Exception {
		game.stop();
	}

	@Test
	public void backKeyPutsExitDialogOnTop() throws Exception {
		a.onBackPressed();
		// Three frames give the game loop time to act on the back press before the top panel is
		// read.
		game.frames(3);
		assertTrue(game.mm().top() instanceof ExitDialog);
	}

	/**
	 * Shows the dialog from inside game.run, then idles the main looper so it appears and returns
	 * the newest AlertDialog. The callback stores both the value and the thread that delivered it,
	 * so a test can check which thread the result reached.
	 */
	private AlertDialog input(final AtomicReference<Object[]> got) throws Exception {
		game.run(() -> a.showInput("Name", "Mika", new Callback() {
			@Override
			public void callback(Object o) {
				got.set(new Object[] { o, Thread.currentThread() });
			}
		}));
		game.idleMain();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void inputOkHandsTextToGameThreadCancelHandsNothing() throws Exception {
		AtomicReference<Object[]> got = new AtomicReference<>();
		AlertDialog d = input(got);
		// The dialog's view is the text field, so the hint and prefilled text passed to showInput
		// can be read from it.
		EditText edit = (EditText) shadowOf(d).getView();
		assertEquals("Name", edit.getHint().toString());
		assertEquals("Mika", edit.getText().toString());
		edit.setText("Neko");
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The click is handled on the main looper, and the result then needs two frames to reach
		// the game thread before got is read.
		game.idleMain();
		game.frames(2);
		assertEquals("Neko", got.get()[0]);
		// game.call returns the thread it ran Thread::currentThread on, and the callback must have
		// run on that same thread object.
		assertSame(game.call(Thread::currentThread), got.get()[1]);

		// Cleared first, so that a null after Cancel proves this second dialog never called back.
		got.set(null);
		d = input(got);
		d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		game.idleMain();
		game.frames(2);
		assertFalse(d.isShowing());
		assertNull(got.get());
	}

	@Test
	public void pushNotificationAlarmReachesReceiver() {
		// The trigger time comes from the clock during the call, so it must fall between the two
		// clock reads plus the interval. For example, before 1000, after 1002 and an interval of
		// 500 allow 1500 to 1502.
		long before = System.currentTimeMillis();
		a.registerPushNotification();
		long after = System.currentTimeMillis();
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) a.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertTrue(alarm.getTriggerAtMs() >= before + a.getMinAlarmInteval() && alarm.getTriggerAtMs() <= after + a.getMinAlarmInteval());
		assertTrue(shadowOf(alarm.operation).isBroadcastIntent());
		Intent i = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(PromoteReceiver.class.getName(), i.getComponent().getClassName());
		// The default of -1 makes a missing extra fail the check instead of matching by chance.
		assertEquals(PromoteReceiver.TYPE_NOT_VISITED, i.getIntExtra(PromoteReceiver.EXTRA_TYPE, -1));
		assertEquals(Lan.TYPE_EN, i.getIntExtra(PromoteReceiver.EXTRA_LANGUAGE, -1));
	}

	@Test
	public void androidAnswers() throws Exception {
		// The default locale is shared by the whole JVM, so it is restored in finally even when an
		// assertion fails.
		Locale saved = Locale.getDefault();
		try {
			String[] tags = { "zh-CN", "zh-TW", "en-US", "ja-JP", "fr-FR" };
			// Expected types follow the tags in order; fr-FR checks that an unlisted language
			// falls back to English.
			int[] types = { Lan.TYPE_CN, Lan.TYPE_TW, Lan.TYPE_EN, Lan.TYPE_JA, Lan.TYPE_EN };
			for (int i = 0; i < tags.length; i++) {
				Locale.setDefault(Locale.forLanguageTag(tags[i]));
				assertEquals(tags[i], types[i], a.getSystemLanguage());
			}
		} finally {
			Locale.setDefault(saved);
		}
		assertEquals(MGC2DeviceHandler.USER_XIAOMI, a.getUserSource());
		PackageInfo p = a.getPackageManager().getPackageInfo(a.getPackageName(), 0);
		assertEquals(p.versionCode, a.getVersionCode());
		assertEquals(p.versionName, a.getVersionName());
		ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With Robolectric's default active network the answer is mobile. A connected Wi-Fi info
		// switches it to Wi-Fi, and no active network gives NETWORK_NULL.
		assertEquals(MGC2DeviceHandler.NETWORK_MOBILE, a.getNetworkType());
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals(MGC2DeviceHandler.NETWORK_WIFI, a.getNetworkType());
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals(MGC2DeviceHandler.NETWORK_NULL, a.getNetworkType());
	}
}
