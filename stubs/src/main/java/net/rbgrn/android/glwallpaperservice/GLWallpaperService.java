/*
 * Stand-in for GLWallpaperService (not served anywhere): a wallpaper service whose engines hand
 * their surface's life to a GL renderer. The GL10 given to the renderer is the device's part and
 * draws nothing.
 */
package net.rbgrn.android.glwallpaperservice;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLWallpaperService extends WallpaperService {

	public interface Renderer {
		void onSurfaceCreated(GL10 gl, EGLConfig config);

		void onSurfaceChanged(GL10 gl, int width, int height);

		void onDrawFrame(GL10 gl);
	}

	/** GL calls that draw nothing: every call returns its type's zero. */
	static final GL10 NO_GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
			new InvocationHandler() {
				@Override
				public Object invoke(Object proxy, Method method, Object[] args) {
					Class<?> t = method.getReturnType();
					return t == boolean.class ? Boolean.FALSE : t == int.class ? Integer.valueOf(0) : null;
				}
			});

	@Override
	public Engine onCreateEngine() {
		return new GLEngine();
	}

	public class GLEngine extends Engine {
		public static final int RENDERMODE_WHEN_DIRTY = 0;
		public static final int RENDERMODE_CONTINUOUSLY = 1;

		private Renderer renderer;
		private int renderMode = RENDERMODE_CONTINUOUSLY;

		public void setRenderer(Renderer renderer) {
			this.renderer = renderer;
		}

		public void setRenderMode(int renderMode) {
			this.renderMode = renderMode;
		}

		public int getRenderMode() {
			return renderMode;
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			renderer.onSurfaceCreated(NO_GL, null);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			renderer.onSurfaceChanged(NO_GL, width, height);
		}

		@Override
		public void onSurfaceRedrawNeeded(SurfaceHolder holder) {
			super.onSurfaceRedrawNeeded(holder);
			renderer.onDrawFrame(NO_GL);
		}
	}
}
