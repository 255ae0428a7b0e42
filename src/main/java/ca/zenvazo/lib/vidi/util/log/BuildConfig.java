package ca.zenvazo.lib.vidi.util.log;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "ca.zenvazo.lib.vidi.util.log";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 702010000;
  public static final String VERSION_NAME = "7.2.1";

  public static final String LIBRARY_PACKAGE_NAME = "ca.zenvazo.lib.vidi.util.log";

  public static final boolean LOG_DEBUG = false;
}
