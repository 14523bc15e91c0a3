/*
 * Tests the config table loaders by writing tables with Bin, loading them, and checking the parsed
 * rows along with the static lookups and lists each loader fills. Those lists are static, so
 * within a test the order of loads matters. Most tests end by loading a table that promises one
 * row but holds none, then assert that datas is still the same list object. The last test points
 * the no-argument loads at broken files and shows which loaders then return an empty table.
 */
package com.brivavan.moegirlcafe.cache.cfg.loader;

import static com.brivavan.moegirlcafe.cache.cfg.loader.Bin.at;
import static com.brivavan.moegirlcafe.cache.cfg.loader.Bin.broken;
import static com.brivavan.moegirlcafe.cache.cfg.loader.Bin.sec;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.brivavan.moegirlcafe.bean.RewardBean;
import com.brivavan.moegirlcafe.bean.StorageFurniture;
import com.brivavan.moegirlcafe.bean.archive.GameData;
import com.brivavan.restaurant.Statics;
import com.brivavan.restaurant.lan.CN;
import com.brivavan.restaurant.lan.EN;
import com.brivavan.restaurant.lan.JA;
import com.brivavan.restaurant.lan.Lan;
import com.brivavan.restaurant.lan.TW;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoadersTest {
	/**
	 * Four-entry text columns, one entry per language index, matching the beans' String[4] fields.
	 */
	private static final String[] N = { "n0", "n1", "n2", "n3" }, D = { "d0", "d1", "d2", "d3" };

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static int[] seq(int from, int n) {
		int[] a = new int[n];
		for (int k = 0; k < n; k++) a[k] = from + k;
		return a;
	}

	private static void reward(int type, int id, int sum, RewardBean r) {
		assertTrue(r.type + "_" + r.id + "_" + r.finalSum, new RewardBean(type, id, sum).sameAs(r));
	}

	@Test
	public void autoExchangeRules() throws Exception {
		ArrayList<AutoExchangeRulesDef.AutoExchangeRulesDefBean> d = AutoExchangeRulesDef.load(new Bin(2).i(1, 3).f(1.5f)
				.s("38_29_2", "201707011230", "201708152359").i(2, 5).f(2).s("1_0_100", "201801020304", "201802030405").in());
		AutoExchangeRulesDef.AutoExchangeRulesDefBean r = AutoExchangeRulesDef.get(0);
		assertEquals(3, r.MonitorType);
		assertEquals(1.5f, r.Ratio, 0);
		reward(38, 29, 2, r.Reward);
		assertEquals(at(2017, 7, 1, 12, 30), sec(r.StartTime));
		assertEquals(r.StartTime.getTime(), r.StartTimeMM);
		assertEquals(at(2017, 8, 15, 23, 59), sec(r.EndTime));
		assertEquals(r.EndTime.getTime(), r.EndTimeMM);
		assertSame(d.get(1), AutoExchangeRulesDef.get(1));
		assertNull(AutoExchangeRulesDef.get(2));
		assertEquals(1, r.getRewardListCopy().size());
		assertSame(r.Reward, r.getRewardListCopy().get(0));
		AutoExchangeRulesDef.load(broken());
		assertSame(d, AutoExchangeRulesDef.datas);
	}

	/**
	 * Writes one row: id 7, Phase 2, five four-language columns whose values start with N, D, M, B
	 * and C, the given Buy1 pack, a fixed Buy2 pack, and the start and end times.
	 */
	private static Bin contract(String pack1) throws IOException {
		Bin t = new Bin(1).i(7, 2);
		for (String f : "NDMBC".split("")) t.s(f + 0, f + 1, f + 2, f + 3);
		return t.s(pack1, "2_0_60", "201801011500", "201801152200");
	}

	@Test
	public void contractMain() throws Exception {
		// Packs split on | into rewards, kept in order. The expected PreviewTime is nine hours
		// before StartTime: 06:00 against 15:00 on the same day.
		ArrayList<ContractMainDef.ContractMainDefBean> d = ContractMainDef.load(contract("1_2_3|38_29_5").in());
		ContractMainDef.ContractMainDefBean c = d.get(0);
		assertEquals(2, c.Phase);
		assertArrayEquals(new String[] { "N0", "N1", "N2", "N3" }, c.Name);
		assertEquals("M2", c.Descnormal[2]);
		assertEquals("C3", c.DescBuy2[3]);
		assertEquals(2, c.Buy1Pack.size());
		reward(1, 2, 3, c.Buy1Pack.get(0));
		reward(38, 29, 5, c.Buy1Pack.get(1));
		reward(2, 0, 60, c.Buy2Pack.get(0));
		assertEquals("201801011500", c.StartTimeStr);
		assertEquals(at(2018, 1, 1, 15, 0), sec(c.StartTime));
		assertEquals(at(2018, 1, 1, 6, 0), sec(c.PreviewTime));
		assertEquals(at(2018, 1, 15, 22, 0), sec(c.EndTime));
		// An empty Buy1 pack must load without throwing. After it and the broken table, datas is
		// still the same list object, though its rows are not checked.
		ContractMainDef.load(contract("").in());
		ContractMainDef.load(broken());
		assertSame(d, ContractMainDef.datas);
	}

	/**
	 * Writes one DoubleReset row: the id, three four-language columns A, T and U whose values
	 * start with p, then the reset time string.
	 */
	private static void reset(Bin t, int id, String p, String time) throws IOException {
		t.i(id);
		for (String f : "ATU".split("")) t.s(p + f + 0, p + f + 1, p + f + 2, p + f + 3);
		t.s(time);
	}

	@Test
	public void doubleResetTitlesOfTheLastPassedRow() throws Exception {
		Bin t = new Bin(3);
		reset(t, 1, "o", "201001011200");
		reset(t, 2, "p", "201905011230");
		reset(t, 3, "f", "209901010000");
		ArrayList<DoubleResetDef.DoubleResetDefBean> d = DoubleResetDef.load(t.in());
		assertEquals(at(2019, 5, 1, 12, 30), sec(d.get(1).ResetTime));
		assertEquals(d.get(1).ResetTime.getTime(), d.get(1).ResetTimeMM);
		assertEquals("209901010000", d.get(2).ResetTimeStr);
		DoubleResetDef.updateCollectActivityTitle(Statics.SERVER_TIME_ZONE);
		String[][][] all = { CN.collectScore, TW.collectScore, EN.collectScore, JA.collectScore };
		for (int k = 0; k < 4; k++) {
			assertArrayEquals(new String[] { "pT" + k, "pU" + k }, all[k][0]);
			assertEquals("pA" + k, all[k][1][0]);
		}
		DoubleResetDef.load(broken());
		assertSame(d, DoubleResetDef.datas);
		// With only a future row loaded, no row has passed, and the titles set before stay as they
		// were.
		t = new Bin(1);
		reset(t, 3, "f", "209901010000");
		DoubleResetDef.load(t.in());
		DoubleResetDef.updateCollectActivityTitle(Statics.SERVER_TIME_ZONE);
		assertEquals("pA2", EN.collectScore[1][0]);
		assertEquals("pU0", CN.collectScore[0][1]);
	}

	@Test
	public void exchangeMainSplitsTips() throws Exception {
		ArrayList<ExchangeMainDef.ExchangeMainDefBean> d = ExchangeMainDef.load(new Bin(1).i(4).s(N).s("H0", "H1", "H2", "H3")
				.s("c0|e0|30", "c1|e1", "c2|e2", "c3|e3", "5,6,7", "201801011200", "201802031415").in());
		ExchangeMainDef.ExchangeMainDefBean r = d.get(0);
		assertEquals("n3", r.Name[3]);
		assertEquals("H2", r.Help[2]);
		assertEquals("c1|e1", r.Tips[1]);
		assertArrayEquals(new String[] { "c0", "c1", "c2", "c3" }, r.CollectHelp);
		assertArrayEquals(new String[] { "e0", "e1", "e2", "e3" }, r.CollectHelp2);
		assertEquals(30, r.collectSum);
		assertEquals(Arrays.asList(5, 6, 7), r.ChildID);
		assertEquals(at(2018, 1, 1, 12, 0), sec(r.StartTime));
		assertEquals(at(2018, 2, 3, 14, 15), sec(r.EndTime));
		ExchangeMainDef.load(broken());
		assertSame(d, ExchangeMainDef.datas);
	}

	@Test
	public void decoRows() throws Exception {
		ArrayList<FurnitureDefBean> d = F_DecoDef.load(new Bin(1).i(9).s(N).i(seq(1, 11)).s("g0", "g1", "g2", "g3").i(2, 40).s(D)
				.b(true).i(12, 13, 14).s("201803041530").in());
		FurnitureDefBean f = d.get(0);
		assertEquals(13, f.category);
		assertEquals(9, f.Id);
		assertEquals("n3", f.Name[3]);
		assertArrayEquals(seq(1, 11), new int[] { f.UnlockLv, f.UnlockPrice, f.CurrencyType, f.Price, f.GP, f.EXP, f.Sequence, f.XTile,
				f.YTile, f.Weight, f.GroupId });
		assertEquals("g2", f.GroupName[2]);
		assertTrue(f.New);
		assertEquals(40, f.Height);
		assertArrayEquals(D, f.Desc);
		assertTrue(f.Visible);
		assertArrayEquals(new int[] { 12, 13, 14 }, new int[] { f.CD, f.EffectType, f.EffectSum });
		assertEquals(at(2018, 3, 4, 15, 30), sec(f.ShowStartTime));
		assertEquals(f.ShowStartTime.getTime(), f.ShowStartTimeMM);
		F_DecoDef.load(broken());
		assertSame(d, F_DecoDef.datas);
	}

	@Test
	public void shelfRowsHaveThreeDescsHeight100AndMayLackShowTime() throws Exception {
		Bin t = new Bin(2);
		for (String show : new String[] { "NULL", "201803041530" }) {
			t.i(5).s(N).i(seq(1, 11)).s("g0", "g1", "g2", "g3").i(0).s("d0", "d1", "d2", show).b(false).i(12, 13, 14);
		}
		ArrayList<FurnitureDefBean> d = F_ShelfDef.load(t.in());
		FurnitureDefBean f = d.get(0);
		assertEquals(17, f.category);
		assertEquals(11, f.GroupId);
		assertEquals("g3", f.GroupName[3]);
		assertFalse(f.New);
		assertArrayEquals(new String[] { "d0", "d1", "d2", "" }, f.Desc);
		assertEquals(0, f.ShowStartTimeMM);
		assertFalse(f.Visible);
		assertEquals(100, f.Height);
		assertArrayEquals(new int[] { 12, 13, 14 }, new int[] { f.CD, f.EffectType, f.EffectSum });
		f = d.get(1);
		assertEquals(at(2018, 3, 4, 15, 30), sec(f.ShowStartTime));
		assertEquals(f.ShowStartTime.getTime(), f.ShowStartTimeMM);
		F_ShelfDef.load(broken());
		assertSame(d, F_ShelfDef.datas);
	}

	@Test
	public void menuStarsAndInterleavedUpgradeSums() throws Exception {
		ArrayList<MenuDef.MenuDefBean> d = MenuDef.load(new Bin(1).i(3).s(N).i(seq(100, 10)).i(seq(200, 10)).i(5).f(2.5f).i(6)
				.i(seq(300, 10)).i(seq(400, 10)).i(7).i(seq(500, 9)).i(8, -1, 0).s(D).i(31, 32).i(seq(600, 20)).i(9)
				.s("201801011200", "201812282359").in());
		MenuDef.MenuDefBean m = d.get(0);
		assertEquals("n1", m.Name[1]);
		assertArrayEquals(seq(100, 10), m.EXP);
		assertArrayEquals(seq(200, 10), m.Number);
		assertEquals(5, m.APCost);
		assertEquals(2.5f, m.Time, 0);
		assertEquals(6, m.Price);
		assertArrayEquals(seq(300, 10), m.ResearchTime);
		assertArrayEquals(seq(400, 10), m.ResearchAP);
		assertEquals(7, m.UnlockLv);
		assertArrayEquals(Arrays.copyOf(seq(500, 9), 10), m.StarEXP);
		assertArrayEquals(new int[] { 8, MenuDef.UNLOCK_TYPE_LEVEL, 0 }, new int[] { m.FoodType, m.UnlockType, m.UnlockId });
		assertArrayEquals(D, m.Desc);
		assertEquals(31, m.UpgradeMainMaterial0);
		assertEquals(32, m.UpgradeMainMaterial1);
		for (int j = 0; j < 10; j++) {
			assertEquals(600 + 2 * j, m.UpgradeNeedSum0[j]);
			assertEquals(601 + 2 * j, m.UpgradeNeedSum1[j]);
		}
		assertEquals(9, m.Sequence);
		assertEquals(at(2018, 1, 1, 12, 0), sec(m.StartTime));
		assertEquals(at(2018, 12, 28, 23, 59), sec(m.EndTime));
		assertNull(MenuDef.load(null));
		MenuDef.load(broken());
		assertSame(d, MenuDef.datas);
	}

	@Test
	public void missionRowsRewardCopiesAndSources() throws Exception {
		ArrayList<MissionDef.MissionDefBean> d = MissionDef.load(new Bin(1).i(1).s(N).i(2, 3, 4, 5).s("4,5", "1_20_5|2_3_1", "t", "f").i(6, 7)
				.s("China,IOS").in());
		MissionDef.MissionDefBean m = d.get(0);
		assertEquals("n2", m.Name[2]);
		assertArrayEquals(new int[] { 2, 3, 4, 5, 6, 7 }, new int[] { m.Type, m.UnlockLv, m.MaxLv, m.UnlockID, m.Icon, m.StaffId });
		assertEquals(Arrays.asList(4, 5), m.ChildMissionID);
		reward(1, 20, 5, m.Reward.get(0));
		reward(2, 3, 1, m.Reward.get(1));
		assertEquals("t", m.Trigger);
		assertEquals("f", m.Finish);
		assertEquals("China,IOS", m.Source);
		ArrayList<RewardBean> copy = m.getRewardListCopy();
		assertEquals(2, copy.size());
		assertNotSame(m.Reward.get(0), copy.get(0));
		reward(2, 3, 1, copy.get(1));
		copy.get(0).finalSum = 99;
		copy.clear();
		assertEquals(2, m.Reward.size());
		assertEquals(5, m.Reward.get(0).finalSum);
		// Each case is a Source value followed by channel numbers. A number with a minus sign must
		// make isSourceOK false for that channel; a number without one must make it true.
		String[] cases = { "China,IOS 0 2 3 17 18 21 29 -1 -4", "China 17 -2", "IOS 17 19 -3", "GooglePlay 1 15 16 -17", "XiaoMi,UC 4 5 -6",
				"360 6", "TX 7 -11", "Baidu 8", "Baidu,China 3 -8", "WX 9", "WX,China -9", "Other 7 10 25 28 -8", "Other,TX 7 -11", "Amazon 20",
				"Common 99", "Common,UC 5 -99" };
		for (String c : cases) {
			String[] p = c.split(" ");
			m.Source = p[0];
			for (int k = 1; k < p.length; k++) {
				assertEquals(c + ": " + p[k], !p[k].startsWith("-"), m.isSourceOK(Math.abs(Integer.parseInt(p[k]))));
			}
		}
		MissionDef.load(broken());
		assertSame(d, MissionDef.datas);
		// An empty child list gives an empty ChildMissionID.
		d = MissionDef.load(new Bin(1).i(8).s(N).i(2, 3, 4, 5).s("", "1_20_5", "t", "f").i(6, 7).s("China").in());
		assertEquals(8, d.get(0).Id);
		assertTrue(d.get(0).ChildMissionID.isEmpty());
	}

	@Test
	public void staffProfilesPoolsAndWords() throws Exception {
		// Each entry is {type, count, first flag, second flag}, and Id is count * 10 + type, so
		// row 0 has Id 34. A row enters its type's roll list once per count, so a count of 0 keeps
		// it out. The _2 lists keep only rows whose second flag is false. The lottery list takes
		// rows whose first flag is true, once each.
		int[][] rows = { { 4, 3, 1, 0 }, { 4, 2, 0, 1 }, { 5, 1, 0, 0 }, { 6, 1, 1, 1 }, { 1, 2, 0, 0 }, { 2, 0, 0, 0 }, { 7, 1, 0, 0 } };
		// Fifteen fields of four languages each, with field f for language k at index f * 4 + k.
		// Every cell reads null except, in row 0, field 0 for languages 1 and 2, and fields 6 and
		// 14 for language 2.
		String[] profile = new String[60];
		Bin t = new Bin(rows.length);
		for (int[] r : rows) {
			Arrays.fill(profile, "null");
			if (r == rows[0]) {
				profile[1] = "Mimi";
				profile[2] = "Nick";
				profile[6 * 4 + 2] = "150cm";
				profile[14 * 4 + 2] = "Hi";
			}
			t.i(r[1] * 10 + r[0]).s(N).i(1, r[0], 2, 3, 4, 5, 40, 50, 60, 70).b(true).s(profile);
			// Standby texts split on |, one working text, tired texts split on _, and an empty
			// fourth column.
			for (String w : new String[] { "Hi|Yo", "Busy", "Tired_Zzz", "" }) t.s(w, w, w, w);
			t.s("s0", "s1", "s2", "s3").i(r[1]).s("201801011200", "201802031415").b(r[2] == 1, r[3] == 1);
		}
		ArrayList<StaffDef.StaffDefBean> d = StaffDef.load(t.in());
		StaffDef.StaffDefBean s = d.get(0);
		assertEquals(34, s.Id);
		assertArrayEquals(new int[] { 100, 100, 40, 50, 60 }, s.Piece);
		assertEquals(70, s.Weight);
		assertTrue(s.HaveSpecialAvatar);
		assertNull(s.昵称[0]);
		assertEquals("Nick", s.昵称[2]);
		assertNull(s.身高[0]);
		assertEquals("", s.简介[0]);
		assertEquals("Hi", s.简介[2]);
		String[] l = Lan.staff[16];
		// Each language's longDesc joins, for every field with text, its label from Lan.staff[16],
		// the text and a newline. Null text, and the empty 简介 that null becomes, add nothing, so
		// languages 0 and 3 stay empty.
		assertArrayEquals(new String[] { "", l[0] + "Mimi\n", l[0] + "Nick\n" + l[6] + "150cm\n" + l[14] + "Hi\n", "" }, s.longDesc);
		assertEquals("s3", s.SpName[3]);
		assertEquals(at(2018, 1, 1, 12, 0), sec(s.StartTime));
		assertEquals(at(2018, 2, 3, 14, 15), sec(s.EndTime));
		assertTrue(s.Lottery);
		assertFalse(s.HaveNormalAVatar);
		assertEquals(Arrays.asList(s, s, s, d.get(1), d.get(1)), StaffDef.datasRollType4);
		assertEquals(Arrays.asList(s, s, s), StaffDef.datasRollType4_2);
		assertEquals(Arrays.asList(d.get(2)), StaffDef.datasRollType5);
		assertEquals(Arrays.asList(d.get(2)), StaffDef.datasRollType5_2);
		assertEquals(Arrays.asList(d.get(3)), StaffDef.datasRollType6);
		assertTrue(StaffDef.datasRollType6_2.isEmpty());
		assertEquals(Arrays.asList(d.get(4), d.get(4)), StaffDef.datasRollType1);
		assertTrue(StaffDef.datasRollType2.isEmpty());
		assertTrue(StaffDef.datasRollType3.isEmpty());
		assertEquals(Arrays.asList(s, d.get(3)), StaffDef.datasRollTypeLottery);
		// getRandomWords takes a row index and a word type. A row of 7 or -1, or a word type of 4
		// or -1, gives an empty string.
		assertTrue(Arrays.asList("Hi", "Yo").contains(StaffDef.getRandomWords(6, StaffDef.WORD_TYPE_STANDBY)));
		assertEquals("Busy", StaffDef.getRandomWords(0, StaffDef.WORD_TYPE_WORKING));
		assertTrue(Arrays.asList("Tired", "Zzz").contains(StaffDef.getRandomWords(0, StaffDef.WORD_TYPE_TIRED)));
		for (int[] bad : new int[][] { { -1, 0 }, { 7, 0 }, { 0, 4 }, { 0, -1 } }) {
			assertEquals("", StaffDef.getRandomWords(bad[0], bad[1]));
		}
		List<StaffDef.StaffDefBean> pool = StaffDef.datasRollType4;
		StaffDef.load(broken());
		assertSame(d, StaffDef.datas);
		// The broken load leaves both datas and the pool lists as the same objects.
		assertSame(pool, StaffDef.datasRollType4);
	}

	/**
	 * Writes one Theme row: id, names, eight category strings, currency 2, prices 100 and 200,
	 * rate 0.8, start and end, the display flag, user id 10001, then show start and show end.
	 */
	private static void theme(Bin t, int id, boolean display, String... cats) throws IOException {
		t.i(id).s(N).s(cats).i(2, 100, 200).f(0.8f).s("201801011200", "201812011200").b(display).i(10001)
				.s("201802031200", "201803041200");
	}

	@Test
	public void themeCollectionSums() throws Exception {
		// Each category holds comma-separated id_total_roll entries, so 101_5_1 gives table 101
		// with total 5 and roll 1.
		String[] all = { "101_5_1,102_4_0", "201_1_1", "801_1_1", "901_1_1", "111_1_1", "141_1_1", "131_1_1", "121_1_1" };
		String[] none = new String[8];
		Arrays.fill(none, "");
		Bin t = new Bin(5);
		theme(t, 1, true, all);
		theme(t, 10, true, all);
		theme(t, 3, false, all);
		theme(t, 4, true, none);
		// Theme 5 lists 101 twice, plus 999, which storage never holds.
		none[0] = "101_1_1,101_1_1,999_1_1";
		theme(t, 5, true, none);
		ArrayList<Theme.ThemeBean> d = Theme.load(t.in());
		Theme.ThemeBean a = d.get(0);
		assertEquals("n0", a.Name[0]);
		assertEquals(Arrays.asList(101, 102), a.Table);
		assertEquals(Arrays.asList(5, 4), a.Table_Total);
		assertEquals(Arrays.asList(1, 0), a.Table_Roll);
		// Wall, Deco and WallDeco are the same objects as furnitures slots 12, 13 and 14.
		assertSame(a.WallDeco, a.furnitures[14]);
		assertSame(a.Deco, a.furnitures[13]);
		assertSame(a.Wall, a.furnitures[12]);
		assertEquals(2, a.CurrencyType);
		assertArrayEquals(new int[] { 100, 200 }, a.Price);
		assertEquals(0.8f, a.PriceRate, 0);
		assertEquals(10001, a.UserId);
		assertEquals(at(2018, 1, 1, 12, 0), sec(a.StartTime));
		assertEquals(at(2018, 12, 1, 12, 0), sec(a.EndTime));
		assertEquals(at(2018, 2, 3, 12, 0), sec(a.ShowStartTime));
		assertEquals(at(2018, 3, 4, 12, 0), sec(a.ShowEndTime));
		// Both ends of the show window count as in range.
		assertTrue(a.inDisplayRange(a.ShowStartTimeMM));
		assertTrue(a.inDisplayRange(a.ShowEndTimeMM));
		assertFalse(a.inDisplayRange(a.ShowStartTimeMM - 1));
		assertFalse(a.inDisplayRange(a.ShowEndTimeMM + 1));
		assertTrue(d.get(3).Kitchen.isEmpty());
		GameData g = new GameData();
		// Category and id pairs, one stored piece each, covering all nine pieces of the first
		// theme.
		int[] s = { 6, 101, 6, 102, 7, 201, 8, 801, 9, 901, 11, 111, 14, 141, 13, 131, 12, 121 };
		for (int k = 0; k < s.length; k += 2) g.storage.add(new StorageFurniture(s[k], s[k + 1], 1));
		assertEquals(9, a.getThemeCollectedSum(g));
		// Theme 5 scores 2 from a single stored 101, so each listed entry counts on its own.
		assertEquals(2, d.get(4).getThemeCollectedSum(g));
		assertEquals(2, Theme.getThemeCollectionSum(g));
		// Removes the ninth pair: piece 121 of category 12.
		g.storage.remove(8);
		assertEquals(8, a.getThemeCollectedSum(g));
		assertEquals(1, Theme.getThemeCollectionSum(g));
		Theme.load(broken());
		assertSame(d, Theme.datas);
	}

	@Test
	public void rollWheelRows() throws Exception {
		ArrayList<RollWheelData.RollWheelDataBean> d = RollWheelData.load(new Bin(2).i(1, 2, 0, 500, 2, 38, 29, 1).in());
		RollWheelData.RollWheelDataBean r = d.get(1);
		assertArrayEquals(new int[] { 2, 38, 29, 1 }, new int[] { r.Id, r.Type, r.ItemID, r.Sum });
		RollWheelData.load(broken());
		assertSame(d, RollWheelData.datas);
	}

	@Test
	public void sensitiveWordsIgnoreCaseAndEmptyWords() throws Exception {
		// Words match regardless of case on either side. The empty word in the table does not make
		// every text match, since "fine" still gives false.
		ArrayList<String> d = SensitiveWords.load(new Bin(3).i(1).s("Bad").i(2).s("").i(3).s("evil").in());
		assertEquals(Arrays.asList("Bad", "", "evil"), d);
		assertTrue(SensitiveWords.containIllegalWord("so BAD"));
		assertTrue(SensitiveWords.containIllegalWord("Evil one"));
		assertFalse(SensitiveWords.containIllegalWord("fine"));
		SensitiveWords.load(broken());
		assertSame(d, SensitiveWords.datas);
	}

	@Test
	public void failedLoadEmptiesOnlyTheTablesWhoseLoadClearsFirst() throws Exception {
		// Before the switch, each no-argument load returns rows from the default resources.
		assertFalse(DoubleResetDef.load().isEmpty());
		assertFalse(ContractMainDef.load().isEmpty());
		ArrayList<ExchangeMainDef.ExchangeMainDefBean> exchange = ExchangeMainDef.load();
		assertFalse(exchange.isEmpty());
		File def = tmp.newFolder("def");
		for (String f : new String[] { "DoubleReset", "ContractMain", "ExchangeMain" }) {
			Files.write(new File(def, f + ".bin").toPath(), new Bin(1).bytes());
		}
		String os = System.getProperty("os.name"), res = Statics.resPath;
		try {
			System.setProperty("os.name", "Windows 10");
			Statics.resPath = tmp.getRoot() + "/";
			assertTrue(DoubleResetDef.load().isEmpty());
			assertTrue(ContractMainDef.load().isEmpty());
			assertSame(exchange, ExchangeMainDef.load());
			assertFalse(exchange.isEmpty());
		} finally {
			System.setProperty("os.name", os);
			Statics.resPath = res;
		}
	}
}
