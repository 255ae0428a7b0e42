/*
 * Fills the injectable fields of a WeatherEmbeddedFragment from twelve providers captured at
 * construction. injectMembers draws one value from each provider and passes it to a field setter,
 * working down the class chain. The Android-injector field is set first, then eight fields
 * inherited from the base fragment, then the two view models declared in WeatherFragment, and last
 * the fragment's own adService field. Setters for the inherited fields belong to the parent
 * classes' injectors, so this class writes only adService itself.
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
public final class WeatherEmbeddedFragment_MembersInjector implements MembersInjector<WeatherEmbeddedFragment> {
  /**
   * Yields the dispatching injector, which is stored on the fragment's Android-injection field
   * before any other field is set.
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

  private final Provider<WeatherViewModel> mViewModelProvider;

  private final Provider<Weather2ToolbarViewModel> mWeatherToolbarViewModelProvider;

  /**
   * A second AdService source, separate from mAdServiceProvider. This one feeds the adService
   * field declared on WeatherEmbeddedFragment, while mAdServiceProvider feeds the inherited
   * base-fragment field, so each field receives whatever its own provider returns.
   */
  private final Provider<AdService> adServiceProvider;

  /**
   * Only stores the providers; none of them is queried until injectMembers runs.
   */
  public WeatherEmbeddedFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FlavorNavigationService> mNavigationServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<DeviceInfoProvider> mDeviceInfoProvider, Provider<ImageProvider> mImageProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<AdService> mAdServiceProvider, Provider<LogUtils> mLogProvider,
      Provider<WeatherViewModel> mViewModelProvider,
      Provider<Weather2ToolbarViewModel> mWeatherToolbarViewModelProvider,
      Provider<AdService> adServiceProvider) {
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
    this.adServiceProvider = adServiceProvider;
  }

  /**
   * Factory that matches the constructor argument for argument. Keep both parameter lists in the
   * same order: two slots share the AdService type, so swapping them would still compile but would
   * route each ad service to the other field.
   */
  public static MembersInjector<WeatherEmbeddedFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FlavorNavigationService> mNavigationServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<DeviceInfoProvider> mDeviceInfoProvider, Provider<ImageProvider> mImageProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<AdService> mAdServiceProvider, Provider<LogUtils> mLogProvider,
      Provider<WeatherViewModel> mViewModelProvider,
      Provider<Weather2ToolbarViewModel> mWeatherToolbarViewModelProvider,
      Provider<AdService> adServiceProvider) {
    return new WeatherEmbeddedFragment_MembersInjector(androidInjectorProvider, mNavigationServiceProvider, mSchedulerProvider, mBrandConfigUtilProvider, mDeviceInfoProvider, mImageProvider, mAnalyticsServiceProvider, mAdServiceProvider, mLogProvider, mViewModelProvider, mWeatherToolbarViewModelProvider, adServiceProvider);
  }

  /**
   * Each provider's get() is called once per call, so injecting the same fragment again overwrites
   * every field with fresh results from the providers.
   */
  @Override
  public void injectMembers(WeatherEmbeddedFragment instance) {
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectMNavigationService(instance, mNavigationServiceProvider.get());
    BaseFragment_MembersInjector.injectMSchedulerProvider(instance, mSchedulerProvider.get());
    BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, mBrandConfigUtilProvider.get());
    BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, mDeviceInfoProvider.get());
    BaseFragment_MembersInjector.injectMImageProvider(instance, mImageProvider.get());
    BaseFragment_MembersInjector.injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
    BaseFragment_MembersInjector.injectMAdService(instance, mAdServiceProvider.get());
    BaseFragment_MembersInjector.injectMLog(instance, mLogProvider.get());
    // These static setters belong to WeatherFragment_MembersInjector. They accept this instance
    // because WeatherEmbeddedFragment is a WeatherFragment.
    WeatherFragment_MembersInjector.injectMViewModel(instance, mViewModelProvider.get());
    WeatherFragment_MembersInjector.injectMWeatherToolbarViewModel(instance, mWeatherToolbarViewModelProvider.get());
    injectAdService(instance, adServiceProvider.get());
  }

  /**
   * The annotation names the fully qualified field that this setter assigns directly.
   */
  @InjectedFieldSignature("ca.zenvazo.news.view.main.weather.WeatherEmbeddedFragment.adService")
  public static void injectAdService(WeatherEmbeddedFragment instance, AdService adService) {
    instance.adService = adService;
  }
}
