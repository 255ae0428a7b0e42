/*
 * Fills the injectable fields of a ShowEpisodesFragment from twelve Provider objects that are
 * stored at construction. injectMembers asks each provider for a value on every call and writes
 * the values into the fragment in a fixed order. First comes the Android injector declared on the
 * dagger-android dialog fragment base. Next come the eight fields declared on BaseFragment, set
 * through that class's own static injector. Last come the three fields of this fragment, set
 * through the static inject methods below. Those static methods also let other code set a single
 * field without building this injector.
 */
package ca.zenvazo.news.view.main.shows.details.episodes;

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

/**
 * Holds one Provider per injected field. The providers are only stored, not resolved, so no
 * dependency is obtained until injectMembers runs.
 */
@QualifierMetadata
@DaggerGenerated
public final class ShowEpisodesFragment_MembersInjector implements
        MembersInjector<ShowEpisodesFragment> {
  /**
   * Supplies the DispatchingAndroidInjector written into the dagger-android base class field. It
   * is resolved first in injectMembers.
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

  private final Provider<SetGalleryContentUseCase> mSetGalleryContentUseCaseProvider;

  /**
   * Supplies the view model written into the fragment's mViewModel field, the last field assigned.
   */
  private final Provider<ShowEpisodesViewModel> mViewModelProvider;

  /**
   * Parameters are matched by position, so callers must pass the providers in exactly this order,
   * as create does.
   */
  public ShowEpisodesFragment_MembersInjector(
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
      Provider<SetGalleryContentUseCase> mSetGalleryContentUseCaseProvider,
      Provider<ShowEpisodesViewModel> mViewModelProvider) {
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
    this.mSetGalleryContentUseCaseProvider = mSetGalleryContentUseCaseProvider;
    this.mViewModelProvider = mViewModelProvider;
  }

  /**
   * Only forwards to the constructor. It returns the interface type, so callers depend on
   * MembersInjector rather than on this class.
   */
  public static MembersInjector<ShowEpisodesFragment> create(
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
      Provider<SetGalleryContentUseCase> mSetGalleryContentUseCaseProvider,
      Provider<ShowEpisodesViewModel> mViewModelProvider) {
    return new ShowEpisodesFragment_MembersInjector(androidInjectorProvider, mNavigationServiceProvider, mSchedulerProvider, mBrandConfigUtilProvider, mDeviceInfoProvider, mImageProvider, mAnalyticsServiceProvider, mAdServiceProvider, mLogProvider, mPlaybackRequestProvider, mSetGalleryContentUseCaseProvider, mViewModelProvider);
  }

  /**
   * Each provider is resolved just before its field is assigned. If one get() throws, the fields
   * before it are already set and those after it stay untouched. Superclass fields go first, so
   * the base-class injection is complete before this fragment's own fields are written.
   */
  @Override
  public void injectMembers(ShowEpisodesFragment instance) {
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectMNavigationService(instance, mNavigationServiceProvider.get());
    BaseFragment_MembersInjector.injectMSchedulerProvider(instance, mSchedulerProvider.get());
    BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, mBrandConfigUtilProvider.get());
    BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, mDeviceInfoProvider.get());
    BaseFragment_MembersInjector.injectMImageProvider(instance, mImageProvider.get());
    BaseFragment_MembersInjector.injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
    BaseFragment_MembersInjector.injectMAdService(instance, mAdServiceProvider.get());
    BaseFragment_MembersInjector.injectMLog(instance, mLogProvider.get());
    // These three fields belong to ShowEpisodesFragment itself, so they use the static setters of
    // this class instead of BaseFragment's.
    injectMPlaybackRequestProvider(instance, mPlaybackRequestProvider.get());
    injectMSetGalleryContentUseCase(instance, mSetGalleryContentUseCaseProvider.get());
    injectMViewModel(instance, mViewModelProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be visible from this package. The annotation
   * names the exact field this setter targets.
   */
  @InjectedFieldSignature("ca.zenvazo.news.view.main.shows.details.episodes.ShowEpisodesFragment.mPlaybackRequestProvider")
  public static void injectMPlaybackRequestProvider(ShowEpisodesFragment instance,
      PlaybackRequestProvider mPlaybackRequestProvider) {
    instance.mPlaybackRequestProvider = mPlaybackRequestProvider;
  }

  @InjectedFieldSignature("ca.zenvazo.news.view.main.shows.details.episodes.ShowEpisodesFragment.mSetGalleryContentUseCase")
  public static void injectMSetGalleryContentUseCase(ShowEpisodesFragment instance,
      SetGalleryContentUseCase mSetGalleryContentUseCase) {
    // Plain assignment with no checks. Calling it again overwrites the previous value.
    instance.mSetGalleryContentUseCase = mSetGalleryContentUseCase;
  }

  @InjectedFieldSignature("ca.zenvazo.news.view.main.shows.details.episodes.ShowEpisodesFragment.mViewModel")
  public static void injectMViewModel(ShowEpisodesFragment instance,
      ShowEpisodesViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }
}
