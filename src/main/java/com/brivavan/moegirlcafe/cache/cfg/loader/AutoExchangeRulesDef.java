/*
 * Loads auto-exchange rules from a binary table into the static datas list and serves them by row.
 * load() opens the table, from Statics.resPath on Windows and from the classpath elsewhere, and
 * passes the stream to load(DataInputStream). That method reads the column type codes into types,
 * then each row's id, activity, ratio, reward and start and end times. The new list replaces datas
 * only after every row parses, so a failed load leaves the previous rules in place.
 */
package com.brivavan.moegirlcafe.cache.cfg.loader;

import com.brivavan.moegirlcafe.bean.RewardBean;
import com.brivavan.restaurant.Statics;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Date;

public class AutoExchangeRulesDef {
	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;
	
	/*触发活动*/
	public static final int ACTIVITY_SAKURA =		0;
	public static final int ACTIVITY_SUMMER =		1;
	public static final int ACTIVITY_HALLOWEEN =	2;
	public static final int ACTIVITY_XMAS =			3;
	public static final int ACTIVITY_SPRING =		4;
	public static final int ACTIVITY_SUMMER_2017 =	5;
	
	public static ArrayList<AutoExchangeRulesDefBean> datas = new ArrayList<AutoExchangeRulesDefBean>();
	public static class AutoExchangeRulesDefBean {
		public int					Id;			//@ 序号
		public int					MonitorType;//@ 触发活动：0sakura,1summer,2halloween,3xmas,4spring,5summer2017
		public float				Ratio;		//@ 兑换比例
		public RewardBean			Reward = new RewardBean();//@ 兑换目标：类型_id_数量
		public Date					StartTime = new Date();//@ 开始时间（格式yyyyMMddHHmm）
		public Date					EndTime = new Date();//@ 结束时间（格式yyyyMMddHHmm）
		/**
		 * Returns a new one-element list whose element is this rule's own RewardBean, so changing
		 * that element changes the rule.
		 */
		public ArrayList<RewardBean> getRewardListCopy() {
			ArrayList<RewardBean> re = new ArrayList<RewardBean>();
			re.add(Reward);
			return re;
		}
		
		/**
		 * Epoch milliseconds of StartTime and EndTime, taken once at load time.
		 */
		public long StartTimeMM;
		public long EndTimeMM;
	}
	public static int[] types;
	public static ArrayList<AutoExchangeRulesDefBean> load() {
		DataInputStream din;
		try {
			String os = System.getProperties().getProperty("os.name");
			if(os.toLowerCase().startsWith("win")) {
				din = new DataInputStream(new FileInputStream(new File(Statics.resPath+"def/AutoExchangeRulesDef.bin")));
			} else {
				din = new DataInputStream(Explore_AreaLv.class.getResourceAsStream("/def/AutoExchangeRulesDef.bin"));
			}
			return load(din);
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only when opening the file throws; the current static datas is returned
		// unchanged.
		return datas;
	}
	
	public static ArrayList<AutoExchangeRulesDefBean> load(DataInputStream din) {
		try {
			ArrayList<AutoExchangeRulesDefBean> datas = new ArrayList<AutoExchangeRulesDefBean>();
			
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}
			
			len = din.readInt();
			for (int i = 0; i < len; i++) {
				AutoExchangeRulesDefBean bean = new AutoExchangeRulesDefBean();
				bean.Id = din.readInt();
				bean.MonitorType = din.readInt();
				bean.Ratio = din.readFloat();
				RewardBean rwb = new RewardBean();
				// Reward text is "type_id_sum"; for example "1_1001_5" gives type 1, id 1001 and
				// finalSum 5. Fewer than three parts, or a part that is not a number, aborts the
				// whole load.
				String[] rewardParts = din.readUTF().split("_");
				rwb.type = Integer.parseInt(rewardParts[0]);
				rwb.id = Integer.parseInt(rewardParts[1]);
				rwb.finalSum = Integer.parseInt(rewardParts[2]);
				bean.Reward = rwb;
				String timeStr = din.readUTF();
				bean.StartTime.setSeconds(0);
				bean.StartTime.setMinutes(Integer.parseInt(timeStr.substring(10, 12)));
				bean.StartTime.setHours(Integer.parseInt(timeStr.substring(8, 10)));
				// The Date setters work in the local time zone and roll over leniently. Day 1 is
				// set before month and year because, on the 31st, setting February first would
				// push the date into March. The real day is set last.
				bean.StartTime.setDate(1);
				bean.StartTime.setMonth(Integer.parseInt(timeStr.substring(4, 6)) - 1);
				bean.StartTime.setYear(Integer.parseInt(timeStr.substring(0, 4)) - 1900);
				bean.StartTime.setDate(Integer.parseInt(timeStr.substring(6, 8)));
				bean.StartTimeMM = bean.StartTime.getTime();
				
				timeStr = din.readUTF();
				bean.EndTime.setSeconds(0);
				bean.EndTime.setMinutes(Integer.parseInt(timeStr.substring(10, 12)));
				bean.EndTime.setHours(Integer.parseInt(timeStr.substring(8, 10)));
				bean.EndTime.setDate(1);
				bean.EndTime.setMonth(Integer.parseInt(timeStr.substring(4, 6)) - 1);
				bean.EndTime.setYear(Integer.parseInt(timeStr.substring(0, 4)) - 1900);
				bean.EndTime.setDate(Integer.parseInt(timeStr.substring(6, 8)));
				bean.EndTimeMM = bean.EndTime.getTime();
				datas.add(bean);
			}
			din.close();
			
			AutoExchangeRulesDef.datas = datas;
		} catch (Exception e) {
			e.printStackTrace();
			try { din.close(); } catch (Exception closeError) {}
		}
		// This datas is the static field, because the local list exists only inside the try. After
		// success it is the new list; after a failure it is the earlier one.
		return datas;
	}
	
	public static AutoExchangeRulesDefBean get(int row) {
		// A row at or past the end gives null. A negative row passes this test and makes
		// ArrayList.get throw IndexOutOfBoundsException.
		if(datas.size() > row)
			return datas.get(row);
		else
			return null;
	}
	
}
