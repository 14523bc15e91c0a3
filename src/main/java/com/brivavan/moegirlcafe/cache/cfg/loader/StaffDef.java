/*
 * Reads staff definitions from a binary table into the static datas list and builds weighted draw
 * pools from the same records. load() opens a file on Windows hosts or a classpath resource
 * otherwise and calls load(DataInputStream), which parses each record, assembles a per-language
 * profile text from the Lan.staff[16] labels, and fills fresh pool lists. All static lists are
 * swapped in together only after the full parse succeeds. getRandomWords reads from datas, so it
 * returns "" until a load has filled it.
 */
package com.brivavan.moegirlcafe.cache.cfg.loader;

import com.brivavan.moegirlcafe.util.ServerTool;
import com.brivavan.restaurant.Statics;
import com.brivavan.restaurant.lan.Lan;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Date;

public class StaffDef{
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
	 * Indexed by position; getRandomWords treats its staffId as an index into this list, not as
	 * StaffDefBean.Id.
	 */
	public static ArrayList<StaffDefBean> datas = new ArrayList<StaffDefBean>();
	/**
	 * Draw pools keyed by Type 1 to 6. A staff member is added multi times, so the number of
	 * entries acts as a weight. The _2 lists hold only types 4 to 6 whose HaveNormalAVatar is
	 * false.
	 */
	public static ArrayList<StaffDefBean> datasRollType1 = new ArrayList<StaffDefBean>();
	public static ArrayList<StaffDefBean> datasRollType2 = new ArrayList<StaffDefBean>();
	public static ArrayList<StaffDefBean> datasRollType3 = new ArrayList<StaffDefBean>();
	public static ArrayList<StaffDefBean> datasRollType4 = new ArrayList<StaffDefBean>();
	public static ArrayList<StaffDefBean> datasRollType4_2 = new ArrayList<StaffDefBean>();
	public static ArrayList<StaffDefBean> datasRollType5 = new ArrayList<StaffDefBean>();
	public static ArrayList<StaffDefBean> datasRollType5_2 = new ArrayList<StaffDefBean>();
	public static ArrayList<StaffDefBean> datasRollType6 = new ArrayList<StaffDefBean>();
	public static ArrayList<StaffDefBean> datasRollType6_2 = new ArrayList<StaffDefBean>();

	/**
	 * Every staff with Lottery set, added once whatever multi is.
	 */
	public static ArrayList<StaffDefBean> datasRollTypeLottery = new ArrayList<StaffDefBean>();
	
	public static final int WORD_TYPE_STANDBY = 0;
	public static final int WORD_TYPE_WORKING = 1;
	public static final int WORD_TYPE_TIRED = 2;
	public static final int WORD_TYPE_WANTGIFT = 3;

	/**
	 * The host is treated as Windows when os.name starts with "win", ignoring case. A null
	 * classpath stream fails on its first read inside load(din), which returns the current datas.
	 */
	public static ArrayList<StaffDefBean> load() {

		try {
			String prop = System.getProperties().getProperty("os.name");
			DataInputStream din = null;

			if (prop.toLowerCase().startsWith("win")) {
				din  = new DataInputStream(new FileInputStream(new File(Statics.resPath + "def/Staff.bin")));
			} else {
				din = new DataInputStream(Explore_AreaLv.class.getResourceAsStream("/def/Staff.bin"));
			}


			return load(din);
		} catch (Exception err) {
			err.printStackTrace();
			return datas;
		}
	}
	
