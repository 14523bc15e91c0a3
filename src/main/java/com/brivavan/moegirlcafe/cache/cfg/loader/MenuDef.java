/*
 * Reads the menu table into MenuDefBean rows and publishes them as the static datas list. load()
 * opens the file from Statics.resPath on Windows and from the classpath elsewhere.
 * load(DataInputStream) reads a header of type codes, then reads each row as a fixed sequence of
 * ints, one float, string arrays and two yyyyMMddHHmm dates. Values that vary by step, such as
 * EXP, Number and the research costs, are stored as ten-element int arrays.
 */
package com.brivavan.moegirlcafe.cache.cfg.loader;

import com.brivavan.restaurant.Statics;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Date;

/**
 * Loads Menu2.bin. UnlockType values are compared against these constants; level unlocks use -1,
 * and no constant has the value 1.
 */
public class MenuDef{
	
	public static final int UNLOCK_TYPE_SP_CUSTOMER_MISSION=0;
	public static final int UNLOCK_TYPE_MYSTIC_SHOP=2;
	public static final int UNLOCK_TYPE_ACHIEVEMENT=3;
	public static final int UNLOCK_TYPE_ACTIVITY=4;
	public static final int UNLOCK_TYPE_BLESS=5;
	public static final int UNLOCK_TYPE_FAMILY=6;
	/**
	 * UnlockType is read as a raw int and stored without being checked against these constants.
	 */
	public static final int UNLOCK_TYPE_LEVEL=-1;
	
	/**
	 * One menu row. Every int array here has ten slots (indexes 0 to 9), and Name and Desc hold
	 * four strings each.
	 */
	public static class MenuDefBean {
		public int Id;
		public String[] Name = new String[4];
		public int[] EXP = new int[10];
		public int[] Number = new int[10];
		public int APCost = 0;
		public float Time = 0;
		public int Price = 0;
		public int[] ResearchTime = new int[10];
		public int[] ResearchAP = new int[10];
		public int UnlockLv ;
		public int[] StarEXP = new int[10];
		public int FoodType;
		public int UnlockType;
		public int UnlockId;
		public String[] Desc = new String[4];
		public int UpgradeMainMaterial0;
		public int UpgradeMainMaterial1;
		public int[] UpgradeNeedSum0 = new int[10];
		public int[] UpgradeNeedSum1 = new int[10];
		public int Sequence;
		public Date StartTime = new Date();
		public Date EndTime = new Date();

	}
	
	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;
	public static ArrayList<MenuDefBean> datas=new ArrayList<MenuDef.MenuDefBean>();
	/**
	 * Header type codes, replaced on each load. The row loop does not consult them.
	 */
	public static int[] types; 
	
