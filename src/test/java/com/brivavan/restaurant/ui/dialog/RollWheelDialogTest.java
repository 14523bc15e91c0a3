/*
 * Checks the daily wheel dialog against the server's gameData: a spin lands on the won slot and
 * shows its reward, roll and close are ignored while spinning, roll-all spends all three rolls at
 * once, and the odds button answers only on channel 25. show swaps each of the 12 slot label
 * frames for one that only records the y it was painted at, so the slot that ended on top is known
 * without reading GL output.
 */
package com.brivavan.restaurant.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.brivavan.engine.animation.normal.Frame;
import com.brivavan.engine.util.Callback;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.moegirlcafe.bean.RewardBean;
import com.brivavan.moegirlcafe.bean.archive.GameData;
import com.brivavan.moegirlcafe.cache.cfg.loader.RollWheelData;
import com.brivavan.restaurant.GameRunner;
import com.brivavan.restaurant.MGC2Game;
import com.brivavan.restaurant.MGC2MapManager;
import com.brivavan.restaurant.lan.Lan;
import com.brivavan.server.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RollWheelDialogTest {
	private GameRunner game;
	private GameData server;
	private RollWheelDialog w;
	/** Where each slot's label was last painted, y down: the slot on top has the least y. */
	private final float[] slotY = new float[12];

	@Before
	public void start() throws Exception {
		game = GameRunner.start();
		server = GameServer.getInstance().account.gameData;
	}

	@After
	public void stop() throws Exception {
		game.stop();
	}

	private void show() throws Exception {
		w = game.call(() -> {
			RollWheelDialog x = new RollWheelDialog(game.mm());
			// setData must accept the user's wheel ids; a list of 11 is refused in the roll-all
			// test.
			assertTrue(x.setData(game.mm().user.gameData.wheelIds));
			for (int i = 0; i < 12; i++) {
				// k keeps a per-slot copy of i for the anonymous Frame.
				int k = i;
				x.nums.set(i, new Frame() {
					@Override
					public void paintFrame(Graphics g, float px, float py, float angle, boolean c, float sx, float sy) {
						slotY[k] = py;
					}
				});
			}
			MGC2MapManager.addNotification(x);
			return x;
		});
		game.frames(6);
	}

	private List<String> texts() throws Exception {
		return game.call(() -> new ArrayList<>(MGC2Game.g.texts));
	}

	private Object top() throws Exception {
		return game.call(() -> game.mm().top());
	}

	private RewardDialog reward() throws Exception {
		// Waits up to 100 times five frames for the reward dialog, then returns whatever is on
		// top.
		for (int i = 0; i < 100 && !(top() instanceof RewardDialog); i++) {
			game.frames(5);
		}
		return (RewardDialog) top();
	}

	@Test
	public void spinLandsOnTheWonSlotAndShowsIt() throws Exception {
		// With 7 as the server's only wheel id, the spin wins row 7.
		server.wheelIds.clear();
		server.wheelIds.add(7);
		show();
		assertTrue(texts().contains(Lan.wheel[1][1]));
		game.tap(640, 360);
		RewardDialog r = reward();
		RollWheelData.RollWheelDataBean row = RollWheelData.datas.get(7);
		assertTrue(new RewardBean(row.Type, row.ItemID, row.Sum).sameAs(r.rewards.get(0)));
		// The slot with the least y is the one on top, and it must be the won slot 7.
		int top = 0;
		for (int i = 1; i < 12; i++) {
			top = slotY[i] < slotY[top] ? i : top;
		}
		assertEquals(7, top);
		// One spin takes the rolls from 3 to 2, and the label filled with 2 replaces the one
		// painted before the first spin.
		assertEquals(2, server.rollTime);
		List<String> t = texts();
		assertTrue(t.contains(Lan.wheel[1][0].replace("{0}", "2")));
		assertFalse(t.contains(Lan.wheel[1][1]));
	}

	@Test
	public void rollAndCloseAreLockedWhileSpinning() throws Exception {
		show();
		int[] closed = { -1 };
		w.callback = new Callback() {
			@Override
			public void callback(int i) {
				closed[0] = i;
			}
		};
		// All three taps run in one job before any frame: the second roll and the close at 890,170
		// come while spinning, so only one roll is spent, the wheel stays visible and the callback
		// is not called yet.
		game.run(() -> {
			for (float[] p : new float[][] { { 640, 360 }, { 640, 360 }, { 890, 170 } }) {
				game.mm().pointerPressed(p[0], p[1]);
				game.mm().pointerReleased(p[0], p[1]);
			}
		});
		assertEquals(2, server.rollTime);
		assertTrue(w.visible);
		reward();
		// After the reward closes, close works, hides the wheel and passes 0 to the callback.
		game.tap(780, 505);
		game.frames(6);
		game.tap(890, 170);
		assertFalse(w.visible);
		assertEquals(0, closed[0]);
	}

	@Test
	public void rollAllFromThreeRollsThenNoneLeft() throws Exception {
		show();
		assertFalse(game.call(() -> new RollWheelDialog(game.mm()).setData(new ArrayList<>(game.mm().user.gameData.wheelIds.subList(0, 11)))));
		// Roll-all at 1020,595 gives three rewards, leaves 0 rolls and hides the wheel; reopened,
		// a spin only opens a TextMessage.
		game.tap(1020, 595);
		assertEquals(3, ((RewardDialog) top()).rewards.size());
		assertEquals(0, server.rollTime);
		assertFalse(w.visible);
		game.tap(780, 505);
		game.frames(6);
		show();
		assertFalse(texts().contains(Lan.wheel[1][1]));
		game.tap(640, 360);
		game.frames(6);
		assertTrue(top() instanceof TextMessage);
		assertTrue(texts().contains(Lan.wheel[0][0]));
	}

	@Test
	public void oddsOnlyForChannel25() throws Exception {
		show();
		// The odds button at 260,595 does nothing until userSource is 25, then opens a
		// TextDialogMM with the odds text.
		game.tap(260, 595);
		assertSame(w, top());
		game.mm().user.gameData.userSource = 25;
		game.tap(260, 595);
		game.frames(6);
		assertTrue(top() instanceof TextDialogMM);
		assertTrue(texts().stream().anyMatch(t -> t.startsWith("游戏中的每日抽奖活动掉落概率如下")));
	}
}
