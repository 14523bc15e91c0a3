/*
 * Declares the services that shared game code asks of each platform: integer codes for network
 * type, distribution channel and age-verification state, plus abstract methods for ads, sign-in,
 * payment, sharing, location, device data and analytics. Because it extends UMGameHandler, an
 * implementation must also provide every method declared there. Many void methods take a Callback,
 * which is how they hand results back, since they return nothing. No method here has a default
 * body.
 */
package com.brivavan.restaurant;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.brivavan.engine.util.Callback;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * These are the platform services the game calls: ads, logins, payments, sharing, location and
 * device info. Every implementation must define all of the methods, even for features its platform
 * lacks.
 */
public interface MGC2DeviceHandler extends UMGameHandler {

	/**
	 * These are the codes getNetworkType returns.
	 */
	int NETWORK_NULL = 0;
	/**
	 * The three network codes are distinct, so a result from getNetworkType can be compared with
	 * == against these names.
	 */
	int NETWORK_WIFI = 1;
	int NETWORK_MOBILE = 2;

	/**
	 * These are the channel codes getUserSource returns. The numbers are grouped by store, not in
	 * numeric order. They run from 0 to 29 without duplicates, and 14 is not assigned here. A new
	 * channel needs a number not already in this list.
	 */
	int USER_OWN = 0;
	/**
	 * USER_TEST and USER_TEST_GLOBAL are separate codes, 3 and 23, so a check for one test channel
	 * does not match the other.
	 */
	int USER_TEST = 3;
	int USER_TEST_GLOBAL = 23;
	int USER_IOS_TW = 2;
	int USER_IOS_ACCOUNT = 24;
	/**
	 * The Google Play channels use 1, 15, 16 and 21, which are not contiguous. A check for any
	 * Google Play user must list all four rather than test a range.
	 */
	int USER_GOOGLEPLAY_TW = 1;
	int USER_GOOGLEPLAY_JA = 15;
	int USER_GOOGLEPLAY_US = 16;
	int USER_GOOGLEPLAY_CN = 21;
	int USER_360 = 6;
	int USER_UC = 5;
	int USER_XIAOMI = 4;
	int USER_HUAWEI = 12;
	int USER_WX = 9;
	int USER_TX = 7;
	int USER_BAIDU = 8;
	int USER_VIVO = 11;
	int USER_HONOR = 13;
	int USER_TAPTAP = 29;
	/**
	 * USER_OTHER_TX, USER_OTHER_MZ, USER_OTHER_LENOVO and USER_OTHER_OPPO are separate codes from
	 * USER_OTHER. A check for USER_OTHER does not match them.
	 */
	int USER_OTHER = 10;
	/**
	 * The iOS channels are likewise spread out: 2, 17, 18, 19 and 24. A range test from 17 to 19
	 * would miss USER_IOS_TW and USER_IOS_ACCOUNT.
	 */
	int USER_IOS_US = 19;
	int USER_IOS_CN = 17;
	int USER_IOS_JA = 18;
	int USER_OTHER_TX = 26;
	/**
	 * 魅族
	 */
	int USER_OTHER_MZ = 27;
	int USER_OTHER_LENOVO = 28;
	int USER_OTHER_OPPO = 25;

	/**
	 * These two codes sit among the iOS and test numbers, so the numeric value says nothing about
	 * the store a channel belongs to.
	 */
	int USER_AMAZON = 20;
	int USER_HW_GLOBAL_MALAYSIA = 22;

	/**
	 * These are the codes getVerifiedStatus returns. The two unknown states differ only in their
	 * value, 2 versus 3.
	 */
	int VERIFY_STATUS_ADULT = 0;
	/**
	 * Adult is 0, so a status check written as "greater than zero" treats the child and both
	 * unknown states alike.
	 */
	int VERIFY_STATUS_CHILD = 1;
	int VERIFY_STATUS_UNKNOWN = 2;
	int VERIFY_STATUS_UNKNOWN_STOP = 3;

	void hideSplash();

	void showInterstitialAd();

	boolean isInterstitialAdLoaded();

	void showRewardedVideoAd();

	boolean isRewardedVideoAdLoaded();

	void showRestartGameDialog();

	void restartGame();

	byte[] finishRecord();

	void startRecord();

	/**
	 * Both location getters return a bare double array whose length and element order this
	 * interface does not fix. Callers depend on each implementation's layout.
	 */
	double[] getGISLocationByBaidu();

	boolean isGisPermissionGranted();

	void initLocationSDK();

	void startLocate();

	void openUrl(String url);

	boolean showCapda();

	int getAndroidSDKVersion();

	String getUserCountry();

	void feedback();

	void sendFeedback(String content);

	void getFeedbackUnreadSum(Callback callback);

	String getISubscriberId();

	String getPhoneNumber();

