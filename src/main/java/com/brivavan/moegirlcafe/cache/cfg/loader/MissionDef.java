/*
 * Reads mission definitions from a binary table into the static datas list, and lets each
 * MissionDefBean decide whether it applies to a channel number. load() picks a file under
 * Statics.resPath on Windows hosts and a classpath resource otherwise, then hands the stream to
 * load(DataInputStream), which parses every record in a fixed field order. The parsed list
 * replaces datas only after the whole stream has been read, so a failure partway through leaves
 * the previous list in place.
 */
package com.brivavan.moegirlcafe.cache.cfg.loader;

import com.brivavan.moegirlcafe.bean.RewardBean;
import com.brivavan.restaurant.MGC2DeviceHandler;
import com.brivavan.restaurant.Statics;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

public class MissionDef{
	/** 字节型 */
	public static final int BYTE = 0;
	/** 短整型 */
	public static final int SHORT = 1;
	/** 整型 */
	public static final int INT = 2;
	/** 字符串型 */
	public static final int STRING = 3;
	/** 各个字段的数据类型 */
	public static int[] types;

	/**
	 * Result of the last successful parse; both load methods return it unchanged when parsing
	 * fails.
	 */
	public static ArrayList<MissionDefBean> datas = new ArrayList<MissionDef.MissionDefBean>();

	public static final int TYPE_MAIN = 0;//主任务
	public static final int TYPE_CHARACTER = 1;//角色任务
	public static final int TYPE_SUB = 2;//支线任务

	/**
	 * The host is treated as Windows when os.name starts with "win", ignoring case. A missing
	 * classpath resource gives a null stream, whose first read fails inside load(din), which then
	 * returns the current datas.
	 */
	public static ArrayList<MissionDefBean> load() {

		try {
			String prop = System.getProperties().getProperty("os.name");
			DataInputStream din = null;

			if (prop.toLowerCase().startsWith("win")) {
				din  = new DataInputStream(new FileInputStream(new File(Statics.resPath + "def/Mission.bin")));
			} else {
				din = new DataInputStream(Explore_AreaLv.class.getResourceAsStream("/def/Mission.bin"));
			}


			return load(din);
		} catch (Exception err) {
			err.printStackTrace();
			return datas;
		}
	}
	
	/**
	 * Stream layout is an int field count, one byte per field type, an int record count, then each
	 * record's fields in exactly the order read below; any mismatch with the writer shifts every
	 * later field. The stream is closed whether parsing succeeds or fails.
	 */
	public static ArrayList<MissionDefBean> load(DataInputStream din) {
		try {
			ArrayList<MissionDefBean> newData = new ArrayList<MissionDef.MissionDefBean>();
			int typeLength = din.readInt();
			types = new int[typeLength];
			for (int i = 0; i < types.length; i++)
				types[i] = din.readByte();
			int objNum = din.readInt();
			MissionDefBean obj = null;
			for (int i = 0; i < objNum; i++) {
				obj = new MissionDefBean();
				obj.Id = din.readInt();
				// Four localized names, one UTF string per slot of Name.
				for (int k = 0; k < obj.Name.length; k++) obj.Name[k]=din.readUTF();
				obj.Type = din.readInt();
				obj.UnlockLv = din.readInt();
				obj.MaxLv = din.readInt();
				obj.UnlockID = din.readInt();
				// Child mission ids are comma-separated; an empty string (no child missions) splits
				// into one empty part, which is skipped.
				String[] strs = din.readUTF().split(",");
				for (int j = 0; j < strs.length; j++) if (!strs[j].isEmpty()) obj.ChildMissionID.add(Integer.parseInt(strs[j]));

				RewardBean reward;
				// Rewards are type_id_sum entries separated by '|' or a space; for example
				// "1_20_5|2_3_1" yields two RewardBeans, (type 1, id 20, sum 5) and (type 2, id 3,
				// sum 1). An entry with fewer than three parts throws and aborts the load.
				strs = din.readUTF().replace("|", " ").split(" ");
				for (int j = 0; j < strs.length; j++) {
					reward = new RewardBean();
					String[] ss = strs[j].split("_");
					reward.type = Integer.parseInt(ss[0]);
					reward.id = Integer.parseInt(ss[1]);
					reward.finalSum = Integer.parseInt(ss[2]);

					obj.Reward.add(reward);
				}

				obj.Trigger = din.readUTF();
				obj.Finish = din.readUTF();

				obj.Icon = din.readInt();
				obj.StaffId = din.readInt();
				obj.Source = din.readUTF();

				newData.add(obj);
			}
			din.close();
			datas = newData;
		} catch (Exception err) {
			err.printStackTrace();
			try { din.close(); } catch (Exception closeError) {}
		}
		return datas;
	}
	
