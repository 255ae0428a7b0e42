/*
 * Sets the injected fields of a SplashActivity from nine stored providers. Construction, through
 * create or the public constructor, only captures the providers. injectMembers resolves each one
 * with get() at the moment an activity is injected and passes the result to the static setters of
 * DaggerAppCompatActivity_MembersInjector and BaseActivity_MembersInjector, so every assignment
 * happens in those two helpers. The set of fields and their order match the onboarding activity's
 * injector, so a change to the shared BaseActivity setters affects both activities.
 */
package ca.zenvazo.news.view.splash;

import ca.zenvazo.news.domain.provider.DeviceOrientationManager;
import ca.zenvazo.news.domain.provider.NetworkStateProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.service.AnalyticsService;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.provider.image.ImageProvider;
import ca.zenvazo.news.service.FlavorNavigationService;
import ca.zenvazo.news.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Immutable after construction. It can be reused across activity instances and keeps no reference
 * to any activity between calls.
 */
public final class SplashActivity_MembersInjector
    implements MembersInjector<SplashActivity> {
  /**
   * Feeds the Android injector setter, which is the first assignment made in injectMembers.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DeviceOrientationManager> mDeviceInfoProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<AnalyticsService> mAnalyticsServiceProvider;

  private final Provider<NetworkStateProvider> mNetworkStateProvider;

  private final Provider<BrandConfigUtil> mBrandConfigUtilProvider;

  private final Provider<ImageProvider> mImageProvider;

  private final Provider<LogUtils> mLogProvider;

  private final Provider<FlavorNavigationService> navigationServiceProvider;

  /**
   * Assigns each provider as given; nothing is resolved or validated here. A null provider
   * surfaces only as a NullPointerException inside injectMembers.
   */
  public SplashActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceOrientationManager> mDeviceInfoProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<NetworkStateProvider> mNetworkStateProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<ImageProvider> mImageProvider,
      Provider<LogUtils> mLogProvider,
      Provider<FlavorNavigationService> navigationServiceProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mDeviceInfoProvider = mDeviceInfoProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mAnalyticsServiceProvider = mAnalyticsServiceProvider;
    this.mNetworkStateProvider = mNetworkStateProvider;
    this.mBrandConfigUtilProvider = mBrandConfigUtilProvider;
    this.mImageProvider = mImageProvider;
    this.mLogProvider = mLogProvider;
    this.navigationServiceProvider = navigationServiceProvider;
  }

  /**
   * Takes the same arguments in the same order as the constructor. The return type is widened to
   * MembersInjector, so callers depend only on injectMembers.
   */
  public static MembersInjector<SplashActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceOrientationManager> mDeviceInfoProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<NetworkStateProvider> mNetworkStateProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<ImageProvider> mImageProvider,
      Provider<LogUtils> mLogProvider,
      Provider<FlavorNavigationService> navigationServiceProvider) {
    return new SplashActivity_MembersInjector(
        androidInjectorProvider,
        mDeviceInfoProvider,
        mSchedulerProvider,
        mAnalyticsServiceProvider,
        mNetworkStateProvider,
        mBrandConfigUtilProvider,
        mImageProvider,
        mLogProvider,
        navigationServiceProvider);
  }

  /**
   * Each call resolves all nine providers anew, so the objects the activity receives depend on
   * each provider's scope. Injecting one activity more than once assigns every field again.
   */
  @Override
  public void injectMembers(SplashActivity instance) {
    // Runs before the BaseActivity setters. An exception from this get() leaves every other field
    // unset.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectMDeviceInfoProvider(instance, mDeviceInfoProvider.get());
    BaseActivity_MembersInjector.injectMSchedulerProvider(instance, mSchedulerProvider.get());
    BaseActivity_MembersInjector.injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
    BaseActivity_MembersInjector.injectMNetworkStateProvider(instance, mNetworkStateProvider.get());
    BaseActivity_MembersInjector.injectMBrandConfigUtil(instance, mBrandConfigUtilProvider.get());
    BaseActivity_MembersInjector.injectMImageProvider(instance, mImageProvider.get());
    BaseActivity_MembersInjector.injectMLog(instance, mLogProvider.get());
    // Final setter, reached only when all eight earlier get() calls returned without throwing.
    BaseActivity_MembersInjector.injectNavigationService(instance, navigationServiceProvider.get());
  }
}