	boolean isForceOptimize();

	void loginWithAnySdk(Callback callback);

	/**
	 * 退出AnySDK登录
	 */
	void anySDKLoginOut();

	/**
	 * 微信登录
	 */
	void loginWithWX(Callback callback);

	void loginWithTXWX(Callback callback);

	void loginWithTXQQ(Callback callback);

	void loginWithMiAccount(Callback callback);

	void loginWithHWAccount(Callback callback);

	void loginWithHonorAccount(Callback callback);

	void loginWithUC(Callback callback);

	void loginWith360Account(Callback callback);

	void loginWithVivoAccount(Callback callback);

	void loginWithOtherAccount(Callback callback);

	void loginWithOPPO(Callback callback);

	void loginWithMZ(Callback callback);

	void loginWithLenovo(Callback callback);

	void loginWithBaiduAccount(Callback callback);

	void googlePurchase(String productId, String orderId);

	void iosPurchase(String productId, String orderId);

	void hwPayment(String productId, int price, Callback callback);

	void hwGlobalPayment(String productId, String productName, int price, Callback callback);

	/**
	 * The three vivo methods differ in their parameter order as well as their parameters. V2 drops
	 * userName, adds cpExt, productCode and notifyUrl, and moves orderId to fourth place. Because
	 * several parameters are Strings, an argument put in the wrong slot when moving between
	 * versions still compiles.
	 */
	void vivoPayment(String productId, String productName, int price, int count, int productIndex, String
			nickName, String userName, String orderId, Callback callback);

	/**
	 * VIVO支付渠道，v2接口
	 */
	void vivoPaymentV2(String productId, String productName, String cpExt, String orderId, int price, int count,
			int productIndex, int productCode, String nickName, String notifyUrl, Callback callback);

	/**
	 * VIVO支付渠道，v3接口
	 */
	void vivoPaymentV3(String productId, String productName, String cpExt, String orderId, int price, int count,
			int productIndex, int productCode, String nickName, String notifyUrl, HashMap<String, String> mPurchaseParams,
			Callback callback);

	void qihooPayment(String productId, String productName, String productRemark, String cpExt, int price, String userName,
			String orderId, Callback callback);

	void ucPayment(String productId, String productName, int price, Callback callback);

	void ucSdkSubmitExtendData(int type, String roleId, String roleName, int roleLevel, long createTime,
			long levelTime);

	/**
	 * Like googlePurchase and iosPurchase, this payment method takes no Callback and returns void,
	 * so its signature offers no path for reporting the outcome.
	 */
	void miPayment(String productCode, String productName, int price, int count, int taxes, String cpOrderId,
			String userName, String orderInfo);

	void baiduPayment(String productId, String productName, String cpExt, Callback callback);

	/**
	 * Price and count are Strings here, as in makePaymentAlipay and createAlipayOrder, while most
	 * other payment methods take an int price. Callers must format the numbers themselves.
	 */
	void AnySdkPayment(String productId, String productCode, String productPrice, String productCount, String sdkOrder,
			String orderInfo, Callback callback);

	void createWXOrder(int picId, int productId, Callback callback);

	void makePaymentAlipay(String productCode, String productCount, Callback callback);

	int getVerifiedStatus();

	/**
	 * Deprecation only warns callers. Every implementation must still define this method, because
	 * the interface gives it no body.
	 */
	@Deprecated
	boolean openDinamiyUpdate();

	long getMinAlarmInteval();

	boolean isNeedCopyRes();

	boolean isResLoadFinished();

	void copyFinish(String path);

	void delayInit();

	String getDeviceInfo();

	String getMyLocationDescription();

	void hideInput();

	/**
	 * 隐私政策
	 * 
	 * @param check
	 *            是否检查用户是否同意了协议
	 * @param callback
	 */
	void showPrivacyWeb(boolean check, Callback callback);

	/**
	 * 服务条款
	 * 
	 * @param check
	 *            是否检查用户是否同意了协议
	 * @param callback
	 */
	void showAgreementWeb(boolean check, Callback callback);

	boolean shouldCheckRes();

	boolean isGooglePlayUser();

	void editOptimizationOption(boolean edit);

	boolean showPrivacyOnCover();

	void doAfterPrivacy(Callback callback);

	void setToDesktop(FileHandle file, boolean replace);

	void saveImage(FileHandle file);

	void shareImg(FileHandle file, String title, String text);

	void resizeImage(String srcPath, float scale, String destPath);

	/**
	 * The result is a libGDX Texture, so the implementation creates a GL texture. libGDX allows
	 * that only on its rendering thread, so call it from there. x, y, width and height select the
	 * captured region.
	 */
	Texture makeScreenShot(String fileName, int x, int y, int width, int height, boolean flipY, boolean save);

