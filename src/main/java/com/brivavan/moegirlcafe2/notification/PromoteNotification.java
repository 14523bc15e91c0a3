/*
 * Posts one local notification with a canned, localized reminder. init stores the context, message
 * type and language in static fields and has a worker thread post a message to a handler. The
 * handler then builds the notification on another thread. Every path to showNotification first
 * cancels this app's existing notifications, so only the newest one remains.
 */
package com.brivavan.moegirlcafe2.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.brivavan.moegirlcafe2.mi.R;

public class PromoteNotification {

	public static Context context;
	public static int type;
	public static int lan;
	public static NotificationManager notificationManager;

	public static int TYPE_CN = 0;
	public static int TYPE_TW = 1;
	public static int TYPE_EN = 2;
	public static int TYPE_JP = 3;

	/**
	 * Rows are indexed by the lanId worked out below, not by the TYPE_ constants: row 0 is
	 * traditional Chinese, 1 simplified Chinese, 2 English and 3 Japanese. Each row holds seven
	 * messages, selected by type.
	 */
	public static String[][] push = new String[][] {
			{"店長大人~宣傳結束啦，快去看看這次都有什麼收穫吧~"
			,"店長大人~菜品馬上就要全部賣完了，趕快回來做新的料理吧~"
			,"店長大人~休息室的店員的體力都回滿啦，快去給他們安排工作吧~"
			,"店長大人~菜品全部烹飪完畢，可以開始做新的料理啦~"
			,"店長大人今天還沒有來過店裡呢，快回來管理您的餐廳吧！"
			,"店長大人已經兩天沒回來了，人家超寂寞的說……"
			,"店長大人就算再忙，也要記得常回餐廳看看呀~"
			},
			{"店长大人~宣传结束啦，快去看看这次都有什么收获吧~"
			,"店长大人~菜品马上就要全部卖完了，赶快回来做新的料理吧~"
			,"店长大人~休息室的店员体力回满啦，快去给他们安排工作吧~"
			,"店长大人~菜品全部烹饪完毕，可以开始做新的料理啦~"
			,"店长大人今天还没有来过店里呢，快回来管理您的餐厅吧！"
			,"店长大人已经两天没回来了，人家超寂寞的说……"
			,"店长大人就算再忙，也要记得常回餐厅看看呀~"
			},
			{"Explore complete! Time to see what you gained!"
			,"All dishes will be sold out soon! Now you can make new dishes!"
			,"Your resting employees have fully recovered! Put them back to work!"
			,"All cooking tasks are completed! Try cooking something else!"
			,"You haven't been to your cafe today, why not stop by and give us some work to do?"
			,"Two days in a row without seeing you? What torture is this?"
			,"Manager SAMA, have you forgotten us?"
			},
			{"店長さん～、宣伝終了です、収穫を見に行きましょう～"
			,"店長さん～、料理は売り切れています、早く新しいのを作りましょう～"
			,"店長さん～、休憩室の店員はすでに体力全快です、仕事をさせましょう～"
			,"店長さん～、全ての料理は調理完了です、新しいのを作りましょう～"
			,"店長さん、今日はまだ一度も店に来ていませんんよ～"
			,"店長さんはもう二日来てないです…、寂しいよ～" 
			,"店長さんはいくら忙しくても、たまには店に来てくださいね～"}
	};
	
	/**
	 * Uses the same row order as push.
	 */
	public static String[] subTitle = {"開始遊戲！","开始游戏！","Start Game!","Start Game!"};
	private static final int SHOW_NOTIFICATION = 1;
	private static final int SHOW_UNLOCK_DIALOG = 2;

	/**
	 * A Handler built without a Looper binds to the looper of the thread that first initializes
	 * this class, so startNotificationPromote runs on that thread.
	 */
	private static Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == SHOW_NOTIFICATION) {
				startNotificationPromote();
			}
		}
	};

	/**
	 * ty is used both as the message index and as the notification id. lang is expected to be one
	 * of the TYPE_ constants.
	 */
	public static void init(Context cont, int ty, int lang) {
		System.out.println("PromoteNotification.init()");
		context = cont;
		type = ty;
		lan = lang;
		new Thread(new Runnable() {
			public void run() {
				handler.sendEmptyMessage(SHOW_NOTIFICATION);
			}
		}).start();
	}

	private static void startNotificationPromote() {
		System.out.println("PromoteNotification.startNotificationPromote()");
		// The language constants and the row order differ. For example, lan = TYPE_TW (1) gives
		// lanId 0, which selects subTitle[0] and the traditional Chinese row. Any unmatched value
		// falls back to English, row 2.
		int lanId = 1;
		if (lan == TYPE_CN) lanId = 1;
		else if (lan == TYPE_TW) lanId = 0;
		else if (lan == TYPE_JP) lanId = 3;
		else lanId = 2;
		final String[] tips = push[lanId];
		final int id = lanId;
		new Thread(new Runnable() {
			public void run() {
				System.out.println("PromoteNotification.startNotificationPromote(thread)");
				// type must be between 0 and 6, because it indexes a seven-entry row.
				showNotification(context, subTitle[id], R.drawable.icon, tips[type], type);
			}
		}).start();

	}

	@SuppressLint("NewApi")
	public static void showNotification(Context context, String tittle, int icon, String text, int id) {
		try {
			notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			if (notificationManager == null) {
				return;
			}
			// This removes every notification this app has posted before the new one is added.
			notificationManager.cancelAll();
			// Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent across calls
			// and refreshes it, and tapping opens NotificationActivity.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, NotificationActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
			Notification.Builder nbuilder = new Notification.Builder(context);
			// The message is shown as the body text and the app name is shown as the title.
			nbuilder.setContentText(text);
			nbuilder.setContentTitle(context.getString(com.xiaomi.market.sdk.R.string.app_name));
			nbuilder.setSmallIcon(icon);
			nbuilder.setTicker("新消息");// 通知首次出现在通知栏，带上升动画效果的
			nbuilder.setAutoCancel(true);// 用户处理后自动消失
			nbuilder.setWhen(System.currentTimeMillis()); // 通知产生的时间，会在通知信息里显示
			nbuilder.setContentIntent(pendingIntent);
			// The id is the message type, so a second notification with the same type replaces the
			// first.
			notificationManager.notify(id, nbuilder.build());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This refreshes the shared manager field and clears every notification this app has posted.
	 */
	public static void cancelNotification(Context context) {
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (notificationManager == null) {
			return;
		}
		notificationManager.cancelAll();
	}
}
