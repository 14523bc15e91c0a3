package com.brivavan.moegirlcafe2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Asks for and checks the runtime permissions the game needs (Android 6.0 and later).
 */
public class PermissionManager {
	public static final String[] PERMISSIONS = { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE };

	public static boolean isGrantedPermission(Context context, String permission) {
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
				|| context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	/** The answer reaches the activity's onRequestPermissionsResult with requestCode. */
	public static void checkPermission(Activity activity, int requestCode) {
		activity.requestPermissions(PERMISSIONS, requestCode);
	}
}
