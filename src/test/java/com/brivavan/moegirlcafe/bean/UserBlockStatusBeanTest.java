/*
 * Checks UserBlockStatusBean's block flags, where type holds one character per TYPE_ index,
 * together with its active_time. Each check is run twice: on a bean, and through its static form
 * taking type, active time and now. Both runs happen at 3000 and at the active time 5000. The
 * remaining-time getters are checked at the same two times.
 */
package com.brivavan.moegirlcafe.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class UserBlockStatusBeanTest {
	interface Check {
		boolean at(UserBlockStatusBean b, long now);
	}

	interface Twin {
		boolean at(String type, long active, long now);
	}

	interface Left {
		long at(UserBlockStatusBean b, long now);
	}

	/** In TYPE_ order, 0 to 18. */
	private static final Check[] CHECKS = { UserBlockStatusBean::isLoginBlocked, UserBlockStatusBean::isPublicChatBlocked,
			UserBlockStatusBean::isVisitBlocked, UserBlockStatusBean::isMessageBlocked, UserBlockStatusBean::isPrivateChatBlocked,
			UserBlockStatusBean::isSendFlowerBlocked, UserBlockStatusBean::isRateBlocked, UserBlockStatusBean::isRankBlocked,
			UserBlockStatusBean::isSignBlocked, UserBlockStatusBean::isMarketBlocked, UserBlockStatusBean::isContestBlocked,
			UserBlockStatusBean::isAvatarBlocked, UserBlockStatusBean::isWaterFlowerBlocked, UserBlockStatusBean::isSendJiziHongbaoBlocked,
			UserBlockStatusBean::isMasterBlocked, UserBlockStatusBean::isMessageBoardBlocked, UserBlockStatusBean::isQiangHongbaoDelayBlocked,
			UserBlockStatusBean::isQiangHongbaoAllBlocked, UserBlockStatusBean::isConstructBlocked };
	/**
	 * The three-argument shape binds these to the static overloads, listed in the same order as
	 * CHECKS.
	 */
	private static final Twin[] TWINS = { UserBlockStatusBean::isLoginBlocked, UserBlockStatusBean::isPublicChatBlocked,
			UserBlockStatusBean::isVisitBlocked, UserBlockStatusBean::isMessageBlocked, UserBlockStatusBean::isPrivateChatBlocked,
			UserBlockStatusBean::isSendFlowerBlocked, UserBlockStatusBean::isRateBlocked, UserBlockStatusBean::isRankBlocked,
			UserBlockStatusBean::isSignBlocked, UserBlockStatusBean::isMarketBlocked, UserBlockStatusBean::isContestBlocked,
			UserBlockStatusBean::isAvatarBlocked, UserBlockStatusBean::isWaterFlowerBlocked, UserBlockStatusBean::isSendJiziHongbaoBlocked,
			UserBlockStatusBean::isMasterBlocked, UserBlockStatusBean::isMessageBoardBlocked, UserBlockStatusBean::isQiangHongbaoDelayBlocked,
			UserBlockStatusBean::isQiangHongbaoAllBlocked, UserBlockStatusBean::isConstructBlocked };
	/** The TYPE_ each reads: 0 to 6, then 8 to 12. */
	private static final Left[] LEFT = { UserBlockStatusBean::getLoginBlockedTime, UserBlockStatusBean::getPublicChatActiveTime,
			UserBlockStatusBean::getVisitActiveTime, UserBlockStatusBean::getMessageActiveTime, UserBlockStatusBean::getPrivateChatActiveTime,
			UserBlockStatusBean::getSendFlowerActiveTime, UserBlockStatusBean::getRateActiveTime, UserBlockStatusBean::getSignActiveTime,
			UserBlockStatusBean::getMarketActiveTime, UserBlockStatusBean::getContestActiveTime, UserBlockStatusBean::getAvatarActiveTime,
			UserBlockStatusBean::getWaterFlowerActiveTime };

	/**
	 * flag is the one TYPE_ index that is set, or -1 for none. A set login flag also makes the
	 * rank check true. At 5000 every check is false and every remaining time is 0, so a block has
	 * ended by its active time.
	 */
	private static void expect(UserBlockStatusBean b, int flag) {
		for (int j = 0; j < CHECKS.length; j++) {
			boolean on = j == flag || j == UserBlockStatusBean.TYPE_RANK && flag == UserBlockStatusBean.TYPE_LOGIN;
			String at = "\"" + b.type + "\" check " + j;
			assertEquals(at, on, CHECKS[j].at(b, 3000));
			assertEquals(at, on, TWINS[j].at(b.type, b.active_time, 3000));
			assertEquals(at, false, CHECKS[j].at(b, 5000));
			assertEquals(at, false, TWINS[j].at(b.type, b.active_time, 5000));
		}
		for (int j = 0; j < LEFT.length; j++) {
			// LEFT has no getter for TYPE_ 7, so from j = 7 on it reads index j + 1. Only the
			// getter of the set flag reports 2000, which is 5000 less 3000.
			assertEquals("left " + j, (j < 7 ? j : j + 1) == flag ? 2000 : 0, LEFT[j].at(b, 3000));
			assertEquals(0, LEFT[j].at(b, 5000));
		}
	}

	@Test
	public void eachCheckReadsItsFlagUntilExpiry() {
		// i runs to 19, one past the last check, so that case expects no check to fire.
		for (int i = 0; i < 20; i++) {
			char[] c = "00000000000000000000000000".toCharArray();
			c[i] = '1';
			expect(new UserBlockStatusBean(new String(c), 5000), i);
		}
		// With a one-character type, only the login and rank checks read as blocked. Checks past
		// the string's end report false.
		expect(new UserBlockStatusBean("1", 5000), UserBlockStatusBean.TYPE_LOGIN);
		// An empty type blocks nothing.
		expect(new UserBlockStatusBean("", 5000), -1);
	}

	@Test
	public void appendRulesOrsFlagsKeepingTheLength() {
		// appendRules ORs the given flags into type position by position, over type's own length
		// only. So 0101 with 100111 gives 1101, and the extra characters are dropped. active_time
		// is left unchanged. A shorter argument throws, and type stays as it was.
		UserBlockStatusBean b = new UserBlockStatusBean("0101", 7);
		b.appendRules("100111");
		assertEquals("1101", b.type);
		b.appendRules("0000");
		assertEquals("1101", b.type);
		assertEquals(7, b.active_time);
		assertThrows(StringIndexOutOfBoundsException.class, () -> b.appendRules("11"));
		assertEquals("1101", b.type);
	}
}
