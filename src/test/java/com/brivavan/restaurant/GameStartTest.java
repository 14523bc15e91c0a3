/*
 * Checks what starting the game through GameRunner leaves behind: each config table holding its
 * expected row count, the map manager logged in as user 10001 with the in-process GameServer
 * online, the frame counter advancing, and logout taking the server offline. A second test checks
 * the language picked from the default locale and the reset titles in each language table,
 * restarting the game for each locale. Each test gets a new GameRunner in start and ends its loop
 * thread in stop, so the static server and toast state that GameRunner resets is rebuilt for every
 * test.
 */
package com.brivavan.restaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.brivavan.engine.Global;
import com.brivavan.moegirlcafe.cache.cfg.loader.AutoExchangeRulesDef;
import com.brivavan.moegirlcafe.cache.cfg.loader.ContractMainDef;
import com.brivavan.moegirlcafe.cache.cfg.loader.DoubleResetDef;
import com.brivavan.moegirlcafe.cache.cfg.loader.ExchangeMainDef;
import com.brivavan.moegirlcafe.cache.cfg.loader.F_DecoDef;
import com.brivavan.moegirlcafe.cache.cfg.loader.F_ShelfDef;
import com.brivavan.moegirlcafe.cache.cfg.loader.MenuDef;
import com.brivavan.moegirlcafe.cache.cfg.loader.MissionDef;
import com.brivavan.moegirlcafe.cache.cfg.loader.RollWheelData;
import com.brivavan.moegirlcafe.cache.cfg.loader.SensitiveWords;
import com.brivavan.moegirlcafe.cache.cfg.loader.StaffDef;
import com.brivavan.moegirlcafe.cache.cfg.loader.Theme;
import com.brivavan.restaurant.lan.CN;
import com.brivavan.restaurant.lan.EN;
import com.brivavan.restaurant.lan.JA;
import com.brivavan.restaurant.lan.Lan;
import com.brivavan.restaurant.lan.TW;
import com.brivavan.server.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {
	private GameRunner game;

	@Before
	public void start() throws Exception {
		// start returns only after an empty job has run on the libGDX thread, and the headless
		// loop runs posted jobs after create, so every table below is already loaded.
		game = GameRunner.start();
	}

	@After
	public void stop() throws Exception {
		// exit plus a join of up to 10 s, so the next test does not start while this loop thread
		// still renders.
		game.stop();
	}

	@Test
	public void createLoadsEveryTableAndLogsIn() throws Exception {
		// Each count pins the size of one loaded table; adding or removing a row in the loaded
		// data breaks the matching line.
		assertEquals(2, AutoExchangeRulesDef.datas.size());
		assertEquals(2, ContractMainDef.datas.size());
		assertEquals(3, DoubleResetDef.datas.size());
		assertEquals(2, ExchangeMainDef.datas.size());
		assertEquals(3, F_DecoDef.datas.size());
		assertEquals(2, F_ShelfDef.datas.size());
		assertEquals(2, MenuDef.datas.size());
		assertEquals(3, MissionDef.datas.size());
		assertEquals(101, StaffDef.datas.size());
		assertEquals(4, Theme.datas.size());
		assertEquals(12, RollWheelData.datas.size());
		assertEquals(4, SensitiveWords.datas.size());
		assertNotNull(game.mm());
		// The user id and the online flag show that the login already ran as part of create.
		assertEquals(10001, game.mm().user.getUserId());
		assertTrue(GameServer.getInstance().online);
		// MAIN_LOOP is read on the test thread while the libGDX thread raises it; frames(3) polls
		// until it grows by 3, so the check uses >= as further frames may already be rendered.
		int loop = Global.MAIN_LOOP;
		game.frames(3);
		assertTrue(Global.MAIN_LOOP >= loop + 3);
		// logout runs as a job on the libGDX thread and has finished when run returns, so the
		// online flag read next is final.
		game.run(new Runnable() {
			@Override
			public void run() {
				game.main.logout();
			}
		});
		assertFalse(GameServer.getInstance().online);
	}

	@Test
	public void createTakesTheLanguageAndTheLastPassedResetTitles() throws Exception {
		// With the default test locale the game chooses English.
		assertEquals(Lan.TYPE_EN, Lan.TYPE);
		// The indices pick one row and column of collectScore in each language table; these cells
		// hold the reset titles copied in at create.
		assertEquals("夏日积分赛", CN.collectScore[1][0]);
		assertEquals("夏日積分賽", TW.collectScore[1][0]);
		assertEquals("Today's score", EN.collectScore[0][0]);
		assertEquals("累計スコア", JA.collectScore[0][1]);
		// containsMethods tells which platform calls the host supports: one present, one absent.
		assertTrue(MGC2Main.containsMethods("registerPushNotification"));
		assertFalse(MGC2Main.containsMethods("openVoiceChat"));
		// The default locale is saved and restored in finally so later tests in the same JVM keep
		// the locale they expect.
		Locale locale = Locale.getDefault();
		try {
			// Each row holds a locale, the Lan.TYPE it must select and the language table that
			// Lan.staff must then be the very same object as.
			for (Object[] l : new Object[][] { { Locale.TRADITIONAL_CHINESE, Lan.TYPE_TW, TW.staff }, { Locale.JAPANESE, Lan.TYPE_JA, JA.staff } }) {
				// The running game is stopped first, because start resets shared static state and
				// the language is read again only when a new game is created.
				game.stop();
				Locale.setDefault((Locale) l[0]);
				game = GameRunner.start();
				assertEquals(l[1], Lan.TYPE);
				assertSame(l[2], Lan.staff);
			}
		} finally {
			Locale.setDefault(locale);
		}
	}
}
