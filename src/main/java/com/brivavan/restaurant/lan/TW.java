/*
 * Traditional Chinese strings that Lan.setLanguage(TYPE_TW) installs. They mirror the simplified
 * set row for row and entry for entry, in traditional characters.
 */
package com.brivavan.restaurant.lan;

/**
 * Traditional Chinese texts of the tables in Lan. Only the rows and entries the game reads are filled.
 */
public class TW {
	public static String[] exit = { "確定要離開咖啡廳嗎？", "離線時繼續營業" };
	/**
	 * Tables are made with their full row counts, so any in-range row index is valid, but a row
	 * not assigned below is null and its entries cannot be read.
	 */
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
		common[0] = new String[] { "提示" };
		common[1] = new String[] { "確定", "取消" };
		common[22] = new String[] { "已選擇：{0}", "確定" };
		common[147] = new String[] { "花費{0}鑽石解鎖這個欄位嗎？", "解鎖", "取消" };
		storage[10] = new String[] { "鑽石", "金幣", "道具#" };
		storage[22] = new String[] { "保存裝修", "讀取裝修", "保存", "讀取", "", "VIP{0}開放", "", "我的裝修", "請輸入名稱" };
		storage[23] = new String[] { "", "把當前的裝修保存到欄位", "把欄位中的裝修擺到店裡", "VIP等級不足，無法使用這個欄位", "VIP等級不足，無法解鎖這個欄位" };
		// An 18-entry row in which only the last entry, index 17, is filled.
		storage[26] = new String[18];
		storage[26][17] = "空欄位";
		infos[23] = new String[] { "手辦圖鑑" };
		info[0] = new String[55];
		info[0][54] = "名稱不能超過{0}個字";
		info[9] = new String[] { "", "鑽石不足" };
		marry[0] = new String[] { "結婚證" };
		// Seventeen entries, mostly empty strings that keep the used ones at fixed indexes: 0 to
		// 2, 11, and 14 to 16.
		marry[1] = new String[] { "分享", "結婚第{1}天", "愛情值", "", "", "", "", "", "", "", "", "的", "", "", "請輸入暱稱", "祝福", "收取" };
		marry[2] = new String[] { "", "", "", "", "已經祝福過了", "", "", "", "沒有祝福道具" };
		wheel[0] = new String[] { "今天的轉盤次數已經用完了", "確定" };
		wheel[1] = new String[] { "剩餘次數：{0}", "全部轉動" };
		combine[3] = new String[] { "星級", "等級", "品質", "體力" };
		errorCode[0] = new String[] { "", "", "", "", "包含敏感詞，請重新輸入" };
		// Looked up by refusal code: codes 0 to 8 are in range, and code 0 shows an empty string.
		errorCode[1] = new String[] { "", "請先登入", "鑽石不足", "VIP等級不足", "沒有轉盤次數了", "這個欄位是空的", "已經祝福過了", "道具不足", "找不到對象" };
		staff[16] = new String[] { "暱稱：", "聲優：", "性別：", "年齡：", "生日：", "星座：", "身高：", "體重：", "三圍：", "血型：", "性格：", "學校：", "興趣愛好：", "喜歡的食物：", "簡介：" };
	}
}
