/*
 * Fills the injected fields of a VidiPlayerActivity from twelve Dagger providers. The constructor
 * or the static create factory stores the providers. injectMembers then calls get() on each
 * provider once per injection and hands the results to setters. The first nine values go to fields
 * declared higher in the hierarchy, through the Dagger support injector and the base activity
 * injector. The last three are assigned directly by this class's own static helpers. Base fields
 * are set before the subclass fields, in a fixed order.
 */
package ca.zenvazo.news.vidi;

import ca.zenvazo.news.domain.authentication.AuthenticationService;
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
 * Warnings are suppressed for the whole class, so the compiler reports nothing about it.
 */
@SuppressWarnings("all")
public final class VidiPlayerActivity_MembersInjector implements MembersInjector<VidiPlayerActivity> {
  /**
   * Supplies the dispatching injector that the Dagger support activity uses to inject its
   * fragments.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * Same type as deviceOrientationManagerProvider. This one feeds the base activity's
   * mDeviceInfoProvider, and the other feeds the activity's own deviceOrientationManager field.
   * The two may return the same instance or different ones, depending on how they are bound.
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
   * Provides the VidiVideoService that is stored in the activity's player field.
   */
  private final Provider<VidiVideoService> playerProvider;

  private final Provider<AuthenticationService> authenticationServiceProvider;

  private final Provider<DeviceOrientationManager> deviceOrientationManagerProvider;

  /**
   * Only stores references. No provider is called until injectMembers runs, so each dependency is
   * resolved lazily, at injection time.
   */
  public VidiPlayerActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceOrientationManager> mDeviceInfoProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<NetworkStateProvider> mNetworkStateProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<ImageProvider> mImageProvider,
      Provider<LogUtils> mLogProvider,
      Provider<FlavorNavigationService> navigationServiceProvider,
      Provider<VidiVideoService> playerProvider,
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<DeviceOrientationManager> deviceOrientationManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mDeviceInfoProvider = mDeviceInfoProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mAnalyticsServiceProvider = mAnalyticsServiceProvider;
    this.mNetworkStateProvider = mNetworkStateProvider;
    this.mBrandConfigUtilProvider = mBrandConfigUtilProvider;
    this.mImageProvider = mImageProvider;
    this.mLogProvider = mLogProvider;
    this.navigationServiceProvider = navigationServiceProvider;
    this.playerProvider = playerProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.deviceOrientationManagerProvider = deviceOrientationManagerProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor. Both take twelve providers in
   * one fixed order, and swapping the two DeviceOrientationManager arguments would fill the wrong
   * fields without any compile error.
   */
  public static MembersInjector<VidiPlayerActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceOrientationManager> deviceInfoProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<NetworkStateProvider> networkStateProvider,
      Provider<BrandConfigUtil> brandConfigUtilProvider,
      Provider<ImageProvider> imageProvider,
      Provider<LogUtils> logProvider,
      Provider<FlavorNavigationService> navigationServiceProvider,
      Provider<VidiVideoService> playerProvider,
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<DeviceOrientationManager> deviceOrientationManagerProvider) {
    return new VidiPlayerActivity_MembersInjector(androidInjectorProvider, deviceInfoProvider, schedulerProvider, analyticsServiceProvider, networkStateProvider, brandConfigUtilProvider, imageProvider, logProvider, navigationServiceProvider, playerProvider, authenticationServiceProvider, deviceOrientationManagerProvider);
  }

  @Override
  public void injectMembers(VidiPlayerActivity instance) {
    // Each get() runs at this moment, so scoping in the providers decides whether the activity
    // receives shared or new instances.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // These setters belong to the base activity's injector. They write fields that the base class
    // declares, so this class does not touch them directly.
    BaseActivity_MembersInjector.injectMDeviceInfoProvider(instance, mDeviceInfoProvider.get());
    BaseActivity_MembersInjector.injectMSchedulerProvider(instance, mSchedulerProvider.get());
    BaseActivity_MembersInjector.injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
    BaseActivity_MembersInjector.injectMNetworkStateProvider(instance, mNetworkStateProvider.get());
    BaseActivity_MembersInjector.injectMBrandConfigUtil(instance, mBrandConfigUtilProvider.get());
    BaseActivity_MembersInjector.injectMImageProvider(instance, mImageProvider.get());
    BaseActivity_MembersInjector.injectMLog(instance, mLogProvider.get());
    BaseActivity_MembersInjector.injectNavigationService(instance, navigationServiceProvider.get());
    // The three fields declared by VidiPlayerActivity are set last, after all inherited fields are
    // in place.
    injectPlayer(instance, playerProvider.get());
    injectAuthenticationService(instance, authenticationServiceProvider.get());
    injectDeviceOrientationManager(instance, deviceOrientationManagerProvider.get());
  }

  /**
   * These static helpers assign fields that are visible within the package. They can be called on
   * their own, for example by another injector or by a test, without building this injector.
   */
  public static void injectPlayer(VidiPlayerActivity instance, VidiVideoService player) {
    instance.player = player;
  }

  public static void injectAuthenticationService(VidiPlayerActivity instance,
      AuthenticationService authenticationService) {
    instance.authenticationService = authenticationService;
  }

  public static void injectDeviceOrientationManager(VidiPlayerActivity instance,
      DeviceOrientationManager deviceOrientationManager) {
    // Writes the value straight into the field with no null check, so a null from the provider is
    // stored as it is.
    instance.deviceOrientationManager = deviceOrientationManager;
  }
}
