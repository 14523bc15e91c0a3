/*
 * Stand-in for the Live2D framework (not served anywhere): physics settings read from their JSON
 * file, kept as text.
 */
package jp.live2d.framework;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class L2DPhysics {
	public final String json;

	private L2DPhysics(String json) {
		this.json = json;
	}

	/** Reads the whole stream. */
	public static L2DPhysics load(InputStream in) throws IOException {
		return new L2DPhysics(new String(in.readAllBytes(), StandardCharsets.UTF_8));
	}
}
