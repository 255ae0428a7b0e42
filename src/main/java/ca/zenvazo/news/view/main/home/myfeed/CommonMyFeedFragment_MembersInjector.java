/*
 * Sets every injected field of a CommonMyFeedFragment from fifteen Dagger providers. The
 * constructor and create only store the providers. injectMembers then takes a fragment, resolves
 * each provider once in a fixed order and writes each result into a field. Nine values go to
 * fields of the dialog-fragment and BaseFragment parents through their own injectors. Six go to
 * this fragment's own fields through the public static setters below. Two separate
 * PlaybackRequestProvider providers feed two different fields, mPlaybackRequestProvider and
 * playbackRequestProvider.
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

@DaggerGenerated
@QualifierMetadata
public final class CommonMyFeedFragment_MembersInjector implements MembersInjector<CommonMyFeedFragment> {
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
   * Feeds mPlaybackRequestProvider and is kept apart from playbackRequestProvider below; whether
   * the two yield the same instance depends on their bindings, not on this class.
   */
  private final Provider<PlaybackRequestProvider> mPlaybackRequestProvider;

  private final Provider<ActivityBoundData> activityBoundDataProvider;

  private final Provider<GetAmpUrlUseCase> getAmpUrlUseCaseProvider;

  /**
   * Second PlaybackRequestProvider source, for the playbackRequestProvider field; injectMembers
   * calls it separately and never reuses the value taken from mPlaybackRequestProvider.
   */
  private final Provider<PlaybackRequestProvider> playbackRequestProvider;

  private final Provider<DeeplinkService> deeplinkServiceProvider;

  /**
   * Supplies the WeatherViewModel from the weather package that the feed fragment holds in
   * mWeatherViewModel.
   */
  private final Provider<WeatherViewModel> mWeatherViewModelProvider;

  /**
   * Keeps the fifteen providers without resolving any. The two PlaybackRequestProvider parameters
   * share a type, so swapping them still compiles but sends each value to the other field.
   */
  public CommonMyFeedFragment_MembersInjector(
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
      Provider<WeatherViewModel> mWeatherViewModelProvider) {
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
  }

  /**
   * Same as the constructor, including the places of the tenth and thirteenth arguments. The
   * compiler cannot check those two, since both are Provider of PlaybackRequestProvider.
   */
  public static MembersInjector<CommonMyFeedFragment> create(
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
      Provider<WeatherViewModel> mWeatherViewModelProvider) {
    return new CommonMyFeedFragment_MembersInjector(androidInjectorProvider, mNavigationServiceProvider, mSchedulerProvider, mBrandConfigUtilProvider, mDeviceInfoProvider, mImageProvider, mAnalyticsServiceProvider, mAdServiceProvider, mLogProvider, mPlaybackRequestProvider, activityBoundDataProvider, getAmpUrlUseCaseProvider, playbackRequestProvider, deeplinkServiceProvider, mWeatherViewModelProvider);
  }

  /**
   * Writes the parent fields first and this fragment's fields last, with one provider call each.
   * If any get throws, earlier fields stay set and later fields keep their old values. A second
   * call replaces every field with new results.
   */
  @Override
  public void injectMembers(CommonMyFeedFragment instance) {
    // The dispatching injector goes into the dialog-fragment parent; the next eight lines fill the
    // BaseFragment fields.
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectMNavigationService(instance, mNavigationServiceProvider.get());
    BaseFragment_MembersInjector.injectMSchedulerProvider(instance, mSchedulerProvider.get());
    BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, mBrandConfigUtilProvider.get());
    BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, mDeviceInfoProvider.get());
    BaseFragment_MembersInjector.injectMImageProvider(instance, mImageProvider.get());
    BaseFragment_MembersInjector.injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
    BaseFragment_MembersInjector.injectMAdService(instance, mAdServiceProvider.get());
    BaseFragment_MembersInjector.injectMLog(instance, mLogProvider.get());
    // From here on the targets are fields of CommonMyFeedFragment itself, set through the static
    // setters below.
    injectMPlaybackRequestProvider(instance, mPlaybackRequestProvider.get());
    injectActivityBoundData(instance, activityBoundDataProvider.get());
    injectGetAmpUrlUseCase(instance, getAmpUrlUseCaseProvider.get());
    injectPlaybackRequestProvider(instance, playbackRequestProvider.get());
    injectDeeplinkService(instance, deeplinkServiceProvider.get());
    // Resolved last, so an exception from this provider leaves the other fourteen fields already
    // written.
    injectMWeatherViewModel(instance, mWeatherViewModelProvider.get());
  }

  /**
   * Plain field assignment, so the fragment's field must be reachable from this package; the
   * value, null included, is stored as given.
   */
  @InjectedFieldSignature("ca.zenvazo.news.view.main.home.myfeed.CommonMyFeedFragment.mPlaybackRequestProvider")
  public static void injectMPlaybackRequestProvider(CommonMyFeedFragment instance,
      PlaybackRequestProvider mPlaybackRequestProvider) {
    instance.mPlaybackRequestProvider = mPlaybackRequestProvider;
  }

  /**
   * Stores the ActivityBoundData exactly as passed, with no check or copy made here.
   */
  @InjectedFieldSignature("ca.zenvazo.news.view.main.home.myfeed.CommonMyFeedFragment.activityBoundData")
  public static void injectActivityBoundData(CommonMyFeedFragment instance,
      ActivityBoundData activityBoundData) {
    instance.activityBoundData = activityBoundData;
  }

  /**
   * Direct assignment of the AMP URL use case into the fragment's getAmpUrlUseCase field.
   */
  @InjectedFieldSignature("ca.zenvazo.news.view.main.home.myfeed.CommonMyFeedFragment.getAmpUrlUseCase")
  public static void injectGetAmpUrlUseCase(CommonMyFeedFragment instance,
      GetAmpUrlUseCase getAmpUrlUseCase) {
    instance.getAmpUrlUseCase = getAmpUrlUseCase;
  }

  /**
   * Targets playbackRequestProvider, a different field from the one injectMPlaybackRequestProvider
   * sets, even though both take the same type.
   */
  @InjectedFieldSignature("ca.zenvazo.news.view.main.home.myfeed.CommonMyFeedFragment.playbackRequestProvider")
  public static void injectPlaybackRequestProvider(CommonMyFeedFragment instance,
      PlaybackRequestProvider playbackRequestProvider) {
    instance.playbackRequestProvider = playbackRequestProvider;
  }

  /**
   * Direct assignment of the deeplink service into the fragment's deeplinkService field.
   */
  @InjectedFieldSignature("ca.zenvazo.news.view.main.home.myfeed.CommonMyFeedFragment.deeplinkService")
  public static void injectDeeplinkService(CommonMyFeedFragment instance,
      DeeplinkService deeplinkService) {
    instance.deeplinkService = deeplinkService;
  }

  /**
   * Direct assignment of the weather view model; it is the last setter injectMembers calls.
   */
  @InjectedFieldSignature("ca.zenvazo.news.view.main.home.myfeed.CommonMyFeedFragment.mWeatherViewModel")
  public static void injectMWeatherViewModel(CommonMyFeedFragment instance,
      WeatherViewModel mWeatherViewModel) {
    instance.mWeatherViewModel = mWeatherViewModel;
  }
}
