/*
 * Fills the injectable fields of a LiveFragment from twelve Dagger providers. The constructor, or
 * the static create method, only stores one provider per field. injectMembers then calls get() on
 * each provider and writes the value into the fragment. It sets the Android injector first, then
 * the eight fields declared on the base fragment through BaseFragment_MembersInjector, and last
 * the three fields of LiveFragment itself through the static helpers at the end. Nothing is cached
 * here, so each injectMembers call asks every provider again, and whether the fragment gets shared
 * or new objects depends on how those providers are bound.
 */
package ca.zenvazo.news.view.main.live;

import ca.zenvazo.news.domain.provider.DeviceInfoProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.videoplayer.PlaybackRequestProvider;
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
public final class LiveFragment_MembersInjector implements MembersInjector<LiveFragment> {
  /**
   * Supplies the dispatcher stored on the fragment through the dialog-fragment injector rather
   * than through BaseFragment_MembersInjector, because that field is declared on the
   * dagger.android dialog fragment base.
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

  private final Provider<PlaybackRequestProvider> mPlaybackRequestProvider;

  /**
   * Source of the value written into mViewModel; whether two fragments receive the same
   * LiveViewModel is decided by this provider's binding, not by this class.
   */
  private final Provider<LiveViewModel> mViewModelProvider;

  private final Provider<Weather2ToolbarViewModel> mWeatherToolbarViewModelProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is built until
   * injectMembers runs.
   */
  public LiveFragment_MembersInjector(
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
      Provider<LiveViewModel> mViewModelProvider,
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
    this.mPlaybackRequestProvider = mPlaybackRequestProvider;
    this.mViewModelProvider = mViewModelProvider;
    this.mWeatherToolbarViewModelProvider = mWeatherToolbarViewModelProvider;
  }

  /**
   * Returns the same injector the constructor would build, typed as the MembersInjector interface.
   */
  public static MembersInjector<LiveFragment> create(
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
      Provider<LiveViewModel> mViewModelProvider,
      Provider<Weather2ToolbarViewModel> mWeatherToolbarViewModelProvider) {
    return new LiveFragment_MembersInjector(androidInjectorProvider, mNavigationServiceProvider, mSchedulerProvider, mBrandConfigUtilProvider, mDeviceInfoProvider, mImageProvider, mAnalyticsServiceProvider, mAdServiceProvider, mLogProvider, mPlaybackRequestProvider, mViewModelProvider, mWeatherToolbarViewModelProvider);
  }

  /**
   * Fields are set in class-hierarchy order: the Android injector, then base-fragment fields, then
   * LiveFragment's own. Each provider is asked once per call, and if one throws, the later fields
   * stay unset and the fragment is left only partly injected.
   */
  @Override
  public void injectMembers(LiveFragment instance) {
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectMNavigationService(instance, mNavigationServiceProvider.get());
    BaseFragment_MembersInjector.injectMSchedulerProvider(instance, mSchedulerProvider.get());
    BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, mBrandConfigUtilProvider.get());
    BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, mDeviceInfoProvider.get());
    BaseFragment_MembersInjector.injectMImageProvider(instance, mImageProvider.get());
    BaseFragment_MembersInjector.injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
    BaseFragment_MembersInjector.injectMAdService(instance, mAdServiceProvider.get());
    BaseFragment_MembersInjector.injectMLog(instance, mLogProvider.get());
    // These three fields belong to LiveFragment itself, so they go through this class's static
    // helpers instead of the base injector.
    injectMPlaybackRequestProvider(instance, mPlaybackRequestProvider.get());
    injectMViewModel(instance, mViewModelProvider.get());
    injectMWeatherToolbarViewModel(instance, mWeatherToolbarViewModelProvider.get());
  }

  /**
   * Assigns the field directly, so LiveFragment.mPlaybackRequestProvider must stay visible to this
   * package; the annotation names the exact field the helper writes.
   */
  @InjectedFieldSignature("ca.zenvazo.news.view.main.live.LiveFragment.mPlaybackRequestProvider")
  public static void injectMPlaybackRequestProvider(LiveFragment instance,
      PlaybackRequestProvider mPlaybackRequestProvider) {
    instance.mPlaybackRequestProvider = mPlaybackRequestProvider;
  }

  /**
   * Writes whatever LiveViewModel it is given straight into the field, with no check for null or
   * for an earlier value.
   */
  @InjectedFieldSignature("ca.zenvazo.news.view.main.live.LiveFragment.mViewModel")
  public static void injectMViewModel(LiveFragment instance, LiveViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }

  /**
   * Same direct assignment for the weather toolbar view model; a later call overwrites the earlier
   * value.
   */
  @InjectedFieldSignature("ca.zenvazo.news.view.main.live.LiveFragment.mWeatherToolbarViewModel")
  public static void injectMWeatherToolbarViewModel(LiveFragment instance,
      Weather2ToolbarViewModel mWeatherToolbarViewModel) {
    instance.mWeatherToolbarViewModel = mWeatherToolbarViewModel;
  }
}
