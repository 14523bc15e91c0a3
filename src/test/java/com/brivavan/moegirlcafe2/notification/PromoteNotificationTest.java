/*
 * Tests the promotional reminder. Registering the alarm from the activity and firing it makes
 * PromoteReceiver post a notification whose text follows the language in Lan.TYPE at registration,
 * and tapping it opens the game through NotificationActivity. A second test posts by id and
 * language directly. Posting is awaited by polling, and each wait requires exactly one
 * notification, so each new post must leave only itself.
 */
package com.brivavan.moegirlcafe2.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.brivavan.moegirlcafe2.MGC2Activity;
import com.brivavan.moegirlcafe2.mi.R;
import com.brivavan.restaurant.lan.Lan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class PromoteNotificationTest {
	private final Context app = RuntimeEnvironment.getApplication();
	private final ShadowNotificationManager nm = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

	private Notification await(int id) throws InterruptedException {
		// Polls up to 500 times with a 10 ms sleep, so about five seconds, idling the main looper
		// between checks.
		for (int i = 0; i < 500 && nm.getNotification(id) == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertEquals(1, nm.size());
		return nm.getNotification(id);
	}

	private String text(Notification n) {
		return n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
	}

	@Test
	public void alarmPostsReminderInItsLanguageTapOpensGame() throws Exception {
		// Lan.TYPE is static, so it is restored in finally. The Traditional Chinese text checked
		// below proves the value at registration is what travels with the alarm.
		int lan = Lan.TYPE;
		MGC2Activity a = Robolectric.buildActivity(MGC2Activity.class).get();
		try {
			Lan.TYPE = Lan.TYPE_TW;
			a.registerPushNotification();
		} finally {
			Lan.TYPE = lan;
		}
		// Sending the alarm's pending intent stands in for the alarm going off.
		shadowOf((AlarmManager) a.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation.send();
		Notification n = await(PromoteReceiver.TYPE_NOT_VISITED);
		assertEquals(app.getString(R.string.app_name), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("店長大人今天還沒有來過店裡呢，快回來管理您的餐廳吧！", text(n));

		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(NotificationActivity.class.getName(), tap.getComponent().getClassName());
		NotificationActivity opened = Robolectric.buildActivity(NotificationActivity.class, tap).create().get();
		assertEquals(MGC2Activity.class.getName(), shadowOf(opened).getNextStartedActivity().getComponent().getClassName());
		assertTrue(opened.isFinishing());

		// Cancelling must clear every posted notification, leaving the manager empty.
		PromoteNotification.cancelNotification(app);
		assertEquals(0, nm.size());
	}

	@Test
	public void languageRowsTypeColumnsOneAtATime() throws Exception {
		// A broadcast with no extras makes the receiver post id 4 with Simplified Chinese text.
		app.sendBroadcast(new Intent(app, PromoteReceiver.class));
		assertEquals("店长大人今天还没有来过店里呢，快回来管理您的餐厅吧！", text(await(4)));
		// init takes a notification id and a language, choosing one message row and one language
		// column per call.
		PromoteNotification.init(app, 0, Lan.TYPE_JA);
		assertEquals("店長さん～、宣伝終了です、収穫を見に行きましょう～", text(await(0)));
		PromoteNotification.init(app, 6, Lan.TYPE_EN);
		assertEquals("Manager SAMA, have you forgotten us?", text(await(6)));
	}
}
