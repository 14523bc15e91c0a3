/*
 * Checks the staff picker dialog: which of the user's staff it lists for given types, minimum
 * energy and exception, their order and the sort tabs, the detail card that follows the tapped
 * card, the picked counter, and OK or close handing the picks to the callback. show sets a maximum
 * of one pick, orders the list, shows it and waits five frames; ids flattens the list rows row by
 * row, skipping empty cells.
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

/** Cards of the first row are centred at x = 95 + 160 i, y = 269. */
@RunWith(RobolectricTestRunner.class)
public class StaffPickDetailsDialogTest {
	private GameRunner game;
	private StaffPickDetailsDialog d;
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
		// Assumes user.staff is ordered by id starting at 1.
		return game.mm().user.staff.get(id - 1);
	}

	private void show(int minEnergy, StaffBean except, int... types) throws Exception {
		d = game.call(() -> {
			StaffPickDetailsDialog x = new StaffPickDetailsDialog(game.mm());
			x.setTypeOnShow(types);
			x.setMinEnergy(minEnergy);
			x.addExcept(except);
			x.setMaxAvailable(1);
			// Filters set above reach the list only when orderStaffList runs, which is why the
			// later re-filter calls it again.
			x.orderStaffList();
			x.setVisible(true);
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
			// The rows are read inside a job on the libGDX thread, not while a frame rebuilds
			// them.
			for (ListItem row : d.list.items) {
				for (StaffBean b : ((StaffPickDetailsDialog.StaffPickDetailsList.StaffPickListItem) row).bean) {
					if (b != null) {
						re.add(b.getId());
					}
				}
			}
			return re;
		});
	}

	private List<String> texts() throws Exception {
		return game.call(() -> new ArrayList<>(MGC2Game.g.texts));
	}

	@Test
	public void tappedCardShowsInTheDetailCardAndOkHandsTheTicked() throws Exception {
		show(0, null, 0);
		// Type 0 lists 2, 8, 1, 6 in that order.
		assertEquals(Arrays.asList(2, 8, 1, 6), ids());
		game.tap(95, 269);
		assertTrue(texts().contains(staff(2).getName()));
		// With a maximum of one, the second card moves the detail card to staff 8 but the counter
		// stays 1/1, and OK hands over only staff 2 and hides the dialog.
		game.tap(255, 269);
		List<String> t = texts();
		assertTrue(t.contains(staff(8).getName()));
		assertFalse(t.contains(staff(2).getName()));
		assertTrue(t.contains(Lan.common[22][0].replace("{0}", "1/1")));
		game.tap(1140, 670);
		assertEquals(Arrays.asList(Arrays.asList(staff(2))), picked);
		assertFalse(d.visible);
	}

	@Test
	public void exceptionOutsideTheFetchedStaffDropsNone() throws Exception {
		// Staff 3 is not among the type-0 staff, so excepting it removes nothing.
		show(0, staff(3), 0);
		assertEquals(Arrays.asList(2, 8, 1, 6), ids());
	}

	@Test
	public void staffWithoutGiftSkillIsPainted() throws Exception {
		// A staff member with giftSkill -1 is still painted, and the counter reads 0/1.
		staff(2).getUserStaff().giftSkill = -1;
		show(0, null, 0);
		assertTrue(texts().contains(Lan.common[22][0].replace("{0}", "0/1")));
	}

	@Test
	public void filtersAndTabsSortDescending() throws Exception {
		// Types 0 and 1, energy at least 40, staff 8 left out, give 3, 1, 4.
		show(40, staff(8), 0, 1);
		assertEquals(Arrays.asList(3, 1, 4), ids());
		// The tab at 515,130 reorders to 4, 3, 1 and a second tap keeps it; the tab at 715,130
		// brings back 3, 1, 4.
		game.tap(515, 130);
		assertEquals(Arrays.asList(4, 3, 1), ids());
		game.tap(515, 130);
		assertEquals(Arrays.asList(4, 3, 1), ids());
		game.tap(715, 130);
		assertEquals(Arrays.asList(3, 1, 4), ids());
		game.run(() -> {
			// With no exception, type 9 lists only staff 9 and type 5 lists nobody.
			d.setExcept(null);
			d.setTypeOnShow(9);
			d.orderStaffList();
		});
		assertEquals(Arrays.asList(9), ids());
		game.run(() -> {
			d.setTypeOnShow(5);
			d.orderStaffList();
		});
		assertEquals(0, d.list.items.size());
		// Closing at 1230,40 hides the dialog without calling the callback.
		game.tap(1230, 40);
		assertFalse(d.visible);
		assertTrue(picked.isEmpty());
	}
}
