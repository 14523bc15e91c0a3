/*
 * Shows a fullscreen splash layout that keeps the screen on, then hands off to MGC2Activity. On
 * the first launch it first shows a dialog with the privacy agreement page in a WebView. Agreeing
 * stores a flag in a private preference file and proceeds, while refusing only closes the splash.
 * A permission helper and the result callback for request code 1006 both lead to the same
 * startMainActivity call.
 */
package com.brivavan.moegirlcafe2;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivavan.moegirlcafe2.mi.R;

public class SplushActivity extends Activity {
	public String gameRoot = "brivavan/mgc2";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The title feature has to be requested before setContentView below, or the framework
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);// 设置全屏
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);//取消强制全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 让屏幕常亮
		// Hides the status and navigation bars and lays content out behind them; in sticky
		// immersive mode a swipe shows the bars only briefly.
		getWindow().getDecorView().setSystemUiVisibility( 
				View.SYSTEM_UI_FLAG_FULLSCREEN |  
				View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | 
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | //仅 4.1 以上有效
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | //仅 4.1 以上有效 
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);//用户下拉后会自动隐藏的模式，仅 4.4 以上有效
		final View decorView = getWindow().getDecorView();  
		// When the bars come back and the fullscreen bit is cleared, the listener sets the same
		// flags again so the splash stays immersive.
		decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {  
		    @Override  
		    public void onSystemUiVisibilityChange(int visibility) {  
		        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {  
		            decorView.setSystemUiVisibility(  
		                View.SYSTEM_UI_FLAG_FULLSCREEN |  
		                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | 
		                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
		                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | //仅 4.1 以上有效
		                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | //仅 4.1 以上有效 
		                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);//用户下拉后会自动隐藏的模式，仅 4.4 以上有效  
		        }  
		    }  
		});  
		setContentView(R.layout.activity_splush);
		// The preference file is named after the package plus ".privacy". show_privacy defaults to
		// true, so a fresh install always sees the dialog.
		final SharedPreferences sp = getSharedPreferences(getPackageName()+".privacy", Context.MODE_PRIVATE);
		boolean showPrivacy = sp.getBoolean("show_privacy", true);
		if (showPrivacy) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			// The WebView is the dialog body. Overview mode and wide viewport scale the page to
			// fit the dialog width, and the plain WebViewClient keeps link clicks inside this
			// view.
			WebView webView = new WebView(this);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setLoadWithOverviewMode(true);
			webView.getSettings().setUseWideViewPort(true);
			webView.setWebViewClient(new WebViewClient());
			webView.loadUrl("https://maker.example/privacy_agreement.html");

			builder.setView(webView);
			builder.setNegativeButton("拒绝并退出", new OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// No flag is written here, so the agreement appears again on the next launch.
					finish();
				}
			});
			builder.setPositiveButton("同意", new OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					SharedPreferences.Editor editor = sp.edit();
					editor.putBoolean("show_privacy", false);
					// commit writes to disk synchronously, so the flag is saved before this
					// activity finishes.
					editor.commit();
					startMainActivity();
				}
			});
			builder.show();
		} else {
			startMainActivity();
		}
	}

	/**
	 * On API 23 and above without write-storage permission, it logs the permission states and asks
	 * PermissionManager to request permissions with code 1006. The game is then started from
	 * onRequestPermissionsResult. In any other case it starts the main activity directly.
	 */
	private void requestPermission() {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M
				&& !PermissionManager.isGrantedPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			{
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
					System.out.println("WRITE_EXTERNAL_STORAGE=" + PermissionManager.isGrantedPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE));
					System.out.println("READ_PHONE_STATE=" + PermissionManager.isGrantedPermission(this, Manifest.permission.READ_PHONE_STATE));
					if(PermissionManager.isGrantedPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						System.out.println("load game from onCreate");
						startMainActivity();
					}else {
						PermissionManager.checkPermission(SplushActivity.this, 1006);
					}
				} else {
					System.out.println("load game from onCreate -> Android 4.x");
					startMainActivity();
				}
			}
		} else {
			System.out.println("load game from onCreate");
			startMainActivity();
		}
	}

	private void startMainActivity(){
		Intent intent = new Intent(this, MGC2Activity.class);
		// If an MGC2Activity is already in the task, CLEAR_TOP removes the activities above it.
		// Finishing the splash keeps it off the back stack, so Back from the game does not return
		// here.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Code 1006 starts the game whatever grantResults hold, so a denial still proceeds. Other
		// request codes are ignored.
		switch (requestCode) {
		case 1006:
			for (int i = 0; i < permissions.length; i++) {
				System.out.println(permissions[i] + "->获取权限");
			}
			System.out.println("load game from onRequestPermissionsResult");
			startMainActivity();
			return;
		default:
			return;
		}
	}
}
