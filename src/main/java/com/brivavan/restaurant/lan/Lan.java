/*
 * Holds the current language's text tables in static fields that the rest of the game reads; for
 * example, MGC2Client.refused reads Lan.errorCode. setLanguage swaps every field at once through
 * set.
 */
package com.brivavan.restaurant.lan;

/**
 * The texts of the language the game shows. TYPE is also the language slot of the tables' [4]
 * arrays: 0 simplified Chinese, 1 traditional Chinese, 2 English, 3 Japanese.
 */
public class Lan {
	public static final int TYPE_CN = 0;
	public static final int TYPE_TW = 1;
	public static final int TYPE_EN = 2;
	public static final int TYPE_JA = 3;

	public static int TYPE;
	public static String[] exit;
	public static String[][] common, storage, infos, info, marry, wheel, combine, errorCode, staff;

	static {
		// Starts on simplified Chinese, so the tables are non-null before MGC2Main.create() picks
		// the device language.
		setLanguage(TYPE_CN);
	}

	/** Any other type gives English. */
	public static void setLanguage(int type) {
		switch (type) {
		case TYPE_CN:
			set(type, CN.exit, CN.common, CN.storage, CN.infos, CN.info, CN.marry, CN.wheel, CN.combine, CN.errorCode, CN.staff);
			break;
		case TYPE_TW:
			set(type, TW.exit, TW.common, TW.storage, TW.infos, TW.info, TW.marry, TW.wheel, TW.combine, TW.errorCode, TW.staff);
			break;
		case TYPE_JA:
			set(type, JA.exit, JA.common, JA.storage, JA.infos, JA.info, JA.marry, JA.wheel, JA.combine, JA.errorCode, JA.staff);
			break;
		// The default case also covers TYPE_EN; for example, setLanguage(7) stores TYPE 2, not 7.
		default:
			set(TYPE_EN, EN.exit, EN.common, EN.storage, EN.infos, EN.info, EN.marry, EN.wheel, EN.combine, EN.errorCode, EN.staff);
		}
	}

	private static void set(int type, String[] exit, String[][] common, String[][] storage, String[][] infos, String[][] info,
			String[][] marry, String[][] wheel, String[][] combine, String[][] errorCode, String[][] staff) {
		// These fields share the language class's arrays rather than copying them, so a write
		// through Lan.common also changes, say, EN.common. collectScore is not switched here.
		Lan.TYPE = type;
		Lan.exit = exit;
		Lan.common = common;
		Lan.storage = storage;
		Lan.infos = infos;
		Lan.info = info;
		Lan.marry = marry;
		Lan.wheel = wheel;
		Lan.combine = combine;
		Lan.errorCode = errorCode;
		Lan.staff = staff;
	}
}
