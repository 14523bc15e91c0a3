/*
 * Holds one user's restrictions as a string of '0'/'1' flags with a single expiry time, and
 * answers whether each feature is blocked at a given moment. Every check, instance or static, uses
 * the same rule. The time passed in must be strictly less than the expiry, the flag's index must
 * fall inside the string, and the character at that index must be '1'. The instance getters return
 * the time left on a flag. appendRules merges another flag string into this one position by
 * position and leaves the expiry as it was.
 */
package com.brivavan.moegirlcafe.bean;

import com.brivavan.engine.util.SerializableBean;

public class UserBlockStatusBean extends SerializableBean {
	
	public int id;
	
	/**
	 * Each TYPE_ constant is a character index into the type string, not a bit mask; for example
	 * TYPE_PRIVATE_CHAT makes a check read type.charAt(4).
	 */
	public static final int TYPE_LOGIN = 0;
	public static final int TYPE_PUBLIC_CHAT = 1;
	public static final int TYPE_VISIT = 2;
	public static final int TYPE_MESSAGE = 3;
	public static final int TYPE_PRIVATE_CHAT = 4;
	public static final int TYPE_SEND_FLOWER = 5;
	public static final int TYPE_RATE = 6;
	public static final int TYPE_RANK = 7;
	public static final int TYPE_SIGN = 8;
	public static final int TYPE_MARKET = 9;
	public static final int TYPE_CONTEST = 10;
	public static final int TYPE_AVATAR = 11;
	public static final int TYPE_WATER_FLOWER = 12;
	public static final int TYPE_JIZI_HONGBAO = 13;
	public static final int TYPE_MASTER = 14;
	public static final int TYPE_MESSAGE_BOARD = 15;
	public static final int TYPE_HONGBAO = 16;
	public static final int TYPE_BLOCK_ALL_HONGBAO = 17;
	public static final int TYPE_CONSTRUCT = 18;
	
	public long block_time;
	public int userId;
	public String reason = "";
	/**
	 * Every check reads this flag string. The default is 26 zeros, so a new bean reports nothing
	 * blocked whatever active_time holds. A shorter string is accepted, because every check tests
	 * the length before it reads an index.
	 */
	public String type = "00000000000000000000000000";
	public String remark = "";
	/**
	 * One expiry shared by all flags: once the time passed to a check reaches this value, every
	 * flag reads as not blocked, even positions still set to '1'. Its unit is whatever the caller
	 * uses for now_time, since the code only compares and subtracts.
	 */
	public long active_time;
	
	public UserBlockStatusBean() {

	}
	
	/**
	 * Sets only the flags and expiry; id, userId, reason and remark keep their defaults.
	 */
	public UserBlockStatusBean(String type, long active_time) {
		this.type = type;
		this.active_time = active_time;
	}
	
	/**
	 * 是否完全被封[登录]
	 * @param now_time
	 * @return
	 */
	public boolean isLoginBlocked(long now_time) {		
		// The length test comes before charAt, so a short string gives false instead of throwing
		// StringIndexOutOfBoundsException. The time test comes first, so an expired record never
		// reads the string. Equal times count as expired: active_time 1000 with now_time 1000
		// gives false.
		return active_time > now_time && type.length() > TYPE_LOGIN && type.charAt(TYPE_LOGIN) == '1';
	}
	
	/**
	 * 公共聊天是否被封
	 * @param now_time
	 * @return
	 */
	public boolean isPublicChatBlocked(long now_time) {
		return active_time > now_time && type.length() > TYPE_PUBLIC_CHAT && type.charAt(TYPE_PUBLIC_CHAT) == '1';
	}
	
	/**
	 * 私聊是否被封
	 * @param now_time
	 * @return
	 */
	public boolean isPrivateChatBlocked(long now_time) {
		return active_time > now_time && type.length() > TYPE_PRIVATE_CHAT && type.charAt(TYPE_PRIVATE_CHAT) == '1';
	}
	/**
	 * 访问是否被封
	 * @param now_time
	 * @return
	 */
	public boolean isVisitBlocked(long now_time) {
		return active_time > now_time && type.length() > TYPE_VISIT && type.charAt(TYPE_VISIT) == '1';
	}
	
	/**
	 * 留言是否被封
	 * @param now_time
	 * @return
	 */
	public boolean isMessageBlocked(long now_time) {
		return active_time > now_time && type.length() > TYPE_MESSAGE && type.charAt(TYPE_MESSAGE) == '1';
	}
	
	/**
	 * 送花是否被封
	 * @param now_time
	 * @return
	 */
	public boolean isSendFlowerBlocked(long now_time) {
		return active_time > now_time && type.length() > TYPE_SEND_FLOWER && type.charAt(TYPE_SEND_FLOWER) == '1';
	}
	
