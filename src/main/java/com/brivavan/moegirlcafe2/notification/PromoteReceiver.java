package com.brivavan.moegirlcafe2.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the reminder alarm and shows the reminder of its type in its language.
 */
public class PromoteReceiver extends BroadcastReceiver {
	public static final String EXTRA_TYPE = "type";
	public static final String EXTRA_LANGUAGE = "language";
	/** The "not visited today" reminder. */
	public static final int TYPE_NOT_VISITED = 4;

	@Override
	public void onReceive(Context context, Intent intent) {
		PromoteNotification.init(context, intent.getIntExtra(EXTRA_TYPE, TYPE_NOT_VISITED), intent.getIntExtra(EXTRA_LANGUAGE, 0));
	}
}
