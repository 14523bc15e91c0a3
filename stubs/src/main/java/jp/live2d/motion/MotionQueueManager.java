/*
 * Stand-in for the Live2D runtime (not served anywhere): plays one motion a frame at a time and
 * reports finished once it has run all its frames.
 */
package jp.live2d.motion;

import java.util.Map;

import jp.live2d.android.Live2DModelAndroid;

public class MotionQueueManager {
	private Live2DMotion motion;
	private int frame;

	public void startMotion(Live2DMotion motion, boolean autoDelete) {
		this.motion = motion;
		frame = 0;
	}

	public boolean isFinished() {
		return motion == null || frame >= motion.frames;
	}

	/** Sets the model's parameters to this frame's values and steps to the next frame. */
	public void updateParam(Live2DModelAndroid model) {
		if (isFinished()) {
			return;
		}
		for (Map.Entry<String, float[]> e : motion.values.entrySet()) {
			float[] v = e.getValue();
			model.setParamFloat(e.getKey(), v[Math.min(frame, v.length - 1)]);
		}
		frame++;
	}
}
