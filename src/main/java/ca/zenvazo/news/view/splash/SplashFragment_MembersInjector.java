/*
 * Dagger MembersInjector that fills the injectable fields of a SplashFragment from eleven
 * javax.inject Providers passed to its constructor or to create. injectMembers calls get on each
 * provider once per call and writes the results in a set order. The Android injector goes first
 * through DaggerAppCompatDialogFragment_MembersInjector, then eight fields through
 * BaseFragment_MembersInjector, and last the two SplashFragment fields through the static helpers
 * at the end. There are two separate AdService providers because each one feeds a different field.
 */
package ca.zenvazo.news.view.splash;

import ca.zenvazo.news.domain.provider.DeviceInfoProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.provider.image.ImageProvider;
import ca.zenvazo.news.service.AppRatingService;
import ca.zenvazo.news.service.FlavorNavigationService;
import ca.zenvazo.news.service.ads.AdService;
import ca.zenvazo.news.service.analytics.AnalyticsService;
import ca.zenvazo.news.view.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
  /**
   * Supplies the dispatching Android injector, which injectMembers sets before any other field.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FlavorNavigationService> mNavigationServiceProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<BrandConfigUtil> mBrandConfigUtilProvider;

  private final Provider<DeviceInfoProvider> mDeviceInfoProvider;

  private final Provider<ImageProvider> mImageProvider;

  private final Provider<AnalyticsService> mAnalyticsServiceProvider;

  private final Provider<AdService> mAdServiceProvider;

  private final Provider<LogUtils> mLogProvider;

  private final Provider<AppRatingService> appRatingServiceProvider;

  /**
   * Distinct from mAdServiceProvider: this one fills SplashFragment.adService through
   * injectAdService, while the other fills the field set by injectMAdService. The two may yield
   * the same object or different ones, depending on the bindings.
   */
  private final Provider<AdService> adServiceProvider;

  /**
   * Only stores the providers and calls no get here, so each injection receives an instance
   * according to that provider's own scoping, whether fresh or shared.
   */
  public SplashFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FlavorNavigationService> mNavigationServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<DeviceInfoProvider> mDeviceInfoProvider,
      Provider<ImageProvider> mImageProvider, Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<AdService> mAdServiceProvider, Provider<LogUtils> mLogProvider,
      Provider<AppRatingService> appRatingServiceProvider,
      Provider<AdService> adServiceProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mNavigationServiceProvider = mNavigationServiceProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mBrandConfigUtilProvider = mBrandConfigUtilProvider;
    this.mDeviceInfoProvider = mDeviceInfoProvider;
    this.mImageProvider = mImageProvider;
    this.mAnalyticsServiceProvider = mAnalyticsServiceProvider;
    this.mAdServiceProvider = mAdServiceProvider;
    this.mLogProvider = mLogProvider;
    this.appRatingServiceProvider = appRatingServiceProvider;
    this.adServiceProvider = adServiceProvider;
  }

  /**
   * Takes the same parameters in the same order as the constructor; two of them share the
   * AdService type, so swapping them would still compile but would send each value to the other
   * field.
   */
  public static MembersInjector<SplashFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FlavorNavigationService> mNavigationServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<DeviceInfoProvider> mDeviceInfoProvider,
      Provider<ImageProvider> mImageProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<AdService> mAdServiceProvider, Provider<LogUtils> mLogProvider,
      Provider<AppRatingService> appRatingServiceProvider,
      Provider<AdService> adServiceProvider) {
    return new SplashFragment_MembersInjector(androidInjectorProvider, mNavigationServiceProvider, mSchedulerProvider, mBrandConfigUtilProvider, mDeviceInfoProvider, mImageProvider, mAnalyticsServiceProvider, mAdServiceProvider, mLogProvider, appRatingServiceProvider, adServiceProvider);
  }

  /**
   * Each provider's get is called exactly once, in the order below; if one throws, the sequence
   * stops and the fields after it stay unset.
   */
  @Override
  public void injectMembers(SplashFragment instance) {
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectMNavigationService(instance, mNavigationServiceProvider.get());
    BaseFragment_MembersInjector.injectMSchedulerProvider(instance, mSchedulerProvider.get());
    BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, mBrandConfigUtilProvider.get());
    BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, mDeviceInfoProvider.get());
    BaseFragment_MembersInjector.injectMImageProvider(instance, mImageProvider.get());
    BaseFragment_MembersInjector.injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
    BaseFragment_MembersInjector.injectMAdService(instance, mAdServiceProvider.get());
    BaseFragment_MembersInjector.injectMLog(instance, mLogProvider.get());
    injectAppRatingService(instance, appRatingServiceProvider.get());
    injectAdService(instance, adServiceProvider.get());
  }

  /**
   * Assigns the field directly, so SplashFragment.appRatingService must be visible from this
   * package and cannot be private; the annotation records the fully qualified name of the target
   * field.
   */
  @InjectedFieldSignature("ca.zenvazo.news.view.splash.SplashFragment.appRatingService")
  public static void injectAppRatingService(SplashFragment instance,
      AppRatingService appRatingService) {
    instance.appRatingService = appRatingService;
  }

  /**
   * Fills SplashFragment's own adService field, separate from the ad service field written earlier
   * through injectMAdService; this field must also be visible from this package.
   */
  @InjectedFieldSignature("ca.zenvazo.news.view.splash.SplashFragment.adService")
  public static void injectAdService(SplashFragment instance, AdService adService) {
    instance.adService = adService;
  }
}
