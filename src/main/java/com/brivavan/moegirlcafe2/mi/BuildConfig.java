package com.brivavan.moegirlcafe2.mi;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.brivavan.moegirlcafe2.mi";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.35.25";
  public static final int VERSION_CODE = 13525;
}
