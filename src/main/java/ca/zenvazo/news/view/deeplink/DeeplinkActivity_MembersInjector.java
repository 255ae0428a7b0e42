/*
 * Fills the injected fields of a DeeplinkActivity from Dagger providers. Each provider is passed
 * in once, through create or the constructor, and kept in a final field. injectMembers then asks
 * each provider for a value and assigns it. It fills the fields inherited from the Dagger activity
 * base and BaseActivity first, and the activity's own navigation service last. Nothing is cached
 * here, so whether a value is shared or new on each call is decided by the providers and their
 * bindings.
 */
package ca.zenvazo.news.view.deeplink;

import ca.zenvazo.news.domain.provider.DeviceOrientationManager;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.provider.image.ImageProvider;
import ca.zenvazo.news.service.FlavorNavigationService;
import ca.zenvazo.news.service.analytics.AnalyticsService;
import ca.zenvazo.news.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class DeeplinkActivity_MembersInjector implements MembersInjector<DeeplinkActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DeviceOrientationManager> mDeviceInfoProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<AnalyticsService> mAnalyticsServiceProvider;

  private final Provider<BrandConfigUtil> mBrandConfigUtilProvider;

  private final Provider<ImageProvider> mImageProvider;

  private final Provider<LogUtils> mLogProvider;

  /**
   * Supplies the navigation service field declared in BaseActivity.
   */
  private final Provider<FlavorNavigationService> navigationServiceProvider;

  /**
   * Has the same type as navigationServiceProvider and no qualifier, so both come from one
   * FlavorNavigationService binding. This one fills the mNavigationService field that
   * DeeplinkActivity declares itself.
   */
  private final Provider<FlavorNavigationService> mNavigationServiceProvider;

  /**
   * Only stores the providers without calling them, so no dependency is built until injectMembers
   * runs.
   */
  public DeeplinkActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceOrientationManager> mDeviceInfoProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<ImageProvider> mImageProvider,
      Provider<LogUtils> mLogProvider,
      Provider<FlavorNavigationService> navigationServiceProvider,
      Provider<FlavorNavigationService> mNavigationServiceProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mDeviceInfoProvider = mDeviceInfoProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mAnalyticsServiceProvider = mAnalyticsServiceProvider;
    this.mBrandConfigUtilProvider = mBrandConfigUtilProvider;
    this.mImageProvider = mImageProvider;
    this.mLogProvider = mLogProvider;
    this.navigationServiceProvider = navigationServiceProvider;
    this.mNavigationServiceProvider = mNavigationServiceProvider;
  }

  /**
   * Static factory equal to the constructor; arguments must follow the same order as the fields.
   */
  public static MembersInjector<DeeplinkActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceOrientationManager> mDeviceInfoProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<ImageProvider> mImageProvider,
      Provider<LogUtils> mLogProvider,
      Provider<FlavorNavigationService> navigationServiceProvider,
      Provider<FlavorNavigationService> mNavigationServiceProvider) {
    return new DeeplinkActivity_MembersInjector(androidInjectorProvider, mDeviceInfoProvider, mSchedulerProvider, mAnalyticsServiceProvider, mBrandConfigUtilProvider, mImageProvider, mLogProvider, navigationServiceProvider, mNavigationServiceProvider);
  }

  /**
   * Each assignment is independent and nothing is read back. If a provider throws partway through,
   * the fields after it stay unset.
   */
  @Override
  public void injectMembers(DeeplinkActivity instance) {
    // Sets the dispatching injector that dagger.android uses when fragments of this activity ask
    // to be injected.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectMDeviceInfoProvider(instance, mDeviceInfoProvider.get());
    BaseActivity_MembersInjector.injectMSchedulerProvider(instance, mSchedulerProvider.get());
    BaseActivity_MembersInjector.injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
    BaseActivity_MembersInjector.injectMBrandConfigUtil(instance, mBrandConfigUtilProvider.get());
    BaseActivity_MembersInjector.injectMImageProvider(instance, mImageProvider.get());
    BaseActivity_MembersInjector.injectMLog(instance, mLogProvider.get());
    BaseActivity_MembersInjector.injectNavigationService(instance, navigationServiceProvider.get());
    // Writes the subclass field through the static method below, unlike the base fields, which go
    // through BaseActivity_MembersInjector.
    injectMNavigationService(instance, mNavigationServiceProvider.get());
  }

  /**
   * InjectedFieldSignature records the exact field this method writes. Because the assignment is
   * direct, that field must stay non-private and keep its name and type.
   */
  @InjectedFieldSignature("ca.zenvazo.news.view.deeplink.DeeplinkActivity.mNavigationService")
  public static void injectMNavigationService(DeeplinkActivity instance,
      FlavorNavigationService mNavigationService) {
    instance.mNavigationService = mNavigationService;
  }
}
