/*
 * Stand-in for the Live2D runtime (a renderer, not served anywhere): loads texture images, giving
 * each a new texture number, and draws nothing.
 */
package jp.live2d.android;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

public class UtOpenGL {
	private static int lastTexture;

	/** Reads the whole image stream. */
	public static synchronized int loadTexture(GL10 gl, InputStream in, boolean mipmap) throws IOException {
		in.readAllBytes();
		return ++lastTexture;
	}

	public static void drawImage(GL10 gl, int texture, float x, float y, float width, float height) {
	}
}
