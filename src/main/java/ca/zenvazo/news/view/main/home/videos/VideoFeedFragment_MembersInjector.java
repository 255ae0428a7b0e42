/*
 * Fills the injected fields of a VideoFeedFragment that already exists, using twelve providers.
 * injectMembers works in three stages. First the Android injector field is set through
 * DaggerAppCompatDialogFragment_MembersInjector. Next the eight BaseFragment fields are set
 * through BaseFragment_MembersInjector. Last come the three fields declared on VideoFeedFragment,
 * through this class's own static inject methods. Each provider is asked once per injectMembers
 * call, so each fragment gets whatever its providers return at that moment. The static inject
 * methods assign fields directly, so those fields must stay non-private and reachable from this
 * package.
 */
package ca.zenvazo.news.view.main.home.videos;

import ca.zenvazo.news.domain.provider.DeviceInfoProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.videoplayer.PlaybackRequestProvider;
import ca.zenvazo.news.provider.image.ImageProvider;
import ca.zenvazo.news.service.FlavorNavigationService;
import ca.zenvazo.news.service.ads.AdService;
import ca.zenvazo.news.service.analytics.AnalyticsService;
import ca.zenvazo.news.usecase.SetGalleryContentUseCase;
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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VideoFeedFragment_MembersInjector implements MembersInjector<VideoFeedFragment> {
  // Feeds the injector field handled by DaggerAppCompatDialogFragment_MembersInjector, not by
  // BaseFragment's injector.
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  // This provider and the seven after it fill fields inherited from BaseFragment. The last three
  // providers fill fields declared on VideoFeedFragment itself.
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

  private final Provider<VideoFeedViewModel> mViewModelProvider;

  // Only stores the twelve providers. Nothing is fetched until injectMembers runs.
  public VideoFeedFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FlavorNavigationService> mNavigationServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<DeviceInfoProvider> mDeviceInfoProvider, Provider<ImageProvider> mImageProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider, Provider<AdService> mAdServiceProvider,
      Provider<LogUtils> mLogProvider,
      Provider<SetGalleryContentUseCase> mSetGalleryContentUseCaseProvider,
      Provider<PlaybackRequestProvider> mPlaybackRequestProvider,
      Provider<VideoFeedViewModel> mViewModelProvider) {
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

  // Static counterpart of the constructor, taking the same parameters in the same order.
  public static MembersInjector<VideoFeedFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FlavorNavigationService> mNavigationServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<DeviceInfoProvider> mDeviceInfoProvider, Provider<ImageProvider> mImageProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider, Provider<AdService> mAdServiceProvider,
      Provider<LogUtils> mLogProvider,
      Provider<SetGalleryContentUseCase> mSetGalleryContentUseCaseProvider,
      Provider<PlaybackRequestProvider> mPlaybackRequestProvider,
      Provider<VideoFeedViewModel> mViewModelProvider) {
    return new VideoFeedFragment_MembersInjector(androidInjectorProvider, mNavigationServiceProvider, mSchedulerProvider, mBrandConfigUtilProvider, mDeviceInfoProvider, mImageProvider, mAnalyticsServiceProvider, mAdServiceProvider, mLogProvider, mSetGalleryContentUseCaseProvider, mPlaybackRequestProvider, mViewModelProvider);
  }

  @Override
  public void injectMembers(VideoFeedFragment instance) {
    // Fields are set from the top of the class hierarchy downward: the dialog fragment base first,
    // then BaseFragment, then VideoFeedFragment. If a provider throws partway, the fields set
    // before it keep their values and the rest stay unset.
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectMNavigationService(instance, mNavigationServiceProvider.get());
    BaseFragment_MembersInjector.injectMSchedulerProvider(instance, mSchedulerProvider.get());
    BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, mBrandConfigUtilProvider.get());
    BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, mDeviceInfoProvider.get());
    BaseFragment_MembersInjector.injectMImageProvider(instance, mImageProvider.get());
    BaseFragment_MembersInjector.injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
    BaseFragment_MembersInjector.injectMAdService(instance, mAdServiceProvider.get());
    BaseFragment_MembersInjector.injectMLog(instance, mLogProvider.get());
    // Fields declared on VideoFeedFragment go through this class's own helpers rather than
    // BaseFragment_MembersInjector.
    injectMSetGalleryContentUseCase(instance, mSetGalleryContentUseCaseProvider.get());
    injectMPlaybackRequestProvider(instance, mPlaybackRequestProvider.get());
    // The view model is taken last, after every inherited field is set. Its provider decides
    // whether it is a new or a shared instance.
    injectMViewModel(instance, mViewModelProvider.get());
  }

  // The annotation records the fully qualified field that this method writes. Being public and
  // static, the method needs no injector instance to be called.
  @InjectedFieldSignature("ca.zenvazo.news.view.main.home.videos.VideoFeedFragment.mSetGalleryContentUseCase")
  public static void injectMSetGalleryContentUseCase(VideoFeedFragment instance,
      SetGalleryContentUseCase mSetGalleryContentUseCase) {
    // Plain assignment with no null check, so a null argument simply leaves the field null.
    instance.mSetGalleryContentUseCase = mSetGalleryContentUseCase;
  }

  @InjectedFieldSignature("ca.zenvazo.news.view.main.home.videos.VideoFeedFragment.mPlaybackRequestProvider")
  public static void injectMPlaybackRequestProvider(VideoFeedFragment instance,
      PlaybackRequestProvider mPlaybackRequestProvider) {
    // Overwrites any value already in the field, so injecting the same fragment twice replaces the
    // earlier object.
    instance.mPlaybackRequestProvider = mPlaybackRequestProvider;
  }

  @InjectedFieldSignature("ca.zenvazo.news.view.main.home.videos.VideoFeedFragment.mViewModel")
  public static void injectMViewModel(VideoFeedFragment instance, VideoFeedViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }
}
