/*
 * Fills a SelectWeatherCityDialogFragment's injected fields using Dagger. It holds one Provider
 * per dependency, and injectMembers takes one value from each and writes it into the fragment:
 * first the dialog fragment's android injector, then the BaseFragment fields through their own
 * injector, and mViewModel last. The constructor and create take the same ten providers in the
 * same order.
 */
package ca.zenvazo.news.view.main.weather;

import ca.zenvazo.news.domain.provider.DeviceInfoProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.provider.image.ImageProvider;
import ca.zenvazo.news.service.FlavorNavigationService;
import ca.zenvazo.news.service.ads.AdService;
import ca.zenvazo.news.service.analytics.AnalyticsService;
import ca.zenvazo.news.view.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * The fragment's dependencies arrive as Providers, so nothing is fetched until injectMembers runs,
 * and each provider is read once per injection.
 */
@QualifierMetadata
@DaggerGenerated
public final class SelectWeatherCityDialogFragment_MembersInjector implements MembersInjector<SelectWeatherCityDialogFragment> {
  /**
   * Feeds the AndroidInjector field of the dialog fragment superclass, which lets the fragment
   * inject its own children.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FlavorNavigationService> mNavigationServiceProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<BrandConfigUtil> mBrandConfigUtilProvider;

  private final Provider<DeviceInfoProvider> mDeviceInfoProvider;

  private final Provider<ImageProvider> mImageProvider;

  private final Provider<AnalyticsService> mAnalyticsServiceProvider;

  private final Provider<AdService> mAdServiceProvider;

  private final Provider<LogUtils> mLogProvider;

  private final Provider<SelectWeatherCityViewModel> mViewModelProvider;

  /**
   * Arguments are stored positionally. Swapping two providers of the same type would compile and
   * silently inject the wrong field, so the order must match create and the calls in
   * injectMembers.
   */
  public SelectWeatherCityDialogFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FlavorNavigationService> mNavigationServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<DeviceInfoProvider> mDeviceInfoProvider,
      Provider<ImageProvider> mImageProvider, Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<AdService> mAdServiceProvider, Provider<LogUtils> mLogProvider,
      Provider<SelectWeatherCityViewModel> mViewModelProvider) {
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
  }

  /**
   * Static entry point that returns the injector as the MembersInjector interface; it forwards the
   * providers unchanged to the constructor.
   */
  public static MembersInjector<SelectWeatherCityDialogFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FlavorNavigationService> mNavigationServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<DeviceInfoProvider> mDeviceInfoProvider,
      Provider<ImageProvider> mImageProvider, Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<AdService> mAdServiceProvider, Provider<LogUtils> mLogProvider,
      Provider<SelectWeatherCityViewModel> mViewModelProvider) {
    return new SelectWeatherCityDialogFragment_MembersInjector(androidInjectorProvider, mNavigationServiceProvider, mSchedulerProvider, mBrandConfigUtilProvider, mDeviceInfoProvider, mImageProvider, mAnalyticsServiceProvider, mAdServiceProvider, mLogProvider, mViewModelProvider);
  }

  /**
   * Superclass fields are set before the fragment's own mViewModel, and everything happens in one
   * call. Whether each get() returns a shared or a new instance depends on how that dependency is
   * bound.
   */
  @Override
  public void injectMembers(SelectWeatherCityDialogFragment instance) {
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectMNavigationService(instance, mNavigationServiceProvider.get());
    BaseFragment_MembersInjector.injectMSchedulerProvider(instance, mSchedulerProvider.get());
    BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, mBrandConfigUtilProvider.get());
    BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, mDeviceInfoProvider.get());
    BaseFragment_MembersInjector.injectMImageProvider(instance, mImageProvider.get());
    BaseFragment_MembersInjector.injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
    BaseFragment_MembersInjector.injectMAdService(instance, mAdServiceProvider.get());
    BaseFragment_MembersInjector.injectMLog(instance, mLogProvider.get());
    // mViewModel comes last, so when this returns every field the fragment reads in onViewCreated,
    // such as mSchedulerProvider, mBrandConfigUtil, mDeviceInfoProvider and mViewModel, is set.
    injectMViewModel(instance, mViewModelProvider.get());
  }

  /**
   * Static, so the view model field can be set on its own. It writes the field directly, which
   * works because mViewModel is package-private and this class is in the same package. The
   * annotation records the exact field this method fills.
   */
  @InjectedFieldSignature("ca.zenvazo.news.view.main.weather.SelectWeatherCityDialogFragment.mViewModel")
  public static void injectMViewModel(SelectWeatherCityDialogFragment instance,
      SelectWeatherCityViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }
}
