/*
 * Fills the injectable members of an existing WeatherDialogFragment from eleven providers, which
 * are stored by the constructor or by create(). injectMembers() assigns values in three stages.
 * First comes the Android injector, through the Dagger dialog-fragment helper. Next come eight
 * values through the BaseFragment_MembersInjector helpers. Last come a WeatherViewModel and a
 * WeatherToolbarViewModel through the WeatherFragment_MembersInjector helpers. Because those
 * helpers accept this dialog instance, the dialog receives the same weather injection points as
 * WeatherFragment.
 */
package ca.zenvazo.news.view.main.weather;

import ca.zenvazo.news.domain.provider.DeviceInfoProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.service.AdService;
import ca.zenvazo.news.domain.service.AnalyticsService;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.provider.image.ImageProvider;
import ca.zenvazo.news.service.FlavorNavigationService;
import ca.zenvazo.news.view.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector for the dialog, so it assigns values on an instance that
 * already exists instead of creating one.
 */
public final class WeatherDialogFragment_MembersInjector implements MembersInjector<WeatherDialogFragment> {
  /**
   * Supplies the dispatching Android injector, which is assigned before every other value.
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

  /**
   * Provides the weather screen's main view model, which is injected after all of the base
   * fragment values.
   */
  private final Provider<WeatherViewModel> mViewModelProvider;

  /**
   * Provides the toolbar's own view model, which is the final value assigned.
   */
  private final Provider<WeatherToolbarViewModel> mWeatherToolbarViewModelProvider;

  /**
   * Only stores the eleven providers. Each one has a distinct type, so an argument in the wrong
   * position is rejected at compile time.
   */
  public WeatherDialogFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FlavorNavigationService> mNavigationServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<DeviceInfoProvider> mDeviceInfoProvider,
      Provider<ImageProvider> mImageProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<AdService> mAdServiceProvider,
      Provider<LogUtils> mLogProvider,
      Provider<WeatherViewModel> mViewModelProvider,
      Provider<WeatherToolbarViewModel> mWeatherToolbarViewModelProvider) {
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
   * Static equivalent of the constructor that returns the MembersInjector interface type.
   */
  public static MembersInjector<WeatherDialogFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FlavorNavigationService> mNavigationServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<DeviceInfoProvider> mDeviceInfoProvider,
      Provider<ImageProvider> mImageProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<AdService> mAdServiceProvider,
      Provider<LogUtils> mLogProvider,
      Provider<WeatherViewModel> mViewModelProvider,
      Provider<WeatherToolbarViewModel> mWeatherToolbarViewModelProvider) {
    return new WeatherDialogFragment_MembersInjector(androidInjectorProvider, mNavigationServiceProvider, mSchedulerProvider, mBrandConfigUtilProvider, mDeviceInfoProvider, mImageProvider, mAnalyticsServiceProvider, mAdServiceProvider, mLogProvider, mViewModelProvider, mWeatherToolbarViewModelProvider);
  }

  /**
   * Resolves each provider once per call, left to right. If one throws, the members later in the
   * sequence stay unassigned on the instance.
   */
  @Override
  public void injectMembers(WeatherDialogFragment instance) {
    // Stage one assigns the Android injector through the dialog-fragment helper.
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Stage two covers lines up to the logging setter: the eight base fragment values, in the same
    // order used for the search dialog.
    BaseFragment_MembersInjector.injectMNavigationService(instance, mNavigationServiceProvider.get());
    BaseFragment_MembersInjector.injectMSchedulerProvider(instance, mSchedulerProvider.get());
    BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, mBrandConfigUtilProvider.get());
    BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, mDeviceInfoProvider.get());
    BaseFragment_MembersInjector.injectMImageProvider(instance, mImageProvider.get());
    BaseFragment_MembersInjector.injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
    BaseFragment_MembersInjector.injectMAdService(instance, mAdServiceProvider.get());
    BaseFragment_MembersInjector.injectMLog(instance, mLogProvider.get());
    // Stage three runs after all base values are set, passing the weather view model through
    // WeatherFragment's helper.
    WeatherFragment_MembersInjector.injectMViewModel(instance, mViewModelProvider.get());
    // The toolbar view model is injected last, once the main weather view model is already in
    // place.
    WeatherFragment_MembersInjector.injectMWeatherToolbarViewModel(instance, mWeatherToolbarViewModelProvider.get());
  }
}
