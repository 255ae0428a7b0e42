/*
 * Fills the injected fields of an already constructed NewsFragment from eleven providers.
 * injectMembers first sets the Android injector, then the fields declared in the base fragment
 * through BaseFragment_MembersInjector. Last it sets the two fields NewsFragment declares itself,
 * using the static helpers below, which assign the fields directly. Values are fetched from the
 * providers on every injectMembers call. Injecting the same fragment again therefore replaces its
 * fields with whatever the providers return at that time.
 */
package ca.zenvazo.news.view.main.home.news;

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

public final class NewsFragment_MembersInjector implements MembersInjector<NewsFragment> {
  /**
   * The first nine providers feed fields inherited from base classes; only the last two feed
   * fields declared by NewsFragment itself.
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

  private final Provider<NewsViewModel> mViewModelProvider;

  /**
   * Only stores the providers; nothing is fetched from them until injectMembers runs.
   */
  public NewsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FlavorNavigationService> mNavigationServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<DeviceInfoProvider> mDeviceInfoProvider, Provider<ImageProvider> mImageProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<AdService> mAdServiceProvider, Provider<LogUtils> mLogProvider,
      Provider<PlaybackRequestProvider> mPlaybackRequestProvider,
      Provider<NewsViewModel> mViewModelProvider) {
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
   * Returns the injector as MembersInjector<NewsFragment>, so callers depend only on that
   * interface.
   */
  public static MembersInjector<NewsFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FlavorNavigationService> mNavigationServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<DeviceInfoProvider> mDeviceInfoProvider, Provider<ImageProvider> mImageProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<AdService> mAdServiceProvider, Provider<LogUtils> mLogProvider,
      Provider<PlaybackRequestProvider> mPlaybackRequestProvider,
      Provider<NewsViewModel> mViewModelProvider) {
    return new NewsFragment_MembersInjector(androidInjectorProvider, mNavigationServiceProvider, mSchedulerProvider, mBrandConfigUtilProvider, mDeviceInfoProvider, mImageProvider, mAnalyticsServiceProvider, mAdServiceProvider, mLogProvider, mPlaybackRequestProvider, mViewModelProvider);
  }

  @Override
  public void injectMembers(NewsFragment instance) {
    // Inherited fields are set through the static helpers of the base classes' injectors, before
    // the fragment's own two fields.
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectMNavigationService(instance, mNavigationServiceProvider.get());
    BaseFragment_MembersInjector.injectMSchedulerProvider(instance, mSchedulerProvider.get());
    BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, mBrandConfigUtilProvider.get());
    BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, mDeviceInfoProvider.get());
    BaseFragment_MembersInjector.injectMImageProvider(instance, mImageProvider.get());
    BaseFragment_MembersInjector.injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
    BaseFragment_MembersInjector.injectMAdService(instance, mAdServiceProvider.get());
    BaseFragment_MembersInjector.injectMLog(instance, mLogProvider.get());
    injectMPlaybackRequestProvider(instance, mPlaybackRequestProvider.get());
    injectMViewModel(instance, mViewModelProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be visible within this package; any code in the
   * package can call this for a NewsFragment.
   */
  public static void injectMPlaybackRequestProvider(NewsFragment instance,
      PlaybackRequestProvider mPlaybackRequestProvider) {
    instance.mPlaybackRequestProvider = mPlaybackRequestProvider;
  }

  /**
   * Whether fragments share one NewsViewModel depends on the scope of the provider that supplies
   * the value.
   */
  public static void injectMViewModel(NewsFragment instance, NewsViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }
}