	/**
	 * Same header layout as the other definition tables: an int field count, type bytes, an int
	 * record count, then each record's fields in the fixed order below. Any exception keeps every
	 * static list as it was.
	 */
	public static ArrayList<StaffDefBean> load(DataInputStream din) {
		try {
				ArrayList<StaffDefBean> newData = new ArrayList<StaffDefBean>();
				ArrayList<StaffDefBean> newDatasRollType1 = new ArrayList<StaffDefBean>();
				ArrayList<StaffDefBean> newDatasRollType2 = new ArrayList<StaffDefBean>();
				ArrayList<StaffDefBean> newDatasRollType3 = new ArrayList<StaffDefBean>();
				ArrayList<StaffDefBean> newDatasRollType4 = new ArrayList<StaffDefBean>();
				ArrayList<StaffDefBean> newDatasRollType4_2 = new ArrayList<StaffDefBean>();
				ArrayList<StaffDefBean> newDatasRollType5 = new ArrayList<StaffDefBean>();
				ArrayList<StaffDefBean> newDatasRollType5_2 = new ArrayList<StaffDefBean>();
				ArrayList<StaffDefBean> newDatasRollType6 = new ArrayList<StaffDefBean>();
				ArrayList<StaffDefBean> newDatasRollType6_2 = new ArrayList<StaffDefBean>();

				ArrayList<StaffDefBean> newDatasRollTypeLottery = new ArrayList<StaffDefBean>();
				
				int typeLength = din.readInt();
				types = new int[typeLength];
				for (int i = 0; i < types.length; i++)
					types[i] = din.readByte();
				int objNum = din.readInt();
				StaffDefBean obj = null;
				for (int i = 0; i < objNum; i++) {
					obj = new StaffDefBean();
					obj.Id = din.readInt();
					for (int k = 0; k < obj.Name.length; k++) obj.Name[k]=din.readUTF();
					obj.Gender = din.readInt();
					obj.Type = din.readInt();
					obj.Character = din.readInt();
					obj.Place = din.readInt();
					obj.SPAnimIndex = din.readInt();
					obj.favDish = din.readInt();
					// Slots 0 and 1 keep the value 100; only slots 2 to 4 come from the stream.
					for(int k=0;k<obj.Piece.length;k++) obj.Piece[k]=100;
					obj.Piece[2] = din.readInt();
					obj.Piece[3] = din.readInt();
					obj.Piece[4] = din.readInt();
					obj.Weight = din.readInt();
					obj.HaveSpecialAvatar = din.readByte()!=0?true:false;
					
					// Each slot starts as empty so that the += appends below do not begin with the
					// text "null".
					for(int k=0;k<obj.longDesc.length;k++) obj.longDesc[k] = "";
					
					// Each profile field has four language slots. The literal text "null" marks an
					// absent value, which is stored as null and left out of longDesc. Otherwise
					// the label Lan.staff[16][n], the value and a newline are appended, so
					// longDesc lists the present fields in this fixed order.
					for(int k=0;k<obj.昵称.length;k++) {
						obj.昵称[k]=din.readUTF();
						if(obj.昵称[k].equals("null")) {
							obj.昵称[k] = null;
						}else {
							obj.longDesc[k] += (Lan.staff[16][0]+obj.昵称[k]+"\n");
						}
					}
					for(int k=0;k<obj.声优.length;k++) {
						obj.声优[k]=din.readUTF();
						if(obj.声优[k].equals("null")) {
							obj.声优[k] = null;
						}else {
							obj.longDesc[k] += (Lan.staff[16][1]+obj.声优[k]+"\n");
						}
					}
					for(int k=0;k<obj.性别.length;k++) {
						obj.性别[k]=din.readUTF();
						if(obj.性别[k].equals("null")) {
							obj.性别[k] = null;
						}else {
							obj.longDesc[k] += (Lan.staff[16][2]+obj.性别[k]+"\n");
						}
					}
					for(int k=0;k<obj.年龄.length;k++) {
						obj.年龄[k]=din.readUTF();
						if(obj.年龄[k].equals("null")) {
							obj.年龄[k] = null;
						}else {
							obj.longDesc[k] += (Lan.staff[16][3]+obj.年龄[k]+"\n");
						}
					}
					for(int k=0;k<obj.生日.length;k++) {
						obj.生日[k]=din.readUTF();
						if(obj.生日[k].equals("null")) {
							obj.生日[k] = null;
						}else {
							obj.longDesc[k] += (Lan.staff[16][4]+obj.生日[k]+"\n");
						}
					}
					for(int k=0;k<obj.星座.length;k++) {
						obj.星座[k]=din.readUTF();
						if(obj.星座[k].equals("null")) {
							obj.星座[k] = null;
						}else {
							obj.longDesc[k] += (Lan.staff[16][5]+obj.星座[k]+"\n");
						}
					}
					for(int k=0;k<obj.身高.length;k++) {
						obj.身高[k]=din.readUTF();
						if(obj.身高[k].equals("null")) {
							obj.身高[k] = null;
						}else {
							obj.longDesc[k] += (Lan.staff[16][6]+obj.身高[k]+"\n");
						}
					}
					for(int k=0;k<obj.体重.length;k++) {
						obj.体重[k]=din.readUTF();
						if(obj.体重[k].equals("null")) {
							obj.体重[k] = null;
						}else {
							obj.longDesc[k] += (Lan.staff[16][7]+obj.体重[k]+"\n");
						}
					}
					for(int k=0;k<obj.三围.length;k++) {
						obj.三围[k]=din.readUTF();
						if(obj.三围[k].equals("null")) {
							obj.三围[k] = null;
						}else {
							obj.longDesc[k] += (Lan.staff[16][8]+obj.三围[k]+"\n");
						}
					}
					for(int k=0;k<obj.血型.length;k++) {
						obj.血型[k]=din.readUTF();
						if(obj.血型[k].equals("null")) {
							obj.血型[k] = null;
						}else {
							obj.longDesc[k] += (Lan.staff[16][9]+obj.血型[k]+"\n");
						}
					}
					for(int k=0;k<obj.性格.length;k++) {
						obj.性格[k]=din.readUTF();
						if(obj.性格[k].equals("null")) {
							obj.性格[k] = null;
						}else {
							obj.longDesc[k] += (Lan.staff[16][10]+obj.性格[k]+"\n");
						}
					}
					for(int k=0;k<obj.学校.length;k++) {
						obj.学校[k]=din.readUTF();
						if(obj.学校[k].equals("null")) {
							obj.学校[k] = null;
						}else {
							obj.longDesc[k] += (Lan.staff[16][11]+obj.学校[k]+"\n");
						}
					}
					for(int k=0;k<obj.兴趣爱好.length;k++) {
						obj.兴趣爱好[k]=din.readUTF();
						if(obj.兴趣爱好[k].equals("null")) {
							obj.兴趣爱好[k] = null;
						}else {
							obj.longDesc[k] += (Lan.staff[16][12]+obj.兴趣爱好[k]+"\n");
						}
					}
					for(int k=0;k<obj.喜欢的食物.length;k++) {
						obj.喜欢的食物[k]=din.readUTF();
						if(obj.喜欢的食物[k].equals("null")) {
							obj.喜欢的食物[k] = null;
						}else {
							obj.longDesc[k] += (Lan.staff[16][13]+obj.喜欢的食物[k]+"\n");
						}
					}
					// Unlike the other profile fields, a "null" 简介 is stored as an empty string
					// rather than null.
					for(int k=0;k<obj.简介.length;k++) {
						obj.简介[k]=din.readUTF();
						if(obj.简介[k].equals("null")) {
							obj.简介[k] = "";
						}else {
							obj.longDesc[k] += (Lan.staff[16][14]+obj.简介[k]+"\n");
						}
					}
					
					// The outer index is the word type (WORD_TYPE_*) and the inner index the
					// language, matching words[type][Lan.TYPE] in getRandomWords. Each string
					// splits on '|' or '_', so "Hi|Welcome" gives two candidate lines; an empty
					// string still gives one empty candidate.
					for(int k=0;k<obj.words.length;k++) {
						obj.words[k][0]=din.readUTF().replace("|", "_").split("_");
						obj.words[k][1]=din.readUTF().replace("|", "_").split("_");
						obj.words[k][2]=din.readUTF().replace("|", "_").split("_");
						obj.words[k][3]=din.readUTF().replace("|", "_").split("_");
					}
					
					for(int k=0;k<obj.SpName.length;k++) obj.SpName[k]=din.readUTF();
					
					// Sets how many pool entries this staff gets below; zero or less keeps it out
					// of the typed pools but not out of datas.
					obj.multi = din.readInt();
					
					// The string holds year in characters 0-3, month in 4-5 (1-based, so one is
					// subtracted for Date), day in 6-7, hour in 8-9 and minute in 10-11; seconds
					// are zeroed. A string shorter than 12 characters throws and aborts the load.
					String date = din.readUTF();
					obj.StartTime.setSeconds(0);
					obj.StartTime.setMinutes(Integer.parseInt(date.substring(10, 12)));//min
					obj.StartTime.setHours(Integer.parseInt(date.substring(8, 10)));//hour
					obj.StartTime.setDate(1);
					obj.StartTime.setMonth(Integer.parseInt(date.substring(4, 6)) - 1);//month 0-11
					obj.StartTime.setYear(Integer.parseInt(date.substring(0, 4)) - 1900);//year
					obj.StartTime.setDate(Integer.parseInt(date.substring(6, 8)));//day
					
					date = din.readUTF();
					obj.EndTime.setSeconds(0);
					obj.EndTime.setMinutes(Integer.parseInt(date.substring(10, 12)));//min
					obj.EndTime.setHours(Integer.parseInt(date.substring(8, 10)));//hour
					obj.EndTime.setDate(1);
					obj.EndTime.setMonth(Integer.parseInt(date.substring(4, 6)) - 1);//month 0-11
					obj.EndTime.setYear(Integer.parseInt(date.substring(0, 4)) - 1900);//year
					obj.EndTime.setDate(Integer.parseInt(date.substring(6, 8)));//day
					
					obj.Lottery = din.readBoolean();
					
					obj.HaveNormalAVatar = din.readByte()!=0?true:false;
					
					// The lottery pool gets one entry per staff, independent of multi.
					if(obj.Lottery)  newDatasRollTypeLottery.add(obj);
					
					newData.add(obj);
					// A Type outside 1 to 6 appears only in datas. For example, Type 4 with multi
					// 3 and HaveNormalAVatar false adds three entries to newDatasRollType4 and
					// three to newDatasRollType4_2.
					for(int j=0;j<obj.multi;j++){
						if(obj.Type==1)newDatasRollType1.add(obj);
						else if(obj.Type==2)newDatasRollType2.add(obj);
						else if(obj.Type==3)newDatasRollType3.add(obj);
						else if(obj.Type==4){
							newDatasRollType4.add(obj);
							if(!obj.HaveNormalAVatar) 
								newDatasRollType4_2.add(obj);
						}
						else if(obj.Type==5){
							newDatasRollType5.add(obj);
							if(!obj.HaveNormalAVatar) 
								newDatasRollType5_2.add(obj);
						}else if(obj.Type==6){
							newDatasRollType6.add(obj);
							if(!obj.HaveNormalAVatar) 
								newDatasRollType6_2.add(obj);
						}
					}
				}
				// The lists are reassigned only here, after every record has parsed, so a failed
				// parse leaves all of them as they were.
				din.close();
				datas = newData;
				datasRollType1 = newDatasRollType1;
				datasRollType2 = newDatasRollType2;
				datasRollType3 = newDatasRollType3;
				datasRollType4 = newDatasRollType4;
				datasRollType4_2 = newDatasRollType4_2;
				datasRollType5 = newDatasRollType5;
				datasRollType5_2 = newDatasRollType5_2;
				datasRollType6 = newDatasRollType6;
				datasRollType6_2 = newDatasRollType6_2;
				
				
				datasRollTypeLottery = newDatasRollTypeLottery;
		} catch (Exception err) {
			err.printStackTrace();
			try { din.close(); } catch (Exception closeError) {}
		}
		return datas;
	}

