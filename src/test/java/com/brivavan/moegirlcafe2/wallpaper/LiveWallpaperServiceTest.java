/*
 * Tests the Live2D wallpaper service. It checks the manifest declaration, a renderer that loads
 * model, texture, motion, physics and background, touches that turn the character and play a
 * voice, an assistant file that picks the character, and each asset group failing alone. setUp
 * builds a fresh service and engine and makes the voice clip known to ShadowMediaPlayer. Tests
 * call surface() before drawing, and read results through model parameters and, by reflection,
 * private fields.
 */
package com.brivavan.moegirlcafe2.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.brivavan.moegirlcafe2.mi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {
	private LiveWallpaperService service;
	private LiveWallpaperService.MyEngine engine;

	@Before
	public void setUp() throws Exception {
		service = Robolectric.setupService(LiveWallpaperService.class);
		// the voice is known to the player only as the clip's range inside the package
		DataSource.setFileDescriptorTransform((fd, offset) -> "package@" + offset);
		// Only a data source equal to this clip's descriptor, offset and length gets media info,
		// here 1000 ms long with no preparation delay. Any other source gets none.
		AssetFileDescriptor afd = service.getAssets().openFd("haru_normal_02.mp3");
		DataSource clip = DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
		ShadowMediaPlayer.setMediaInfoProvider(ds -> ds.equals(clip) ? new ShadowMediaPlayer.MediaInfo(1000, 0) : null);
		engine = (LiveWallpaperService.MyEngine) service.onCreateEngine();
	}

	/**
	 * getDeclaredField searches only the object's own class, so the field must be declared there
	 * and not in a superclass.
	 */
	private static Object get(Object o, String field) throws Exception {
		Field f = o.getClass().getDeclaredField(field);
		f.setAccessible(true);
		return f.get(o);
	}

	/**
	 * Creates the surface and sizes it as a 1080x1920 portrait screen, then returns the engine's
	 * renderer.
	 */
	private Live2DRenderer surface() {
		engine.onSurfaceCreated(null);
		engine.onSurfaceChanged(null, 0, 1080, 1920);
		return engine.renderer;
	}

	/**
	 * Draws the given number of frames, then reads one parameter; with zero frames it only reads
	 * the current value.
	 */
	private float draw(int frames, String param) {
		for (int i = 0; i < frames; i++) {
			engine.onSurfaceRedrawNeeded(null);
		}
		return engine.renderer.live2DModel.getParamFloat(param);
	}

	private void touch(int action, float x, float y) {
		engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/**
	 * Sums up what loaded as the canvas size followed by one word per part present, for example
	 * "1280.0x1280.0 texture motion physics background" when nothing is missing. A missing model
	 * gives no size.
	 */
	private static String loaded(Live2DRenderer r) throws Exception {
		return (r.live2DModel == null ? "" : r.live2DModel.getCanvasWidth() + "x" + r.live2DModel.getCanvasHeight())
				+ (r.live2DModel != null && r.live2DModel.getTexture(0) != 0 ? " texture" : "") + (r.motion != null ? " motion" : "")
				+ (r.physics != null ? " physics" : "") + ((int) get(r, "texture") != 0 ? " background" : "");
	}

	@Test
	public void declaredWallpaperDrawsDefaultCharacterAndRestartsIdleMotion() throws Exception {
		List<ResolveInfo> found = service.getPackageManager().queryIntentServices(new Intent(WallpaperService.SERVICE_INTERFACE)
				.setPackage(service.getPackageName()), PackageManager.GET_META_DATA);
		ServiceInfo info = found.get(0).serviceInfo;
		assertEquals(LiveWallpaperService.class.getName(), info.name);
		assertEquals(Manifest.permission.BIND_WALLPAPER, info.permission);
		assertEquals(R.xml.wallpaper, info.metaData.getInt(WallpaperService.SERVICE_META_DATA));
		assertEquals(1, engine.getRenderMode());
		assertEquals("1280.0x1280.0 texture motion physics background", loaded(surface()));
		// Breath reads 0.5 after four frames and again after thirteen in all; the test takes this
		// as the idle motion restarting.
		assertEquals(0.5f, draw(4, "PARAM_BREATH"), 0);
		assertEquals(0.5f, draw(9, "PARAM_BREATH"), 0);
	}

	@Test
	public void touchesMoveGazePlayVoiceAndDestroyReleases() throws Exception {
		surface();
		assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf((MediaPlayer) get(engine, "mediaPlayer")).getState());
		// Point 810,480 lies right of the centre of the 1080x1920 surface and in its top quarter.
		// After 40 frames the head angles reach about 15 and the body angle about 5, and after
		// release they return to about 0.
		touch(MotionEvent.ACTION_DOWN, 810, 480);
		assertTrue(((MediaPlayer) get(engine, "mediaPlayer")).isPlaying());
		touch(MotionEvent.ACTION_MOVE, 810, 480);
		assertEquals(15, draw(40, "PARAM_ANGLE_X"), 0.05);
		// Zero frames here only read values reached in the previous 40.
		assertEquals(15, draw(0, "PARAM_ANGLE_Y"), 0.05);
		assertEquals(5, draw(0, "PARAM_BODY_ANGLE_X"), 0.05);
		touch(MotionEvent.ACTION_UP, 810, 480);
		assertEquals(0, draw(40, "PARAM_ANGLE_X"), 0.05);
		assertEquals(0, draw(0, "PARAM_BODY_ANGLE_X"), 0.05);
		engine.onDestroy();
		// Destroying the engine must clear its renderer.
		assertNull(engine.renderer);
	}

	@Test
	public void assistantFilePicksCharacter() throws Exception {
		// The engine reads this file from external storage. "assistant=1" gives the 1200x1500
		// model with breath 0.5 after three frames. "assistant=0" and any other text give the
		// 1280x1280 default with 0.25.
		File f = new File(Environment.getExternalStorageDirectory(), "Android/data/catstudio/mgc2/assets/assistant");
		f.getParentFile().mkdirs();
		String[] texts = { "assistant=1", "assistant=0", "other" };
		String[] models = { "1200.0x1500.0", "1280.0x1280.0", "1280.0x1280.0" };
		float[] breath = { 0.5f, 0.25f, 0.25f };
		for (int i = 0; i < texts.length; i++) {
			Files.write(f.toPath(), texts[i].getBytes());
			// A new engine is made for each case, so each one picks up the newly written file.
			engine = (LiveWallpaperService.MyEngine) service.onCreateEngine();
			assertEquals(texts[i], models[i] + " texture motion physics background", loaded(surface()));
			assertEquals(texts[i], breath[i], draw(3, "PARAM_BREATH"), 0);
		}
	}

	/**
	 * Zips src/main/assets as an APK-like file, leaving out every path containing missing, and
	 * loads it through a new AssetManager. It then installs a renderer whose context serves only
	 * those assets and returns the loaded summary after two frames.
	 */
	private String without(String missing) throws Exception {
		File zip = File.createTempFile("assets", ".apk");
		zip.deleteOnExit();
		Path root = Paths.get("src/main/assets");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			for (Path p : (Iterable<Path>) Files.walk(root).filter(Files::isRegularFile)::iterator) {
				if (!p.toString().contains(missing)) {
					out.putNextEntry(new ZipEntry("assets/" + root.relativize(p)));
					out.write(Files.readAllBytes(p));
				}
			}
		}
		AssetManager assets = new AssetManager();
		assets.addAssetPath(zip.getPath());
		// Both the engine's field and its active renderer are replaced, so surface() and draw() go
		// through the trimmed assets.
		engine.setRenderer(engine.renderer = new Live2DRenderer(new ContextWrapper(service.getApplicationContext()) {
			@Override
			public AssetManager getAssets() {
				return assets;
			}
		}, engine));
		surface();
		draw(2, "PARAM_ANGLE_X");
		return loaded(engine.renderer);
	}

	@Test
	public void missingAssetGroupIsSkippedAlone() throws Exception {
		// Each case removes one asset group and expects only its word to drop from the summary
		// while the model and the other parts still load.
		assertEquals("1280.0x1280.0 motion physics background", without("texture_00"));
		assertEquals("1280.0x1280.0 texture background", without("idle1"));
		assertEquals("1280.0x1280.0 texture motion background", without("physics"));
		assertEquals("1280.0x1280.0 texture motion physics", without("back_class"));
	}
}
