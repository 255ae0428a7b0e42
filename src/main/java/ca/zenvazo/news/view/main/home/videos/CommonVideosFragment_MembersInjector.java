/*
 * Fills the injectable fields of a CommonVideosFragment from providers, following Dagger's
 * MembersInjector contract. injectMembers sets the Android injector first, then the eight fields
 * inherited from the base fragment through BaseFragment_MembersInjector, and last the three fields
 * declared by CommonVideosFragment through the static inject methods below. Each provider is read
 * once per injectMembers call, so a fragment gets the values available when it is injected. The
 * static methods assign fields directly, so those fields must be visible from this package.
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

public final class CommonVideosFragment_MembersInjector
  implements MembersInjector<CommonVideosFragment>
{
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
  
  private final Provider<SchedulerProvider> mSchedulerProvider;
  
  private final Provider<BrandConfigUtil> mBrandConfigUtilProvider;
  
  private final Provider<DeviceInfoProvider> mDeviceInfoProvider;
  
  private final Provider<ImageProvider> mImageProvider;
  
  private final Provider<AnalyticsService> mAnalyticsServiceProvider;
  
  private final Provider<AdService> mAdServiceProvider;
  
  private final Provider<LogUtils> mLogProvider;
  
  private final Provider<SetGalleryContentUseCase> mSetGalleryContentUseCaseProvider;
  
  private final Provider<PlaybackRequestProvider> mPlaybackRequestProvider;
  
  /**
   * Supplies the fragment's VideosViewModel; whether each read returns a shared or fresh instance
   * depends on the provider passed in.
   */
  private final Provider<VideosViewModel> mViewModelProvider;
  
  private final Provider<FlavorNavigationService> mNavigationServiceProvider;
  
  /**
   * Parameter order differs from field order: the navigation service provider comes second, before
   * the scheduler provider. Callers must follow this parameter list, not the field list, or
   * providers of different types land in the wrong fields.
   */
  public CommonVideosFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> paramProvider, Provider<FlavorNavigationService> paramProvider2, Provider<SchedulerProvider> paramProvider3, Provider<BrandConfigUtil> paramProvider4, Provider<DeviceInfoProvider> paramProvider5, Provider<ImageProvider> paramProvider6, Provider<AnalyticsService> paramProvider7, Provider<AdService> paramProvider8, Provider<LogUtils> paramProvider9, Provider<SetGalleryContentUseCase> paramProvider10, Provider<PlaybackRequestProvider> paramProvider11, Provider<VideosViewModel> paramProvider12) {
    this.androidInjectorProvider = paramProvider;
    this.mNavigationServiceProvider = paramProvider2;
    this.mSchedulerProvider = paramProvider3;
    this.mBrandConfigUtilProvider = paramProvider4;
    this.mDeviceInfoProvider = paramProvider5;
    this.mImageProvider = paramProvider6;
    this.mAnalyticsServiceProvider = paramProvider7;
    this.mAdServiceProvider = paramProvider8;
    this.mLogProvider = paramProvider9;
    this.mSetGalleryContentUseCaseProvider = paramProvider10;
    this.mPlaybackRequestProvider = paramProvider11;
    this.mViewModelProvider = paramProvider12;
  }
  
  /**
   * Takes the same argument order as the constructor and just forwards to it.
   */
  public static MembersInjector<CommonVideosFragment> create(Provider<DispatchingAndroidInjector<Object>> paramProvider, Provider<FlavorNavigationService> paramProvider2, Provider<SchedulerProvider> paramProvider3, Provider<BrandConfigUtil> paramProvider4, Provider<DeviceInfoProvider> paramProvider5, Provider<ImageProvider> paramProvider6, Provider<AnalyticsService> paramProvider7, Provider<AdService> paramProvider8, Provider<LogUtils> paramProvider9, Provider<SetGalleryContentUseCase> paramProvider10, Provider<PlaybackRequestProvider> paramProvider11, Provider<VideosViewModel> paramProvider12) {
    return new CommonVideosFragment_MembersInjector(paramProvider, paramProvider2, paramProvider3, paramProvider4, paramProvider5, paramProvider6, paramProvider7, paramProvider8, paramProvider9, paramProvider10, paramProvider11, paramProvider12);
  }
  
  /**
   * The static inject methods set a single field without needing an instance of this injector.
   */
  public static void injectMSetGalleryContentUseCase(CommonVideosFragment paramCommonVideosFragment, SetGalleryContentUseCase paramSetGalleryContentUseCase) {
    paramCommonVideosFragment.mSetGalleryContentUseCase = paramSetGalleryContentUseCase;
  }
  
  public static void injectMPlaybackRequestProvider(CommonVideosFragment paramCommonVideosFragment, PlaybackRequestProvider paramPlaybackRequestProvider) {
    paramCommonVideosFragment.mPlaybackRequestProvider = paramPlaybackRequestProvider;
  }
  
  /**
   * Assigns the view model the fragment observes; VideosFragment reads it in onResume.
   */
  public static void injectMViewModel(CommonVideosFragment paramCommonVideosFragment, VideosViewModel paramVideosViewModel) {
    paramCommonVideosFragment.mViewModel = paramVideosViewModel;
  }
  
  /**
   * A provider that throws stops injection, leaving every field later in this order unset.
   */
  public void injectMembers(CommonVideosFragment paramCommonVideosFragment) {
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(paramCommonVideosFragment, this.androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectMNavigationService(paramCommonVideosFragment, this.mNavigationServiceProvider.get());
    BaseFragment_MembersInjector.injectMSchedulerProvider(paramCommonVideosFragment, this.mSchedulerProvider.get());
    BaseFragment_MembersInjector.injectMBrandConfigUtil(paramCommonVideosFragment, this.mBrandConfigUtilProvider.get());
    BaseFragment_MembersInjector.injectMDeviceInfoProvider(paramCommonVideosFragment, this.mDeviceInfoProvider.get());
    BaseFragment_MembersInjector.injectMImageProvider(paramCommonVideosFragment, this.mImageProvider.get());
    BaseFragment_MembersInjector.injectMAnalyticsService(paramCommonVideosFragment, this.mAnalyticsServiceProvider.get());
    BaseFragment_MembersInjector.injectMAdService(paramCommonVideosFragment, this.mAdServiceProvider.get());
    BaseFragment_MembersInjector.injectMLog(paramCommonVideosFragment, this.mLogProvider.get());
    injectMSetGalleryContentUseCase(paramCommonVideosFragment, this.mSetGalleryContentUseCaseProvider.get());
    injectMPlaybackRequestProvider(paramCommonVideosFragment, this.mPlaybackRequestProvider.get());
    injectMViewModel(paramCommonVideosFragment, this.mViewModelProvider.get());
  }
}
