package com.brivavan.moegirlcafe.cache.cfg.loader;

import com.brivavan.restaurant.Statics;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

/**
 * Loads SensitiveWords.bin, the words a player may not use in names (rows of Id and Word).
 */
public class SensitiveWords {

	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;
	public static ArrayList<String> datas = new ArrayList<String>();
	public static int[] types;

	public static ArrayList<String> load() {
		try {
			DataInputStream din;
			String os = System.getProperties().getProperty("os.name");
			if (os.toLowerCase().startsWith("win")) {
				din = new DataInputStream(new FileInputStream(new File(Statics.resPath + "def/SensitiveWords.bin")));
			} else {
				din = new DataInputStream(Explore_AreaLv.class.getResourceAsStream("/def/SensitiveWords.bin"));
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
	public static ArrayList<String> load(DataInputStream din) {
		try {
			ArrayList<String> datas = new ArrayList<String>();
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}
			int dataLen = din.readInt();
			for (int i = 0; i < dataLen; i++) {
				din.readInt();
				datas.add(din.readUTF());
			}
			din.close();
			SensitiveWords.datas = datas;
		} catch (Exception e) {
			e.printStackTrace();
			try { din.close(); } catch (Exception closeError) {}
		}
		return datas;
	}

	/** Whether the text holds any listed word, ignoring case. */
	public static boolean containIllegalWord(String text) {
		String lower = text.toLowerCase();
		for (String word : datas) {
			if (!word.isEmpty() && lower.contains(word.toLowerCase())) {
				return true;
			}
		}
		return false;
	}
}