	public static final String GAME_SOURCE_CHINA = "China";
	public static final String GAME_SOURCE_COMMON = "Common";
	public static final String GAME_SOURCE_GOOGLEPLAY = "GooglePlay";
	public static final String GAME_SOURCE_IOS = "IOS";
	public static final String GAME_SOURCE_XiaoMi = "XiaoMi";
	public static final String GAME_SOURCE_UC = "UC";
	public static final String GAME_SOURCE_360 = "360";
	public static final String GAME_SOURCE_TX = "TX";
	public static final String GAME_SOURCE_Baidu = "Baidu";
	public static final String GAME_SOURCE_WX = "WX";
	public static final String GAME_SOURCE_Other = "Other";
	public static final String GAME_SOURCE_Amazon = "Amazon";

	

	/**
	 * One mission row. Source starts as the common source, so a bean not filled by the parser
	 * matches every channel in isSourceOK.
	 */
	public static class MissionDefBean {
		public int Id;
		public String [] Name = new String[4];
		public int Type;
		public int UnlockLv;
		public int MaxLv;
		public int UnlockID;
		public ArrayList<Integer> ChildMissionID = new ArrayList<Integer>();
		public ArrayList<RewardBean> Reward = new ArrayList<RewardBean>();
		public String Trigger;
		public String Finish;
		public int Icon;
		public int StaffId;
		public String Source = MissionDef.GAME_SOURCE_COMMON;
		
		/**
		 * Builds a new list by calling copy() on each reward, so adding to or removing from the
		 * result leaves Reward's own list untouched.
		 */
		public ArrayList<RewardBean> getRewardListCopy(){
			ArrayList<RewardBean> re = new ArrayList<RewardBean>();
			
			for(int i=0;i<Reward.size();i++){
				re.add(Reward.get(i).copy());
			}
			
			return re;
		}
		
		/**
		 * Returns true when any source rule matches the channel number. The constants from
		 * GAME_SOURCE_CHINA through GAME_SOURCE_TX are tested with contains, so one Source string
		 * can name several of them; the later ones need an exact match. A number can be accepted
		 * by more than one rule: 17 by both the CHINA and IOS rules, and 7 by both the TX and
		 * Other rules.
		 */
		public boolean isSourceOK(int gameSource){
			//判断该任务的来源是否适用于给定的渠道编号
			if(
					((Source.contains(GAME_SOURCE_CHINA) && (gameSource == MGC2DeviceHandler.USER_TEST || 
							gameSource == MGC2DeviceHandler.USER_OWN || gameSource == MGC2DeviceHandler.USER_TAPTAP ||
							gameSource == MGC2DeviceHandler.USER_IOS_CN || gameSource == MGC2DeviceHandler.USER_GOOGLEPLAY_CN)) ||
					
					(Source.contains(GAME_SOURCE_GOOGLEPLAY) && (gameSource == MGC2DeviceHandler.USER_GOOGLEPLAY_TW || gameSource == MGC2DeviceHandler.USER_GOOGLEPLAY_US ||
							gameSource == MGC2DeviceHandler.USER_GOOGLEPLAY_JA)) ||
					
					(Source.contains(GAME_SOURCE_IOS) && (gameSource == MGC2DeviceHandler.USER_IOS_CN || gameSource == MGC2DeviceHandler.USER_IOS_TW ||
							gameSource == MGC2DeviceHandler.USER_IOS_JA || gameSource == MGC2DeviceHandler.USER_IOS_US)) ||
				
					(Source.contains(GAME_SOURCE_XiaoMi) && gameSource == MGC2DeviceHandler.USER_XIAOMI) ||
					
					(Source.contains(GAME_SOURCE_UC) && gameSource == MGC2DeviceHandler.USER_UC) ||
					(Source.contains(GAME_SOURCE_360) && gameSource == MGC2DeviceHandler.USER_360) ||
					(Source.contains(GAME_SOURCE_TX) && gameSource == MGC2DeviceHandler.USER_TX) ||
					(Source.equals(GAME_SOURCE_Baidu) && gameSource == MGC2DeviceHandler.USER_BAIDU) ||
					(Source.equals(GAME_SOURCE_WX) && gameSource == MGC2DeviceHandler.USER_WX) ||

					
					(Source.equals(GAME_SOURCE_Other) && (gameSource == MGC2DeviceHandler.USER_VIVO || gameSource == MGC2DeviceHandler.USER_HUAWEI ||
							gameSource == MGC2DeviceHandler.USER_HONOR || gameSource == MGC2DeviceHandler.USER_HW_GLOBAL_MALAYSIA ||
							gameSource == MGC2DeviceHandler.USER_OTHER || gameSource == MGC2DeviceHandler.USER_OTHER_OPPO ||
							gameSource == MGC2DeviceHandler.USER_OTHER_TX || gameSource == MGC2DeviceHandler.USER_OTHER_MZ ||
							gameSource == MGC2DeviceHandler.USER_OTHER_LENOVO || gameSource == MGC2DeviceHandler.USER_TX
							)
						 ) ||
					(Source.equals(GAME_SOURCE_Amazon) && gameSource == MGC2DeviceHandler.USER_AMAZON) ||
					
					(Source.equals(GAME_SOURCE_COMMON))
					))
				return true;
			else 
				return false;
		}

	}
}
