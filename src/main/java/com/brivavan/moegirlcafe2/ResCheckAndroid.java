/*
 * Reads a binary resource check table from a DataInputStream and returns it as a list of beans.
 * The stream holds an int count of column type bytes, those bytes, an int row count, and then each
 * row's fields in a fixed order. The parsed list is kept in the static datas field, which is also
 * the return value.
 */
package com.brivavan.moegirlcafe2;

import java.io.DataInputStream;
import java.util.ArrayList;

//字段名                              类型
//Id                                  int
//Name                                String
//Version                             int
//Type                                int
//ForceUpdate                         bool
//NeedRestart                         bool
public class ResCheckAndroid {

	/**
	 * One row of the table. Name starts empty so a bean never holds a null name before it is read.
	 */
	public static class ResCheckAndroidBean {
		public int Id;
		public String Name = "";
		public int Version;
		public int Type;
		public boolean ForceUpdate;
		public boolean NeedRestart;
	}

	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;

	/**
	 * Column type codes from the header, overwritten on each load; rows are parsed by the fixed
	 * field order, not by these codes.
	 */
	public static int[] types;
	public static ArrayList<ResCheckAndroidBean> datas = new ArrayList<ResCheckAndroidBean>();

	public static ArrayList<ResCheckAndroidBean> load(DataInputStream in) {
		try {
			ArrayList<ResCheckAndroidBean> data = new ArrayList<ResCheckAndroidBean>();
			// For example, a header count of 6 is followed by six single type bytes before the row
			// count.
			int size = in.readInt();
			types = new int[size];
			for (int i = 0; i < types.length; i++) {
				types[i] = in.readByte();
			}
			int datasize = in.readInt();
			data.clear();
			for (int i = 0; i < datasize; i++) {
				ResCheckAndroidBean bean = new ResCheckAndroidBean();
				bean.Id = in.readInt();
				// readUTF expects a two-byte length prefix and then modified UTF-8 bytes; each
				// readBoolean consumes a single byte.
				bean.Name = in.readUTF();
				bean.Version = in.readInt();
				bean.Type = in.readInt();
				bean.ForceUpdate = in.readBoolean();
				bean.NeedRestart = in.readBoolean();
				data.add(bean);
			}
			in.close();
			// datas is replaced only after every row has been read, so a read that fails part way
			// (for example an early end of stream) leaves the earlier list in place and returns
			// it.
			datas = data;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return datas;
	}
}
