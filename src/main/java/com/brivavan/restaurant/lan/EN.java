/*
 * English strings, used by Lan.setLanguage both for TYPE_EN and for any unknown language value.
 * Row lengths match the other language tables, so the same index finds the same message in each.
 */
package com.brivavan.restaurant.lan;

/**
 * English texts of the tables in Lan. Only the rows and entries the game reads are filled.
 */
public class EN {
	public static String[] exit = { "Leave the cafe now?", "Keep the cafe open while away" };
	public static String[][] common = new String[148][];
	public static String[][] storage = new String[27][];
	public static String[][] infos = new String[24][];
	public static String[][] info = new String[10][];
	public static String[][] marry = new String[3][];
	public static String[][] wheel = new String[2][];
	public static String[][] combine = new String[4][];
	public static String[][] errorCode = new String[2][];
	public static String[][] staff = new String[17][];
	/** Titles of the score-collect activity, written by DoubleResetDef. */
	public static String[][] collectScore = new String[2][2];

	static {
		common[0] = new String[] { "Notice" };
		common[1] = new String[] { "OK", "Cancel" };
		common[22] = new String[] { "Picked: {0}", "OK" };
		common[147] = new String[] { "Unlock this slot for {0} crystals?", "Unlock", "Cancel" };
		storage[10] = new String[] { "Crystals", "Gold", "Item #" };
		storage[22] = new String[] { "Save Decoration", "Load Decoration", "Save", "Load", "", "VIP{0}", "", "My Decoration", "Enter a name" };
		storage[23] = new String[] { "", "Save the current decoration in a slot", "Put a slot's decoration in the cafe", "Your VIP level is too low for this slot", "Your VIP level is too low to unlock this slot" };
		// Sized 18 before the single write so that index 17 fits; the other entries stay null.
		storage[26] = new String[18];
		storage[26][17] = "Empty slot";
		infos[23] = new String[] { "Figures" };
		// Same pattern: 55 entries so that index 54 exists, with all the others null.
		info[0] = new String[55];
		info[0][54] = "A name can have at most {0} characters";
		info[9] = new String[] { "", "Not enough crystals" };
		marry[0] = new String[] { "Marriage Certificate" };
		// Index 11 is the possessive, with a trailing space that the CJK tables don't need.
		marry[1] = new String[] { "Share", "Day {1} of marriage", "Love", "", "", "", "", "", "", "", "", "'s ", "", "", "Enter a nickname", "Bless", "Collect" };
		marry[2] = new String[] { "", "", "", "", "You have blessed them already", "", "", "", "You have no bless item" };
		wheel[0] = new String[] { "No rolls left today", "OK" };
		wheel[1] = new String[] { "Rolls left: {0}", "Roll all" };
		combine[3] = new String[] { "Star", "Level", "Quality", "Energy" };
		errorCode[0] = new String[] { "", "", "", "", "That word is not allowed, please try another" };
		// Indexed by the server's refusal code in MGC2Client.refused. Code 2 shows "Not enough
		// crystals", code 0 shows an empty toast, and codes past 8 throw
		// ArrayIndexOutOfBoundsException.
		errorCode[1] = new String[] { "", "Please log in first", "Not enough crystals", "Your VIP level is too low", "No rolls left", "This slot is empty", "You have blessed them already", "Not enough items", "Not found" };
		// Fifteen labels, each ending in a space where the CJK tables end in a full-width colon.
		staff[16] = new String[] { "Nickname: ", "Voice: ", "Gender: ", "Age: ", "Birthday: ", "Sign: ", "Height: ", "Weight: ", "Measurements: ", "Blood type: ", "Personality: ", "School: ", "Hobbies: ", "Favourite food: ", "Profile: " };
	}
}
