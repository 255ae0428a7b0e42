/*
 * Supplies a VideosFragment with its dependencies by taking one value from each of twelve
 * providers and passing it to static setters owned by three injector classes. The constructor and
 * create only store the providers, so nothing is resolved until injectMembers runs. Each
 * injectMembers call asks every provider again, and the provider decides whether that returns a
 * shared or a new instance. The Android injector is written first, then the eight BaseFragment
 * fields, then the three fields set through CommonVideosFragment_MembersInjector.
 */
package ca.zenvazo.news.view.main.home.videos;

import ca.zenvazo.news.domain.content.usecase.gallery.SetGalleryContentUseCase;
import ca.zenvazo.news.domain.provider.DeviceInfoProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.service.AdService;
import ca.zenvazo.news.domain.service.AnalyticsService;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.videoplayer.PlaybackRequestProvider;
import ca.zenvazo.news.provider.image.ImageProvider;
import ca.zenvazo.news.service.FlavorNavigationService;
import ca.zenvazo.news.view.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;

import javax.inject.Provider;

/**
 * Keeps providers rather than resolved values so that each value's lifetime is decided by its
 * provider and not by this injector.
 */
public final class VideosFragment_MembersInjector implements MembersInjector<VideosFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FlavorNavigationService> mNavigationServiceProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<BrandConfigUtil> mBrandConfigUtilProvider;

  private final Provider<DeviceInfoProvider> mDeviceInfoProvider;

  private final Provider<ImageProvider> mImageProvider;

  private final Provider<AnalyticsService> mAnalyticsServiceProvider;

  private final Provider<AdService> mAdServiceProvider;

  private final Provider<LogUtils> mLogProvider;

  private final Provider<SetGalleryContentUseCase> mSetGalleryContentUseCaseProvider;

  private final Provider<PlaybackRequestProvider> mPlaybackRequestProvider;

  private final Provider<VideosViewModel> mViewModelProvider;

  public VideosFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FlavorNavigationService> mNavigationServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<DeviceInfoProvider> mDeviceInfoProvider,
      Provider<ImageProvider> mImageProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<AdService> mAdServiceProvider,
      Provider<LogUtils> mLogProvider,
      Provider<SetGalleryContentUseCase> mSetGalleryContentUseCaseProvider,
      Provider<PlaybackRequestProvider> mPlaybackRequestProvider,
      Provider<VideosViewModel> mViewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mNavigationServiceProvider = mNavigationServiceProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mBrandConfigUtilProvider = mBrandConfigUtilProvider;
    this.mDeviceInfoProvider = mDeviceInfoProvider;
    this.mImageProvider = mImageProvider;
    this.mAnalyticsServiceProvider = mAnalyticsServiceProvider;
    this.mAdServiceProvider = mAdServiceProvider;
    this.mLogProvider = mLogProvider;
    this.mSetGalleryContentUseCaseProvider = mSetGalleryContentUseCaseProvider;
    this.mPlaybackRequestProvider = mPlaybackRequestProvider;
    this.mViewModelProvider = mViewModelProvider;
  }

  /**
   * Static entry point with the same parameter order as the constructor; each provider lands in
   * the field of the same type, so the order only has to match the types.
   */
  public static MembersInjector<VideosFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FlavorNavigationService> mNavigationServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<DeviceInfoProvider> mDeviceInfoProvider,
      Provider<ImageProvider> mImageProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<AdService> mAdServiceProvider,
      Provider<LogUtils> mLogProvider,
      Provider<SetGalleryContentUseCase> mSetGalleryContentUseCaseProvider,
      Provider<PlaybackRequestProvider> mPlaybackRequestProvider,
      Provider<VideosViewModel> mViewModelProvider) {
    return new VideosFragment_MembersInjector(androidInjectorProvider, mNavigationServiceProvider, mSchedulerProvider, mBrandConfigUtilProvider
        , mDeviceInfoProvider, mImageProvider, mAnalyticsServiceProvider, mAdServiceProvider, mLogProvider, mSetGalleryContentUseCaseProvider, mPlaybackRequestProvider, mViewModelProvider);
  }

  @Override
  public void injectMembers(VideosFragment instance) {
    // The Android injector setter comes from the dialog-fragment base injector, so VideosFragment
    // must be assignable to the type that setter accepts.
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // These eight setters of BaseFragment_MembersInjector fill fields shared with other fragments
    // built on the same base, each with a freshly obtained provider value.
    BaseFragment_MembersInjector.injectMNavigationService(instance, mNavigationServiceProvider.get());
    BaseFragment_MembersInjector.injectMSchedulerProvider(instance, mSchedulerProvider.get());
    BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, mBrandConfigUtilProvider.get());
    BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, mDeviceInfoProvider.get());
    BaseFragment_MembersInjector.injectMImageProvider(instance, mImageProvider.get());
    BaseFragment_MembersInjector.injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
    BaseFragment_MembersInjector.injectMAdService(instance, mAdServiceProvider.get());
    BaseFragment_MembersInjector.injectMLog(instance, mLogProvider.get());
    // The last three setters belong to CommonVideosFragment_MembersInjector and accept this
    // VideosFragment, so one injector can fill fields declared across the whole type chain.
    CommonVideosFragment_MembersInjector.injectMSetGalleryContentUseCase(instance, mSetGalleryContentUseCaseProvider.get());
    CommonVideosFragment_MembersInjector.injectMPlaybackRequestProvider(instance, mPlaybackRequestProvider.get());
    // If this provider is VideosViewModel_Factory, every injection builds a new VideosViewModel,
    // and its constructor subscribes to its load stream at once.
    CommonVideosFragment_MembersInjector.injectMViewModel(instance, mViewModelProvider.get());
  }
}
