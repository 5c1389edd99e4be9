package com.netease.yunxin.kit.meeting;

/**
 * Automatically generated file. DO NOT MODIFY
 *
 */
public final class BuildConfig {

  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.netease.yunxin.kit.meeting";

  public static final String BUILD_DATE = "2022-07-29T13:20:51.154341";
  public static final String BUILD_ID = "2022-07-29T13:20:51.154313";

  public static final String BUILD_TYPE = "release";

  public static final String SDK_VERSION_NAME = "3.3.2";
  public static final String SDK_VERSION_CODE = "3030200";
}
