/*
 * Hosts the libGDX game in an Android activity and serves as its MGC2DeviceHandler: onCreate hands
 * MGC2Main this activity, and the game then calls back into it for dialogs, toasts, alarms,
 * screenshots, sharing and device facts. Work on Android views is posted to the UI thread with
 * runOnUiThread, and anything going back into the game is posted to the render thread with
 * Gdx.app.postRunnable. The state kept between calls is the open input dialog, the last saved
 * screenshot and a list that keeps objects reachable.
 */
package com.brivavan.moegirlcafe2;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.ScreenUtils;
import com.brivavan.engine.Global;
import com.brivavan.engine.util.Callback;
import com.brivavan.moegirlcafe2.mi.BuildConfig;
import com.brivavan.moegirlcafe2.mi.R;
import com.brivavan.moegirlcafe2.notification.PromoteReceiver;
import com.brivavan.restaurant.MGC2DeviceHandler;
import com.brivavan.restaurant.MGC2Main;
import com.brivavan.restaurant.MGC2MapManager;
import com.brivavan.restaurant.lan.Lan;
import com.brivavan.restaurant.ui.dialog.ExitDialog;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The game's activity: libGDX runs MGC2Main in it, and it answers the game's platform calls
 * through Android. Store, ad, sign-in, payment, social and iOS services are not in this build:
 * they answer "not available" (false, 0 or null) and never call back, so a payment never succeeds.
 */
public class MGC2Activity extends AndroidApplication implements MGC2DeviceHandler {
	/**
	 * Both the privacy page and the agreement page open this same address.
	 */
	public static final String PRIVACY_URL = "https://maker.example/privacy_agreement.html";
	/** Where the game's server is reached; the game talks to its in-process server here. */
	public static final String SERVER_URL = "http://localhost/";
	/** The reminder comes a day after the player leaves. */
	public static final long ALARM_INTERVAL = 24 * 3600 * 1000L;