	/**
	 * 评论是否被封
	 * @param now_time
	 * @return
	 */
	public boolean isRateBlocked(long now_time) {
		return active_time > now_time && type.length() > TYPE_RATE && type.charAt(TYPE_RATE) == '1';
	}
	
	/**
	 * 排名是否被封（登录被封时也算）
	 * @param now_time
	 * @return
	 */
	public boolean isRankBlocked(long now_time) {
		// A login block also counts as a rank block. With type "10000000..." (index 7 off) and an
		// unexpired active_time, this still returns true.
		return (active_time > now_time && type.length() > TYPE_RANK && type.charAt(TYPE_RANK) == '1') || this.isLoginBlocked(now_time);
	}
	
	/**
	 * 签到是否被封
	 * @param now_time
	 * @return
	 */
	public boolean isSignBlocked(long now_time) {
		return active_time > now_time && type.length() > TYPE_SIGN && type.charAt(TYPE_SIGN) == '1';
	}
	
	/**
	 * 市场是否被封
	 * @param now_time
	 * @return
	 */
	public boolean isMarketBlocked(long now_time) {
		return active_time > now_time && type.length() > TYPE_MARKET && type.charAt(TYPE_MARKET) == '1';
	}
	
	/**
	 * 餐厅评比是否被封
	 * @param now_time
	 * @return
	 */
	public boolean isContestBlocked(long now_time) {
		return active_time > now_time && type.length() > TYPE_CONTEST && type.charAt(TYPE_CONTEST) == '1';
	}
	
	/**
	 * 换头像是否被封
	 * @param now_time
	 * @return
	 */
	public boolean isAvatarBlocked(long now_time) {
		return active_time > now_time && type.length() > TYPE_AVATAR && type.charAt(TYPE_AVATAR) == '1';
	}
	
	/**
	 * 浇水是否被封
	 * @param now_time
	 * @return
	 */
	public boolean isWaterFlowerBlocked(long now_time) {
		return active_time > now_time && type.length() > TYPE_WATER_FLOWER && type.charAt(TYPE_WATER_FLOWER) == '1';
	}
	
	/**
	 * 发送集字红包是否被封
	 * @param now_time
	 * @return
	 */
	public boolean isSendJiziHongbaoBlocked(long now_time) {
		return active_time > now_time && type.length() > TYPE_JIZI_HONGBAO && type.charAt(TYPE_JIZI_HONGBAO) == '1';
	}
	
	/**
	 * 抢红包是否是拖延队列
	 * @param now_time
	 * @return
	 */
	public boolean isQiangHongbaoDelayBlocked(long now_time) {
		// Reads index 16 (TYPE_HONGBAO), not TYPE_JIZI_HONGBAO at 13, so this flag is set
		// independently of the one isSendJiziHongbaoBlocked reads.
		return active_time > now_time && type.length() > TYPE_HONGBAO && type.charAt(TYPE_HONGBAO) == '1';
	}
	
	/**
	 * 师徒是否被封
	 * @param now_time
	 * @return
	 */
	public boolean isMasterBlocked(long now_time) {
		return active_time > now_time && type.length() > TYPE_MASTER && type.charAt(TYPE_MASTER) == '1';
	}
	
	/**
	 * 留言板
	 * @param now_time
	 * @return
	 */
	public boolean isMessageBoardBlocked(long now_time) {
		return active_time > now_time && type.length() > TYPE_MESSAGE_BOARD && type.charAt(TYPE_MESSAGE_BOARD) == '1';
	}
	
	/**
	 * 全服抢红包
	 * @param now_time
	 * @return
	 */
	public boolean isQiangHongbaoAllBlocked(long now_time) {
		// Reads index 17, a flag separate from the index 16 flag read by
		// isQiangHongbaoDelayBlocked.
		return active_time > now_time && type.length() > TYPE_BLOCK_ALL_HONGBAO && type.charAt(TYPE_BLOCK_ALL_HONGBAO) == '1';
	}
	
	/**
	 * 建设是否被封
	 * @param now_time
	 * @return
	 */
	public boolean isConstructBlocked(long now_time) {
		return active_time > now_time && type.length() > TYPE_CONSTRUCT && type.charAt(TYPE_CONSTRUCT) == '1';
	}
	
	/**
	 * 登录解除时间
	 * @param now_time
	 * @return
	 */
	public long getLoginBlockedTime(long now_time) {
		boolean isSet = active_time > now_time && type.length() > TYPE_LOGIN && type.charAt(TYPE_LOGIN) == '1';
		// Returns the time left until active_time, or 0 when the flag is off or expired. For
		// example, active_time 5000, now_time 3000 and a '1' at index 0 give 2000. Because the
		// comparison is strict, a positive result always means blocked. Each getter below follows
		// the same pattern.
		return isSet ? (active_time - now_time) : 0;
	}
	
