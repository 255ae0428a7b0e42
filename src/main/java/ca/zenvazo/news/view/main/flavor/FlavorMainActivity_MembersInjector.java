/*
 * Fills the injectable fields of a FlavorMainActivity from fourteen provider handles, grouped by
 * the class that declares each field. Injection sets the Dagger support activity's injector first,
 * then eight fields declared on BaseActivity, then five fields declared on MainActivity. Each
 * value comes from one get() call at injection time, through that class's static setter.
 * BaseActivity and MainActivity each have their own scheduler field, so the scheduler type is
 * requested twice, and the two requests may yield different instances depending on binding scope.
 */
package ca.zenvazo.news.view.main.flavor;

import ca.zenvazo.news.domain.authentication.AuthenticationService;
import ca.zenvazo.news.domain.provider.DeviceOrientationManager;
import ca.zenvazo.news.domain.provider.NetworkStateProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.service.AnalyticsService;
import ca.zenvazo.news.domain.service.DeeplinkService;
import ca.zenvazo.news.domain.util.AppRatingUtils;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.provider.image.ImageProvider;
import ca.zenvazo.news.service.FlavorNavigationService;
import ca.zenvazo.news.util.delegate.CastDelegate;
import ca.zenvazo.news.view.base.BaseActivity_MembersInjector;
import ca.zenvazo.news.view.main.MainActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FlavorMainActivity_MembersInjector implements MembersInjector<FlavorMainActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  // Typed as a DeviceOrientationManager provider, yet it feeds the setter named
  // injectMDeviceInfoProvider. The field's declared type on BaseActivity decides what is accepted,
  // not the name.
  private final Provider<DeviceOrientationManager> mDeviceInfoProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<AnalyticsService> mAnalyticsServiceProvider;

  private final Provider<NetworkStateProvider> mNetworkStateProvider;

  private final Provider<BrandConfigUtil> mBrandConfigUtilProvider;

  private final Provider<ImageProvider> mImageProvider;

  private final Provider<LogUtils> mLogProvider;

  private final Provider<FlavorNavigationService> navigationServiceProvider;

  private final Provider<AppRatingUtils> mAppRatingUtilsProvider;

  private final Provider<CastDelegate> mCastDelegateProvider;

  private final Provider<AuthenticationService> mAuthenticationServiceProvider;

  // Feeds the scheduler field declared on MainActivity, while mSchedulerProvider feeds the one
  // declared on BaseActivity. These are two separate fields, so each is assigned once.
  private final Provider<SchedulerProvider> mSchedulerProvider2;

  private final Provider<DeeplinkService> mDeeplinkServiceProvider;

  // Stores all fourteen handles as given, without resolving or checking any of them. A null handle
  // fails only later, inside injectMembers.
  public FlavorMainActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceOrientationManager> mDeviceInfoProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<NetworkStateProvider> mNetworkStateProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider, Provider<ImageProvider> mImageProvider,
      Provider<LogUtils> mLogProvider,
      Provider<FlavorNavigationService> navigationServiceProvider,
      Provider<AppRatingUtils> mAppRatingUtilsProvider,
      Provider<CastDelegate> mCastDelegateProvider,
      Provider<AuthenticationService> mAuthenticationServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider2,
      Provider<DeeplinkService> mDeeplinkServiceProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mDeviceInfoProvider = mDeviceInfoProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mAnalyticsServiceProvider = mAnalyticsServiceProvider;
    this.mNetworkStateProvider = mNetworkStateProvider;
    this.mBrandConfigUtilProvider = mBrandConfigUtilProvider;
    this.mImageProvider = mImageProvider;
    this.mLogProvider = mLogProvider;
    this.navigationServiceProvider = navigationServiceProvider;
    this.mAppRatingUtilsProvider = mAppRatingUtilsProvider;
    this.mCastDelegateProvider = mCastDelegateProvider;
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.mSchedulerProvider2 = mSchedulerProvider2;
    this.mDeeplinkServiceProvider = mDeeplinkServiceProvider;
  }

  // Static factory with the same fourteen parameters in the same order. The third and thirteenth
  // parameters share the type Provider<SchedulerProvider>, so swapping them still compiles and
  // would send each scheduler to the other class's field.
  public static MembersInjector<FlavorMainActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceOrientationManager> mDeviceInfoProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<NetworkStateProvider> mNetworkStateProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider, Provider<ImageProvider> mImageProvider,
      Provider<LogUtils> mLogProvider,
      Provider<FlavorNavigationService> navigationServiceProvider,
      Provider<AppRatingUtils> mAppRatingUtilsProvider,
      Provider<CastDelegate> mCastDelegateProvider,
      Provider<AuthenticationService> mAuthenticationServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider2,
      Provider<DeeplinkService> mDeeplinkServiceProvider) {
    return new FlavorMainActivity_MembersInjector(androidInjectorProvider, mDeviceInfoProvider, mSchedulerProvider, mAnalyticsServiceProvider, mNetworkStateProvider, mBrandConfigUtilProvider, mImageProvider, mLogProvider, navigationServiceProvider, mAppRatingUtilsProvider, mCastDelegateProvider, mAuthenticationServiceProvider, mSchedulerProvider2, mDeeplinkServiceProvider);
  }

  @Override
  public void injectMembers(FlavorMainActivity instance) {
    // Sets the dispatching injector declared by the Dagger support activity, then the eight
    // BaseActivity fields. A throwing get() at any step stops injection there and leaves every
    // later field unset.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectMDeviceInfoProvider(instance, mDeviceInfoProvider.get());
    BaseActivity_MembersInjector.injectMSchedulerProvider(instance, mSchedulerProvider.get());
    BaseActivity_MembersInjector.injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
    BaseActivity_MembersInjector.injectMNetworkStateProvider(instance, mNetworkStateProvider.get());
    BaseActivity_MembersInjector.injectMBrandConfigUtil(instance, mBrandConfigUtilProvider.get());
    BaseActivity_MembersInjector.injectMImageProvider(instance, mImageProvider.get());
    BaseActivity_MembersInjector.injectMLog(instance, mLogProvider.get());
    BaseActivity_MembersInjector.injectNavigationService(instance, navigationServiceProvider.get());
    // From here on the values go to fields declared on MainActivity, which FlavorMainActivity
    // extends, so these setters accept the instance directly.
    MainActivity_MembersInjector.injectMAppRatingUtils(instance, mAppRatingUtilsProvider.get());
    MainActivity_MembersInjector.injectMCastDelegate(instance, mCastDelegateProvider.get());
    MainActivity_MembersInjector.injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
    // Uses mSchedulerProvider2 for MainActivity's own scheduler field. With an unscoped binding,
    // this get() can return an object distinct from the one given to BaseActivity above.
    MainActivity_MembersInjector.injectMSchedulerProvider(instance, mSchedulerProvider2.get());
    MainActivity_MembersInjector.injectMDeeplinkService(instance, mDeeplinkServiceProvider.get());
  }
}
