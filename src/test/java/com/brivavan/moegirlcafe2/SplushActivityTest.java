/*
 * Tests the splash screen's privacy consent across three launches in one test. Refusing finishes
 * the screen without starting anything or storing a choice. Agreeing stores show_privacy as false
 * and starts the game. Because the preferences persist between launches, the third launch skips
 * the dialog and goes straight to the game.
 */
package com.brivavan.moegirlcafe2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplushActivityTest {

	private SplushActivity launch() {
		// Forgets earlier dialogs, so getLatestAlertDialog only sees one shown by this launch; the
		// third launch relies on this to assert that none appeared.
		ShadowAlertDialog.reset();
		return Robolectric.buildActivity(SplushActivity.class).setup().get();
	}

	private void click(int button) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		d.getButton(button).performClick();
		// Click handlers run on the main looper, so it is idled before the caller checks the
		// outcome.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void assertStartsGame(SplushActivity a) {
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(MGC2Activity.class.getName(), i.getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void privacyDialogUntilAgreedThenStraightToGame() {
		SplushActivity a = launch();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("拒绝并退出", d.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		assertEquals("同意", d.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		click(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(a.isFinishing());
		assertNull(shadowOf(a).getNextStartedActivity());
		// Refusing must leave the privacy preferences empty, so no consent is recorded.
		assertTrue(a.getSharedPreferences(a.getPackageName() + ".privacy", 0).getAll().isEmpty());

		a = launch();
		click(DialogInterface.BUTTON_POSITIVE);
		assertFalse(a.getSharedPreferences(a.getPackageName() + ".privacy", 0).getBoolean("show_privacy", true));
		assertStartsGame(a);

		a = launch();
		// The dialog is skipped only because the second launch stored false.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertStartsGame(a);
	}
}
