/*
 * Fills a ShowsFragment's injected fields from eleven providers. The providers are passed once to
 * the constructor or to create(). Each injectMembers call then calls get() on every provider and
 * writes the results in a fixed order. The Android injector comes first, then the eight
 * base-fragment fields through BaseFragment_MembersInjector, and last the fragment's own two view
 * models. injectMViewModel and injectMWeatherToolbarViewModel are static, so either one can also
 * set its field alone.
 */
package ca.zenvazo.news.view.main.shows;

import ca.zenvazo.news.domain.provider.DeviceInfoProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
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

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShowsFragment_MembersInjector implements MembersInjector<ShowsFragment> {
  // One Provider per injected field; values are fetched only when injectMembers runs, not when
  // this injector is built.
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FlavorNavigationService> mNavigationServiceProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<BrandConfigUtil> mBrandConfigUtilProvider;

  private final Provider<DeviceInfoProvider> mDeviceInfoProvider;

  private final Provider<ImageProvider> mImageProvider;

  private final Provider<AnalyticsService> mAnalyticsServiceProvider;

  private final Provider<AdService> mAdServiceProvider;

  private final Provider<LogUtils> mLogProvider;

  private final Provider<ShowsViewModel> mViewModelProvider;

  private final Provider<Weather2ToolbarViewModel> mWeatherToolbarViewModelProvider;

  public ShowsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FlavorNavigationService> mNavigationServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<DeviceInfoProvider> mDeviceInfoProvider,
      Provider<ImageProvider> mImageProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<AdService> mAdServiceProvider,
      Provider<LogUtils> mLogProvider,
      Provider<ShowsViewModel> mViewModelProvider,
      Provider<Weather2ToolbarViewModel> mWeatherToolbarViewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mNavigationServiceProvider = mNavigationServiceProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mBrandConfigUtilProvider = mBrandConfigUtilProvider;
    this.mDeviceInfoProvider = mDeviceInfoProvider;
    this.mImageProvider = mImageProvider;
    this.mAnalyticsServiceProvider = mAnalyticsServiceProvider;
    this.mAdServiceProvider = mAdServiceProvider;
    this.mLogProvider = mLogProvider;
    this.mViewModelProvider = mViewModelProvider;
    this.mWeatherToolbarViewModelProvider = mWeatherToolbarViewModelProvider;
  }

  // Static factory that takes the providers in constructor order and forwards them unchanged.
  public static MembersInjector<ShowsFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FlavorNavigationService> mNavigationServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<DeviceInfoProvider> mDeviceInfoProvider,
      Provider<ImageProvider> mImageProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<AdService> mAdServiceProvider,
      Provider<LogUtils> mLogProvider,
      Provider<ShowsViewModel> mViewModelProvider,
      Provider<Weather2ToolbarViewModel> mWeatherToolbarViewModelProvider) {
    return new ShowsFragment_MembersInjector(androidInjectorProvider, mNavigationServiceProvider, mSchedulerProvider, mBrandConfigUtilProvider, mDeviceInfoProvider, mImageProvider, mAnalyticsServiceProvider, mAdServiceProvider, mLogProvider, mViewModelProvider, mWeatherToolbarViewModelProvider);
  }

  @Override
  public void injectMembers(ShowsFragment instance) {
    // Inherited fields are written before the fragment's own, so when the two view model fields
    // are set, every base dependency is already present.
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectMNavigationService(instance, mNavigationServiceProvider.get());
    BaseFragment_MembersInjector.injectMSchedulerProvider(instance, mSchedulerProvider.get());
    BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, mBrandConfigUtilProvider.get());
    BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, mDeviceInfoProvider.get());
    BaseFragment_MembersInjector.injectMImageProvider(instance, mImageProvider.get());
    BaseFragment_MembersInjector.injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
    BaseFragment_MembersInjector.injectMAdService(instance, mAdServiceProvider.get());
    BaseFragment_MembersInjector.injectMLog(instance, mLogProvider.get());
    // ShowsFragment's own @Inject fields are set last, through the static helpers below.
    injectMViewModel(instance, mViewModelProvider.get());
    injectMWeatherToolbarViewModel(instance, mWeatherToolbarViewModelProvider.get());
  }

  // The annotation names the field this helper writes. The field has package access, so this class
  // in the same package can assign it directly.
  @InjectedFieldSignature("ca.zenvazo.news.view.main.shows.ShowsFragment.mViewModel")
  public static void injectMViewModel(ShowsFragment instance, ShowsViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }

  // Writes the weather toolbar view model that ShowsFragment observes for toolbar icons.
  @InjectedFieldSignature("ca.zenvazo.news.view.main.shows.ShowsFragment.mWeatherToolbarViewModel")
  public static void injectMWeatherToolbarViewModel(ShowsFragment instance,
      Weather2ToolbarViewModel mWeatherToolbarViewModel) {
    instance.mWeatherToolbarViewModel = mWeatherToolbarViewModel;
  }
}
