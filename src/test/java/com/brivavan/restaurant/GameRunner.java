package com.brivavan.restaurant;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.brivavan.engine.Global;
import com.brivavan.moegirlcafe2.MGC2Activity;
import com.brivavan.restaurant.ui.dialog.ToastMessage;
import com.brivavan.server.GameServer;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Starts the game as the phone would, with the one host part done here: MGC2Activity (attached by
 * Robolectric, not created, since its GL view needs a device) is the platform handler, and libGDX's
 * headless backend runs MGC2Main. Touches go to the map manager in HUD points, on the libGDX
 * thread, as the game's input processor would send them.
 */
public class GameRunner {
	public final MGC2Activity activity;
	public final Headless app;
	public final MGC2Main main;

	private GameRunner() throws Exception {
		GameServer.reset();
		ToastMessage.toasts.clear();
		activity = Robolectric.buildActivity(MGC2Activity.class).get();
		main = new MGC2Main(activity);
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = 120;
		app = new Headless(main, config);
		call(new Callable<Object>() {
			@Override
			public Object call() {
				return null;
			}
		});
	}

	public static GameRunner start() throws Exception {
		return new GameRunner();
	}

	public MGC2MapManager mm() {
		return MGC2MapManager.instance;
	}

	/** Runs on the libGDX thread and gives the result, or throws what it threw. */
	public <T> T call(final Callable<T> job) throws Exception {
		final AtomicReference<T> result = new AtomicReference<T>();
		final AtomicReference<Throwable> error = new AtomicReference<Throwable>();
		final CountDownLatch done = new CountDownLatch(1);
		app.postRunnable(new Runnable() {
			@Override
			public void run() {
				try {
					result.set(job.call());
				} catch (Throwable t) {
					error.set(t);
				}
				done.countDown();
			}
		});
		if (!done.await(20, TimeUnit.SECONDS)) {
			throw new IllegalStateException("the libGDX thread did not answer");
		}
		if (error.get() instanceof Exception) {
			throw (Exception) error.get();
		} else if (error.get() != null) {
			throw new RuntimeException(error.get());
		}
		return result.get();
	}

	public void run(final Runnable job) throws Exception {
		call(new Callable<Object>() {
			@Override
			public Object call() {
				job.run();
				return null;
			}
		});
	}

	/** Waits until n more frames are rendered. */
	public void frames(int n) throws Exception {
		int until = Global.MAIN_LOOP + n;
		long deadline = System.currentTimeMillis() + 20000;
		while (Global.MAIN_LOOP < until) {
			if (System.currentTimeMillis() > deadline) {
				throw new IllegalStateException("the game stopped rendering");
			}
			Thread.sleep(2);
		}
	}

	/** Press and release at one HUD point, then a few frames. */
	public void tap(float x, float y) throws Exception {
		press(x, y);
		release(x, y);
	}

	public void press(final float x, final float y) throws Exception {
		run(new Runnable() {
			@Override
			public void run() {
				mm().pointerPressed(x, y);
			}
		});
	}

	public void drag(final float x, final float y) throws Exception {
		run(new Runnable() {
			@Override
			public void run() {
				mm().pointerDragged(x, y);
			}
		});
	}

	public void release(final float x, final float y) throws Exception {
		run(new Runnable() {
			@Override
			public void run() {
				mm().pointerReleased(x, y);
			}
		});
		frames(3);
	}

	/** Runs what the game asked of Android's main thread. */
	public void idleMain() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void stop() throws Exception {
		app.exit();
		app.join();
	}

	/** The headless backend, with its loop thread in reach so a test can wait for its end. */
	public static class Headless extends HeadlessApplication {
		Headless(MGC2Main main, HeadlessApplicationConfiguration config) {
			super(main, config);
		}

		void join() throws InterruptedException {
			mainLoopThread.join(10000);
		}
	}
}
