/*
 * Loads the theme table from a binary file into a static list of ThemeBean rows, and counts a
 * player's collection progress against those rows. load() opens the file, from a path under
 * Statics.resPath on Windows or from the classpath elsewhere, and load(DataInputStream) parses it
 * and replaces Theme.datas. Each theme lists furniture ids in eight categories, and each category
 * is tied to a numeric code. The same code is used both as the furnitures slot and as the first
 * argument to GameData.getStorageFurniture. Rows must be loaded before the counting methods give
 * anything but zero.
 */
package com.brivavan.moegirlcafe.cache.cfg.loader;

import com.brivavan.moegirlcafe.bean.StorageFurniture;
import com.brivavan.moegirlcafe.bean.archive.GameData;
import com.brivavan.restaurant.Statics;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Date;

public class Theme {

	/**
	 * Type codes for table columns; the row reader below ignores them and reads every field in a
	 * fixed order.
	 */
	public static final int 	BYTE 				= 	0x0,
								SHORT 				= 	0x1,
								INT 				= 	0x2,
								STRING 				= 	0x3;
	/**
	 * Column type codes from the file header, one byte each, replaced on every successful parse.
	 */
	public static int[] 		types;
	public static class ThemeBean {
		public int 				Id;
		/**
		 * Four names, read as four consecutive UTF strings per row.
		 */
		public String[] 		Name 				= new String[4];
		public int 				CurrencyType;
		/**
		 * Two prices, read one after the other straight after CurrencyType.
		 */
		public int[] 			Price 				= new int[2];
		/**
		 * Indexed by category code: 6 Table, 7 Chair, 8 Kitchen, 9 Container, 11 Floor, 12 Wall,
		 * 13 Deco, 14 WallDeco; every other slot stays null.
		 */
		public ArrayList[] 		furnitures 			= new ArrayList[30];
		/**
		 * For each category, the plain, _Total and _Roll lists are filled together from one
		 * "a_b_c" entry, so index j in all three comes from the same entry.
		 */
		public ArrayList<Integer> Table, Chair, Kitchen, Container, Floor, WallDeco, Deco, Wall,Table_Total, Chair_Total, Kitchen_Total, Container_Total, Floor_Total, WallDeco_Total, Deco_Total, Wall_Total,Table_Roll, Chair_Roll, Kitchen_Roll, Container_Roll, Floor_Roll, WallDeco_Roll, Deco_Roll, Wall_Roll;
		public float 			PriceRate;
		public Date 			StartTime;
		public long				StartTimeMM;
		public Date 			EndTime;
		public long				EndTimeMM;
		public boolean 			Display;
		public int 				UserId;
		public Date 			ShowStartTime;
		public long				ShowStartTimeMM;
		public Date 			ShowEndTime;
		public long				ShowEndTimeMM;
		
		public ThemeBean() {
			// Default of 1 holds only until the loader overwrites it with the value read from the
			// file.
			PriceRate = 1;
			Table = new ArrayList<Integer>();
			Chair = new ArrayList<Integer>();
			Kitchen = new ArrayList<Integer>();
			Container = new ArrayList<Integer>();
			Floor = new ArrayList<Integer>();
			WallDeco = new ArrayList<Integer>();
			Deco = new ArrayList<Integer>();
			Wall = new ArrayList<Integer>();
			
			Table_Total = new ArrayList<Integer>();
			Chair_Total = new ArrayList<Integer>();
			Kitchen_Total = new ArrayList<Integer>();
			Container_Total = new ArrayList<Integer>();
			Floor_Total = new ArrayList<Integer>();
			WallDeco_Total = new ArrayList<Integer>();
			Deco_Total = new ArrayList<Integer>();
			Wall_Total = new ArrayList<Integer>();
			
			Table_Roll = new ArrayList<Integer>();
			Chair_Roll = new ArrayList<Integer>();
			Kitchen_Roll = new ArrayList<Integer>();
			Container_Roll = new ArrayList<Integer>();
			Floor_Roll = new ArrayList<Integer>();
			WallDeco_Roll = new ArrayList<Integer>();
			Deco_Roll = new ArrayList<Integer>();
			Wall_Roll = new ArrayList<Integer>();
			
			// Start as the current moment; the loader then overwrites each field, so their value
			// before loading has no meaning.
			StartTime = new Date();
			EndTime = new Date();
			ShowStartTime = new Date();
			ShowEndTime = new Date();
		}
		
