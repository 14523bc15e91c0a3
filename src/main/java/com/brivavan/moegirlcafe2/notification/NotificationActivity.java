package com.brivavan.moegirlcafe2.notification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brivavan.moegirlcafe2.MGC2Activity;

/**
 * Where a tap on the reminder lands: it opens the game and closes.
 */
public class NotificationActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, MGC2Activity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		finish();
	}
}
