package com.brivavan.restaurant;

/**
 * Game-wide settings.
 */
public class Statics {
	/** Folder of the game's files where they are read from disk (Windows hosts). */
	public static String resPath = "res/";

	public static boolean ENABLE_PUSH_NOTIFICATION = true;

	/** The server's clock runs in GMT+8. */
	public static final int SERVER_TIME_ZONE = 8;

	/** Avatar sprite of the staff bodies, under Sys.avatarRoot. */
	public static String staffBodyPath = "staff_body";
	public static boolean useTimothyBuffer = true;

	/** VIP level each theme slot needs, and its crystal price; slot 0 is free at VIP 0. */
	public static final int[] THEME_GRID_UNLOCK_VIP = { 0, 0, 2, 4, 6, 8 };
	public static final int[] THEME_GRID_UNLOCK_PRICE = { 0, 100, 200, 300, 400, 500 };

	/** Whether a MGC2DeviceHandler.USER_* channel is one of mainland China's. */
	public static boolean isChinaSUser(int userSource) {
		switch (userSource) {
		case MGC2DeviceHandler.USER_OWN:
		case MGC2DeviceHandler.USER_TEST:
		case MGC2DeviceHandler.USER_GOOGLEPLAY_CN:
		case MGC2DeviceHandler.USER_IOS_CN:
		case MGC2DeviceHandler.USER_360:
		case MGC2DeviceHandler.USER_UC:
		case MGC2DeviceHandler.USER_XIAOMI:
		case MGC2DeviceHandler.USER_HUAWEI:
		case MGC2DeviceHandler.USER_WX:
		case MGC2DeviceHandler.USER_TX:
		case MGC2DeviceHandler.USER_BAIDU:
		case MGC2DeviceHandler.USER_VIVO:
		case MGC2DeviceHandler.USER_HONOR:
		case MGC2DeviceHandler.USER_TAPTAP:
		case MGC2DeviceHandler.USER_OTHER:
		case MGC2DeviceHandler.USER_OTHER_TX:
		case MGC2DeviceHandler.USER_OTHER_MZ:
		case MGC2DeviceHandler.USER_OTHER_LENOVO:
		case MGC2DeviceHandler.USER_OTHER_OPPO:
			return true;
		default:
			return false;
		}
	}

	public static class Color {
		/** Outline of a staff card's name, by staff quality. */
		public static final int[] card_outline = { 0x656565, 0x656565, 0x138200, 0x1c5fd4, 0x8a27c4, 0xd77a00, 0xd72020 };
	}
}
