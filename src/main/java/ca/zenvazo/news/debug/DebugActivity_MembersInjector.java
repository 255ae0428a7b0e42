/*
 * Injects a DebugActivity's dependencies by pulling one value from each of nine providers and
 * writing it through static helpers of the Dagger activity base and of
 * BaseActivity_MembersInjector. No helper targets fields declared on DebugActivity itself. The
 * providers are fixed at construction, either directly or through create. injectMembers queries
 * them anew on every call, so repeated injection re-resolves every provider.
 */
package ca.zenvazo.news.debug;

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

public final class DebugActivity_MembersInjector implements MembersInjector<DebugActivity> {
  /**
   * Supplies the injector that is stored on the activity through the Dagger support base class
   * helper.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * Supplies a DeviceOrientationManager, which injectMembers writes through
   * injectMDeviceInfoProvider.
   */
  private final Provider<DeviceOrientationManager> mDeviceInfoProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<AnalyticsService> mAnalyticsServiceProvider;

  private final Provider<NetworkStateProvider> mNetworkStateProvider;

  private final Provider<BrandConfigUtil> mBrandConfigUtilProvider;

  private final Provider<ImageProvider> mImageProvider;

  private final Provider<LogUtils> mLogProvider;

  private final Provider<FlavorNavigationService> navigationServiceProvider;

  /**
   * Stores the providers without calling them, so nothing is resolved until injectMembers runs.
   */
  public DebugActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceOrientationManager> mDeviceInfoProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<NetworkStateProvider> mNetworkStateProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider, Provider<ImageProvider> mImageProvider,
      Provider<LogUtils> mLogProvider, Provider<FlavorNavigationService> navigationServiceProvider) {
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
   * Same as the constructor, typed as the MembersInjector interface for callers that only need
   * that.
   */
  public static MembersInjector<DebugActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceOrientationManager> mDeviceInfoProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<NetworkStateProvider> mNetworkStateProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider, Provider<ImageProvider> mImageProvider,
      Provider<LogUtils> mLogProvider, Provider<FlavorNavigationService> navigationServiceProvider) {
    return new DebugActivity_MembersInjector(androidInjectorProvider, mDeviceInfoProvider, mSchedulerProvider, mAnalyticsServiceProvider, mNetworkStateProvider, mBrandConfigUtilProvider, mImageProvider, mLogProvider, navigationServiceProvider);
  }

  /**
   * Each line resolves its provider and assigns the result, so a provider that throws stops
   * injection partway, leaving earlier values set and later ones unset.
   */
  @Override
  public void injectMembers(DebugActivity instance) {
    // The Dagger android injector is set first, then the eight values written through
    // BaseActivity_MembersInjector, and each value is fetched right before it is written.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectMDeviceInfoProvider(instance, mDeviceInfoProvider.get());
    BaseActivity_MembersInjector.injectMSchedulerProvider(instance, mSchedulerProvider.get());
    BaseActivity_MembersInjector.injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
    BaseActivity_MembersInjector.injectMNetworkStateProvider(instance, mNetworkStateProvider.get());
    BaseActivity_MembersInjector.injectMBrandConfigUtil(instance, mBrandConfigUtilProvider.get());
    BaseActivity_MembersInjector.injectMImageProvider(instance, mImageProvider.get());
    BaseActivity_MembersInjector.injectMLog(instance, mLogProvider.get());
    // The navigation service comes from a FlavorNavigationService provider and is written last.
    BaseActivity_MembersInjector.injectNavigationService(instance, navigationServiceProvider.get());
  }
}
