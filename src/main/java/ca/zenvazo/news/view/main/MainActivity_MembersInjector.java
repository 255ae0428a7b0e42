/*
 * Fills each @Inject field of a MainActivity from Dagger providers. The thirteen providers are
 * handed in through create or the constructor and kept in final fields. injectMembers asks each
 * provider for a value and assigns it, starting with the base fields through
 * DaggerAppCompatActivity_MembersInjector and BaseActivity_MembersInjector. It then sets
 * MainActivity's own five fields through the static inject methods below, each of which writes one
 * field and can also be called alone.
 */
package ca.zenvazo.news.view.main;

import ca.zenvazo.news.domain.provider.DeviceOrientationManager;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.service.DeeplinkService;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.provider.image.ImageProvider;
import ca.zenvazo.news.service.AppRatingService;
import ca.zenvazo.news.service.FlavorNavigationService;
import ca.zenvazo.news.service.analytics.AnalyticsService;
import ca.zenvazo.news.util.PermissionManager;
import ca.zenvazo.news.util.delegate.CastDelegate;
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
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DeviceOrientationManager> mDeviceInfoProvider;

  /**
   * Feeds the mSchedulerProvider field declared in BaseActivity.
   */
  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<AnalyticsService> mAnalyticsServiceProvider;

  private final Provider<BrandConfigUtil> mBrandConfigUtilProvider;

  private final Provider<ImageProvider> mImageProvider;

  private final Provider<LogUtils> mLogProvider;

  /**
   * Feeds the base class navigation service; MainActivity declares no field of its own for it.
   */
  private final Provider<FlavorNavigationService> navigationServiceProvider;

  private final Provider<AppRatingService> appRatingServiceProvider;

  private final Provider<CastDelegate> mCastDelegateProvider;

  /**
   * MainActivity declares its own mSchedulerProvider field, which hides BaseActivity's field of
   * the same name, so each field gets its own provider. With no qualifier, both providers resolve
   * to the same SchedulerProvider binding.
   */
  private final Provider<SchedulerProvider> mSchedulerProvider2;

  private final Provider<DeeplinkService> mDeeplinkServiceProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  /**
   * Only stores the providers without calling them, so no dependency is built until injectMembers
   * runs.
   */
  public MainActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceOrientationManager> mDeviceInfoProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<ImageProvider> mImageProvider,
      Provider<LogUtils> mLogProvider,
      Provider<FlavorNavigationService> navigationServiceProvider,
      Provider<AppRatingService> appRatingServiceProvider,
      Provider<CastDelegate> mCastDelegateProvider,
      Provider<SchedulerProvider> mSchedulerProvider2,
      Provider<DeeplinkService> mDeeplinkServiceProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mDeviceInfoProvider = mDeviceInfoProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mAnalyticsServiceProvider = mAnalyticsServiceProvider;
    this.mBrandConfigUtilProvider = mBrandConfigUtilProvider;
    this.mImageProvider = mImageProvider;
    this.mLogProvider = mLogProvider;
    this.navigationServiceProvider = navigationServiceProvider;
    this.appRatingServiceProvider = appRatingServiceProvider;
    this.mCastDelegateProvider = mCastDelegateProvider;
    this.mSchedulerProvider2 = mSchedulerProvider2;
    this.mDeeplinkServiceProvider = mDeeplinkServiceProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  /**
   * Static factory equal to the constructor; arguments must follow the same order as the fields.
   */
  public static MembersInjector<MainActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceOrientationManager> mDeviceInfoProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<ImageProvider> mImageProvider,
      Provider<LogUtils> mLogProvider,
      Provider<FlavorNavigationService> navigationServiceProvider,
      Provider<AppRatingService> appRatingServiceProvider,
      Provider<CastDelegate> mCastDelegateProvider,
      Provider<SchedulerProvider> mSchedulerProvider2,
      Provider<DeeplinkService> mDeeplinkServiceProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    return new MainActivity_MembersInjector(androidInjectorProvider, mDeviceInfoProvider, mSchedulerProvider, mAnalyticsServiceProvider, mBrandConfigUtilProvider, mImageProvider, mLogProvider, navigationServiceProvider, appRatingServiceProvider, mCastDelegateProvider, mSchedulerProvider2, mDeeplinkServiceProvider, permissionManagerProvider);
  }

  /**
   * Base-class fields are set before subclass fields. Nothing is read back, so the order only
   * decides which fields are already set if a provider throws partway.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    // Sets the dispatching injector that dagger.android uses when fragments of this activity ask
    // to be injected.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectMDeviceInfoProvider(instance, mDeviceInfoProvider.get());
    // Writes BaseActivity's mSchedulerProvider, not the hiding field in MainActivity.
    BaseActivity_MembersInjector.injectMSchedulerProvider(instance, mSchedulerProvider.get());
    BaseActivity_MembersInjector.injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
    BaseActivity_MembersInjector.injectMBrandConfigUtil(instance, mBrandConfigUtilProvider.get());
    BaseActivity_MembersInjector.injectMImageProvider(instance, mImageProvider.get());
    BaseActivity_MembersInjector.injectMLog(instance, mLogProvider.get());
    BaseActivity_MembersInjector.injectNavigationService(instance, navigationServiceProvider.get());
    injectAppRatingService(instance, appRatingServiceProvider.get());
    injectMCastDelegate(instance, mCastDelegateProvider.get());
    // Fills MainActivity's own mSchedulerProvider from the second provider; the base field of the
    // same name was already set above.
    injectMSchedulerProvider(instance, mSchedulerProvider2.get());
    injectMDeeplinkService(instance, mDeeplinkServiceProvider.get());
    injectPermissionManager(instance, permissionManagerProvider.get());
  }

  /**
   * Each static inject method assigns one field directly, so that field must stay non-private and
   * keep its name and type. InjectedFieldSignature records which field that is.
   */
  @InjectedFieldSignature("ca.zenvazo.news.view.main.MainActivity.appRatingService")
  public static void injectAppRatingService(MainActivity instance,
      AppRatingService appRatingService) {
    instance.appRatingService = appRatingService;
  }

  /**
   * This CastDelegate supplies both the options-menu resource and the mini controller setup used
   * by MainActivity.
   */
  @InjectedFieldSignature("ca.zenvazo.news.view.main.MainActivity.mCastDelegate")
  public static void injectMCastDelegate(MainActivity instance, CastDelegate mCastDelegate) {
    instance.mCastDelegate = mCastDelegate;
  }

  /**
   * Because the parameter's static type is MainActivity, this write reaches the subclass field
   * rather than BaseActivity's hidden one.
   */
  @InjectedFieldSignature("ca.zenvazo.news.view.main.MainActivity.mSchedulerProvider")
  public static void injectMSchedulerProvider(MainActivity instance,
      SchedulerProvider mSchedulerProvider) {
    instance.mSchedulerProvider = mSchedulerProvider;
  }

  /**
   * The DeeplinkService set here is the one that MainActivity's bindDeeplinkService passes intent
   * data to.
   */
  @InjectedFieldSignature("ca.zenvazo.news.view.main.MainActivity.mDeeplinkService")
  public static void injectMDeeplinkService(MainActivity instance,
      DeeplinkService mDeeplinkService) {
    instance.mDeeplinkService = mDeeplinkService;
  }

  /**
   * Injected on every API level, although MainActivity calls it only from API 33 on.
   */
  @InjectedFieldSignature("ca.zenvazo.news.view.main.MainActivity.permissionManager")
  public static void injectPermissionManager(MainActivity instance,
      PermissionManager permissionManager) {
    instance.permissionManager = permissionManager;
  }
}
