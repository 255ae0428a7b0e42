/*
 * Fills every injected field of a FeedbackFragment from the providers it was built with. The
 * android injector is set first, then the fields inherited from the base fragment through
 * BaseFragment_MembersInjector, and last the fragment's own view model. Each injectMembers call
 * asks every provider for a value once. Whether two fragments share an instance therefore depends
 * only on how each provider is scoped.
 */
package ca.zenvazo.news.view.main.more.feedback;

import ca.zenvazo.news.domain.provider.DeviceInfoProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeedbackFragment_MembersInjector implements MembersInjector<FeedbackFragment> {
  // Supplies the android injector field, set through
  // DaggerAppCompatDialogFragment_MembersInjector.
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FlavorNavigationService> mNavigationServiceProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<BrandConfigUtil> mBrandConfigUtilProvider;

  private final Provider<DeviceInfoProvider> mDeviceInfoProvider;

  private final Provider<ImageProvider> mImageProvider;

  // Supplies the analytics service that onPageSelected uses to record screen views.
  private final Provider<AnalyticsService> mAnalyticsServiceProvider;

  private final Provider<AdService> mAdServiceProvider;

  private final Provider<LogUtils> mLogProvider;

  // The only provider here for a field declared in FeedbackFragment itself.
  private final Provider<FeedbackViewModel> mViewModelProvider;

  public FeedbackFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FlavorNavigationService> mNavigationServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<DeviceInfoProvider> mDeviceInfoProvider,
      Provider<ImageProvider> mImageProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<AdService> mAdServiceProvider,
      Provider<LogUtils> mLogProvider,
      Provider<FeedbackViewModel> mViewModelProvider) {
    // The providers are only stored here. No value is resolved until injectMembers runs.
    this.androidInjectorProvider = androidInjectorProvider;
    this.mNavigationServiceProvider = mNavigationServiceProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mBrandConfigUtilProvider = mBrandConfigUtilProvider;
    this.mDeviceInfoProvider = mDeviceInfoProvider;
    this.mImageProvider = mImageProvider;
    this.mAnalyticsServiceProvider = mAnalyticsServiceProvider;
    this.mAdServiceProvider = mAdServiceProvider;
    this.mLogProvider = mLogProvider;
    this.mViewModelProvider = mViewModelProvider;
  }

  // Must receive the providers in the same order as the constructor, since each one is matched
  // only by position and type.
  public static MembersInjector<FeedbackFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FlavorNavigationService> mNavigationServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<DeviceInfoProvider> mDeviceInfoProvider,
      Provider<ImageProvider> mImageProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<AdService> mAdServiceProvider,
      Provider<LogUtils> mLogProvider,
      Provider<FeedbackViewModel> mViewModelProvider) {
    return new FeedbackFragment_MembersInjector(androidInjectorProvider, mNavigationServiceProvider, mSchedulerProvider, mBrandConfigUtilProvider, mDeviceInfoProvider, mImageProvider, mAnalyticsServiceProvider, mAdServiceProvider, mLogProvider, mViewModelProvider);
  }

  @Override
  public void injectMembers(FeedbackFragment instance) {
    // Superclass fields are injected before subclass fields, so the fragment's own view model is
    // set last.
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectMNavigationService(instance, mNavigationServiceProvider.get());
    BaseFragment_MembersInjector.injectMSchedulerProvider(instance, mSchedulerProvider.get());
    BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, mBrandConfigUtilProvider.get());
    BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, mDeviceInfoProvider.get());
    BaseFragment_MembersInjector.injectMImageProvider(instance, mImageProvider.get());
    BaseFragment_MembersInjector.injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
    BaseFragment_MembersInjector.injectMAdService(instance, mAdServiceProvider.get());
    BaseFragment_MembersInjector.injectMLog(instance, mLogProvider.get());
    injectMViewModel(instance, mViewModelProvider.get());
  }

  @InjectedFieldSignature("ca.zenvazo.news.view.main.more.feedback.FeedbackFragment.mViewModel")
  public static void injectMViewModel(FeedbackFragment instance, FeedbackViewModel mViewModel) {
    // Assigns the package-private field directly, so this injector must stay in the same package
    // as FeedbackFragment. The annotation above records which field is written.
    instance.mViewModel = mViewModel;
  }
}
