/*
 * Fills the injectable fields of a LocalNewsFeedFragment from eleven Dagger providers. The
 * constructor, or create, stores the providers. injectMembers calls get() on each one and writes
 * the result into the fragment. It sets the Android injector first, then the eight base-fragment
 * fields through BaseFragment_MembersInjector, and last the playback-request provider and view
 * model that LocalNewsFeedFragment declares itself. No values are cached, so every injectMembers
 * call asks all providers again.
 */
package ca.zenvazo.news.view.main.local.content;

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

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class LocalNewsFeedFragment_MembersInjector implements MembersInjector<LocalNewsFeedFragment> {
  /**
   * Supplies the dispatcher written through the dialog-fragment injector, because that field is
   * declared on the dagger.android dialog fragment base rather than on BaseFragment.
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
   * Source of the LocalNewsFeedViewModel for mViewModel; whether instances are shared between
   * fragments depends on this provider's binding.
   */
  private final Provider<LocalNewsFeedViewModel> mViewModelProvider;

  /**
   * Only stores the providers, so no dependency is created until injectMembers is called.
   */
  public LocalNewsFeedFragment_MembersInjector(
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
      Provider<LocalNewsFeedViewModel> mViewModelProvider) {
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
  }

  /**
   * Returns the same injector the constructor builds, typed as the MembersInjector interface.
   */
  public static MembersInjector<LocalNewsFeedFragment> create(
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
      Provider<LocalNewsFeedViewModel> mViewModelProvider) {
    return new LocalNewsFeedFragment_MembersInjector(androidInjectorProvider, mNavigationServiceProvider, mSchedulerProvider, mBrandConfigUtilProvider, mDeviceInfoProvider, mImageProvider, mAnalyticsServiceProvider, mAdServiceProvider, mLogProvider, mPlaybackRequestProvider, mViewModelProvider);
  }

  /**
   * Fields are set in class-hierarchy order. Each provider is called once per invocation, so a
   * provider that throws leaves every later field, for example mViewModel, unset.
   */
  @Override
  public void injectMembers(LocalNewsFeedFragment instance) {
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectMNavigationService(instance, mNavigationServiceProvider.get());
    BaseFragment_MembersInjector.injectMSchedulerProvider(instance, mSchedulerProvider.get());
    BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, mBrandConfigUtilProvider.get());
    BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, mDeviceInfoProvider.get());
    BaseFragment_MembersInjector.injectMImageProvider(instance, mImageProvider.get());
    BaseFragment_MembersInjector.injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
    BaseFragment_MembersInjector.injectMAdService(instance, mAdServiceProvider.get());
    BaseFragment_MembersInjector.injectMLog(instance, mLogProvider.get());
    // The last two fields are declared on LocalNewsFeedFragment, so they use this class's helpers
    // below.
    injectMPlaybackRequestProvider(instance, mPlaybackRequestProvider.get());
    injectMViewModel(instance, mViewModelProvider.get());
  }

  /**
   * Direct assignment, so the target field must be visible to this package; the annotation records
   * which field is written.
   */
  @InjectedFieldSignature("ca.zenvazo.news.view.main.local.content.LocalNewsFeedFragment.mPlaybackRequestProvider")
  public static void injectMPlaybackRequestProvider(LocalNewsFeedFragment instance,
      PlaybackRequestProvider mPlaybackRequestProvider) {
    instance.mPlaybackRequestProvider = mPlaybackRequestProvider;
  }

  /**
   * Stores the given view model as is, with no null check, and replaces any earlier value.
   */
  @InjectedFieldSignature("ca.zenvazo.news.view.main.local.content.LocalNewsFeedFragment.mViewModel")
  public static void injectMViewModel(LocalNewsFeedFragment instance,
      LocalNewsFeedViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }
}
