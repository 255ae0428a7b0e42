/*
 * Fills the injected fields of a Weather2Fragment from Dagger providers. It holds one Provider per
 * field: nine for fields declared in base classes and two for the fragment's own view models.
 * injectMembers calls get on each provider and writes the results in a fixed order. It hands the
 * base-class fields to the injectors of those classes and writes the two view model fields through
 * the static setters at the end of this class.
 */
package ca.zenvazo.news.view.main.weather2;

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

@QualifierMetadata
@DaggerGenerated
public final class Weather2Fragment_MembersInjector implements MembersInjector<Weather2Fragment> {
  /**
   * Supplies the Android injector that DaggerAppCompatDialogFragment_MembersInjector writes into
   * the fragment.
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
   * Provides the value written to mViewModel, which the fragment also returns from getViewModel
   * and observes for city, URL, loading and error updates.
   */
  private final Provider<Weather2ViewModel> mViewModelProvider;

  /**
   * Provides the value written to mWeatherToolbarViewModel, whose icon stream the fragment
   * observes to keep the last known toolbar icon.
   */
  private final Provider<Weather2ToolbarViewModel> mWeatherToolbarViewModelProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public Weather2Fragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FlavorNavigationService> mNavigationServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<DeviceInfoProvider> mDeviceInfoProvider,
      Provider<ImageProvider> mImageProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<AdService> mAdServiceProvider,
      Provider<LogUtils> mLogProvider,
      Provider<Weather2ViewModel> mViewModelProvider,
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
   * Static entry point that forwards the providers to the constructor in the same order.
   */
  public static MembersInjector<Weather2Fragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FlavorNavigationService> mNavigationServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<DeviceInfoProvider> mDeviceInfoProvider,
      Provider<ImageProvider> mImageProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<AdService> mAdServiceProvider, Provider<LogUtils> mLogProvider,
      Provider<Weather2ViewModel> mViewModelProvider,
      Provider<Weather2ToolbarViewModel> mWeatherToolbarViewModelProvider) {
    return new Weather2Fragment_MembersInjector(androidInjectorProvider, mNavigationServiceProvider, mSchedulerProvider, mBrandConfigUtilProvider, mDeviceInfoProvider, mImageProvider, mAnalyticsServiceProvider, mAdServiceProvider, mLogProvider, mViewModelProvider, mWeatherToolbarViewModelProvider);
  }

  /**
   * The order runs from the outermost base class inward: the Android injector first, then the
   * eight BaseFragment fields, then the two view models. Each provider's get is called once per
   * injection, so whether two fragments share an object depends on how that binding is scoped, not
   * on this class.
   */
  @Override
  public void injectMembers(Weather2Fragment instance) {
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectMNavigationService(instance, mNavigationServiceProvider.get());
    BaseFragment_MembersInjector.injectMSchedulerProvider(instance, mSchedulerProvider.get());
    BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, mBrandConfigUtilProvider.get());
    BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, mDeviceInfoProvider.get());
    BaseFragment_MembersInjector.injectMImageProvider(instance, mImageProvider.get());
    BaseFragment_MembersInjector.injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
    BaseFragment_MembersInjector.injectMAdService(instance, mAdServiceProvider.get());
    BaseFragment_MembersInjector.injectMLog(instance, mLogProvider.get());
    // The two fragment fields are package-private, and these setters can write them because this
    // class is in the same package.
    injectMViewModel(instance, mViewModelProvider.get());
    injectMWeatherToolbarViewModel(instance, mWeatherToolbarViewModelProvider.get());
  }

  /**
   * Takes Object and casts, so a caller holding the fragment only as Object can use it; an
   * argument that is not a Weather2Fragment throws ClassCastException.
   */
  @InjectedFieldSignature("ca.zenvazo.news.view.main.weather2.Weather2Fragment.mViewModel")
  public static void injectMViewModel(Object instance, Weather2ViewModel mViewModel) {
    ((Weather2Fragment) instance).mViewModel = mViewModel;
  }

  /**
   * Same pattern for the toolbar view model field.
   */
  @InjectedFieldSignature("ca.zenvazo.news.view.main.weather2.Weather2Fragment.mWeatherToolbarViewModel")
  public static void injectMWeatherToolbarViewModel(Object instance,
      Weather2ToolbarViewModel mWeatherToolbarViewModel) {
    ((Weather2Fragment) instance).mWeatherToolbarViewModel = mWeatherToolbarViewModel;
  }
}
