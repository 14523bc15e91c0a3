/*
 * Reads the exchange table into ExchangeMainDefBean rows and publishes them as the static datas
 * list. load() picks the source by operating system and passes the stream to
 * load(DataInputStream), which reads a header of type codes and then each row in a fixed field
 * order. Each row's four Tips strings are split into two help texts plus, from the first tip, a
 * collect sum. A comma list gives child ids, and two yyyyMMddHHmm strings become the start and end
 * dates.
 */
package com.brivavan.moegirlcafe.cache.cfg.loader;

import com.brivavan.restaurant.Statics;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Date;

/**
 * Loads ExchangeMain.bin. load() does not clear datas, so a failed read keeps the previous rows.
 */
public class ExchangeMainDef{

	/**
	 * One table row. Each String array holds four entries read in index order. CollectHelp,
	 * CollectHelp2 and collectSum are not read directly; they are derived from Tips.
	 */
	public static class ExchangeMainDefBean {
		public int Id;
		public String[] Name = new String[4];
		public String[] Help = new String[4];
		public String[] Tips = new String[4];
		public String[] CollectHelp = new String[4];
		public String[] CollectHelp2 = new String[4];
		public ArrayList<Integer> ChildID = new ArrayList<Integer>();
		public int collectSum;
		public Date StartTime = new Date();
		public Date EndTime = new Date();

	}

	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;
	public static ArrayList<ExchangeMainDefBean> datas = new ArrayList<ExchangeMainDef.ExchangeMainDefBean>();
	/**
	 * Type codes from the file header, one byte each, replaced on every load. The row reads below
	 * follow a fixed order and do not consult them.
	 */
	public static int[] types;

	public static ArrayList<ExchangeMainDefBean> load() {
		try {
			DataInputStream din;
			String os = System.getProperties().getProperty("os.name");
			// Only Windows reads from Statics.resPath. Mac and other systems read the classpath
			// resource, and the leading slash makes the path absolute.
			if (os.toLowerCase().startsWith("win")) {
				din = new DataInputStream(new FileInputStream(new File(Statics.resPath + "def/ExchangeMain.bin")));
			} else {
				// If the resource is missing, getResourceAsStream returns null and the first read
				// in load(DataInputStream) throws, so the earlier datas is returned.
				din = new DataInputStream(Explore_AreaLv.class.getResourceAsStream("/def/ExchangeMain.bin"));
			}
			return load(din);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return datas;
	}

	/**
	 * datas is replaced only after every row is read. On any exception the previous list is
	 * returned.
	 */
	public static ArrayList<ExchangeMainDefBean> load(DataInputStream din) {
		try {
			ArrayList<ExchangeMainDefBean> datas = new ArrayList<ExchangeMainDef.ExchangeMainDefBean>();
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}

			int dataLen = din.readInt();
			for (int i = 0; i < dataLen; i++) {
				ExchangeMainDefBean row = new ExchangeMainDefBean();
				row.Id = din.readInt();

				row.Name[0] = din.readUTF();
				row.Name[1] = din.readUTF();
				row.Name[2] = din.readUTF();
				row.Name[3] = din.readUTF();

				row.Help[0] = din.readUTF();
				row.Help[1] = din.readUTF();
				row.Help[2] = din.readUTF();
				row.Help[3] = din.readUTF();

				row.Tips[0] = din.readUTF();
				row.Tips[1] = din.readUTF();
				row.Tips[2] = din.readUTF();
				row.Tips[3] = din.readUTF();

				// tips are "|"-separated: help, second help and (first language only) collect sum
				String[] tips0Parts = row.Tips[0].replace("|", "###").split("###");
				String[] tips1Parts = row.Tips[1].replace("|", "###").split("###");
				String[] tips2Parts = row.Tips[2].replace("|", "###").split("###");
				String[] tips3Parts = row.Tips[3].replace("|", "###").split("###");

				row.CollectHelp[0] = tips0Parts[0];
				row.CollectHelp2[0] = tips0Parts[1];
				row.collectSum = Integer.parseInt(tips0Parts[2]);

				row.CollectHelp[1] = tips1Parts[0];
				row.CollectHelp2[1] = tips1Parts[1];

				row.CollectHelp[2] = tips2Parts[0];
				row.CollectHelp2[2] = tips2Parts[1];

				row.CollectHelp[3] = tips3Parts[0];
				row.CollectHelp2[3] = tips3Parts[1];

				// Each comma-separated entry must parse as an int. An empty string or added spaces
				// abort the load.
				String[] childStr = din.readUTF().split(",");
				for (int j = 0; j < childStr.length; j++) {
					// IDs keep file order and duplicates stay, so "3,5,3" gives [3, 5, 3].
					row.ChildID.add(Integer.parseInt(childStr[j]));
				}
				// time string layout: yyyyMMddHHmm
				String StartTimeStr = din.readUTF();
				row.StartTime.setSeconds(0);
				row.StartTime.setMinutes(Integer.parseInt(StartTimeStr.substring(10, 12)));
				row.StartTime.setHours(Integer.parseInt(StartTimeStr.substring(8, 10)));
				// Day 1 goes in before month and year so the month cannot roll over. On a Date
				// made on the 31st, setting February would otherwise move into March. The year is
				// set before the real day, so February 29 is checked against the parsed year.
				// Milliseconds are not cleared.
				row.StartTime.setDate(1);
				row.StartTime.setMonth(Integer.parseInt(StartTimeStr.substring(4, 6)) - 1);
				row.StartTime.setYear(Integer.parseInt(StartTimeStr.substring(0, 4)) - 1900);
				row.StartTime.setDate(Integer.parseInt(StartTimeStr.substring(6, 8)));
				
				String EndTimeStr = din.readUTF();
				row.EndTime.setSeconds(0);
				row.EndTime.setMinutes(Integer.parseInt(EndTimeStr.substring(10, 12)));
				row.EndTime.setHours(Integer.parseInt(EndTimeStr.substring(8, 10)));
				row.EndTime.setDate(1);
				row.EndTime.setMonth(Integer.parseInt(EndTimeStr.substring(4, 6)) - 1);
				row.EndTime.setYear(Integer.parseInt(EndTimeStr.substring(0, 4)) - 1900);
				row.EndTime.setDate(Integer.parseInt(EndTimeStr.substring(6, 8)));

				datas.add(row);

			}
			din.close();
			ExchangeMainDef.datas = datas;
		} catch (Exception e) {
			e.printStackTrace();
			try { din.close(); } catch (Exception closeError) {}
		}

		return ExchangeMainDef.datas;
	}

}
