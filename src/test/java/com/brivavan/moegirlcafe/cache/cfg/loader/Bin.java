package com.brivavan.moegirlcafe.cache.cfg.loader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;

/** A table file as the loaders read it: two column types, the row count, then the fields written. */
public class Bin {
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private final DataOutputStream out = new DataOutputStream(bytes);

	public Bin(int rows) throws IOException {
		out.writeInt(2);
		out.write(new byte[] { 2, 3 });
		out.writeInt(rows);
	}

	public Bin i(int... v) throws IOException {
		for (int x : v) out.writeInt(x);
		return this;
	}

	public Bin s(String... v) throws IOException {
		for (String x : v) out.writeUTF(x);
		return this;
	}

	public Bin f(float v) throws IOException {
		out.writeFloat(v);
		return this;
	}

	public Bin b(boolean... v) throws IOException {
		for (boolean x : v) out.writeBoolean(x);
		return this;
	}

	public byte[] bytes() {
		return bytes.toByteArray();
	}

	public DataInputStream in() {
		return new DataInputStream(new ByteArrayInputStream(bytes()));
	}

	/** One row promised, none there. */
	public static DataInputStream broken() throws IOException {
		return new Bin(1).in();
	}

	/** yyyyMMddHHmm in the default zone, as the loaders read it. */
	@SuppressWarnings("deprecation")
	public static long at(int y, int mo, int d, int h, int mi) {
		return new Date(y - 1900, mo - 1, d, h, mi).getTime();
	}

	/** The loaders leave a date's milliseconds as they were when it was made. */
	public static long sec(Date d) {
		return d.getTime() - d.getTime() % 1000;
	}
}
