/*
 * Stand-in for the Live2D runtime (not served anywhere): a motion read from its .mtn text, one
 * line per parameter, "PARAM=v0,v1,...", a value per frame; lines starting with # or $ are skipped.
 */
package jp.live2d.motion;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;

public class Live2DMotion {
	final LinkedHashMap<String, float[]> values = new LinkedHashMap<String, float[]>();
	int frames;

	/** Reads the whole stream. */
	public static Live2DMotion loadMotion(InputStream in) throws IOException {
		Live2DMotion m = new Live2DMotion();
		for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#") || line.startsWith("$") || !line.contains("=")) {
				continue;
			}
			String[] v = line.substring(line.indexOf('=') + 1).split(",");
			float[] f = new float[v.length];
			for (int i = 0; i < v.length; i++) {
				f[i] = Float.parseFloat(v[i].trim());
			}
			m.values.put(line.substring(0, line.indexOf('=')).trim(), f);
			m.frames = Math.max(m.frames, f.length);
		}
		return m;
	}
}
