/*
 * Stand-in for the maker's engine (not served anywhere): a sprite player. The sprite's collision
 * areas come from the layout file "<path>.areas" on the class path, one area per line:
 * "action frame x y width height", in HUD pixels, indexed in file order per frame.
 */
package com.brivavan.engine.animation.normal;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class Playerr {
	public static final int ACTION_SUM = 200;
	private final Action[] actions = new Action[ACTION_SUM];

	public Playerr(String path, boolean cached, boolean loadNow) {
		InputStream in = Playerr.class.getResourceAsStream(path + ".areas");
		if (in == null) {
			return;
		}
		try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			for (String line; (line = r.readLine()) != null;) {
				line = line.replaceAll("#.*", "").trim();
				if (line.isEmpty()) {
					continue;
				}
				String[] v = line.split("\\s+");
				getAction(Integer.parseInt(v[0])).getFrame(Integer.parseInt(v[1])).areas.add(new CollisionArea(
						Float.parseFloat(v[2]), Float.parseFloat(v[3]), Float.parseFloat(v[4]), Float.parseFloat(v[5])));
			}
		} catch (Exception e) {
			throw new IllegalStateException("bad layout file " + path, e);
		}
	}

	public Action getAction(int index) {
		if (actions[index] == null) {
			actions[index] = new Action();
		}
		return actions[index];
	}

	public Frame getFrame(int index) {
		return getAction(0).getFrame(index);
	}

	public int getActionSum() {
		return actions.length;
	}

	public void clear() {
	}
}
