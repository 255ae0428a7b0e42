/*
 * Sets every injected field of a MostPopularFragment from eleven Dagger providers. The constructor
 * and create only store the providers. Later, injectMembers takes a fragment, resolves each
 * provider once in a fixed order and writes each result into a field. Nine values go to fields of
 * the dialog-fragment and BaseFragment parents through their own injectors. The last two go to the
 * fragment's own fields through the two public static setters below, which can also be called
 * without an injector instance.
 */
package ca.zenvazo.news.view.main.home.mostpopular;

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

@DaggerGenerated
@QualifierMetadata
public final class MostPopularFragment_MembersInjector implements MembersInjector<MostPopularFragment> {
  /**
   * Supplies the dispatching injector kept by the dialog-fragment parent; it is the only value
   * handed to the Dagger Android injector rather than to BaseFragment's.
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
   * Yields the TrendingViewModel placed in the fragment's mViewModel; whether each call gives a
   * new or a shared instance is decided by the binding behind this provider, not here.
   */
  private final Provider<TrendingViewModel> mViewModelProvider;

  /**
   * Stores the providers without calling any of them, so no dependency is resolved until
   * injectMembers runs.
   */
  public MostPopularFragment_MembersInjector(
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
      Provider<TrendingViewModel> mViewModelProvider) {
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
   * Returns a new injector built from the same eleven providers, taken in the same order as the
   * constructor.
   */
  public static MembersInjector<MostPopularFragment> create(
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
      Provider<TrendingViewModel> mViewModelProvider) {
    return new MostPopularFragment_MembersInjector(androidInjectorProvider, mNavigationServiceProvider, mSchedulerProvider, mBrandConfigUtilProvider, mDeviceInfoProvider, mImageProvider, mAnalyticsServiceProvider, mAdServiceProvider, mLogProvider, mPlaybackRequestProvider, mViewModelProvider);
  }

  /**
   * Each call resolves every provider again, so calling it twice on one fragment replaces every
   * field with the second round of results. If a get throws, fields written by earlier lines stay
   * set and later fields keep their old values.
   */
  @Override
  public void injectMembers(MostPopularFragment instance) {
    // Parent fields come first: the Android injector of the dialog-fragment parent, then the eight
    // BaseFragment fields, so the fragment's own fields are written last.
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectMNavigationService(instance, mNavigationServiceProvider.get());
    BaseFragment_MembersInjector.injectMSchedulerProvider(instance, mSchedulerProvider.get());
    BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, mBrandConfigUtilProvider.get());
    BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, mDeviceInfoProvider.get());
    BaseFragment_MembersInjector.injectMImageProvider(instance, mImageProvider.get());
    BaseFragment_MembersInjector.injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
    BaseFragment_MembersInjector.injectMAdService(instance, mAdServiceProvider.get());
    BaseFragment_MembersInjector.injectMLog(instance, mLogProvider.get());
    // From here on the targets are fields of MostPopularFragment itself, set through this class's
    // static setters.
    injectMPlaybackRequestProvider(instance, mPlaybackRequestProvider.get());
    injectMViewModel(instance, mViewModelProvider.get());
  }

  /**
   * Plain field assignment, so the fragment's field must be reachable from this package; whatever
   * value is passed, null included, is stored as given.
   */
  @InjectedFieldSignature("ca.zenvazo.news.view.main.home.mostpopular.MostPopularFragment.mPlaybackRequestProvider")
  public static void injectMPlaybackRequestProvider(MostPopularFragment instance,
      PlaybackRequestProvider mPlaybackRequestProvider) {
    instance.mPlaybackRequestProvider = mPlaybackRequestProvider;
  }

  /**
   * Same direct assignment for the view model field, with no check on the value.
   */
  @InjectedFieldSignature("ca.zenvazo.news.view.main.home.mostpopular.MostPopularFragment.mViewModel")
  public static void injectMViewModel(MostPopularFragment instance,
      TrendingViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }
}
