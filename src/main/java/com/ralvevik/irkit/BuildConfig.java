package com.ralvevik.irkit;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.ralvevik.irkit";

  public static final String BUILD_TYPE = "release";

  public static final String LIBRARY_MAIN_RELEASE = "2026";

  public static final String LIBRARY_POINT_RELEASE = "1.03042026";

  public static final String LIBRARY_VERSION = "2026.1.03042026";

  public static final boolean ENABLE_CHARLES_PROXY = false;
}
