/*
 * Simplified Chinese strings that Lan.setLanguage(TYPE_CN) points the shared tables at. Each table
 * is sized up front so that the indexes used exist, and rows the static block leaves unset stay
 * null. Texts with {0} or {1} carry a value slot.
 */
package com.brivavan.restaurant.lan;

/**
 * Simplified Chinese texts of the tables in Lan. Only the rows and entries the game reads are filled.
 */
public class CN {
	public static String[] exit = { "确定要离开咖啡厅吗？", "离线时继续营业" };
	/**
	 * 148 rows, so that row 147, the slot-unlock prompt, is in range.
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
		common[1] = new String[] { "确定", "取消" };
		common[22] = new String[] { "已选择：{0}", "确定" };
		common[147] = new String[] { "花费{0}钻石解锁这个栏位吗？", "解锁", "取消" };
		storage[10] = new String[] { "钻石", "金币", "道具#" };
		storage[22] = new String[] { "保存装修", "读取装修", "保存", "读取", "", "VIP{0}开放", "", "我的装修", "请输入名称" };
		storage[23] = new String[] { "", "把当前的装修保存到栏位", "把栏位中的装修摆到店里", "VIP等级不足，无法使用这个栏位", "VIP等级不足，无法解锁这个栏位" };
		// Eighteen entries, of which only index 17 is set; indexes 0 to 16 read null.
		storage[26] = new String[18];
		storage[26][17] = "空栏位";
		infos[23] = new String[] { "手办图鉴" };
		info[0] = new String[55];
		info[0][54] = "名称不能超过{0}个字";
		info[9] = new String[] { "", "钻石不足" };
		marry[0] = new String[] { "结婚证" };
		marry[1] = new String[] { "分享", "结婚第{1}天", "爱情值", "", "", "", "", "", "", "", "", "的", "", "", "请输入昵称", "祝福", "收取" };
		marry[2] = new String[] { "", "", "", "", "已经祝福过了", "", "", "", "没有祝福道具" };
		wheel[0] = new String[] { "今天的转盘次数已经用完了", "确定" };
		wheel[1] = new String[] { "剩余次数：{0}", "全部转动" };
		combine[3] = new String[] { "星级", "等级", "品质", "体力" };
		errorCode[0] = new String[] { "", "", "", "", "包含敏感词，请重新输入" };
		// MGC2Client shows errorCode[1][code] for a refused request, so code 0 gives an empty
		// toast and any code above 8 is out of range.
		errorCode[1] = new String[] { "", "请先登录", "钻石不足", "VIP等级不足", "没有转盘次数了", "这个栏位是空的", "已经祝福过了", "道具不足", "找不到对象" };
		staff[16] = new String[] { "昵称：", "声优：", "性别：", "年龄：", "生日：", "星座：", "身高：", "体重：", "三围：", "血型：", "性格：", "学校：", "兴趣爱好：", "喜欢的食物：", "简介：" };
	}
}
