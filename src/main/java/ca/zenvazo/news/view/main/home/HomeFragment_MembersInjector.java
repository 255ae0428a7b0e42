/*
 * Dagger members injector for HomeFragment. It keeps one Provider per injected field, and
 * injectMembers pulls a value from each and writes it into the fragment. The first nine values go
 * through the base classes' injectors, starting with the android injector. The last three fill the
 * fields HomeFragment declares itself, through the static inject methods below. The constructor
 * and create only store the providers; no value is fetched until injectMembers runs.
 */
package ca.zenvazo.news.view.main.home;

import ca.zenvazo.news.domain.provider.DeviceInfoProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.service.DeeplinkService;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.provider.image.ImageProvider;
import ca.zenvazo.news.service.FlavorNavigationService;
import ca.zenvazo.news.service.ads.AdService;
import ca.zenvazo.news.service.analytics.AnalyticsService;
import ca.zenvazo.news.view.base.BaseFragment_MembersInjector;
import ca.zenvazo.news.view.main.weather2.Weather2ToolbarViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  // Supplies the android injector field of the dialog fragment base class.
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FlavorNavigationService> mNavigationServiceProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<BrandConfigUtil> mBrandConfigUtilProvider;

  private final Provider<DeviceInfoProvider> mDeviceInfoProvider;

  private final Provider<ImageProvider> mImageProvider;

  private final Provider<AnalyticsService> mAnalyticsServiceProvider;

  private final Provider<AdService> mAdServiceProvider;

  private final Provider<LogUtils> mLogProvider;

  private final Provider<DeeplinkService> mDeeplinkServiceProvider;

  private final Provider<HomeViewModel> mViewModelProvider;

  private final Provider<Weather2ToolbarViewModel> mWeather2ToolbarViewModelProvider;

  // The argument order must match create and every caller, because the twelve providers are
  // matched by position, not by type alone.
  public HomeFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FlavorNavigationService> mNavigationServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<DeviceInfoProvider> mDeviceInfoProvider,
      Provider<ImageProvider> mImageProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<AdService> mAdServiceProvider,
      Provider<LogUtils> mLogProvider,
      Provider<DeeplinkService> mDeeplinkServiceProvider,
      Provider<HomeViewModel> mViewModelProvider,
      Provider<Weather2ToolbarViewModel> mWeather2ToolbarViewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mNavigationServiceProvider = mNavigationServiceProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mBrandConfigUtilProvider = mBrandConfigUtilProvider;
    this.mDeviceInfoProvider = mDeviceInfoProvider;
    this.mImageProvider = mImageProvider;
    this.mAnalyticsServiceProvider = mAnalyticsServiceProvider;
    this.mAdServiceProvider = mAdServiceProvider;
    this.mLogProvider = mLogProvider;
    this.mDeeplinkServiceProvider = mDeeplinkServiceProvider;
    this.mViewModelProvider = mViewModelProvider;
    this.mWeather2ToolbarViewModelProvider = mWeather2ToolbarViewModelProvider;
  }

  // Static factory that does the same as the constructor, with the same argument order.
  public static MembersInjector<HomeFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FlavorNavigationService> mNavigationServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<DeviceInfoProvider> mDeviceInfoProvider,
      Provider<ImageProvider> mImageProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<AdService> mAdServiceProvider,
      Provider<LogUtils> mLogProvider,
      Provider<DeeplinkService> mDeeplinkServiceProvider,
      Provider<HomeViewModel> mViewModelProvider,
      Provider<Weather2ToolbarViewModel> mWeather2ToolbarViewModelProvider) {
    return new HomeFragment_MembersInjector(androidInjectorProvider, mNavigationServiceProvider, mSchedulerProvider, mBrandConfigUtilProvider, mDeviceInfoProvider, mImageProvider, mAnalyticsServiceProvider, mAdServiceProvider, mLogProvider, mDeeplinkServiceProvider, mViewModelProvider, mWeather2ToolbarViewModelProvider);
  }

  // Provider.get is called on every injection, so whether the same instance is reused depends on
  // each binding's scope, not on this class.
  @Override
  public void injectMembers(HomeFragment instance) {
    // Base-class fields are set before HomeFragment's own, so the base fields are already in place
    // when the deeplink service and view models are assigned.
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectMNavigationService(instance, mNavigationServiceProvider.get());
    BaseFragment_MembersInjector.injectMSchedulerProvider(instance, mSchedulerProvider.get());
    BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, mBrandConfigUtilProvider.get());
    BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, mDeviceInfoProvider.get());
    BaseFragment_MembersInjector.injectMImageProvider(instance, mImageProvider.get());
    BaseFragment_MembersInjector.injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
    BaseFragment_MembersInjector.injectMAdService(instance, mAdServiceProvider.get());
    BaseFragment_MembersInjector.injectMLog(instance, mLogProvider.get());
    injectMDeeplinkService(instance, mDeeplinkServiceProvider.get());
    injectMViewModel(instance, mViewModelProvider.get());
    injectMWeather2ToolbarViewModel(instance, mWeather2ToolbarViewModelProvider.get());
  }

  // These static setters write the package-visible fields directly, so those fields in
  // HomeFragment must stay non-private. The annotation records which field each setter targets.
  @InjectedFieldSignature("ca.zenvazo.news.view.main.home.HomeFragment.mDeeplinkService")
  public static void injectMDeeplinkService(HomeFragment instance, DeeplinkService mDeeplinkService) {
    instance.mDeeplinkService = mDeeplinkService;
  }

  @InjectedFieldSignature("ca.zenvazo.news.view.main.home.HomeFragment.mViewModel")
  public static void injectMViewModel(HomeFragment instance, HomeViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }

  @InjectedFieldSignature("ca.zenvazo.news.view.main.home.HomeFragment.mWeather2ToolbarViewModel")
  public static void injectMWeather2ToolbarViewModel(HomeFragment instance,
      Weather2ToolbarViewModel mWeather2ToolbarViewModel) {
    instance.mWeather2ToolbarViewModel = mWeather2ToolbarViewModel;
  }
}
