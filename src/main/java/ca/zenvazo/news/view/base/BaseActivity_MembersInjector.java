/*
 * Fills a BaseActivity's injected fields from Dagger providers. The constructor, or create, stores
 * one Provider per field. injectMembers first sets the Android injector through the
 * DaggerAppCompatActivity injector, then calls the static inject methods, each of which assigns
 * one field directly. Because those methods write the fields from outside the class, every
 * injected BaseActivity field must stay non-private and keep the name given in its
 * InjectedFieldSignature.
 */
package ca.zenvazo.news.view.base;

import ca.zenvazo.news.domain.provider.DeviceOrientationManager;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.provider.image.ImageProvider;
import ca.zenvazo.news.service.FlavorNavigationService;
import ca.zenvazo.news.service.analytics.AnalyticsService;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  /**
   * Supplies the injector used by the DaggerAppCompatActivity superclass, not a BaseActivity
   * field.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DeviceOrientationManager> mDeviceInfoProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<AnalyticsService> mAnalyticsServiceProvider;

  private final Provider<BrandConfigUtil> mBrandConfigUtilProvider;

  /**
   * Like mDeviceInfoProvider and mSchedulerProvider, this Provider is named after the field it
   * fills rather than with a Provider suffix.
   */
  private final Provider<ImageProvider> mImageProvider;

  private final Provider<LogUtils> mLogProvider;

  private final Provider<FlavorNavigationService> navigationServiceProvider;

  public BaseActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceOrientationManager> mDeviceInfoProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<ImageProvider> mImageProvider,
      Provider<LogUtils> mLogProvider,
      Provider<FlavorNavigationService> navigationServiceProvider) {
    // Only stores the Providers; no instance is requested until injectMembers runs.
    this.androidInjectorProvider = androidInjectorProvider;
    this.mDeviceInfoProvider = mDeviceInfoProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mAnalyticsServiceProvider = mAnalyticsServiceProvider;
    this.mBrandConfigUtilProvider = mBrandConfigUtilProvider;
    this.mImageProvider = mImageProvider;
    this.mLogProvider = mLogProvider;
    this.navigationServiceProvider = navigationServiceProvider;
  }

  /**
   * Static factory that passes its eight Providers to the constructor in the same positional
   * order.
   */
  public static MembersInjector<BaseActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceOrientationManager> mDeviceInfoProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<ImageProvider> mImageProvider,
      Provider<LogUtils> mLogProvider,
      Provider<FlavorNavigationService> navigationServiceProvider) {
    return new BaseActivity_MembersInjector(androidInjectorProvider, mDeviceInfoProvider, mSchedulerProvider, mAnalyticsServiceProvider, mBrandConfigUtilProvider, mImageProvider, mLogProvider, navigationServiceProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // The superclass's injector is set first, before any BaseActivity field.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Provider.get runs once per field on every injectMembers call, so each activity receives
    // whatever instance the Provider's binding yields at that moment, shared or new.
    injectMDeviceInfoProvider(instance, mDeviceInfoProvider.get());
    injectMSchedulerProvider(instance, mSchedulerProvider.get());
    injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
    injectMBrandConfigUtil(instance, mBrandConfigUtilProvider.get());
    injectMImageProvider(instance, mImageProvider.get());
    injectMLog(instance, mLogProvider.get());
    injectNavigationService(instance, navigationServiceProvider.get());
  }

  /**
   * Public and static so it can be called without an injector instance, the same way
   * injectAndroidInjector is called on the superclass injector above.
   */
  @InjectedFieldSignature("ca.zenvazo.news.view.base.BaseActivity.mDeviceInfoProvider")
  public static void injectMDeviceInfoProvider(BaseActivity instance,
      DeviceOrientationManager mDeviceInfoProvider) {
    instance.mDeviceInfoProvider = mDeviceInfoProvider;
  }

  @InjectedFieldSignature("ca.zenvazo.news.view.base.BaseActivity.mSchedulerProvider")
  public static void injectMSchedulerProvider(BaseActivity instance,
      SchedulerProvider mSchedulerProvider) {
    instance.mSchedulerProvider = mSchedulerProvider;
  }

  @InjectedFieldSignature("ca.zenvazo.news.view.base.BaseActivity.mAnalyticsService")
  public static void injectMAnalyticsService(BaseActivity instance,
      AnalyticsService mAnalyticsService) {
    instance.mAnalyticsService = mAnalyticsService;
  }

  @InjectedFieldSignature("ca.zenvazo.news.view.base.BaseActivity.mBrandConfigUtil")
  public static void injectMBrandConfigUtil(BaseActivity instance,
      BrandConfigUtil mBrandConfigUtil) {
    instance.mBrandConfigUtil = mBrandConfigUtil;
  }

  /**
   * mImageProvider is package-private in BaseActivity, which this class can reach only because it
   * sits in the same package.
   */
  @InjectedFieldSignature("ca.zenvazo.news.view.base.BaseActivity.mImageProvider")
  public static void injectMImageProvider(BaseActivity instance, ImageProvider mImageProvider) {
    instance.mImageProvider = mImageProvider;
  }

  /**
   * mLog and mSchedulerProvider are public fields, so they are written here the same way as the
   * protected and package-private ones.
   */
  @InjectedFieldSignature("ca.zenvazo.news.view.base.BaseActivity.mLog")
  public static void injectMLog(BaseActivity instance, LogUtils mLog) {
    instance.mLog = mLog;
  }

  /**
   * This is the only field here without the m prefix; the signature string uses the field name as
   * declared.
   */
  @InjectedFieldSignature("ca.zenvazo.news.view.base.BaseActivity.navigationService")
  public static void injectNavigationService(BaseActivity instance,
      FlavorNavigationService navigationService) {
    instance.navigationService = navigationService;
  }
}
