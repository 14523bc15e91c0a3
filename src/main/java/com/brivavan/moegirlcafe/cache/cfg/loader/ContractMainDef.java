/*
 * Loads contract chapter definitions from a binary table into the static datas list. load() clears
 * datas, then opens the table from Statics.resPath on Windows or Mac OS X and from the classpath
 * elsewhere, and passes the stream to load(DataInputStream). That method reads the column type
 * codes into types. For each row it then reads an id and phase, five groups of four texts, two
 * reward packs, and start and end times, and derives a preview time from the start. The new list
 * replaces datas only when every row parses.
 */
package com.brivavan.moegirlcafe.cache.cfg.loader;

import com.brivavan.moegirlcafe.bean.RewardBean;
import com.brivavan.restaurant.Statics;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Date;

public class ContractMainDef {

	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;
	public static ArrayList<ContractMainDefBean> datas = new ArrayList<ContractMainDefBean>();
	
	public static class ContractMainDefBean {
		public int						Id;//：章节ID
		public int						Phase;
		public String[]					Name = new String[4];//：章节名称
		public String[]					Desc = new String[4];//：可购买介绍
		public String[]					Descnormal = new String[4];//：普通可购买介绍
		public String[]					DescBuy1 = new String[4];
		public String[]					DescBuy2 = new String[4];
		public ArrayList<RewardBean>	Buy1Pack = new ArrayList<RewardBean>(); //类型_id_数量|类型_id_数量|…：|为分隔符
		public ArrayList<RewardBean>	Buy2Pack = new ArrayList<RewardBean>(); //类型_id_数量|类型_id_数量|…：|为分隔符
		public String					StartTimeStr = "";//：开始时间（yyyyMMddHHmm）
		public String					EndTimeStr = "";//：结束时间（yyyyMMddHHmm）
		public Date						PreviewTime = new Date(); //预览开始时间（开始时间前9小时）
		public Date						StartTime = new Date();	//StartTime：开始时间（格式yyyyMMddHHmm）
		public Date						EndTime = new Date();	//EndTime		：结束时间（格式yyyyMMddHHmm）
		
	}
	
	public static int[] types;
	