		public boolean inDisplayRange(long currTimeMM) {
			// Both bounds are inclusive, compared in epoch milliseconds taken from the parsed show
			// dates.
			return currTimeMM >= ShowStartTimeMM && currTimeMM <= ShowEndTimeMM;
		}
		
		public int getThemeStorageSum(){
			// Total number of ids listed across the eight categories, duplicates included; pairs
			// with getThemeCollectedSum as the denominator of a progress ratio.
			return Table.size()+Chair.size()+Kitchen.size()+Container.size()+Floor.size()+WallDeco.size()+Deco.size()+Wall.size();
		}
		/**
		 * Counts listed ids that GameData reports as stored under the matching category code; a
		 * duplicated id counts once per listing, and empty lists add zero.
		 */
		public int getThemeCollectedSum(GameData gameData){
			int collection = 0;
			for(int j=0; j<Table.size(); j++){
				int id = Table.get(j).intValue();
				StorageFurniture f = gameData.getStorageFurniture(6, id);
				if(f!=null){
					collection += 1;
				}
			}
			for(int j=0; j<Chair.size(); j++){
				int id = Chair.get(j).intValue();
				StorageFurniture f = gameData.getStorageFurniture(7, id);
				if(f!=null){
					collection += 1;
				}
			}
			
			for(int j=0; j<Kitchen.size(); j++){
				int id = Kitchen.get(j).intValue();
				StorageFurniture f = gameData.getStorageFurniture(8, id);
				if(f!=null){
					collection += 1;
				}
			}
			
			for(int j=0; j<Container.size(); j++){
				int id = Container.get(j).intValue();
				StorageFurniture f = gameData.getStorageFurniture(9, id);
				if(f!=null){
					collection += 1;
				}
			}
			
			for(int j=0; j<Floor.size(); j++){
				int id = Floor.get(j).intValue();
				StorageFurniture f = gameData.getStorageFurniture(11, id);
				if(f!=null){
					collection += 1;
				}
			}
			
			for(int j=0; j<Wall.size(); j++){
				int id = Wall.get(j).intValue();
				StorageFurniture f = gameData.getStorageFurniture(12, id);
				if(f!=null){
					collection += 1;
				}
			}
			
			for(int j=0; j<Deco.size(); j++){
				int id = Deco.get(j).intValue();
				StorageFurniture f = gameData.getStorageFurniture(13, id);
				if(f!=null){
					collection += 1;
				}
			}
				
			for(int j=0; j<WallDeco.size(); j++){
				int id = WallDeco.get(j).intValue();
				StorageFurniture f = gameData.getStorageFurniture(14, id);
				if(f!=null){
					collection += 1;
				}
			}
			return collection;
		}

	}
	
	/**
	 * Shared result of the last successful parse; empty until load runs.
	 */
	public static ArrayList<ThemeBean>	datas = new ArrayList<ThemeBean>();

	/**
	 * Returns Theme.datas, which load(DataInputStream) sets on success; on any failure the
	 * previous list is returned unchanged.
	 */
	public static ArrayList<ThemeBean> load() {
		try {
			DataInputStream din;
			String os = System.getProperties().getProperty("os.name");
			// On Windows the table is read from the resource directory on disk; on every other OS
			// it comes from the classpath root.
			if (os.toLowerCase().startsWith("win")) {
				din = new DataInputStream(
						new FileInputStream(
								new File(Statics.resPath+"def/Theme2.bin")));
			} else {
				din = new DataInputStream(Explore_AreaLv.class.getResourceAsStream("/def/Theme2.bin"));
			}
			datas = load(din);
		} catch (Exception e) {e.printStackTrace();}
		return datas;
	}
	
