/*
 * Stand-in for the Live2D runtime (a renderer, not served anywhere): a model keeps its named
 * parameters and canvas size and draws nothing. The .moc placeholders are property text:
 * canvasWidth, canvasHeight and the parameters' starting values.
 */
package jp.live2d.android;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.microedition.khronos.opengles.GL10;

public class Live2DModelAndroid {
	private final HashMap<String, Float> params = new HashMap<String, Float>();
	private HashMap<String, Float> saved = new HashMap<String, Float>();
	private final HashMap<Integer, Integer> textures = new HashMap<Integer, Integer>();
	private float canvasWidth, canvasHeight;
	private GL10 gl;

	/** Reads the whole stream. */
	public static Live2DModelAndroid loadModel(InputStream in) throws IOException {
		Properties p = new Properties();
		p.load(in);
		Live2DModelAndroid m = new Live2DModelAndroid();
		for (Map.Entry<Object, Object> e : p.entrySet()) {
			m.params.put((String) e.getKey(), Float.parseFloat((String) e.getValue()));
		}
		m.canvasWidth = m.params.remove("canvasWidth");
		m.canvasHeight = m.params.remove("canvasHeight");
		m.saveParam();
		return m;
	}

	public float getCanvasWidth() {
		return canvasWidth;
	}

	public float getCanvasHeight() {
		return canvasHeight;
	}

	public void setTexture(int slot, int texture) {
		textures.put(slot, texture);
	}

	public int getTexture(int slot) {
		return textures.containsKey(slot) ? textures.get(slot) : 0;
	}

	public float getParamFloat(String id) {
		Float v = params.get(id);
		return v == null ? 0 : v;
	}

	public void setParamFloat(String id, float value) {
		params.put(id, value);
	}

	public void addToParamFloat(String id, float value) {
		setParamFloat(id, getParamFloat(id) + value);
	}

	/** Back to the values saveParam kept. */
	public void loadParam() {
		params.clear();
		params.putAll(saved);
	}

	public void saveParam() {
		saved = new HashMap<String, Float>(params);
	}

	public void setGL(GL10 gl) {
		this.gl = gl;
	}

	public void update() {
	}

	public void draw() {
	}
}
