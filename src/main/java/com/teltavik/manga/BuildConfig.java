package com.teltavik.manga;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.inovel.cheetah";
  public static final String BUILD_TYPE = "iNovelChannel";
  public static final String FLAVOR = "iNovel";
  public static final int VERSION_CODE = 8962;
  public static final String VERSION_NAME = "2.0.0";
  public static final String BASE_URL = "https://api.reader-app.example/";
  public static final String WEB_HOST = "https://h5.reader-app.example/";
  public static final boolean HAS_ADS = true;
}
