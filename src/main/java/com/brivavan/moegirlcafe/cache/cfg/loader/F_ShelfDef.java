/*
 * Reads the shelf furniture table into FurnitureDefBean rows and publishes them as the static
 * datas list. load() opens the file from Statics.resPath on Windows and from the classpath
 * elsewhere. load(DataInputStream) then reads a header of type codes followed by each row in a
 * fixed order. A row whose show time is the string "null" skips date parsing.
 */
package com.brivavan.moegirlcafe.cache.cfg.loader;

import com.brivavan.restaurant.Statics;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

/**
 * Loads F_Shelf.bin. Compared with F_DecoDef, the file has no Height, stores three descriptions,
 * and puts the show time before Visible.
 */
public class F_ShelfDef{
	
	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;

	public static ArrayList<FurnitureDefBean> datas=new ArrayList<FurnitureDefBean>();
	/**
	 * Header type codes, replaced on each load. The row reads do not consult them.
	 */
	public static int[] types; 
	
	public static ArrayList<FurnitureDefBean> load(){
		try{
			DataInputStream din = null;
			String os=System.getProperties().getProperty("os.name");
			if(os.toLowerCase().startsWith("win")){
				din=new DataInputStream(new FileInputStream(new File(Statics.resPath+"def/F_Shelf.bin")));
			}else{
				din=new DataInputStream(Explore_AreaLv.class.getResourceAsStream("/def/F_Shelf.bin"));					
			}
			return load(din);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return datas;
	}
	
    /**
     * The static datas is replaced only after every row is read. On failure the previous list is
     * returned.
     */
    public static ArrayList<FurnitureDefBean> load(DataInputStream din) {
		try {
            ArrayList<FurnitureDefBean> datas=new ArrayList<FurnitureDefBean>();
            int len=din.readInt();
            types = new int[len];
            for(int i=0;i<types.length;i++) {
                    types[i]=din.readByte();
            }
            
            int dataLen=din.readInt();
            for(int i=0;i<dataLen;i++) {
                // The bean's Name and GroupName lengths decide how many strings are read, so they
                // must match the file. Between those two arrays sit eleven ints, UnlockLv through
                // GroupId, which take 44 bytes.
                FurnitureDefBean row = new FurnitureDefBean(17);
                row.Id=din.readInt();
                for(int j=0;j<row.Name.length;j++){
                	row.Name[j]=din.readUTF();
                }
                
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
                // Any nonzero int means true, so 2 gives true and 0 gives false.
                row.New=din.readInt()!=0;
                
                // Only three descriptions are stored. Desc[3] is set to "" so the fourth entry is
                // never null.
                row.Desc[0]=din.readUTF();
                row.Desc[1]=din.readUTF();
                row.Desc[2]=din.readUTF();
                row.Desc[3]="";
                String ShowStartTimeStr=din.readUTF();
                // "null" means no show start time; otherwise layout is yyyyMMddHHmm
                if(!ShowStartTimeStr.equalsIgnoreCase("null")){
                	row.ShowStartTime.setSeconds(0);
                	row.ShowStartTime.setMinutes(Integer.parseInt(ShowStartTimeStr.substring(10, 12)));
                	row.ShowStartTime.setHours(Integer.parseInt(ShowStartTimeStr.substring(8, 10)));
                	// Setting day 1 first keeps setMonth from rolling into the next month when the
                	// Date's current day is past the new month's end. The real day is set last,
                	// after the year.
                	row.ShowStartTime.setDate(1);
                	row.ShowStartTime.setMonth(Integer.parseInt(ShowStartTimeStr.substring(4, 6))-1);
                	row.ShowStartTime.setYear(Integer.parseInt(ShowStartTimeStr.substring(0, 4))-1900);
                	row.ShowStartTime.setDate(Integer.parseInt(ShowStartTimeStr.substring(6, 8)));
                	row.ShowStartTimeMM=row.ShowStartTime.getTime();
                }
                
                // readBoolean treats any nonzero byte as true.
                row.Visible=din.readBoolean();
                // Height is not in this file, so every shelf gets 100.
                row.Height=100;
                row.CD=din.readInt();
                row.EffectType=din.readInt();
                row.EffectSum=din.readInt();
                
                datas.add(row);
            }
            din.close();
            F_ShelfDef.datas=datas;
		} catch (Exception e) {
			e.printStackTrace();
			try { din.close(); } catch (Exception closeError) {}
		}
		// Here datas is the static field, because the local list is scoped to the try block.
		return datas;
	}
    
}
