package ca.zenvazo.optinlibrary;

import java.util.Date;

public final class BuildConfig {
  public static final boolean ENABLE_STUB_MODE = false;
  public static final boolean ENABLE_LOGS = false;

  public static final Date BUILD_TIME = new Date(1761857663860L);
  public static final String FLAVOR = "production";

  public static final String BUILD_TYPE = "release";

  public static final String LIBRARY_PACKAGE_NAME = "ca.zenvazo.optinlibrary";

  public static final boolean DEBUG = false;
}