	public static ArrayList<MenuDefBean> load(){
		try{
			DataInputStream din = null;
			String os=System.getProperties().getProperty("os.name");
			if(os.toLowerCase().startsWith("win")){
				din=new DataInputStream(new FileInputStream(new File(Statics.resPath+"def/Menu2.bin")));
			}else{
				// If the resource is missing, getResourceAsStream returns null but DataInputStream
				// still wraps it. The null check in load(DataInputStream) therefore does not catch
				// it; the first readInt throws and the previous datas is returned.
				din=new DataInputStream(Explore_AreaLv.class.getResourceAsStream("/def/Menu2.bin"));					
			}
			return load(din);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return datas;
	}
	
	/**
	 * The static datas is replaced only after every row is read. On an exception the previous list
	 * is returned.
	 */
	public static ArrayList<MenuDefBean> load(DataInputStream din) {
		try {
                // A null stream returns null instead of the current datas. load() always wraps its
                // stream, so it never passes null here.
                if(din == null) 
                        return null;
            
            ArrayList<MenuDefBean> datas=new ArrayList<MenuDef.MenuDefBean>();
            int len=din.readInt();
            types = new int[len];
            for(int i=0;i<types.length;i++) {
                    types[i]=din.readByte();
            }
            
            
            int dataLen=din.readInt();
            for(int i=0;i<dataLen;i++) {
                MenuDefBean row = new MenuDefBean();
                // Each row holds 320 bytes of numbers, 79 ints and one float, plus ten
                // modified-UTF strings (four names, four descriptions and the two times). Each
                // string carries a two-byte length prefix.
                row.Id=din.readInt();
                for(int j=0;j<row.Name.length;j++){
                	row.Name[j]=din.readUTF();
                }
                
                // EXP and Number are two consecutive blocks of ten ints each.
                for(int j=0;j<row.EXP.length;j++){
                	row.EXP[j]=din.readInt();
                }
                for(int j=0;j<row.Number.length;j++){
                	row.Number[j]=din.readInt();
                }
                
                row.APCost=din.readInt();
                // Time is a 4-byte float, unlike the int fields around it.
                row.Time=din.readFloat();
                row.Price=din.readInt();
                for(int j=0;j<row.ResearchTime.length;j++){
                	row.ResearchTime[j]=din.readInt();
                }
                for(int j=0;j<row.ResearchAP.length;j++){
                	row.ResearchAP[j]=din.readInt();
                }
                
                row.UnlockLv=din.readInt();
                // Only nine star values are stored, so StarEXP[9] stays 0.
                for(int j=0;j<9;j++){
                	row.StarEXP[j]=din.readInt();
                }
                row.FoodType=din.readInt();
                row.UnlockType=din.readInt();
                row.UnlockId=din.readInt();
                
                for(int j=0;j<row.Desc.length;j++){
                	row.Desc[j]=din.readUTF();
                }
                row.UpgradeMainMaterial0=din.readInt();
                row.UpgradeMainMaterial1=din.readInt();
                // The two sums are interleaved per level (Sum0[0], Sum1[0], Sum0[1], ...), not
                // stored as two separate blocks.
                for(int j=0;j<10;j++){
                	row.UpgradeNeedSum0[j]=din.readInt();
                	row.UpgradeNeedSum1[j]=din.readInt();
                }
                row.Sequence=din.readInt();
                
                // time string layout: yyyyMMddHHmm
                String StartTimeStr=din.readUTF();
                row.StartTime.setSeconds(0);
                row.StartTime.setMinutes(Integer.parseInt(StartTimeStr.substring(10, 12)));
                row.StartTime.setHours(Integer.parseInt(StartTimeStr.substring(8, 10)));
                // Day 1 is set before month and year so the month cannot roll over. A Date made on
                // 31 March and given setMonth(3) would otherwise land on 1 May. For
                // "202402291200", the year 2024 is in place before setDate(29), so February 29
                // stays valid.
                row.StartTime.setDate(1);
                row.StartTime.setMonth(Integer.parseInt(StartTimeStr.substring(4, 6))-1);
                row.StartTime.setYear(Integer.parseInt(StartTimeStr.substring(0, 4))-1900);
                row.StartTime.setDate(Integer.parseInt(StartTimeStr.substring(6, 8)));
                
                String EndTimeStr=din.readUTF();
              // EndTime follows the same field order and the same day-1 step. Neither date has its
              // milliseconds cleared.
              row.EndTime.setSeconds(0);
              row.EndTime.setMinutes(Integer.parseInt(EndTimeStr.substring(10, 12)));
              row.EndTime.setHours(Integer.parseInt(EndTimeStr.substring(8, 10)));
              row.EndTime.setDate(1);
              row.EndTime.setMonth(Integer.parseInt(EndTimeStr.substring(4, 6))-1);
              row.EndTime.setYear(Integer.parseInt(EndTimeStr.substring(0, 4))-1900);
              row.EndTime.setDate(Integer.parseInt(EndTimeStr.substring(6, 8)));
                
                datas.add(row);
                
                
            }
            din.close();
            MenuDef.datas=datas;
		} catch (Exception e) {
			e.printStackTrace();
			try { din.close(); } catch (Exception closeError) {}
		}
		// Here datas is the static field, because the local list only exists inside the try block.
		return datas;
	}
    
}