	/**
	 * Objects the game asks to keep reachable, from addStrong until removeStrong; as an ArrayList
	 * it removes one occurrence per call, so an object added twice needs two removals.
	 */
	private final ArrayList<Object> strongRefs = new ArrayList<Object>();
	/**
	 * Holds only the latest input dialog, so hideInput can dismiss only the one shown most
	 * recently.
	 */
	private AlertDialog inputDialog;
	/** The PNG the last screenshot was written to. */
	private FileHandle lastScreenshot;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// Immersive mode hides the system bars so the game draws over the whole screen.
		config.useImmersiveMode = true;
		// MGC2Main receives this activity as its device handler, which is how the game reaches
		// every method below.
		initialize(new MGC2Main(this), config);
	}

	@Override
	public void onBackPressed() {
		// Back does not close the activity here; the game shows its own ExitDialog and decides
		// from there.
		showExitDialog();
	}

	@Override
	public void showExitDialog() {
		// ExitDialog is game UI, so it is added on the libGDX render thread rather than on the
		// Android UI thread that delivers the back press.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				MGC2MapManager.addNotification(new ExitDialog());
			}
		});
	}

	@Override
	public void showInput(final String hint, final String defaultString, final Callback callback) {
		// Android dialogs must be built on the UI thread, whatever thread the game calls from.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final EditText edit = new EditText(MGC2Activity.this);
				edit.setHint(hint);
				edit.setText(defaultString);
				inputDialog = new AlertDialog.Builder(MGC2Activity.this).setView(edit)
						.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The text is read on the UI thread, where the EditText may be
								// touched, and only the plain string crosses to the game thread.
								final String text = edit.getText().toString();
								Gdx.app.postRunnable(new Runnable() {
									@Override
									public void run() {
										// The callback runs on the render thread, so the game can
										// change its state there; Cancel has no listener, so it
										// gives no callback at all.
										callback.callback(text);
									}
								});
							}
						}).setNegativeButton(android.R.string.cancel, null).show();
			}
		});
	}

	@Override
	public void hideInput() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Null until the first showInput has run on the UI thread; both methods post to
				// the same queue, so a hide requested after a show runs after it.
				if (inputDialog != null) {
					inputDialog.dismiss();
				}
			}
		});
	}

	@Override
	public void showToast(final String text) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(MGC2Activity.this, text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public long getMinAlarmInteval() {
		return ALARM_INTERVAL;
	}

	/** The reminder alarm, in the game's language, reaches PromoteReceiver after the interval. */
	@Override
	public void registerPushNotification() {
		// TYPE_NOT_VISITED and the current Lan.TYPE travel in the intent, so the receiver can
		// choose its message and language. Request code 0 with FLAG_UPDATE_CURRENT makes every
		// call yield the same PendingIntent, and AlarmManager replaces an alarm set for an equal
		// one, so calling again moves the single reminder instead of adding one: leaving at 20:00
		// sets it for 20:00 the next day.
		Intent intent = new Intent(this, PromoteReceiver.class).putExtra(PromoteReceiver.EXTRA_TYPE, PromoteReceiver.TYPE_NOT_VISITED)
				.putExtra(PromoteReceiver.EXTRA_LANGUAGE, Lan.TYPE);
		((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + getMinAlarmInteval(),
				PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
	}

	/** The device language as Lan.TYPE; English for any language the game lacks. */
	@Override
	public int getSystemLanguage() {
		// Chinese is split by script first, then by region.
		Locale l = Locale.getDefault();
		if (l.getLanguage().equals("zh")) {
			// zh-Hant, zh-TW and zh-HK give traditional; any other zh, such as zh-CN or zh-SG,
			// gives simplified. getScript returns an empty string when unset, so equals is safe to
			// call on it.
			boolean traditional = l.getScript().equals("Hant") || l.getCountry().equals("TW") || l.getCountry().equals("HK");
			return traditional ? Lan.TYPE_TW : Lan.TYPE_CN;
		}
		// Japanese is the only other language matched; fr-FR or ko-KR, for example, fall to
		// English.
		return l.getLanguage().equals("ja") ? Lan.TYPE_JA : Lan.TYPE_EN;
	}

	@Override
	public int getUserSource() {
		// A fixed channel constant for this package, not read from the device.
		return USER_XIAOMI;
	}

	/**
	 * The screen's pixels in a HUD rectangle, written as fileName.png on external storage (when
	 * save) and returned as a texture; flipY turns GL's bottom-up rows the right way up.
	 */
	@Override
	public Texture makeScreenShot(String fileName, int x, int y, int width, int height, boolean flipY, boolean save) {
		// The rectangle comes in HUD units and is scaled to real pixels: a 1280-wide HUD on a
		// 1920-pixel screen gives sx = 1.5, so x 100 and width 200 read pixels 150 to 449.
		float sx = Gdx.graphics.getWidth() / (float) Global.HUDWidth, sy = Gdx.graphics.getHeight() / (float) Global.HUDHeight;
		int w = (int) (width * sx), h = (int) (height * sy);
		// Reads the current framebuffer, which needs the GL context, so this runs on the render
		// thread after the frame is drawn.
		byte[] pixels = ScreenUtils.getFrameBufferPixels((int) (x * sx), (int) (y * sy), w, h, flipY);
		Pixmap pixmap = new Pixmap(w, h, Pixmap.Format.RGBA8888);
		// The read returns RGBA bytes, four per pixel, which is the RGBA8888 layout, so the bytes
		// copy in directly.
		BufferUtils.copy(pixels, 0, pixmap.getPixels(), pixels.length);
		if (save) {
			// Kept so that shareScreenCapture shares whichever image was saved last.
			lastScreenshot = Gdx.files.external(fileName + ".png");
			PixmapIO.writePNG(lastScreenshot, pixmap);
		}
		Texture texture = new Texture(pixmap);
		// The texture holds its own GPU copy, so the pixmap can be freed here; the caller owns the
		// returned texture and disposes it.
		pixmap.dispose();
		return texture;
	}

	private void share(String title, String text, Uri image) {
		// A null image, whether there is no screenshot or the gallery copy failed, still shares
		// the text alone as plain text.
		Intent send = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, text).setType(image == null ? "text/plain" : "image/png");
		if (image != null) {
			send.putExtra(Intent.EXTRA_STREAM, image);
		}
		// The chooser asks each time which app to use, rather than going straight to a default
		// one.
		startActivity(Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	/** The image's copy in the gallery, which other apps may read. */
	private Uri galleryCopy(FileHandle file) {
		try {
			// insertImage copies the file into the media store and returns a content address
			// string that other apps can open; any failure is caught and gives null.
			return Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), file.file().getPath(), file.nameWithoutExtension(), null));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public void shareScreenCapture(String shareText) {
		// Uses the last PNG that makeScreenShot saved; before any screenshot is saved, only the
		// text is shared.
		share(shareText, shareText, lastScreenshot == null ? null : galleryCopy(lastScreenshot));
	}

	@Override
	public void shareImg(FileHandle file, String title, String text) {
		share(title, text, galleryCopy(file));
	}

	@Override
	public void saveImage(FileHandle file) {
		// Only the gallery copy is wanted, so the returned Uri is dropped.
		galleryCopy(file);
	}

	@Override
	public void shareGame() {
		// The shared text is the app name followed by the store page address for this package.
		share(getString(R.string.app_name), getString(R.string.app_name) + " https://play.google.com/store/apps/details?id=" + getPackageName(), null);
	}

	@Override
	public void inviteFriends(String title, String text) {
		share(title, text, null);
	}

	@Override
	public void setToDesktop(FileHandle file, boolean replace) {
		try {
			// The file's stream becomes the wallpaper; a failure, such as a denied permission, is
			// only logged.
			WallpaperManager.getInstance(this).setStream(file.read());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void resizeImage(String srcPath, float scale, String destPath) {
		// decodeFile gives null for a missing or unreadable file, and the null then fails inside
		// the try, where it is logged.
		Bitmap src = BitmapFactory.decodeFile(srcPath);
		try (FileOutputStream out = new FileOutputStream(destPath)) {
			// Sizes truncate toward zero: 1080 × 0.5 gives 540 and 101 × 0.5 gives 50. PNG is
			// lossless, so the quality value 100 has no effect.
			Bitmap.createScaledBitmap(src, (int) (src.getWidth() * scale), (int) (src.getHeight() * scale), true).compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void openUrl(String url) {
		// NEW_TASK lets the viewing app open in its own task, apart from the game's.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	@Override
	public void showDetails(String id) {
		// The market: scheme opens the device's store app on that package's page.
		openUrl("market://details?id=" + id);
	}

	@Override
	public void showPrivacyWeb(boolean check, Callback callback) {
		openUrl(PRIVACY_URL);
	}

	@Override
	public void showAgreementWeb(boolean check, Callback callback) {
		openUrl(PRIVACY_URL);
	}

	/** SplushActivity has the privacy agreed before this activity starts. */
	@Override
	public void doAfterPrivacy(Callback callback) {
		// Answers at once, on the calling thread, with 0.
		callback.callback(0);
	}

	@Override
	public void showRestartGameDialog() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// OK is the only button, so choosing it always leads to restartGame.
				new AlertDialog.Builder(MGC2Activity.this).setMessage(Lan.common[0][0])
						.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								restartGame();
							}
						}).show();
			}
		});
	}

	@Override
	public void restartGame() {
		// Gets this package's launch intent; NEW_TASK with CLEAR_TASK starts it on a fresh task
		// and drops the current one.
		Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
		startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
		// Ends this instance so that only the new launch remains.
		finish();
	}

	@Override
	public int getAndroidSDKVersion() {
		return Build.VERSION.SDK_INT;
	}

	@Override
	public String getUserCountry() {
		return Locale.getDefault().getCountry();
	}

	@Override
	public String getDeviceInfo() {
		return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
	}

	@Override
	public boolean isEmulator() {
		// Emulator images carry generic in their fingerprint, and Robolectric test runs carry
		// robolectric; any other fingerprint counts as a real device.
		return Build.FINGERPRINT.contains("generic") || Build.FINGERPRINT.contains("robolectric");
	}

	@Override
	public String _getDeviceId() {
		// A device id string taken from secure settings.
		return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	@Override
	public String getServerUrl() {
		return SERVER_URL;
	}

	@Override
	public void addStrong(Object obj) {
		strongRefs.add(obj);
	}

	@Override
	public void removeStrong(Object obj) {
		strongRefs.remove(obj);
	}

	@Override
	public String[] getInstalledPackages(boolean[] flags) {
		return getInstalledPackages();
	}

	@Override
	public String[] getInstalledPackages() {
		// Flags 0 asks only for basic package info; the names come back in the order the package
		// manager lists them.
		List<PackageInfo> packages = getPackageManager().getInstalledPackages(0);
		String[] names = new String[packages.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = packages.get(i).packageName;
		}
		return names;
	}

	private PackageInfo packageInfo(String name) {
		try {
			// GET_SIGNATURES fills the signatures that getSignature reads, while the other callers
			// use only whether a package exists and its version fields. An unknown name gives
			// null, and every caller checks for it.
			return getPackageManager().getPackageInfo(name, PackageManager.GET_SIGNATURES);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	@Override
	public boolean isInstalledPackage(String name) {
		return packageInfo(name) != null;
	}

	/** Whether the package is installed in the version named by info. */
	@Override
	public boolean checkPackage(String packageName, String info) {
		PackageInfo p = packageInfo(packageName);
		// Exact string match, so info 2.1.0 does not match an installed 2.1; a missing package
		// gives false.
		return p != null && info.equals(p.versionName);
	}

	@Override
	public boolean isWeChatInstalled() {
		return isInstalledPackage("com.tencent.mm");
	}

	@Override
	public String getSignature() {
		PackageInfo p = packageInfo(getPackageName());
		// The first signature as a hex character string, or null when the package info or its
		// signatures are missing.
		return p == null || p.signatures == null || p.signatures.length == 0 ? null : p.signatures[0].toCharsString();
	}

	private ActivityManager.MemoryInfo memory() {
		// A new MemoryInfo on each call, so total and available memory come from separate reads.
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getMemoryInfo(info);
		return info;
	}

	@Override
	public long getTotalMemory() {
		return memory().totalMem;
	}

	@Override
	public long getAvailableMemory() {
		// availMem is the memory free for apps at this moment, so it differs between calls.
		return memory().availMem;
	}

	@Override
	public int getVersionCode() {
		return BuildConfig.VERSION_CODE;
	}

	@Override
	public int getVersionCode(String packageName) {
		PackageInfo p = packageInfo(packageName);
		// 0 stands for a missing package.
		return p == null ? 0 : p.versionCode;
	}

	@Override
	public String getVersionName() {
		return BuildConfig.VERSION_NAME;
	}

	@Override
	public int getNetworkType() {
		NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// No active network, or one that exists but is not connected, counts as NETWORK_NULL.
		if (info == null || !info.isConnected()) {
			return NETWORK_NULL;
		}
		// Every connected type other than Wi-Fi, such as Ethernet, is reported as mobile.
		return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
	}

	@Override
	public String getProp(String key, String defaultValue) {
		// A system property of this process's runtime, not an Android build property; defaultValue
		// comes back when the key is unset.
		return System.getProperty(key, defaultValue);
	}

	// The game's own resources ship inside the app.
	@Override public boolean isNeedCopyRes() { return false; }
	/**
	 * No copy step runs, so resources always report as loaded.
	 */
	@Override public boolean isResLoadFinished() { return true; }
	@Override public boolean shouldCheckRes() { return false; }
	@Override public void copyFinish(String path) {}
	@Override public void delayInit() {}
	@Override public void hideSplash() {}
	@Override public boolean showPrivacyOnCover() { return false; }
	@Override public boolean isForceOptimize() { return false; }
	@Override public void editOptimizationOption(boolean edit) {}
	@Override @Deprecated public boolean openDinamiyUpdate() { return false; }
	/**
	 * Verification always reports unknown.
	 */
	@Override public int getVerifiedStatus() { return VERIFY_STATUS_UNKNOWN; }
	@Override public boolean isGooglePlayUser() { return false; }
	@Override public boolean isCanTingMengWuYu() { return false; }

	// Not available in this build: ads.
	@Override public void showInterstitialAd() {}
	/**
	 * Every loaded check answers false and every native ad getter answers null, so game code that
	 * checks first finds no ad to show.
	 */
	@Override public boolean isInterstitialAdLoaded() { return false; }
	@Override public void showRewardedVideoAd() {}
	@Override public boolean isRewardedVideoAdLoaded() { return false; }
	@Override public void enterTapJoyOffers() {}
	@Override public String getNativeContentAdBody() { return null; }
	@Override public String getNativeContentAdCallToAction() { return null; }
	@Override public String getNativeContentAdHeadline() { return null; }
	@Override public String getNativeContentAdLogoUrl() { return null; }
	@Override public ArrayList<String> getNativeContentAdImageUrl() { return null; }
	@Override public String getNativeContentAdAdvertiser() { return null; }
	@Override public String getNativeInstallAdBody() { return null; }
	@Override public String getNativeInstallAdCallToAction() { return null; }
	@Override public String getNativeInstallAdHeadline() { return null; }
	@Override public String getNativeInstallAdIconUrl() { return null; }
	@Override public ArrayList<String> getNativeInstallAdImageUrl() { return null; }
	@Override public String getNativeInstallAdStarRating() { return null; }
	@Override public String getNativeInstallAdStore() { return null; }
	@Override public String getNativeInstallAdPrice() { return null; }
	@Override public boolean isAdmobNativeInstallAdsEnabled() { return false; }
	@Override public boolean isAdmobNativeContentAdsEnabled() { return false; }
	@Override public void showAdmobNativeInstallAds() {}
	@Override public void refreshAdmobNativeContentAds(Callback callback) {}
	@Override public void refreshAdmobNativeInstallAds(Callback callback) {}
	@Override public void showAdmobNativeContentAds() {}

	// Not available in this build: sign-in services.
	@Override public void loginWithAnySdk(Callback callback) {}
	@Override public void anySDKLoginOut() {}
	@Override public void loginWithWX(Callback callback) {}
	@Override public void loginWithTXWX(Callback callback) {}
	@Override public void loginWithTXQQ(Callback callback) {}
	@Override public void loginWithMiAccount(Callback callback) {}
	@Override public void loginWithHWAccount(Callback callback) {}
	@Override public void loginWithHonorAccount(Callback callback) {}
	@Override public void loginWithUC(Callback callback) {}
	@Override public void loginWith360Account(Callback callback) {}
	@Override public void loginWithVivoAccount(Callback callback) {}
	@Override public void loginWithOtherAccount(Callback callback) {}
	@Override public void loginWithOPPO(Callback callback) {}
	@Override public void loginWithMZ(Callback callback) {}
	@Override public void loginWithLenovo(Callback callback) {}
	@Override public void loginWithBaiduAccount(Callback callback) {}
	@Override public void loginWithGoogle(Callback callback) {}
	@Override public void logoutGoogleAccount() {}
	@Override public void loginWithFacebook(Callback callback) {}
	@Override public void loginWithApple(Callback callback) {}
	@Override public String getAppleUserToken() { return null; }
	@Override public void refreshAppleIdToken(Callback callback) {}
	/**
	 * No captcha is shown, and the caller is told false.
	 */
	@Override public boolean showCapda() { return false; }

	// Not available in this build: store and payment services; no payment ever succeeds.
	@Override public void googlePurchase(String productId, String orderId) {}
	@Override public void iosPurchase(String productId, String orderId) {}
	@Override public void hwPayment(String productId, int price, Callback callback) {}
	@Override public void hwGlobalPayment(String productId, String productName, int price, Callback callback) {}
	@Override public void vivoPayment(String productId, String productName, int price, int count, int productIndex, String nickName, String userName, String orderId, Callback callback) {}
	@Override public void vivoPaymentV2(String productId, String productName, String cpExt, String orderId, int price, int count, int productIndex, int productCode, String nickName, String notifyUrl, Callback callback) {}
	@Override public void vivoPaymentV3(String productId, String productName, String cpExt, String orderId, int price, int count, int productIndex, int productCode, String nickName, String notifyUrl, HashMap<String, String> mPurchaseParams, Callback callback) {}
	@Override public void qihooPayment(String productId, String productName, String productRemark, String cpExt, int price, String userName, String orderId, Callback callback) {}
	@Override public void ucPayment(String productId, String productName, int price, Callback callback) {}
	@Override public void ucSdkSubmitExtendData(int type, String roleId, String roleName, int roleLevel, long createTime, long levelTime) {}
	@Override public void miPayment(String productCode, String productName, int price, int count, int taxes, String cpOrderId, String userName, String orderInfo) {}
	@Override public void baiduPayment(String productId, String productName, String cpExt, Callback callback) {}
	@Override public void AnySdkPayment(String productId, String productCode, String productPrice, String productCount, String sdkOrder, String orderInfo, Callback callback) {}
	@Override public void createWXOrder(int picId, int productId, Callback callback) {}
	@Override public void makePaymentAlipay(String productCode, String productCount, Callback callback) {}
	/**
	 * No order is created; the caller gets null instead of an order string.
	 */
	@Override public String createAlipayOrder(String goodId, String productCode, String productName, String productPrice, String productCount, String userName) { return null; }
	@Override public void checkUnConsumedOrder() {}
	@Override public void checkIOSOrder() {}

	// Not available in this build: social, feedback, analytics, location, recording and iOS services.
	@Override public void feedback() {}
	@Override public void sendFeedback(String content) {}
	@Override public void getFeedbackUnreadSum(Callback callback) {}
	@Override public void submitMissionComplete(String missionId, String missionAlias) {}
	@Override public void recUserInfo(String userId, String userName) {}
	@Override public void notifyEvents(String id, HashMap<String, String> value, long count) {}
	@Override public void notifyEvents(String id, HashMap<String, String> value) {}
	@Override public void notifyEvents(String id) {}
	@Override public void unlockGoogleAchievement(int achievementLabel) {}
	@Override public void uploadGoogleLeaderboard(int leaderboardLabel, int score) {}
	@Override public void showTieBa() {}
	@Override public boolean isTiebaCheckin() { return false; }
	@Override public boolean isTiebaLiked() { return false; }
	@Override public boolean joinQQGroup(int i, String key) { return false; }
	@Override public void shareWithFacebook(String content, String link) {}
	@Override public void shareScreenshotWithFacebook(String content, Callback callback) {}
	@Override public void inviteFacebookFriends(String title, String message) {}
	@Override public void openFacebookPage(String pageId) {}
	@Override public void shareGameViaShareSDK(String text, Callback callback) {}
	@Override public void likeWithFacebook(String url, Callback callback) {}
	@Override public void getFacebookFriends(Callback callback) {}
	@Override public void getFacebookAvatar(Callback callback) {}
	@Override public String getISubscriberId() { return null; }
	@Override public String getPhoneNumber() { return null; }
	@Override public void selectAvatarImage(boolean crop, Callback callback) {}
	@Override public void showLive2DCharacter(int characterId) {}
	@Override public void hideLive2DCharacter() {}
	/**
	 * No recording is kept, so finishing one gives null.
	 */
	@Override public byte[] finishRecord() { return null; }
	@Override public void startRecord() {}
	/**
	 * Both location reads give null instead of a coordinate pair.
	 */
	@Override public double[] getGISLocationByBaidu() { return null; }
	@Override public double[] getGISLocationBySystem() { return null; }
	@Override public boolean isGisPermissionGranted() { return false; }
	@Override public void initLocationSDK() {}
	@Override public void startLocate() {}
	@Override public String getMyLocationDescription() { return null; }
	@Override public void getNearbyUsers(int sex, double lat, double lng, Callback callback) {}
	@Override public void uploadMyLocation(double lat, double lng, String country, String admin) {}
	@Override public String getIDFA() { return null; }
	@Override public boolean isIPad() { return false; }
	/**
	 * Reports 0 on this Android build.
	 */
	@Override public int getIOSVersion() { return 0; }
}