	void selectAvatarImage(boolean crop, Callback callback);

	void submitMissionComplete(String missionId, String missionAlias);

	double[] getGISLocationBySystem();

	void registerPushNotification();

	String getServerUrl();

	/**
	 * Latitude comes before longitude, as in uploadMyLocation. Both are doubles, so a swapped pair
	 * compiles and passes wrong coordinates without error.
	 */
	void getNearbyUsers(int sex, double lat, double lng, Callback callback);

	void showInput(String hint, String defaultString, Callback callback);

	void showToast(String text);

	void shareScreenCapture(String shareText);

	void shareGame();

	void inviteFriends(String title, String text);

	void loginWithApple(Callback callback);

	String getAppleUserToken();

	void refreshAppleIdToken(Callback callback);

	void showLive2DCharacter(int characterId);

	void hideLive2DCharacter();

	boolean isEmulator();

	int getSystemLanguage();

	void addStrong(Object obj);

	void removeStrong(Object obj);

	/**
	 * The flags array is the only difference from the no-argument overload.
	 */
	String[] getInstalledPackages(boolean[] flags);

	String[] getInstalledPackages();

	boolean isInstalledPackage(String name);

	boolean checkPackage(String packageName, String info);

	void showDetails(String id);

	void loginWithGoogle(Callback callback);

	void unlockGoogleAchievement(int achievementLabel);

	/**
	 * 更新谷歌排行榜
	 * 
	 * @param leaderboardLabel
	 * @param score
	 */
	void uploadGoogleLeaderboard(int leaderboardLabel, int score);

	void logoutGoogleAccount();

	void showTieBa();

	boolean isTiebaCheckin();

	boolean isTiebaLiked();

	long getTotalMemory();

	long getAvailableMemory();

	String getPackageName();

	int getVersionCode();

	/**
	 * Takes the version of a given package. The no-argument form is for this app.
	 */
	int getVersionCode(String packageName);

	String getVersionName();

	int getNetworkType();

	String getProp(String key, String defaultValue);

	void recUserInfo(String userId, String userName);

	void enterTapJoyOffers();

	boolean isWeChatInstalled();

	String getNativeContentAdBody();

	String getNativeContentAdCallToAction();

	String getNativeContentAdHeadline();

	String getNativeContentAdLogoUrl();

	/**
	 * The image getters return lists, while the other native-ad fields are single Strings,
	 * including star rating and price, which callers must parse themselves.
	 */
	ArrayList<String> getNativeContentAdImageUrl();

	String getNativeContentAdAdvertiser();

	String getNativeInstallAdBody();

	String getNativeInstallAdCallToAction();

	String getNativeInstallAdHeadline();

	String getNativeInstallAdIconUrl();

	ArrayList<String> getNativeInstallAdImageUrl();

	String getNativeInstallAdStarRating();

	String getNativeInstallAdStore();

	String getNativeInstallAdPrice();

	boolean isAdmobNativeInstallAdsEnabled();

	boolean isAdmobNativeContentAdsEnabled();

	void showAdmobNativeInstallAds();

	void refreshAdmobNativeContentAds(Callback callback);

	void refreshAdmobNativeInstallAds(Callback callback);

	void showAdmobNativeContentAds();

	void shareWithFacebook(String content, String link);

	boolean isIPad();

	void shareScreenshotWithFacebook(String content, Callback callback);

	void loginWithFacebook(Callback callback);

	void inviteFacebookFriends(String title, String message);

	void openFacebookPage(String pageId);

	void shareGameViaShareSDK(String text, Callback callback);

	void likeWithFacebook(String url, Callback callback);

	String getIDFA();
	void checkIOSOrder();

	void getFacebookFriends(Callback callback);

	void getFacebookAvatar(Callback callback);

	/**
	 * The notifyEvents overloads differ in whether they also carry an attribute map and a count.
	 */
	void notifyEvents(String id, HashMap<String, String> value, long count);

	void notifyEvents(String id, HashMap<String, String> value);

	void notifyEvents(String id);

	/**
	 * Unlike makePaymentAlipay, this returns its result as a String directly instead of through a
	 * Callback.
	 */
	String createAlipayOrder(String goodId, String productCode, String productName,
							 String productPrice, String productCount, String userName);

	void uploadMyLocation(double lat, double lng, String country, String admin);

	void showExitDialog();

	void checkUnConsumedOrder();

	/**
	 * 获取渠道
	 *
	 * @return USER_*
	 */
	public int getUserSource();


	/**
	 * 获取IOS系统的版本
	 */
	public int getIOSVersion();

	String getSignature();

	boolean isCanTingMengWuYu();

	String _getDeviceId();

	/**
	 * The int comes first and the key second, and the boolean result is the only report back to
	 * the caller.
	 */
	boolean joinQQGroup(int i,String key);

}
