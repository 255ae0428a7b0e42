/*
 * Populates the injected fields of an OnboardingActivity from nine javax.inject Providers captured
 * when the injector is built. Either create or the public constructor stores the providers without
 * resolving them. injectMembers then calls get() on each one for every activity it injects, and
 * hands each value to a static setter on DaggerAppCompatActivity_MembersInjector or
 * BaseActivity_MembersInjector, so this class sets no field directly. Because a provider is
 * resolved only at injection time, whether two activities share an object depends only on how that
 * provider is scoped.
 */
package ca.zenvazo.news.view.onboarding;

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
 * Holds no state besides the providers, so one instance can inject any number of activities.
 */
public final class OnboardingActivity_MembersInjector
    implements MembersInjector<OnboardingActivity> {
  /**
   * Resolved first in injectMembers, ahead of the eight providers that feed
   * BaseActivity_MembersInjector.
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
   * Stores each provider unchanged and checks nothing. A null provider therefore fails only later,
   * with a NullPointerException, when injectMembers calls get() on it.
   */
  public OnboardingActivity_MembersInjector(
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
   * Static entry point that behaves exactly like the constructor and takes its arguments in the
   * same order. It returns the interface type, so callers rely only on injectMembers.
   */
  public static MembersInjector<OnboardingActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceOrientationManager> mDeviceInfoProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<NetworkStateProvider> mNetworkStateProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<ImageProvider> mImageProvider,
      Provider<LogUtils> mLogProvider,
      Provider<FlavorNavigationService> navigationServiceProvider) {
    return new OnboardingActivity_MembersInjector(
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
   * Call after the activity object exists and before any code reads these fields. Each call
   * resolves all nine providers again, so injecting the same instance twice assigns every field a
   * second time.
   */
  @Override
  public void injectMembers(OnboardingActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // The DeviceOrientationManager value goes in through the setter named for mDeviceInfoProvider.
    BaseActivity_MembersInjector.injectMDeviceInfoProvider(instance, mDeviceInfoProvider.get());
    BaseActivity_MembersInjector.injectMSchedulerProvider(instance, mSchedulerProvider.get());
    BaseActivity_MembersInjector.injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
    BaseActivity_MembersInjector.injectMNetworkStateProvider(instance, mNetworkStateProvider.get());
    BaseActivity_MembersInjector.injectMBrandConfigUtil(instance, mBrandConfigUtilProvider.get());
    BaseActivity_MembersInjector.injectMImageProvider(instance, mImageProvider.get());
    BaseActivity_MembersInjector.injectMLog(instance, mLogProvider.get());
    // Last step. If any earlier get() throws, the exception propagates and the remaining setters,
    // this one included, are never reached.
    BaseActivity_MembersInjector.injectNavigationService(instance, navigationServiceProvider.get());
  }
}