	/**
	 * 公共聊天解除时间
	 * @param now_time
	 * @return
	 */
	public long getPublicChatActiveTime(long now_time) {
		boolean isSet = active_time > now_time && type.length() > TYPE_PUBLIC_CHAT && type.charAt(TYPE_PUBLIC_CHAT) == '1';
		return isSet ? (active_time - now_time) : 0;
	}
	
	/**
	 * 私聊解除时间
	 * @param now_time
	 * @return
	 */
	public long getPrivateChatActiveTime(long now_time) {
		boolean isSet = active_time > now_time && type.length() > TYPE_PRIVATE_CHAT && type.charAt(TYPE_PRIVATE_CHAT) == '1';
		return isSet ? (active_time - now_time) : 0;
	}
	/**
	 * 访问解除时间
	 * @param now_time
	 * @return
	 */
	public long getVisitActiveTime(long now_time) {
		boolean isSet = active_time > now_time && type.length() > TYPE_VISIT && type.charAt(TYPE_VISIT) == '1';
		return isSet ? (active_time - now_time) : 0;
	}
	
	/**
	 * 留言解除时间
	 * @param now_time
	 * @return
	 */
	public long getMessageActiveTime(long now_time) {
		boolean isSet = active_time > now_time && type.length() > TYPE_MESSAGE && type.charAt(TYPE_MESSAGE) == '1';
		return isSet ? (active_time - now_time) : 0;
	}
	
	/**
	 * 送花解除时间
	 * @param now_time
	 * @return
	 */
	public long getSendFlowerActiveTime(long now_time) {
		boolean isSet = active_time > now_time && type.length() > TYPE_SEND_FLOWER && type.charAt(TYPE_SEND_FLOWER) == '1';
		return isSet ? (active_time - now_time) : 0;
	}
	
	/**
	 * 评论解除时间
	 * @param now_time
	 * @return
	 */
	public long getRateActiveTime(long now_time) {
		boolean isSet = active_time > now_time && type.length() > TYPE_RATE && type.charAt(TYPE_RATE) == '1';
		return isSet ? (active_time - now_time) : 0;
	}
	
	/**
	 * 签到解除时间
	 * @param now_time
	 * @return
	 */
	public long getSignActiveTime(long now_time) {
		boolean isSet = active_time > now_time && type.length() > TYPE_SIGN && type.charAt(TYPE_SIGN) == '1';
		return isSet ? (active_time - now_time) : 0;
	}
	
	/**
	 * 市场解除时间
	 * @param now_time
	 * @return
	 */
	public long getMarketActiveTime(long now_time) {
		boolean isSet = active_time > now_time && type.length() > TYPE_MARKET && type.charAt(TYPE_MARKET) == '1';
		return isSet ? (active_time - now_time) : 0;
	}
	
	/**
	 * 餐厅比赛解除时间
	 * @param now_time
	 * @return
	 */
	public long getContestActiveTime(long now_time) {
		boolean isSet = active_time > now_time && type.length() > TYPE_CONTEST && type.charAt(TYPE_CONTEST) == '1';
		return isSet ? (active_time - now_time) : 0;
	}
	
	/**
	 * 换头像解除时间
	 * @param now_time
	 * @return
	 */
	public long getAvatarActiveTime(long now_time) {
		boolean isSet = active_time > now_time && type.length() > TYPE_AVATAR && type.charAt(TYPE_AVATAR) == '1';
		return isSet ? (active_time - now_time) : 0;
	}
	
	/**
	 * 浇水解除时间
	 * @param now_time
	 * @return
	 */
	public long getWaterFlowerActiveTime(long now_time) {
		boolean isSet = active_time > now_time && type.length() > TYPE_WATER_FLOWER && type.charAt(TYPE_WATER_FLOWER) == '1';
		return isSet ? (active_time - now_time) : 0;
	}
	
	/**
	 * The static forms apply the same rule to a flag string and an expiry held elsewhere, without
	 * building a bean. Because && short-circuits, a null type throws NullPointerException only
	 * when active_time is greater than time.
	 */
	public static boolean isLoginBlocked(String type, long active_time, long time) {
		return active_time > time && type.length() > TYPE_LOGIN && type.charAt(TYPE_LOGIN) == '1';
	}
	
	public static boolean isPublicChatBlocked(String type, long active_time, long time) {
		return active_time > time && type.length() > TYPE_PUBLIC_CHAT && type.charAt(TYPE_PUBLIC_CHAT) == '1';
	}
	
