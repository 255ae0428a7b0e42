/*
 * Fills the injected fields of a MyFeedFragment from sixteen stored providers. injectMembers reads
 * each provider once and writes the results in layers: the Android injector first, then the base
 * fragment's fields, then CommonMyFeedFragment's fields, and last the fragment's own mViewModel.
 * Each field is written through the static inject method of the class that declares it. Only
 * mViewModel is written directly here, by injectMViewModel.
 */
package ca.zenvazo.news.view.main.home.myfeed;

import ca.zenvazo.news.domain.amp.usecase.GetAmpUrlUseCase;
import ca.zenvazo.news.domain.provider.DeviceInfoProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.service.DeeplinkService;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.videoplayer.PlaybackRequestProvider;
import ca.zenvazo.news.provider.image.ImageProvider;
import ca.zenvazo.news.service.FlavorNavigationService;
import ca.zenvazo.news.service.ads.AdService;
import ca.zenvazo.news.service.analytics.AnalyticsService;
import ca.zenvazo.news.util.ActivityBoundData;
import ca.zenvazo.news.view.base.BaseFragment_MembersInjector;
import ca.zenvazo.news.view.main.weather.WeatherViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Holds providers rather than values, so nothing is resolved until injectMembers runs. Each call
 * resolves every provider again for the instance passed in.
 */
@DaggerGenerated
@QualifierMetadata
public final class MyFeedFragment_MembersInjector implements MembersInjector<MyFeedFragment> {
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
   * There are two PlaybackRequestProvider providers because they feed two different fields, set by
   * two separate inject methods.
   */
  private final Provider<PlaybackRequestProvider> mPlaybackRequestProvider;

  private final Provider<ActivityBoundData> activityBoundDataProvider;

  private final Provider<GetAmpUrlUseCase> getAmpUrlUseCaseProvider;

  private final Provider<PlaybackRequestProvider> playbackRequestProvider;

  private final Provider<DeeplinkService> deeplinkServiceProvider;

  private final Provider<WeatherViewModel> mWeatherViewModelProvider;

  private final Provider<MyFeedViewModel> mViewModelProvider;

