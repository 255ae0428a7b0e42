/*
 * Fills a TrafficFragment's injected fields from eleven providers. injectMembers first sets the
 * Android injector, then the eight fields declared for the base fragment through
 * BaseFragment_MembersInjector, and last the fragment's own view model and weather toolbar view
 * model. Each injection calls get() on every provider, so whether instances are shared between
 * fragments depends on how each provider is bound. The static inject methods let the same field
 * assignments be made without an injector instance.
 */
package ca.zenvazo.news.view.main.traffic;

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
public final class TrafficFragment_MembersInjector implements MembersInjector<TrafficFragment> {
  /**
   * Supplies the dispatching injector, which is set through the dialog fragment injector rather
   * than the base fragment one.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FlavorNavigationService> mNavigationServiceProvider;

  /**
   * Feeds the base scheduler field that onResume uses to pick the io and ui schedulers.
   */
  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<BrandConfigUtil> mBrandConfigUtilProvider;

  private final Provider<DeviceInfoProvider> mDeviceInfoProvider;

  private final Provider<ImageProvider> mImageProvider;

  /**
   * Feeds mAnalyticsService, which onResume uses to send the traffic screen event and the custom
   * event.
   */
  private final Provider<AnalyticsService> mAnalyticsServiceProvider;

  private final Provider<AdService> mAdServiceProvider;

  private final Provider<LogUtils> mLogProvider;

  /**
   * Providers for the two fields declared on TrafficFragment itself; the providers above feed
   * fields of its base classes.
   */
  private final Provider<TrafficViewModel> mViewModelProvider;

  private final Provider<Weather2ToolbarViewModel> mWeatherToolbarViewModelProvider;

  /**
   * Only stores the providers; nothing is fetched from them until injectMembers runs.
   */
  public TrafficFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FlavorNavigationService> mNavigationServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<DeviceInfoProvider> mDeviceInfoProvider,
      Provider<ImageProvider> mImageProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<AdService> mAdServiceProvider,
      Provider<LogUtils> mLogProvider,
      Provider<TrafficViewModel> mViewModelProvider,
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

  /**
   * Static factory that passes its arguments, in the same order, to the constructor.
   */
  public static MembersInjector<TrafficFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FlavorNavigationService> mNavigationServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<DeviceInfoProvider> mDeviceInfoProvider,
      Provider<ImageProvider> mImageProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<AdService> mAdServiceProvider,
      Provider<LogUtils> mLogProvider,
      Provider<TrafficViewModel> mViewModelProvider,
      Provider<Weather2ToolbarViewModel> mWeatherToolbarViewModelProvider) {
    return new TrafficFragment_MembersInjector(androidInjectorProvider, mNavigationServiceProvider, mSchedulerProvider, mBrandConfigUtilProvider, mDeviceInfoProvider, mImageProvider, mAnalyticsServiceProvider, mAdServiceProvider, mLogProvider, mViewModelProvider, mWeatherToolbarViewModelProvider);
  }

  /**
   * Calling this again on the same fragment overwrites every field with fresh get() results.
   */
  @Override
  public void injectMembers(TrafficFragment instance) {
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectMNavigationService(instance, mNavigationServiceProvider.get());
    BaseFragment_MembersInjector.injectMSchedulerProvider(instance, mSchedulerProvider.get());
    BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, mBrandConfigUtilProvider.get());
    BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, mDeviceInfoProvider.get());
    BaseFragment_MembersInjector.injectMImageProvider(instance, mImageProvider.get());
    BaseFragment_MembersInjector.injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
    BaseFragment_MembersInjector.injectMAdService(instance, mAdServiceProvider.get());
    BaseFragment_MembersInjector.injectMLog(instance, mLogProvider.get());
    // Set last, so TrafficFragment's own fields follow the base fields. onViewCreated and
    // updateToolbar rely on both view models, and onResume relies on the base scheduler and
    // analytics fields.
    injectMViewModel(instance, mViewModelProvider.get());
    injectMWeatherToolbarViewModel(instance, mWeatherToolbarViewModelProvider.get());
  }

  /**
   * The annotation records the fully qualified field this method writes; the method assigns the
   * package-visible field directly.
   */
  @InjectedFieldSignature("ca.zenvazo.news.view.main.traffic.TrafficFragment.mViewModel")
  public static void injectMViewModel(TrafficFragment instance, TrafficViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }

  /**
   * Works the same as injectMViewModel, for the field that TrafficFragment observes for toolbar
   * icons.
   */
  @InjectedFieldSignature("ca.zenvazo.news.view.main.traffic.TrafficFragment.mWeatherToolbarViewModel")
  public static void injectMWeatherToolbarViewModel(TrafficFragment instance,
      Weather2ToolbarViewModel mWeatherToolbarViewModel) {
    instance.mWeatherToolbarViewModel = mWeatherToolbarViewModel;
  }
}
