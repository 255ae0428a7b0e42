package ca.zenvazo.news;

import com.evtara.media.news.sdk.brand.Brand;
import com.evtara.media.news.sdk.brand.Brands;
import com.evtara.media.news.sdk.environment.EnvironmentId;

/**
 * Build settings of the older news app: a release build of its traffic-and-weather flavour, reading
 * the production services.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final Brand BRAND = Brands.CP24;
  public static final EnvironmentId ENVIRONMENT_ID = EnvironmentId.PRODUCTION;
}