	/**
	 * Reads one binary table: an int count and that many type bytes, then an int row count and the
	 * rows. Each row is read strictly in field order, so no read may be moved or skipped. If any
	 * read throws, the local list is dropped, Theme.datas keeps its earlier rows, and the stream
	 * is closed as well.
	 */
	public static ArrayList<ThemeBean> load(DataInputStream din) {
		try {
			// Built separately so a parse that throws partway never replaces Theme.datas with
			// partial rows.
			ArrayList<ThemeBean> datas = new ArrayList<ThemeBean>();
			// Header: a column count followed by that many type bytes.
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; ++i)
			{
				types[i] = din.readByte();
			}
			// Row count; exactly this many rows must follow or a read throws.
			len = din.readInt();
			for (int i = 0; i < len; i++) {
				ThemeBean row = new ThemeBean();
				row.Id = din.readInt();
				for(int j=0;j<row.Name.length;++j){
					row.Name[j] = din.readUTF();
				}
				// Comma-separated entries of id_total_roll, e.g. "101_3_50" adds 101, 3 and 50 to
				// the three Table lists. A bad entry, or an empty field (split yields one empty
				// string), is printed and skipped without stopping the row.
				String[] Table = din.readUTF().split(",");
				for(int j=0;j<Table.length;++j){
					try {String[] temp = Table[j].split("_");
						row.Table.add(Integer.parseInt(temp[0]));
						row.Table_Total.add(Integer.parseInt(temp[1]));
						row.Table_Roll.add(Integer.parseInt(temp[2]));
					}catch (Exception e) {e.printStackTrace();}
				}
				// Same list object, not a copy, so edits through furnitures[6] show up in Table.
				row.furnitures[6] = row.Table;
				String[] Chair = din.readUTF().split(",");
				for(int j=0;j<Chair.length;++j){
					try {String[] temp = Chair[j].split("_");
						row.Chair.add(Integer.parseInt(temp[0]));
						row.Chair_Total.add(Integer.parseInt(temp[1]));
						row.Chair_Roll.add(Integer.parseInt(temp[2]));
					}catch (Exception e) {e.printStackTrace();}
				}
				row.furnitures[7] = row.Chair;
				String[] Kitchen = din.readUTF().split(",");
				for(int j=0;j<Kitchen.length;++j){
					try {String[] temp = Kitchen[j].split("_");
							row.Kitchen.add(Integer.parseInt(temp[0]));
							row.Kitchen_Total.add(Integer.parseInt(temp[1]));
							row.Kitchen_Roll.add(Integer.parseInt(temp[2]));
					}catch (Exception e) {e.printStackTrace();}
				}
				row.furnitures[8] = row.Kitchen;
				String[] Container = din.readUTF().split(",");
				for(int j=0;j<Container.length;++j){
					try {String[] temp = Container[j].split("_");
						row.Container.add(Integer.parseInt(temp[0]));
						row.Container_Total.add(Integer.parseInt(temp[1]));
						row.Container_Roll.add(Integer.parseInt(temp[2]));
					}catch (Exception e) {e.printStackTrace();}
				}
				row.furnitures[9] = row.Container;
				String[] Floor = din.readUTF().split(",");
				for(int j=0;j<Floor.length;++j){
					try {String[] temp = Floor[j].split("_");
						row.Floor.add(Integer.parseInt(temp[0]));
						row.Floor_Total.add(Integer.parseInt(temp[1]));
						row.Floor_Roll.add(Integer.parseInt(temp[2]));
					}catch (Exception e) {e.printStackTrace();}
				}
				row.furnitures[11] = row.Floor;
				// WallDeco is read before Deco and Wall in the file, yet it goes to slot 14 while
				// Deco and Wall take 13 and 12.
				String[] WallDeco = din.readUTF().split(",");
				for(int j=0;j<WallDeco.length;++j){
					try {String[] temp = WallDeco[j].split("_");
						row.WallDeco.add(Integer.parseInt(temp[0]));
						row.WallDeco_Total.add(Integer.parseInt(temp[1]));
						row.WallDeco_Roll.add(Integer.parseInt(temp[2]));
					}catch (Exception e) {e.printStackTrace();}
				}
				row.furnitures[14] = row.WallDeco;
				String[] Deco = din.readUTF().split(",");
				for(int j=0;j<Deco.length;++j){
					try {String[] temp = Deco[j].split("_");
						row.Deco.add(Integer.parseInt(temp[0]));
						row.Deco_Total.add(Integer.parseInt(temp[1]));
						row.Deco_Roll.add(Integer.parseInt(temp[2]));
					}catch (Exception e) {e.printStackTrace();}
				}
				row.furnitures[13] = row.Deco;
				String[] Wall = din.readUTF().split(",");
				for(int j=0;j<Wall.length;++j){
					try {String[] temp = Wall[j].split("_");
						row.Wall.add(Integer.parseInt(temp[0]));
						row.Wall_Total.add(Integer.parseInt(temp[1]));
						row.Wall_Roll.add(Integer.parseInt(temp[2]));
					}catch (Exception e) {e.printStackTrace();}
				}
				row.furnitures[12] = row.Wall;
				// Fixed scalar fields follow the eight category strings in this exact order.
				row.CurrencyType = din.readInt();
				row.Price[0] = din.readInt();
				row.Price[1] = din.readInt();
				row.PriceRate = din.readFloat();
				// Date string laid out as yyyyMMddHHmm: chars 0-4 year, 4-6 month, 6-8 day, 8-10
				// hour, 10-12 minute, in the local time zone. For example, "202403151230" gives 15
				// March 2024 at 12:30.
				String dateStr = din.readUTF();
				row.StartTime.setSeconds(0);
				row.StartTime.setMinutes(Integer.parseInt(dateStr.substring(10, 12)));
				row.StartTime.setHours(Integer.parseInt(dateStr.substring(8, 10)));
				// Day is set to 1 before the month so that the current day cannot overflow into
				// the next month. For example, on the 31st, setting month 1 (February) would
				// otherwise roll over into March.
				row.StartTime.setDate(1);
				row.StartTime.setMonth(Integer.parseInt(dateStr.substring(4, 6))-1);
				row.StartTime.setYear(Integer.parseInt(dateStr.substring(0, 4))-1900);
				// The real day is applied last, once year and month are final.
				row.StartTime.setDate(Integer.parseInt(dateStr.substring(6, 8)));
				// The millisecond copy is what the range checks compare against.
				row.StartTimeMM = row.StartTime.getTime();
				dateStr = din.readUTF();
				row.EndTime.setSeconds(0);
				row.EndTime.setMinutes(Integer.parseInt(dateStr.substring(10, 12)));
				row.EndTime.setHours(Integer.parseInt(dateStr.substring(8, 10)));
				row.EndTime.setDate(1);
				row.EndTime.setMonth(Integer.parseInt(dateStr.substring(4, 6))-1);
				row.EndTime.setYear(Integer.parseInt(dateStr.substring(0, 4))-1900);
				row.EndTime.setDate(Integer.parseInt(dateStr.substring(6, 8)));
				row.EndTimeMM = row.EndTime.getTime();
				row.Display = din.readBoolean();
				row.UserId = din.readInt();
				dateStr = din.readUTF();
				row.ShowStartTime.setSeconds(0);
				row.ShowStartTime.setMinutes(Integer.parseInt(dateStr.substring(10, 12)));
				row.ShowStartTime.setHours(Integer.parseInt(dateStr.substring(8, 10)));
				row.ShowStartTime.setDate(1);
				row.ShowStartTime.setMonth(Integer.parseInt(dateStr.substring(4, 6))-1);
				row.ShowStartTime.setYear(Integer.parseInt(dateStr.substring(0, 4))-1900);
				row.ShowStartTime.setDate(Integer.parseInt(dateStr.substring(6, 8)));
				row.ShowStartTimeMM = row.ShowStartTime.getTime();
				// The show window dates use the same layout and order of steps, and feed
				// inDisplayRange.
				dateStr = din.readUTF();
				row.ShowEndTime.setSeconds(0);
				row.ShowEndTime.setMinutes(Integer.parseInt(dateStr.substring(10, 12)));
				row.ShowEndTime.setHours(Integer.parseInt(dateStr.substring(8, 10)));
				row.ShowEndTime.setDate(1);
				row.ShowEndTime.setMonth(Integer.parseInt(dateStr.substring(4, 6))-1);
				row.ShowEndTime.setYear(Integer.parseInt(dateStr.substring(0, 4))-1900);
				row.ShowEndTime.setDate(Integer.parseInt(dateStr.substring(6, 8)));
				row.ShowEndTimeMM = row.ShowEndTime.getTime();
				// A row is added only after every one of its fields has been read.
				datas.add(row);
			}
			din.close();
			// Published only after the stream closes without error.
			Theme.datas = datas;
		} catch (Exception e) {
			e.printStackTrace();
			try { din.close(); } catch (Exception closeError) {}
		}
		// This datas is the static field, because the local list is scoped to the try block, so
		// callers get the new rows on success or the earlier ones on failure.
		return datas;
	}
	
	/**
	 * Counts displayed themes, except Id 10, whose every listed piece is found in storage. A theme
	 * with all eight lists empty counts as complete.
	 */
	public static int getThemeCollectionSum(GameData gameData)
	{
		int collection = 0;
		for(int i=0;i<datas.size();i++){
			ThemeBean bean = datas.get(i);
			// Hidden themes and Id 10 never add to the count.
			if(bean.Display && bean.Id != 10){
				
				boolean allCollect = true;
				
				for(int j=0; j<bean.Table.size(); j++){
					int id = bean.Table.get(j).intValue();
					StorageFurniture f = gameData.getStorageFurniture(6, id);
					if(f==null){
						allCollect = false;
						// Break leaves only this category's loop; the later loops still run, but
						// allCollect cannot become true again.
						break;
					}
				}
				
				for(int j=0; j<bean.Chair.size(); j++){
					int id = bean.Chair.get(j).intValue();
					StorageFurniture f = gameData.getStorageFurniture(7, id);
					if(f==null){
						allCollect = false;
						break;
					}
				}
				
				for(int j=0; j<bean.Kitchen.size(); j++){
					int id = bean.Kitchen.get(j).intValue();
					StorageFurniture f = gameData.getStorageFurniture(8, id);
					if(f==null){
						allCollect = false;
						break;
					}
				}
				
				for(int j=0; j<bean.Container.size(); j++){
					int id = bean.Container.get(j).intValue();
					StorageFurniture f = gameData.getStorageFurniture(9, id);
					if(f==null){
						allCollect = false;
						break;
					}
				}
				
				for(int j=0; j<bean.Floor.size(); j++){
					int id = bean.Floor.get(j).intValue();
					StorageFurniture f = gameData.getStorageFurniture(11, id);
					if(f==null){
						allCollect = false;
						break;
					}
				}
				
				for(int j=0; j<bean.Wall.size(); j++){
					int id = bean.Wall.get(j).intValue();
					StorageFurniture f = gameData.getStorageFurniture(12, id);
					if(f==null){
						allCollect = false;
						break;
					}
				}
				
				for(int j=0; j<bean.Deco.size(); j++){
					int id = bean.Deco.get(j).intValue();
					StorageFurniture f = gameData.getStorageFurniture(13, id);
					if(f==null){
						allCollect = false;
						break;
					}
				}
					
				for(int j=0; j<bean.WallDeco.size(); j++){
					int id = bean.WallDeco.get(j).intValue();
					StorageFurniture f = gameData.getStorageFurniture(14, id);
					if(f==null){
						allCollect = false;
						break;
					}
				}
				// Each qualifying theme adds exactly one, however many pieces it has.
				if(allCollect){
					collection += 1;
				}
		}
	}
		return collection;
}

}
