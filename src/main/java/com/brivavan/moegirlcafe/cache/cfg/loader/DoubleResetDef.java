/*
 * Loads the DoubleReset.bin table into a static list of rows, each holding four-language title
 * strings and a parsed reset timestamp. It can then copy the titles of the last row in list order
 * whose reset time has passed into the per-language collectScore tables. The no-argument load
 * picks the file source by OS and hands the stream to the parser. The parser replaces the static
 * datas only after a whole read succeeds, and updateCollectActivityTitle works only on whatever
 * list the latest load left there.
 */
package com.brivavan.moegirlcafe.cache.cfg.loader;

import com.brivavan.moegirlcafe.util.ServerTool;
import com.brivavan.restaurant.Statics;
import com.brivavan.restaurant.lan.CN;
import com.brivavan.restaurant.lan.EN;
import com.brivavan.restaurant.lan.JA;
import com.brivavan.restaurant.lan.Lan;
import com.brivavan.restaurant.lan.TW;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Date;

public class DoubleResetDef{

	/**
	 * One table row; updateCollectActivityTitle indexes each four-slot title array with the
	 * Lan.TYPE_* constants.
	 */
	public static class DoubleResetDefBean {
		public int Id;
		public String ResetTimeStr;
		public Date ResetTime = new Date();
		/**
		 * Epoch milliseconds of ResetTime, used for the time comparison in
		 * updateCollectActivityTitle.
		 */
		public long ResetTimeMM;

		public String[] activityTitle = new String[4];
		public String[] title0 = new String[4];
		public String[] title1 = new String[4];

	}

	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;
	public static ArrayList<DoubleResetDefBean> datas = new ArrayList<DoubleResetDef.DoubleResetDefBean>();
	/**
	 * Column type codes read from the file header; the row parsing reads a fixed column order and
	 * never consults them.
	 */
	public static int[] types;

	public static ArrayList<DoubleResetDefBean> load() {
		// Cleared first, so if opening or parsing fails this method returns an empty list rather
		// than stale rows.
		datas.clear();
		try {
			DataInputStream din;
			String os = System.getProperties().getProperty("os.name");
			// Windows and macOS read from the resource directory on disk; any other OS reads the
			// copy bundled on the classpath.
			if (!os.toLowerCase().startsWith("win") && !os.startsWith("Mac OS X")) {
				din = new DataInputStream(DoubleResetDef.class.getResourceAsStream("/def/DoubleReset.bin"));
			} else {
				din = new DataInputStream(new FileInputStream(new File(Statics.resPath + "def/DoubleReset.bin")));
			}
			return load(din);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return datas;
	}

	public static ArrayList<DoubleResetDefBean> load(DataInputStream din) {
		try {
			ArrayList<DoubleResetDefBean> datas = new ArrayList<DoubleResetDef.DoubleResetDefBean>();
			// Header: an int count, then one byte per column type, then an int row count followed
			// by the rows.
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}

			int dataLen = din.readInt();
			for (int i = 0; i < dataLen; i++) {
				DoubleResetDefBean row = new DoubleResetDefBean();
				row.Id = din.readInt();

				row.activityTitle[0] = din.readUTF();
				row.activityTitle[1] = din.readUTF();
				row.activityTitle[2] = din.readUTF();
				row.activityTitle[3] = din.readUTF();

				row.title0[0] = din.readUTF();
				row.title0[1] = din.readUTF();
				row.title0[2] = din.readUTF();
				row.title0[3] = din.readUTF();

				row.title1[0] = din.readUTF();
				row.title1[1] = din.readUTF();
				row.title1[2] = din.readUTF();
				row.title1[3] = din.readUTF();

				row.ResetTimeStr = din.readUTF();
				
				// time string layout: yyyyMMddHHmm
				row.ResetTime.setSeconds(0);
				row.ResetTime.setMinutes(Integer.parseInt(row.ResetTimeStr.substring(10, 12)));
				row.ResetTime.setHours(Integer.parseInt(row.ResetTimeStr.substring(8, 10)));
				// The day is set to 1 before month and year change, so a current day like 31
				// cannot roll a shorter month forward; the real day is applied last. Example:
				// "202403151230" gives 15 March 2024 12:30:00 in the JVM default time zone.
				row.ResetTime.setDate(1);
				row.ResetTime.setMonth(Integer.parseInt(row.ResetTimeStr.substring(4, 6)) - 1);
				row.ResetTime.setYear(Integer.parseInt(row.ResetTimeStr.substring(0, 4)) - 1900);
				row.ResetTime.setDate(Integer.parseInt(row.ResetTimeStr.substring(6, 8)));
				row.ResetTimeMM=row.ResetTime.getTime();
				
				datas.add(row);

			}
			// The stream is closed here on success and in the catch on failure, so callers must
			// not reuse it.
			din.close();
			// Published only after all rows parse; on failure the previous list stays in place.
			DoubleResetDef.datas = datas;
		} catch (Exception e) {
			e.printStackTrace();
			try { din.close(); } catch (Exception closeError) {}
		}
		return DoubleResetDef.datas;
	}
	
	public static void updateCollectActivityTitle(int timeZone){
		// Scans from the end, so the chosen row is the last in file order whose reset time is at
		// or before the current time in the given zone; if none qualifies, the tables are left
		// unchanged.
		for(int i=datas.size()-1;i>-1;i--){
			DoubleResetDefBean data=datas.get(i);
			long curr=ServerTool.getCurrTimeMM(timeZone);
			if(data.ResetTimeMM>curr){
				continue;
			}else{
				// Slot [1][0] gets the activity title, and slots [0][0] and [0][1] get the two
				// titles, for each language.
				CN.collectScore[1][0]=data.activityTitle[Lan.TYPE_CN];
				TW.collectScore[1][0]=data.activityTitle[Lan.TYPE_TW];
				EN.collectScore[1][0]=data.activityTitle[Lan.TYPE_EN];
				JA.collectScore[1][0]=data.activityTitle[Lan.TYPE_JA];
				
				CN.collectScore[0][0]=data.title0[Lan.TYPE_CN];
				TW.collectScore[0][0]=data.title0[Lan.TYPE_TW];
				EN.collectScore[0][0]=data.title0[Lan.TYPE_EN];
				JA.collectScore[0][0]=data.title0[Lan.TYPE_JA];
				
				CN.collectScore[0][1]=data.title1[Lan.TYPE_CN];
				TW.collectScore[0][1]=data.title1[Lan.TYPE_TW];
				EN.collectScore[0][1]=data.title1[Lan.TYPE_EN];
				JA.collectScore[0][1]=data.title1[Lan.TYPE_JA];
				break;
			}
		}
	}

}
