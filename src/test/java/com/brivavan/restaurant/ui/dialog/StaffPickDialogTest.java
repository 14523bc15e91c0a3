/*
 * Drives a StaffPickDialog on a running game and checks which staff it lists, in what order, and
 * what its callback hands over. show builds and sets up the dialog on the game thread, then
 * installs a callback that collects into picked. ids flattens the dialog's rows into staff ids.
 * Taps go through the game at HUD coordinates, with frames run between steps.
 */
package com.brivavan.restaurant.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivavan.engine.util.Callback;
import com.brivavan.restaurant.GameRunner;
import com.brivavan.restaurant.MGC2Game;
import com.brivavan.restaurant.lan.Lan;
import com.brivavan.restaurant.ui.list.ListItem;
import com.brivavan.restaurant.userdata.StaffBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Cards of the first row are centred at x = 240 + 160 i, y = 269. */
@RunWith(RobolectricTestRunner.class)
public class StaffPickDialogTest {
	private GameRunner game;
	private StaffPickDialog d;
	/**
	 * Every value the dialog's callback hands over, in order. JUnit makes a new instance per test,
	 * so the list starts empty each time.
	 */
	private final List<Object> picked = new ArrayList<>();

	@Before
	public void start() throws Exception {
		game = GameRunner.start();
	}

	@After
	public void stop() throws Exception {
		game.stop();
	}

	private StaffBean staff(int id) {
		// Assumes the user's list keeps ids 1 to 8 in order, so id n sits at index n - 1.
		return game.mm().user.staff.get(id - 1);
	}

	private void show(boolean multi, int minEnergy, StaffBean except, int... types) throws Exception {
		d = game.call(() -> {
			StaffPickDialog x = new StaffPickDialog(game.mm());
			x.setTypeOnShow(types);
			x.setMinEnergy(minEnergy);
			x.addExcept(except);
			x.setMultiSelect(multi);
			x.setMaxAvailable(2);
			x.orderStaffList();
			x.setVisible(true);
			// The callback is set after the setup calls but before game.frames lets any tap
			// through.
			x.callback = new Callback() {
				@Override
				public void callback(Object o) {
					picked.add(o);
				}
			};
			return x;
		});
		game.frames(5);
	}

	private List<Integer> ids() throws Exception {
		return game.call(() -> {
			List<Integer> re = new ArrayList<>();
			for (ListItem row : d.list.items) {
				// Each row holds an array of beans, one per card; null entries are empty card
				// places and are skipped.
				for (StaffBean b : ((StaffPickDialog.StaffPickList.StaffPickListItem) row).bean) {
					if (b != null) {
						re.add(b.getId());
					}
				}
			}
			return re;
		});
	}

	@Test
	public void singlePickHandsTheTappedStaff() throws Exception {
		show(false, 0, null, 0);
		// Work type 0 gathers staff 1, 2, 6 and 8. The second card, at x = 400, is staff 8.
		assertEquals(Arrays.asList(2, 8, 1, 6), ids());
		game.tap(400, 269);
		assertEquals(Arrays.asList(staff(8)), picked);
		assertFalse(d.visible);
	}

	@Test
	public void exceptionOutsideTheGatheredStaffDropsNone() throws Exception {
		// Staff 3 has work type 1, so excepting it leaves the type 0 list unchanged.
		show(false, 0, staff(3), 0);
		assertEquals(Arrays.asList(2, 8, 1, 6), ids());
	}

	@Test
	public void staffWithoutGiftSkillIsPaintedInBothModes() throws Exception {
		staff(2).getUserStaff().giftSkill = -1;
		show(false, 0, null, 0);
		show(true, 0, null, 0);
		// After the second show, the multi-select counter is painted as 0 of the cap of 2.
		assertTrue(game.call(() -> MGC2Game.g.texts.contains(Lan.common[22][0].replace("{0}", "0/2"))));
	}

