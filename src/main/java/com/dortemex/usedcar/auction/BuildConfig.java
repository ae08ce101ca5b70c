package com.dortemex.usedcar.auction;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dortemex.usedcar.auction";
  public static final String BUILD_TYPE = "release";
  public static final String COMPILE_TIME = "202405141448";
  public static final int VERSION_CODE = 20240514;
  public static final String VERSION_NAME = "1.4.3";
}
