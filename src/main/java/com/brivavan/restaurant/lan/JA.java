/*
 * Japanese strings that Lan.setLanguage(TYPE_JA) installs. The static block fills them when JA is
 * first touched, which happens the first time setLanguage reaches the TYPE_JA case.
 */
package com.brivavan.restaurant.lan;

/**
 * Japanese texts of the tables in Lan. Only the rows and entries the game reads are filled.
 */
public class JA {
	public static String[] exit = { "カフェを出ますか？", "オフライン中も営業する" };
	/**
	 * Rows common[0] to common[147] exist, but only rows 0, 1, 22 and 147 get text below.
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
		common[0] = new String[] { "お知らせ" };
		common[1] = new String[] { "OK", "キャンセル" };
		common[22] = new String[] { "選択中：{0}", "OK" };
		common[147] = new String[] { "{0}クリスタルでこの枠を解放しますか？", "解放", "キャンセル" };
		storage[10] = new String[] { "クリスタル", "ゴールド", "アイテム#" };
		storage[22] = new String[] { "内装を保存", "内装を読込", "保存", "読込", "", "VIP{0}で解放", "", "マイ内装", "名前を入力してください" };
		storage[23] = new String[] { "", "今の内装を枠に保存します", "枠の内装を店に置きます", "VIPレベルが足りないため、この枠は使えません", "VIPレベルが足りないため、この枠は解放できません" };
		// Only index 17 is set in this 18-entry row.
		storage[26] = new String[18];
		storage[26][17] = "空き枠";
		infos[23] = new String[] { "フィギュア図鑑" };
		info[0] = new String[55];
		info[0][54] = "名前は{0}文字までです";
		info[9] = new String[] { "", "クリスタルが足りません" };
		marry[0] = new String[] { "結婚証明書" };
		// As in the other languages, the day text uses placeholder {1}, not {0}.
		marry[1] = new String[] { "シェア", "結婚{1}日目", "愛情値", "", "", "", "", "", "", "", "", "の", "", "", "ニックネームを入力してください", "祝福", "受け取る" };
		marry[2] = new String[] { "", "", "", "", "もう祝福しました", "", "", "", "祝福アイテムがありません" };
		wheel[0] = new String[] { "今日のルーレットはもう回せません", "OK" };
		wheel[1] = new String[] { "残り回数：{0}", "全部回す" };
		combine[3] = new String[] { "星", "レベル", "品質", "体力" };
		errorCode[0] = new String[] { "", "", "", "", "使えない言葉が含まれています" };
		// Entry i is the toast for refusal code i. Entry 0 is empty, and there are nine entries,
		// so only codes 0 to 8 are in range.
		errorCode[1] = new String[] { "", "ログインしてください", "クリスタルが足りません", "VIPレベルが足りません", "ルーレットの回数がありません", "この枠は空です", "もう祝福しました", "アイテムが足りません", "見つかりません" };
		staff[16] = new String[] { "ニックネーム：", "声優：", "性別：", "年齢：", "誕生日：", "星座：", "身長：", "体重：", "スリーサイズ：", "血液型：", "性格：", "学校：", "趣味：", "好きな食べ物：", "紹介：" };
	}
}
