/*
 * Creates a GL wallpaper engine for each request. Each engine owns a Live2DRenderer drawing
 * continuously and a MediaPlayer loaded with a bundled MP3. It forwards touches: down plays the
 * sound, move aims the character's gaze, and up recentres it. Destroying the engine releases both.
 */
package com.brivavan.moegirlcafe2.wallpaper;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import net.rbgrn.android.glwallpaperservice.GLWallpaperService;

public class LiveWallpaperService extends GLWallpaperService {

	@Override
	public WallpaperService.Engine onCreateEngine() {
		return new MyEngine();
	}

	class MyEngine extends GLWallpaperService.GLEngine {
		Live2DRenderer renderer;
	    private MediaPlayer mediaPlayer;
		
		public MyEngine() {
			super();
			// The renderer gets this engine so it can call logic after every drawn frame.
			setRenderer(renderer = new Live2DRenderer(getApplicationContext(),this));
			// 連続描画
			setRenderMode(RENDERMODE_CONTINUOUSLY);
			loadPlayer();
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			    // mediaPlayer is set by loadPlayer, which the constructor runs.
			    if (mediaPlayer != null) {
			        mediaPlayer.start();
			    }
				break;
			case MotionEvent.ACTION_UP:
				renderer.resetDrag();
				break;
			case MotionEvent.ACTION_MOVE:
				renderer.drag(event.getX(), event.getY());
			}
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			if (renderer!=null)
			renderer.release();
			
			renderer=null;
			// Setting the player to null lets the check in onTouchEvent skip playback afterwards.
			if (mediaPlayer != null) mediaPlayer.release();
			mediaPlayer = null;
		}
		
		 public void loadPlayer() {
		       // 创建一个新的 MediaPlayer 对象

			 	 try {
				   // Releasing an earlier player first keeps repeated calls from holding two
				   // players.
				   if (mediaPlayer != null) mediaPlayer.release();
				   mediaPlayer = new MediaPlayer();
			        // 如果正在播放则重置
			        if (mediaPlayer.isPlaying()) {
			        	mediaPlayer.reset();
			        }


			        // 打开资源中的文件
			        AssetFileDescriptor afd = getAssets().openFd("haru_normal_02.mp3");

			        // 设置播放文件
			        mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			        // The descriptor is closed once setDataSource has it; prepare then loads
			        // synchronously, and any failure is only printed.
			        afd.close();

			        // 准备播放器
			        mediaPlayer.prepare();
				 } catch (Exception ex) {
				   ex.printStackTrace();
				 }
		    }

		/**
		 * Hook called by the renderer at the end of each onDrawFrame; it has an empty body.
		 */
		public void logic() {
			
		}
	}

}
