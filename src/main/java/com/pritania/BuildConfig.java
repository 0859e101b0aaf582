package com.pritania;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.sw.app31";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "MiniHome";
  public static final int VERSION_CODE = 74;
  public static final String VERSION_NAME = "v1.7.4";
}
