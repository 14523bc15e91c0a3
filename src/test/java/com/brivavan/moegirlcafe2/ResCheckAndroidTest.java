/*
 * Checks that ResCheckAndroid.load turns rows from a Bin-built stream into beans. A later load
 * from a broken stream must leave the list already held in ResCheckAndroid.datas as it was, same
 * object and same size.
 */
package com.brivavan.moegirlcafe2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.brivavan.moegirlcafe.cache.cfg.loader.Bin;

import org.junit.Test;

import java.util.ArrayList;

public class ResCheckAndroidTest {

	@Test
	public void loadReadsRowsAndKeepsThemOnABrokenStream() throws Exception {
		// Each row holds the id, the name, then version and type, then the force-update and
		// restart flags, as the field checks on b confirm.
		ArrayList<ResCheckAndroid.ResCheckAndroidBean> d = ResCheckAndroid.load(new Bin(2).i(1).s("a.zip").i(3, 1).b(true, false)
				.i(2).s("b.zip").i(4, 2).b(false, true).in());
		assertEquals(2, d.size());
		ResCheckAndroid.ResCheckAndroidBean a = d.get(0), b = d.get(1);
		assertEquals("a.zip", a.Name);
		assertEquals(true, a.ForceUpdate);
		assertEquals(false, a.NeedRestart);
		assertArrayEquals(new int[] { 2, 4, 2 }, new int[] { b.Id, b.Version, b.Type });
		assertEquals("b.zip", b.Name);
		assertEquals(false, b.ForceUpdate);
		assertEquals(true, b.NeedRestart);
		ResCheckAndroid.load(Bin.broken());
		assertSame(d, ResCheckAndroid.datas);
		assertEquals(2, d.size());
	}
}