	@Test
	public void filtersByWorkTypeEnergyAndExceptions() throws Exception {
		show(false, 40, staff(8), 0, 1);
		// Types 0 and 1 with energy at least 40 give staff 1, 3, 4 and 8; excepting 8 leaves 3, 1,
		// 4.
		assertEquals(Arrays.asList(3, 1, 4), ids());
		game.run(() -> {
			// setExcept replaces the earlier exception, so 8 comes back and 1 drops out.
			d.setExcept(new ArrayList<>(Arrays.asList(staff(1))));
			d.orderStaffList();
		});
		assertEquals(Arrays.asList(3, 8, 4), ids());
		game.run(() -> {
			d.setExcept(null);
			// Only the borrowed staff 9 has work type 9, so borrowed staff are gathered too.
			d.setTypeOnShow(9);
			d.orderStaffList();
		});
		// Two more frames repaint, since the recorded texts are cleared at each frame's start.
		game.frames(2);
		assertEquals(Arrays.asList(9), ids());
		assertTrue(game.call(() -> MGC2Game.g.texts.stream().anyMatch(t -> t.startsWith("22:5"))));
		game.run(() -> {
			// No staff has work type 5. The list empties, a tap where the first card would be
			// picks nothing, and the tap at (1180, 70) hides the dialog without calling back.
			d.setTypeOnShow(5);
			d.orderStaffList();
		});
		assertEquals(0, d.list.items.size());
		game.tap(240, 269);
		game.tap(1180, 70);
		assertFalse(d.visible);
		assertTrue(picked.isEmpty());
	}

	@Test
	public void tabsSortDescendingThenAscending() throws Exception {
		staff(6).getUserStaff().level = 70;
		show(false, 0, null, 0, 1, 2, 3);
		// Raising staff 6 to level 70 shows which tab sorts by level: staff 6 leads after the
		// first tap and trails after the second.
		assertEquals(Arrays.asList(5, 2, 3, 8, 1, 7, 4, 6), ids());
		List<?>[] want = { Arrays.asList(6, 5, 2, 3, 8, 1, 7, 4), Arrays.asList(4, 1, 7, 8, 3, 2, 5, 6),
				Arrays.asList(5, 4, 3, 2, 8, 1, 7, 6), Arrays.asList(6, 1, 7, 8, 2, 3, 4, 5),
				Arrays.asList(3, 5, 7, 1, 4, 8, 2, 6), Arrays.asList(6, 2, 8, 4, 1, 7, 5, 3),
				Arrays.asList(5, 2, 3, 8, 1, 7, 4, 6), Arrays.asList(6, 4, 1, 7, 8, 3, 2, 5) };
		for (int k = 0; k < 8; k++) {
			// k = 0..7 gives x = 455, 455, 655, 655, 855, 855, 255, 255. Each tab is tapped twice
			// in a row, the last being the tab of the opening order.
			game.tap(255 + (k / 2 + 1) % 4 * 200, 130);
			assertEquals("tap " + k, want[k], ids());
		}
	}

	@Test
	public void multiPickTicksUpToTheCapAndOkHandsThemInScreenOrder() throws Exception {
		show(true, 0, null, 0);
		// The cards are staff 2, 8, 1 at x = 240, 400, 560. Ticking 1 and then 2 reaches the cap,
		// so this tap on 8 is refused; the final list shows it was.
		game.tap(560, 269);
		game.tap(240, 269);
		game.tap(400, 269);
		assertTrue(game.call(() -> MGC2Game.g.texts.contains(Lan.common[22][0].replace("{0}", "2/2"))));
		// Unticking 1 frees a place for 8. Nothing is handed over until OK at (1000, 670), and
		// then as a single list.
		game.tap(560, 269);
		game.tap(400, 269);
		assertTrue(picked.isEmpty());
		game.tap(1000, 670);
		assertEquals(Arrays.asList(Arrays.asList(staff(2), staff(8))), picked);
		assertFalse(d.visible);
	}
}
