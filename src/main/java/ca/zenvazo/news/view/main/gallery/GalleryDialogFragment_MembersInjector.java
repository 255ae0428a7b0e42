/*
 * Fills the injectable fields of a GalleryDialogFragment from twelve Providers that are handed in
 * once and kept for the injector's lifetime. Each call to injectMembers calls get() on every
 * provider once and writes each result into one field. The Android injector is set first, through
 * the dialog-fragment injector. The eight fields shared with other fragments go next, through
 * BaseFragment_MembersInjector. The three fields declared on GalleryDialogFragment come last,
 * through this class's static inject methods. Those static methods assign the fields directly, so
 * they can also set a single field on their own.
 */
package ca.zenvazo.news.view.main.gallery;

import ca.zenvazo.news.domain.provider.DeviceInfoProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.videoplayer.PlaybackRequestProvider;
import ca.zenvazo.news.provider.image.ImageProvider;
import ca.zenvazo.news.service.FlavorNavigationService;
import ca.zenvazo.news.service.ads.AdService;
import ca.zenvazo.news.service.analytics.AnalyticsService;
import ca.zenvazo.news.util.delegate.CastDelegate;
import ca.zenvazo.news.view.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata({})
@DaggerGenerated
public final class GalleryDialogFragment_MembersInjector implements MembersInjector<GalleryDialogFragment> {
  // Each provider is asked again on every injectMembers call, so whether two fragments share an
  // instance depends on how that provider was bound, not on this class.
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FlavorNavigationService> mNavigationServiceProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<BrandConfigUtil> mBrandConfigUtilProvider;

  private final Provider<DeviceInfoProvider> mDeviceInfoProvider;

  private final Provider<ImageProvider> mImageProvider;

  private final Provider<AnalyticsService> mAnalyticsServiceProvider;

  private final Provider<AdService> mAdServiceProvider;

  private final Provider<LogUtils> mLogProvider;

  private final Provider<CastDelegate> mCastDelegateProvider;

  private final Provider<PlaybackRequestProvider> mPlaybackRequestProvider;

  private final Provider<GalleryViewModel> mViewModelProvider;

  // Only stores the providers and calls none of them, so no dependency is built until
  // injectMembers runs.
  public GalleryDialogFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FlavorNavigationService> mNavigationServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<DeviceInfoProvider> mDeviceInfoProvider, Provider<ImageProvider> mImageProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<AdService> mAdServiceProvider, Provider<LogUtils> mLogProvider,
      Provider<CastDelegate> mCastDelegateProvider,
      Provider<PlaybackRequestProvider> mPlaybackRequestProvider,
      Provider<GalleryViewModel> mViewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mNavigationServiceProvider = mNavigationServiceProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mBrandConfigUtilProvider = mBrandConfigUtilProvider;
    this.mDeviceInfoProvider = mDeviceInfoProvider;
    this.mImageProvider = mImageProvider;
    this.mAnalyticsServiceProvider = mAnalyticsServiceProvider;
    this.mAdServiceProvider = mAdServiceProvider;
    this.mLogProvider = mLogProvider;
    this.mCastDelegateProvider = mCastDelegateProvider;
    this.mPlaybackRequestProvider = mPlaybackRequestProvider;
    this.mViewModelProvider = mViewModelProvider;
  }

  // Does the same as the constructor but returns the MembersInjector interface type. The twelve
  // arguments are positional and must keep this order, because each one is passed straight into
  // the matching constructor slot.
  public static MembersInjector<GalleryDialogFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FlavorNavigationService> mNavigationServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<DeviceInfoProvider> mDeviceInfoProvider, Provider<ImageProvider> mImageProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<AdService> mAdServiceProvider, Provider<LogUtils> mLogProvider,
      Provider<CastDelegate> mCastDelegateProvider,
      Provider<PlaybackRequestProvider> mPlaybackRequestProvider,
      Provider<GalleryViewModel> mViewModelProvider) {
    return new GalleryDialogFragment_MembersInjector(androidInjectorProvider, 
        mNavigationServiceProvider, mSchedulerProvider, mBrandConfigUtilProvider, mDeviceInfoProvider, mImageProvider, mAnalyticsServiceProvider, mAdServiceProvider, mLogProvider, mCastDelegateProvider, mPlaybackRequestProvider, mViewModelProvider);
  }

  @Override
  public void injectMembers(GalleryDialogFragment instance) {
    // Fields are written from the top of the class hierarchy down: dialog-fragment base, then base
    // fragment, then the gallery fragment. Each step only assigns its own field and reads no other
    // step's result.
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectMNavigationService(instance, mNavigationServiceProvider.get());
    BaseFragment_MembersInjector.injectMSchedulerProvider(instance, mSchedulerProvider.get());
    BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, mBrandConfigUtilProvider.get());
    BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, mDeviceInfoProvider.get());
    BaseFragment_MembersInjector.injectMImageProvider(instance, mImageProvider.get());
    BaseFragment_MembersInjector.injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
    BaseFragment_MembersInjector.injectMAdService(instance, mAdServiceProvider.get());
    BaseFragment_MembersInjector.injectMLog(instance, mLogProvider.get());
    // These three fields live on GalleryDialogFragment itself, so they are set through this
    // class's own static methods rather than a base injector.
    injectMCastDelegate(instance, mCastDelegateProvider.get());
    injectMPlaybackRequestProvider(instance, mPlaybackRequestProvider.get());
    injectMViewModel(instance, mViewModelProvider.get());
  }

  // The annotation records the fully qualified field name that the method writes.
  @InjectedFieldSignature("ca.zenvazo.news.view.main.gallery.GalleryDialogFragment.mCastDelegate")
  public static void injectMCastDelegate(GalleryDialogFragment instance,
      CastDelegate mCastDelegate) {
    // A plain assignment with no null check, so whatever value the provider returned is stored as
    // is.
    instance.mCastDelegate = mCastDelegate;
  }

  @InjectedFieldSignature("ca.zenvazo.news.view.main.gallery.GalleryDialogFragment.mPlaybackRequestProvider")
  public static void injectMPlaybackRequestProvider(GalleryDialogFragment instance,
      PlaybackRequestProvider mPlaybackRequestProvider) {
    instance.mPlaybackRequestProvider = mPlaybackRequestProvider;
  }

  @InjectedFieldSignature("ca.zenvazo.news.view.main.gallery.GalleryDialogFragment.mViewModel")
  public static void injectMViewModel(GalleryDialogFragment instance,
      GalleryViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }
}