	/**
	 * staffId outside datas gives "". Otherwise a line is chosen from words[type][Lan.TYPE] at an
	 * index from ServerTool.getRandom(candidate count). Any exception, such as a type outside 0 to
	 * 3, also yields "".
	 */
	public static String getRandomWords(int staffId,int type){
		
		if(staffId<0 || staffId>=datas.size()) return "";
		
		String re = "";
		try{
			StaffDefBean dat = datas.get(staffId);
			
			re = dat.words[type][Lan.TYPE][ServerTool.getRandom(dat.words[type][Lan.TYPE].length)];
			
			return re;
		}catch(Exception e){
			return re;
		}
	}
	/**
	 * One staff row. Each String[4] field holds one value per language slot, the same slot that
	 * Lan.TYPE selects.
	 */
	public static class StaffDefBean {
		public int Id;
		public String[] Name = new String[4];
		public int Gender;
		/** 类型 */
		public int Type;
		/** 人物 */
		public int Character;
		/** 所在地 */
		public int Place;
		
		public int SPAnimIndex;
		
		public int favDish;
		
		/** 碎片类型数量 */
		public int[] Piece = new int[5];

		public int Weight;
		
		public boolean HaveSpecialAvatar;
		
		public String[] 昵称 = new String[4];
		public String[] 声优 = new String[4];
		public String[] 性别 = new String[4];
		public String[] 年龄 = new String[4];
		public String[] 生日 = new String[4];
		public String[] 星座 = new String[4];
		public String[] 身高 = new String[4];
		public String[] 体重 = new String[4];
		public String[] 三围 = new String[4];
		public String[] 血型 = new String[4];
		public String[] 性格 = new String[4];
		public String[] 学校 = new String[4];
		public String[] 兴趣爱好 = new String[4];
		public String[] 喜欢的食物 = new String[4];
		public String[] 简介 = new String[4];
		
		/**
		 * Per-language profile text built by the parser from the labelled fields that are present.
		 */
		public String longDesc[] = new String[4];
		
		/**
		 * Indexed as [word type][language][candidate]; the last dimension's length comes from the
		 * split in the parser.
		 */
		public String words[][][] = new String[4][4][];
		
		public String[] SpName = new String[4];
		
		/**
		 * Count of entries this staff gets in its Type's draw pool.
		 */
		public int multi;
		
		public Date StartTime = new Date();
		public Date EndTime = new Date();
		
		public boolean Lottery;
		/**
		 * Defaults to true, so a bean not filled by the parser would stay out of the _2 pools.
		 */
		public boolean HaveNormalAVatar = true;
		
		/**
		 * special chooses SpName over Name, and both are read at the current Lan.TYPE slot.
		 */
		public String getName(boolean special){
			return special?SpName[Lan.TYPE]:Name[Lan.TYPE];
		}
	}
}
