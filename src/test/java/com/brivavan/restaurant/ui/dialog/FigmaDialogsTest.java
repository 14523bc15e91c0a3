/*
 * Checks the figure exchange and decorate dialogs by reading the strings painted in a frame from
 * MGC2Game.g.texts: each page paints a "Figures#n" title and one "Special id" label per figure
 * shown. Exchange leaves some figures out, such as 14 and 86 to 89, and pages round from last to
 * first; decorate shows visitors seven ids on one page and the owner every slot over five pages.
 * open sets the visitor flag and adds the dialog on the libGDX thread, then waits six frames so it
 * is painted.
 */
package com.brivavan.restaurant.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brivavan.moegirlcafe.bean.StaffCollectionInfo;
import com.brivavan.moegirlcafe.cache.cfg.loader.StaffDef;
import com.brivavan.restaurant.GameRunner;
import com.brivavan.restaurant.MGC2Game;
import com.brivavan.restaurant.MGC2MapManager;
import com.brivavan.restaurant.ui.Notification;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

@RunWith(RobolectricTestRunner.class)
public class FigmaDialogsTest {
	private GameRunner game;
	private Notification dialog;

	@Before
	public void start() throws Exception {
		game = GameRunner.start();
	}

	@After
	public void stop() throws Exception {
		game.stop();
	}

	private void open(boolean visitor, Function<MGC2MapManager, Notification> make) throws Exception {
		game.run(() -> {
			game.mm().visitOthers = visitor;
			// dialog is assigned inside the job so close can ask the same object whether it is
			// hiding.
			dialog = make.apply(game.mm());
			MGC2MapManager.addNotification(dialog);
		});
		game.frames(6);
	}

	private Function<MGC2MapManager, Notification> decorate() {
		return mm -> new FigmaDecorateDialog(mm, new ArrayList<StaffCollectionInfo>(mm.user.gameData.collection));
	}

	private List<String> texts() throws Exception {
		// The list is copied on the libGDX thread so the test thread never reads it while a frame
		// rewrites it.
		return game.call(() -> new ArrayList<String>(MGC2Game.g.texts));
	}

	/**
	 * Checks the page title and the exact order of the "Special " labels; all other painted
	 * strings are ignored.
	 */
	private void page(int page, Integer... ids) throws Exception {
		List<String> texts = texts();
		assertTrue(texts.toString(), texts.contains("Figures#" + page));
		assertEquals(Arrays.stream(ids).map(id -> "Special " + id).collect(Collectors.toList()),
				texts.stream().filter(t -> t.startsWith("Special ")).collect(Collectors.toList()));
	}

	private void next() throws Exception {
		// Right arrow.
		game.tap(1205, 370);
	}

	private void prev() throws Exception {
		// Left arrow.
		game.tap(75, 370);
	}

	private void close() throws Exception {
		game.press(1190, 50);
		// The release and the hiding check run in one job, so they see the same frame;
		// pointerReleased must return true and the dialog must have started hiding.
		assertTrue(game.call(() -> game.mm().pointerReleased(1190, 50) && dialog.isHiding()));
		// Eight frames let the hide finish so no notification is left on top.
		game.frames(8);
		assertNull(game.mm().top());
	}

	@Test
	public void exchangeShowsAllButTheHiddenFiguresAndPagesRound() throws Exception {
		open(false, FigmaExchangeDialog::new);
		// Page 1 holds ids 0 to 21 without 14, that is 21 labels.
		page(1, IntStream.rangeClosed(0, 21).filter(i -> i != 14).boxed().toArray(Integer[]::new));
		// Four taps go from page 1 to page 5; one more wraps to page 1 and the left arrow wraps
		// back to 5.
		for (int i = 0; i < 4; i++) {
			next();
		}
		page(5, 85, 90, 91, 92, 93, 94, 96, 97, 98, 99);
		next();
		assertTrue(texts().contains("Figures#1"));
		prev();
		page(5, 85, 90, 91, 92, 93, 94, 96, 97, 98, 99);
		// Pressing the arrow and releasing elsewhere leaves the page as it was.
		game.press(1205, 370);
		game.release(640, 360);
		page(5, 85, 90, 91, 92, 93, 94, 96, 97, 98, 99);
		close();
	}

	@Test
	public void exchangePagesByTheShownFiguresForOwnerAndVisitors() throws Exception {
		// The static table is swapped for its first 22 rows and restored in finally, so later
		// tests see the full table even when an assertion fails.
		ArrayList<StaffDef.StaffDefBean> all = StaffDef.datas;
		try {
			StaffDef.datas = new ArrayList<StaffDef.StaffDefBean>(all.subList(0, 22));
			for (boolean visitor : new boolean[] { false, true }) {
				open(visitor, FigmaExchangeDialog::new);
				// With only 22 rows everything fits on page 1, so the right arrow stays there for
				// owner and visitor alike.
				next();
				page(1, IntStream.rangeClosed(0, 21).filter(i -> i != 14).boxed().toArray(Integer[]::new));
				close();
			}
		} finally {
			StaffDef.datas = all;
		}
	}

	@Test
	public void decorateShowsVisitorsTheFiveStarSpecialsInIdOrderWith96And97Swapped() throws Exception {
		open(true, decorate());
		// 97 comes before 96 here, unlike plain id order.
		page(1, 3, 5, 14, 86, 97, 96, 99);
		// The counter's 7 matches the seven labels and its 101 the StaffDef row count.
		assertTrue(texts().contains("7/101"));
		next();
		page(1, 3, 5, 14, 86, 97, 96, 99);
		close();
	}

	@Test
	public void decorateShowsTheOwnerEverySlotNamingTheCollectedOnes() throws Exception {
		open(false, decorate());
		// The owner's page 1 names only 3, 5 and 14; the left arrow wraps to page 5, where the
		// other four sit, 97 again before 96.
		page(1, 3, 5, 14);
		assertTrue(texts().contains("7/101"));
		prev();
		page(5, 86, 97, 96, 99);
		next();
		page(1, 3, 5, 14);
		close();
	}
}
