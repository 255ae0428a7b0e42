/*
 * Fills the injectable fields of a CategoryFeedFragment from fourteen providers that are held
 * since construction. The constructor and create only store the providers, and no value is fetched
 * until injectMembers runs. injectMembers then calls get() on each provider in turn and writes the
 * result into the fragment. The first nine values go to fields declared higher in the class
 * hierarchy, through the dialog-fragment and base-fragment injectors. The last five go to the
 * fragment's own fields through the static inject methods below, which can also be called one at a
 * time to set a single field.
 */
package ca.zenvazo.news.view.main.categoryfeed;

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
import ca.zenvazo.news.view.main.home.news.NewsFeedViewModel;
import ca.zenvazo.news.view.main.home.videos.VideoFeedViewModel;
import ca.zenvazo.news.view.main.local.content.LocalNewsFeedViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class CategoryFeedFragment_MembersInjector implements MembersInjector<CategoryFeedFragment> {
  /**
   * Each provider stays unresolved here, so one injector can serve several fragment instances, and
   * every call to injectMembers asks every provider again.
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
   * This provider and the four below it feed fields declared on CategoryFeedFragment itself, while
   * the ones above feed inherited fields.
   */
  private final Provider<PlaybackRequestProvider> playbackRequestProvider;

  private final Provider<NewsFeedViewModel> newsFeedViewModelProvider;

  private final Provider<VideoFeedViewModel> videoFeedViewModelProvider;

  private final Provider<LocalNewsFeedViewModel> localNewsFeedViewModelProvider;

  private final Provider<SetGalleryContentUseCase> setGalleryContentUseCaseProvider;

  public CategoryFeedFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FlavorNavigationService> mNavigationServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<DeviceInfoProvider> mDeviceInfoProvider, Provider<ImageProvider> mImageProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<AdService> mAdServiceProvider, Provider<LogUtils> mLogProvider,
      Provider<PlaybackRequestProvider> playbackRequestProvider,
      Provider<NewsFeedViewModel> newsFeedViewModelProvider,
      Provider<VideoFeedViewModel> videoFeedViewModelProvider,
      Provider<LocalNewsFeedViewModel> localNewsFeedViewModelProvider,
      Provider<SetGalleryContentUseCase> setGalleryContentUseCaseProvider) {
    // Providers are assigned without a null check, so a null provider shows up only as a
    // NullPointerException when injectMembers calls get() on it.
    this.androidInjectorProvider = androidInjectorProvider;
    this.mNavigationServiceProvider = mNavigationServiceProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mBrandConfigUtilProvider = mBrandConfigUtilProvider;
    this.mDeviceInfoProvider = mDeviceInfoProvider;
    this.mImageProvider = mImageProvider;
    this.mAnalyticsServiceProvider = mAnalyticsServiceProvider;
    this.mAdServiceProvider = mAdServiceProvider;
    this.mLogProvider = mLogProvider;
    this.playbackRequestProvider = playbackRequestProvider;
    this.newsFeedViewModelProvider = newsFeedViewModelProvider;
    this.videoFeedViewModelProvider = videoFeedViewModelProvider;
    this.localNewsFeedViewModelProvider = localNewsFeedViewModelProvider;
    this.setGalleryContentUseCaseProvider = setGalleryContentUseCaseProvider;
  }

  public static MembersInjector<CategoryFeedFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FlavorNavigationService> mNavigationServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<DeviceInfoProvider> mDeviceInfoProvider, Provider<ImageProvider> mImageProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<AdService> mAdServiceProvider, Provider<LogUtils> mLogProvider,
      Provider<PlaybackRequestProvider> playbackRequestProvider,
      Provider<NewsFeedViewModel> newsFeedViewModelProvider,
      Provider<VideoFeedViewModel> videoFeedViewModelProvider,
      Provider<LocalNewsFeedViewModel> localNewsFeedViewModelProvider,
      Provider<SetGalleryContentUseCase> setGalleryContentUseCaseProvider) {
    // Does the same as the constructor, and the arguments are passed by position in the order
    // every caller must follow.
    return new CategoryFeedFragment_MembersInjector(androidInjectorProvider, mNavigationServiceProvider, mSchedulerProvider, mBrandConfigUtilProvider, mDeviceInfoProvider, mImageProvider, mAnalyticsServiceProvider, mAdServiceProvider, mLogProvider, playbackRequestProvider, newsFeedViewModelProvider, videoFeedViewModelProvider, localNewsFeedViewModelProvider, setGalleryContentUseCaseProvider);
  }

  @Override
  public void injectMembers(CategoryFeedFragment instance) {
    // Inherited fields are written first: the Android injector, then the base-fragment fields. By
    // the time the fragment's own fields are set, every superclass field already holds a value. If
    // any get() throws partway, the fields written before it stay set and the later ones keep
    // their previous values.
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectMNavigationService(instance, mNavigationServiceProvider.get());
    BaseFragment_MembersInjector.injectMSchedulerProvider(instance, mSchedulerProvider.get());
    BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, mBrandConfigUtilProvider.get());
    BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, mDeviceInfoProvider.get());
    BaseFragment_MembersInjector.injectMImageProvider(instance, mImageProvider.get());
    BaseFragment_MembersInjector.injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
    BaseFragment_MembersInjector.injectMAdService(instance, mAdServiceProvider.get());
    BaseFragment_MembersInjector.injectMLog(instance, mLogProvider.get());
    // Each call fetches a value and writes it straight into the fragment field. Whether repeated
    // injections receive the same object or a new one depends on the provider's binding, not on
    // this class.
    injectPlaybackRequestProvider(instance, playbackRequestProvider.get());
    injectNewsFeedViewModel(instance, newsFeedViewModelProvider.get());
    injectVideoFeedViewModel(instance, videoFeedViewModelProvider.get());
    injectLocalNewsFeedViewModel(instance, localNewsFeedViewModelProvider.get());
    injectSetGalleryContentUseCase(instance, setGalleryContentUseCaseProvider.get());
  }

  /**
   * The annotation records the exact field this method writes. Because the field is assigned from
   * outside CategoryFeedFragment, it cannot be private, and renaming it stops this class from
   * compiling.
   */
  @InjectedFieldSignature("ca.zenvazo.news.view.main.categoryfeed.CategoryFeedFragment.playbackRequestProvider")
  public static void injectPlaybackRequestProvider(CategoryFeedFragment instance,
      PlaybackRequestProvider playbackRequestProvider) {
    // This is a plain assignment, so injecting the same fragment again overwrites the earlier
    // value.
    instance.playbackRequestProvider = playbackRequestProvider;
  }

  @InjectedFieldSignature("ca.zenvazo.news.view.main.categoryfeed.CategoryFeedFragment.newsFeedViewModel")
  public static void injectNewsFeedViewModel(CategoryFeedFragment instance,
      NewsFeedViewModel newsFeedViewModel) {
    instance.newsFeedViewModel = newsFeedViewModel;
  }

  @InjectedFieldSignature("ca.zenvazo.news.view.main.categoryfeed.CategoryFeedFragment.videoFeedViewModel")
  public static void injectVideoFeedViewModel(CategoryFeedFragment instance,
      VideoFeedViewModel videoFeedViewModel) {
    instance.videoFeedViewModel = videoFeedViewModel;
  }

  @InjectedFieldSignature("ca.zenvazo.news.view.main.categoryfeed.CategoryFeedFragment.localNewsFeedViewModel")
  public static void injectLocalNewsFeedViewModel(CategoryFeedFragment instance,
      LocalNewsFeedViewModel localNewsFeedViewModel) {
    instance.localNewsFeedViewModel = localNewsFeedViewModel;
  }

  /**
   * This is the last field injectMembers writes. Like the others, it stores whatever is passed,
   * null included, without any check.
   */
  @InjectedFieldSignature("ca.zenvazo.news.view.main.categoryfeed.CategoryFeedFragment.setGalleryContentUseCase")
  public static void injectSetGalleryContentUseCase(CategoryFeedFragment instance,
      SetGalleryContentUseCase setGalleryContentUseCase) {
    instance.setGalleryContentUseCase = setGalleryContentUseCase;
  }
}