	public static ArrayList<ContractMainDefBean> load() {
		// Clearing first means a failed parse through this method leaves datas empty rather than
		// holding the earlier chapters, because load(DataInputStream) then returns this cleared
		// list.
		datas.clear();
		DataInputStream din;
		try {
			String os = System.getProperties().getProperty("os.name");
			// The Windows test ignores case, but the Mac test is case-sensitive and matches only
			// an os.name beginning exactly with "Mac OS X".
			if(os.toLowerCase().startsWith("win") || os.startsWith("Mac OS X")) {
				din = new DataInputStream(new FileInputStream(new File(Statics.resPath+"def/ContractMain.bin")));
			} else {
				din = new DataInputStream(ContractMainDef.class.getResourceAsStream("/def/ContractMain.bin"));
			}
			return load(din);
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return datas;
	}
	
	public static ArrayList<ContractMainDefBean> load(DataInputStream din) {
		try {
			ArrayList<ContractMainDefBean> datas = new ArrayList<ContractMainDefBean>();
			
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}
			
			len = din.readInt();
			for (int i = 0; i < len; i++) {
				ContractMainDefBean bean = new ContractMainDefBean();
				bean.Id = din.readInt();
				bean.Phase = din.readInt();
				
				// Each text group reads as many UTF strings as its array holds, four, in the order
				// Name, Desc, Descnormal, DescBuy1, DescBuy2, so the table must store them in that
				// order.
				for (int j = 0; j < bean.Name.length; j++) {
					bean.Name[j] = din.readUTF();
				}
				for (int j = 0; j < bean.Desc.length; j++) {
					bean.Desc[j] = din.readUTF();
				}
				for (int j = 0; j < bean.Descnormal.length; j++) {
					bean.Descnormal[j] = din.readUTF();
				}
				for (int j = 0; j < bean.DescBuy1.length; j++) {
					bean.DescBuy1[j] = din.readUTF();
				}
				for (int j = 0; j < bean.DescBuy2.length; j++) {
					bean.DescBuy2[j] = din.readUTF();
				}
				
				// Pack entries are separated by '|', which is swapped for a space before
				// splitting, so "1_1001_5|2_3_10" yields two RewardBeans. A space inside an entry
				// would split it as well. An empty pack string yields one empty entry whose
				// parseInt fails, and that aborts the whole load.
				String[] packEntries = din.readUTF().replace("|", " ").split(" ");
				for (int j = 0; j < packEntries.length; j++) {
					RewardBean rwb = new RewardBean();
					String[] rewardParts = packEntries[j].split("_");
					rwb.type = Integer.parseInt(rewardParts[0]);
					rwb.id = Integer.parseInt(rewardParts[1]);
					rwb.finalSum = Integer.parseInt(rewardParts[2]);
					bean.Buy1Pack.add( rwb );
				}
				packEntries = din.readUTF().replace("|", " ").split(" ");
				for (int j = 0; j < packEntries.length; j++) {
					RewardBean rwb = new RewardBean();
					String[] rewardParts = packEntries[j].split("_");
					rwb.type = Integer.parseInt(rewardParts[0]);
					rwb.id = Integer.parseInt(rewardParts[1]);
					rwb.finalSum = Integer.parseInt(rewardParts[2]);
					bean.Buy2Pack.add( rwb );
				}
				
				// The raw text is kept in StartTimeStr beside the parsed Date and is read again
				// below to build PreviewTime.
				bean.StartTimeStr = din.readUTF();
				bean.StartTime.setSeconds(0);
				bean.StartTime.setMinutes(Integer.parseInt(bean.StartTimeStr.substring(10, 12)));
				bean.StartTime.setHours(Integer.parseInt(bean.StartTimeStr.substring(8, 10)));
				// Day 1 is set before month and year so the lenient Date cannot roll over, for
				// example from the 31st into the following month when a shorter month is set. The
				// real day is set last. All fields are in the local time zone.
				bean.StartTime.setDate(1);
				bean.StartTime.setMonth(Integer.parseInt(bean.StartTimeStr.substring(4, 6)) - 1);
				bean.StartTime.setYear(Integer.parseInt(bean.StartTimeStr.substring(0, 4)) - 1900);
				bean.StartTime.setDate(Integer.parseInt(bean.StartTimeStr.substring(6, 8)));
				
				// Preview uses the start fields with 9 subtracted from the hour, set last so it
				// can roll back a day. For example, "201801011500" gives 06:00 on the same date
				// and "201801020300" gives 18:00 on January 1.
				bean.PreviewTime.setSeconds(0);
				bean.PreviewTime.setMinutes(Integer.parseInt(bean.StartTimeStr.substring(10, 12)));
				bean.PreviewTime.setDate(1);
				bean.PreviewTime.setMonth(Integer.parseInt(bean.StartTimeStr.substring(4, 6)) - 1);
				bean.PreviewTime.setYear(Integer.parseInt(bean.StartTimeStr.substring(0, 4)) - 1900);
				bean.PreviewTime.setDate(Integer.parseInt(bean.StartTimeStr.substring(6, 8)));
				bean.PreviewTime.setHours(Integer.parseInt(bean.StartTimeStr.substring(8, 10)) - 9);
				
				// The end time uses the same yyyyMMddHHmm layout and setter order as the start
				// time. Substring indexes reach 12, so a shorter string throws and aborts the
				// load.
				bean.EndTimeStr = din.readUTF();
				bean.EndTime.setSeconds(0);
				bean.EndTime.setMinutes(Integer.parseInt(bean.EndTimeStr.substring(10, 12)));
				bean.EndTime.setHours(Integer.parseInt(bean.EndTimeStr.substring(8, 10)));
				bean.EndTime.setDate(1);
				bean.EndTime.setMonth(Integer.parseInt(bean.EndTimeStr.substring(4, 6)) - 1);
				bean.EndTime.setYear(Integer.parseInt(bean.EndTimeStr.substring(0, 4)) - 1900);
				bean.EndTime.setDate(Integer.parseInt(bean.EndTimeStr.substring(6, 8)));
				
				datas.add(bean);
			}
			// On success the stream is closed here; a parse error closes it in the catch.
			din.close();
			
			ContractMainDef.datas = datas;
		} catch (Exception e) {
			e.printStackTrace();
			try { din.close(); } catch (Exception closeError) {}
		}
		// Returns the static field, because the local list exists only inside the try.
		return datas;
	}
}
