package com.example.kantudemo;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ai.shan.tong";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "app75";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
