/*
 * Reads the wheel reward table into the static datas list. load() opens a file under
 * Statics.resPath when the OS name starts with win, or a classpath resource otherwise, and
 * load(din) parses that stream. The rows replace datas only once parsing finishes, so a failed
 * read leaves the earlier rows in place.
 */
package com.brivavan.moegirlcafe.cache.cfg.loader;

import com.brivavan.restaurant.Statics;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

/**
 * Loads RollWheelData.bin, the rewards a wheel slot can hold. A player's wheel lists rows of it by
 * index.
 */
public class RollWheelData {

	public static class RollWheelDataBean {
		public int Id;
		public int Type;
		public int ItemID;
		public int Sum;
	}

	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;
	public static ArrayList<RollWheelDataBean> datas = new ArrayList<RollWheelDataBean>();
	/**
	 * Column type codes from the header, one byte each; every row is still read as four ints, Id,
	 * Type, ItemID and Sum.
	 */
	public static int[] types;

	public static ArrayList<RollWheelDataBean> load() {
		try {
			DataInputStream din;
			String os = System.getProperties().getProperty("os.name");
			if (os.toLowerCase().startsWith("win")) {
				din = new DataInputStream(new FileInputStream(new File(Statics.resPath + "def/RollWheelData.bin")));
			} else {
				din = new DataInputStream(Explore_AreaLv.class.getResourceAsStream("/def/RollWheelData.bin"));
			}
			return load(din);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return datas;
	}

	/**
	 * Same layout as the other tables; datas is replaced only after every row is read.
	 */
	public static ArrayList<RollWheelDataBean> load(DataInputStream din) {
		try {
			// Built apart from the static field, which the return at the end reads; a failure
			// partway through a table leaves and returns the previous rows.
			ArrayList<RollWheelDataBean> datas = new ArrayList<RollWheelDataBean>();
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}
			int dataLen = din.readInt();
			for (int i = 0; i < dataLen; i++) {
				RollWheelDataBean row = new RollWheelDataBean();
				row.Id = din.readInt();
				row.Type = din.readInt();
				row.ItemID = din.readInt();
				row.Sum = din.readInt();
				datas.add(row);
			}
			din.close();
			RollWheelData.datas = datas;
		} catch (Exception e) {
			e.printStackTrace();
			try { din.close(); } catch (Exception closeError) {}
		}
		return datas;
	}
}
