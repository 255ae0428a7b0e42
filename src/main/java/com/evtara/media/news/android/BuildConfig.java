package com.evtara.media.news.android;

import com.evtara.media.news.base.bootstrap.NewsBrand;
import com.evtara.media.news.environment.EnvironmentId;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ca.zenvazo.cp24";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "cp24Production";
  public static final int VERSION_CODE = 12738016;
  public static final String VERSION_NAME = "11.1.0";
  public static final String FLAVOR_env = "production";
  public static final String FLAVOR_brand = "cp24";
  public static final NewsBrand BRAND = NewsBrand.CP24;
  public static final EnvironmentId ENVIRONMENT_ID = EnvironmentId.PRODUCTION;
  public static final String KWORD_TRANSLATION_FILE_PATH = "/home/runner/work/sample-app/sample-app/common/src/commonMain/resources/translations/translation.en.json";
}