  /**
   * Parameter order must match create and the field list. mPlaybackRequestProvider and
   * playbackRequestProvider share a type, so swapping those two arguments would still compile but
   * would fill each field from the other provider.
   */
  public MyFeedFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FlavorNavigationService> mNavigationServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<DeviceInfoProvider> mDeviceInfoProvider,
      Provider<ImageProvider> mImageProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<AdService> mAdServiceProvider,
      Provider<LogUtils> mLogProvider,
      Provider<PlaybackRequestProvider> mPlaybackRequestProvider,
      Provider<ActivityBoundData> activityBoundDataProvider,
      Provider<GetAmpUrlUseCase> getAmpUrlUseCaseProvider,
      Provider<PlaybackRequestProvider> playbackRequestProvider,
      Provider<DeeplinkService> deeplinkServiceProvider,
      Provider<WeatherViewModel> mWeatherViewModelProvider,
      Provider<MyFeedViewModel> mViewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mNavigationServiceProvider = mNavigationServiceProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mBrandConfigUtilProvider = mBrandConfigUtilProvider;
    this.mDeviceInfoProvider = mDeviceInfoProvider;
    this.mImageProvider = mImageProvider;
    this.mAnalyticsServiceProvider = mAnalyticsServiceProvider;
    this.mAdServiceProvider = mAdServiceProvider;
    this.mLogProvider = mLogProvider;
    this.mPlaybackRequestProvider = mPlaybackRequestProvider;
    this.activityBoundDataProvider = activityBoundDataProvider;
    this.getAmpUrlUseCaseProvider = getAmpUrlUseCaseProvider;
    this.playbackRequestProvider = playbackRequestProvider;
    this.deeplinkServiceProvider = deeplinkServiceProvider;
    this.mWeatherViewModelProvider = mWeatherViewModelProvider;
    this.mViewModelProvider = mViewModelProvider;
  }

  /**
   * Returns the injector typed as MembersInjector<MyFeedFragment>, wrapping the constructor with
   * the same sixteen providers in the same order.
   */
  public static MembersInjector<MyFeedFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FlavorNavigationService> mNavigationServiceProvider, Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<DeviceInfoProvider> mDeviceInfoProvider, Provider<ImageProvider> mImageProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider, Provider<AdService> mAdServiceProvider,
      Provider<LogUtils> mLogProvider, Provider<PlaybackRequestProvider> mPlaybackRequestProvider,
      Provider<ActivityBoundData> activityBoundDataProvider,
      Provider<GetAmpUrlUseCase> getAmpUrlUseCaseProvider,
      Provider<PlaybackRequestProvider> playbackRequestProvider,
      Provider<DeeplinkService> deeplinkServiceProvider,
      Provider<WeatherViewModel> mWeatherViewModelProvider,
      Provider<MyFeedViewModel> mViewModelProvider) {
    return new MyFeedFragment_MembersInjector(androidInjectorProvider, mNavigationServiceProvider, mSchedulerProvider, mBrandConfigUtilProvider, mDeviceInfoProvider, mImageProvider, mAnalyticsServiceProvider, mAdServiceProvider, mLogProvider, mPlaybackRequestProvider, activityBoundDataProvider, getAmpUrlUseCaseProvider, playbackRequestProvider, deeplinkServiceProvider, mWeatherViewModelProvider, mViewModelProvider);
  }

  /**
   * Performs sixteen writes in a fixed order, from the most general supertype down to
   * MyFeedFragment itself. A provider that throws stops the sequence, leaving earlier fields set
   * and later ones untouched.
   */
  @Override
  public void injectMembers(MyFeedFragment instance) {
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // BaseFragment fields come next. They include mDeviceInfoProvider, which onViewCreated reads
    // to choose one or two columns.
    BaseFragment_MembersInjector.injectMNavigationService(instance, mNavigationServiceProvider.get());
    BaseFragment_MembersInjector.injectMSchedulerProvider(instance, mSchedulerProvider.get());
    BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, mBrandConfigUtilProvider.get());
    BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, mDeviceInfoProvider.get());
    BaseFragment_MembersInjector.injectMImageProvider(instance, mImageProvider.get());
    BaseFragment_MembersInjector.injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
    BaseFragment_MembersInjector.injectMAdService(instance, mAdServiceProvider.get());
    BaseFragment_MembersInjector.injectMLog(instance, mLogProvider.get());
    // CommonMyFeedFragment fields follow, including the two PlaybackRequestProvider fields, each
    // filled from its own provider.
    CommonMyFeedFragment_MembersInjector.injectMPlaybackRequestProvider(instance, mPlaybackRequestProvider.get());
    CommonMyFeedFragment_MembersInjector.injectActivityBoundData(instance, activityBoundDataProvider.get());
    CommonMyFeedFragment_MembersInjector.injectGetAmpUrlUseCase(instance, getAmpUrlUseCaseProvider.get());
    CommonMyFeedFragment_MembersInjector.injectPlaybackRequestProvider(instance, playbackRequestProvider.get());
    CommonMyFeedFragment_MembersInjector.injectDeeplinkService(instance, deeplinkServiceProvider.get());
    CommonMyFeedFragment_MembersInjector.injectMWeatherViewModel(instance, mWeatherViewModelProvider.get());
    // The fragment's own view model is written last, and getViewModel returns whatever this step
    // stored.
    injectMViewModel(instance, mViewModelProvider.get());
  }

  /**
   * The annotation names the target field MyFeedFragment.mViewModel. The direct assignment
   * compiles because the field is package-private and this class is in the same package. A null
   * argument is stored as is.
   */
  @InjectedFieldSignature("ca.zenvazo.news.view.main.home.myfeed.MyFeedFragment.mViewModel")
  public static void injectMViewModel(MyFeedFragment instance, MyFeedViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }
}
