package com.brivavan.restaurant.userdata;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.brivavan.restaurant.net.MGC2Client;

import java.util.HashMap;

/**
 * A player's picture, asked from the server once per user and picture version. Players without a
 * picture have no image, and nothing is loading for them.
 */
public class Avatar {
	private static final HashMap<Integer, Avatar> cache = new HashMap<Integer, Avatar>();

	public final int userId;
	public final long modifyTime;
	private Texture image;
	private boolean loading;

	private Avatar(int userId, long modifyTime) {
		this.userId = userId;
		this.modifyTime = modifyTime;
	}

	public static Avatar getAvatar(int userId, int type, long modifyTime, int size, int scale, boolean round) {
		Avatar a = cache.get(userId);
		if (a == null || a.modifyTime != modifyTime) {
			a = new Avatar(userId, modifyTime);
			cache.put(userId, a);
			a.load();
		}
		return a;
	}

	private void load() {
		loading = true;
		byte[] png = MGC2Client.instance.loadAvatar(userId);
		if (png != null) {
			image = new Texture(new Pixmap(png, 0, png.length));
		}
		loading = false;
	}

	public Texture getImage() {
		return image;
	}

	public boolean loadingAvatar() {
		return loading;
	}
}
