/*
 * Parses F_Deco2.bin into FurnitureDefBean rows, one per furniture definition, each with
 * multilingual names, group names and descriptions, many numeric fields and a parsed show-start
 * time. The no-argument load chooses between a file on disk and a classpath resource and hands the
 * stream to the parser. The parser publishes the new list into the static datas only when every
 * row reads without error.
 */
package com.brivavan.moegirlcafe.cache.cfg.loader;

import com.brivavan.restaurant.Statics;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

public class F_DecoDef{
	
	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;

	public static ArrayList<FurnitureDefBean> datas=new ArrayList<FurnitureDefBean>();
	public static int[] types; 
	
	public static ArrayList<FurnitureDefBean> load(){
		try{
			DataInputStream din = null;
			String os=System.getProperties().getProperty("os.name");
			// Only Windows reads from the disk resource directory; macOS and other systems read
			// the bundled classpath copy, unlike DoubleResetDef.
			if(os.toLowerCase().startsWith("win")){
				din=new DataInputStream(new FileInputStream(new File(Statics.resPath+"def/F_Deco2.bin")));
			}else{
				din=new DataInputStream(Explore_AreaLv.class.getResourceAsStream("/def/F_Deco2.bin"));					
			}
			return load(din);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return datas;
	}
	
    public static ArrayList<FurnitureDefBean> load(DataInputStream din) {
		try {
            ArrayList<FurnitureDefBean> datas=new ArrayList<FurnitureDefBean>();
            // Same header layout as DoubleResetDef: column-type bytes, which are stored but not
            // used, then the row count.
            int len=din.readInt();
            types = new int[len];
            for(int i=0;i<types.length;i++) {
                    types[i]=din.readByte();
            }
            
            int dataLen=din.readInt();
            for(int i=0;i<dataLen;i++) {
                FurnitureDefBean row = new FurnitureDefBean(13);
                row.Id=din.readInt();
                // The number of Name, GroupName and Desc strings comes from the array lengths the
                // bean constructor sets, so those lengths must match the file layout.
                for(int j=0;j<row.Name.length;j++){
                	row.Name[j]=din.readUTF();
                }
                
                // Fields are read in the exact order the file stores them; inserting or reordering
                // a read shifts every later value.
                row.UnlockLv=din.readInt();
                row.UnlockPrice=din.readInt();
                row.CurrencyType=din.readInt();
                row.Price=din.readInt();
                row.GP=din.readInt();
                row.EXP=din.readInt();
                row.Sequence=din.readInt();
                row.XTile=din.readInt();
                row.YTile=din.readInt();
                row.Weight=din.readInt();
                row.GroupId=din.readInt();
                for(int j=0;j<row.GroupName.length;j++){
                	row.GroupName[j]=din.readUTF();
                }
                // Stored as an int where any nonzero value means true, while Visible below is a
                // one-byte boolean.
                row.New=din.readInt()!=0;
                row.Height=din.readInt();
                for(int j=0;j<row.Desc.length;j++){
                	row.Desc[j]=din.readUTF();
                }
                
                row.Visible=din.readBoolean();
                row.CD=din.readInt();
                row.EffectType=din.readInt();
                row.EffectSum=din.readInt();
                
                // time string layout: yyyyMMddHHmm
                String ShowStartTimeStr=din.readUTF();
                row.ShowStartTime.setSeconds(0);
                row.ShowStartTime.setMinutes(Integer.parseInt(ShowStartTimeStr.substring(10, 12)));
                row.ShowStartTime.setHours(Integer.parseInt(ShowStartTimeStr.substring(8, 10)));
                // The day is reset to 1 before month and year are set, then set to the real day,
                // so no month rollover occurs; "202312010900" yields 1 December 2023 09:00:00 in
                // local time.
                row.ShowStartTime.setDate(1);
                row.ShowStartTime.setMonth(Integer.parseInt(ShowStartTimeStr.substring(4, 6))-1);
                row.ShowStartTime.setYear(Integer.parseInt(ShowStartTimeStr.substring(0, 4))-1900);
                row.ShowStartTime.setDate(Integer.parseInt(ShowStartTimeStr.substring(6, 8)));
                row.ShowStartTimeMM=row.ShowStartTime.getTime();
                
                datas.add(row);
            }
            din.close();
            F_DecoDef.datas=datas;
		} catch (Exception e) {
			e.printStackTrace();
			try { din.close(); } catch (Exception closeError) {}
		}
		// Refers to the static field, since the local list is scoped to the try; after a failure
		// this is the previous list.
		return datas;
	}
    
}