	public static boolean isPrivateChatBlocked(String type, long active_time, long time) {
		return active_time > time && type.length() > TYPE_PRIVATE_CHAT && type.charAt(TYPE_PRIVATE_CHAT) == '1';
	}
	
	public static boolean isVisitBlocked(String type, long active_time, long time) {
		return active_time > time && type.length() > TYPE_VISIT && type.charAt(TYPE_VISIT) == '1';
	}
	
	public static boolean isMessageBlocked(String type, long active_time, long time) {
		return active_time > time && type.length() > TYPE_MESSAGE && type.charAt(TYPE_MESSAGE) == '1';
	}
	
	public static boolean isSendFlowerBlocked(String type, long active_time, long time) {
		return active_time > time && type.length() > TYPE_SEND_FLOWER && type.charAt(TYPE_SEND_FLOWER) == '1';
	}
	
	public static boolean isRateBlocked(String type, long active_time, long time) {
		return active_time > time && type.length() > TYPE_RATE && type.charAt(TYPE_RATE) == '1';
	}
	
	public static boolean isRankBlocked(String type, long active_time, long time) {
		// As in the instance version, a set login flag makes this true, and both parts test the
		// same type and times.
		return (active_time > time && type.length() > TYPE_RANK && type.charAt(TYPE_RANK) == '1') || isLoginBlocked(type, active_time, time);
	}
	
	public static boolean isSignBlocked(String type, long active_time, long time) {
		return active_time > time && type.length() > TYPE_SIGN && type.charAt(TYPE_SIGN) == '1';
	}

	public static boolean isMarketBlocked(String type, long active_time, long time) {
		return active_time > time && type.length() > TYPE_MARKET && type.charAt(TYPE_MARKET) == '1';
	}
	
	public static boolean isContestBlocked(String type, long active_time, long time) {
		return active_time > time && type.length() > TYPE_CONTEST && type.charAt(TYPE_CONTEST) == '1';
	}
	
	public static boolean isAvatarBlocked(String type, long active_time, long time) {
		return active_time > time && type.length() > TYPE_AVATAR && type.charAt(TYPE_AVATAR) == '1';
	}
	
	public static boolean isWaterFlowerBlocked(String type, long active_time, long time) {
		return active_time > time && type.length() > TYPE_WATER_FLOWER && type.charAt(TYPE_WATER_FLOWER) == '1';
	}
	
	public static boolean isSendJiziHongbaoBlocked(String type, long active_time, long time) {
		return active_time > time && type.length() > TYPE_JIZI_HONGBAO && type.charAt(TYPE_JIZI_HONGBAO) == '1';
	}
	
	public static boolean isQiangHongbaoDelayBlocked(String type, long active_time, long time) {
		return active_time > time && type.length() > TYPE_HONGBAO && type.charAt(TYPE_HONGBAO) == '1';
	}
	
	public static boolean isMasterBlocked(String type, long active_time, long time) {
		return active_time > time && type.length() > TYPE_MASTER && type.charAt(TYPE_MASTER) == '1';
	}
	
	public static boolean isMessageBoardBlocked(String type, long active_time, long time) {
		return active_time > time && type.length() > TYPE_MESSAGE_BOARD && type.charAt(TYPE_MESSAGE_BOARD) == '1';
	}
	
	public static boolean isQiangHongbaoAllBlocked(String type, long active_time, long time) {
		return active_time > time && type.length() > TYPE_BLOCK_ALL_HONGBAO && type.charAt(TYPE_BLOCK_ALL_HONGBAO) == '1';
	}
	
	public static boolean isConstructBlocked(String type, long active_time, long time) {
		return active_time > time && type.length() > TYPE_CONSTRUCT && type.charAt(TYPE_CONSTRUCT) == '1';
	}
	
	/**
	 * Merges another flag string into type by OR: a position becomes '1' when either side has '1'
	 * there, otherwise '0'. For example, "0100" merged with "1001" gives "1101". Only type's
	 * length is walked, so anotherType must be at least that long or charAt throws, and any extra
	 * characters in it are dropped. The merged flags keep the old active_time.
	 */
	public void appendRules(String anotherType) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < type.length(); i++) {
			char tc = type.charAt(i);
			char ac = anotherType.charAt(i);
			// Any other character on both sides, not only '0', is written as '0'.
			if (tc == '1' || ac == '1') {
				sb.append('1');
			} else {
				sb.append('0');
			}
		}
		// type is replaced only after the loop finishes, so an exception partway through leaves
		// the old string in place.
		type = sb.toString();
	}
	
}
