/*
 * Fills the injected fields of a ShowDetailDialogFragment for Dagger. One provider is held per
 * field, and injectMembers reads each provider once per call and writes the value into the
 * fragment. The Android injector is written first, then the fields declared on the base fragment
 * through BaseFragment_MembersInjector, and last the fragment's own cast delegate. create simply
 * wraps the constructor.
 */
package ca.zenvazo.news.view.main.shows.details;

import ca.zenvazo.news.domain.provider.DeviceInfoProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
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

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ShowDetailDialogFragment_MembersInjector implements MembersInjector<ShowDetailDialogFragment> {
  // Feeds the injector field of DaggerAppCompatDialogFragment through that class's members
  // injector.
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  // This and the next seven providers feed fields declared on the base fragment classes; only
  // mCastDelegateProvider targets a field declared on ShowDetailDialogFragment itself.
  private final Provider<FlavorNavigationService> mNavigationServiceProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<BrandConfigUtil> mBrandConfigUtilProvider;

  private final Provider<DeviceInfoProvider> mDeviceInfoProvider;

  private final Provider<ImageProvider> mImageProvider;

  private final Provider<AnalyticsService> mAnalyticsServiceProvider;

  private final Provider<AdService> mAdServiceProvider;

  private final Provider<LogUtils> mLogProvider;

  private final Provider<CastDelegate> mCastDelegateProvider;

  // Stores the providers without calling them, so building the injector creates no dependency.
  public ShowDetailDialogFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FlavorNavigationService> mNavigationServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<DeviceInfoProvider> mDeviceInfoProvider, Provider<ImageProvider> mImageProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider, Provider<AdService> mAdServiceProvider,
      Provider<LogUtils> mLogProvider, Provider<CastDelegate> mCastDelegateProvider) {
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
  }

  public static MembersInjector<ShowDetailDialogFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FlavorNavigationService> mNavigationServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<DeviceInfoProvider> mDeviceInfoProvider, Provider<ImageProvider> mImageProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider, Provider<AdService> mAdServiceProvider,
      Provider<LogUtils> mLogProvider, Provider<CastDelegate> mCastDelegateProvider) {
    // Returns a new injector on each call; the providers are passed through unchanged.
    return new ShowDetailDialogFragment_MembersInjector(androidInjectorProvider, mNavigationServiceProvider, mSchedulerProvider, mBrandConfigUtilProvider, mDeviceInfoProvider, mImageProvider, mAnalyticsServiceProvider, mAdServiceProvider, mLogProvider, mCastDelegateProvider);
  }

  @Override
  public void injectMembers(ShowDetailDialogFragment instance) {
    // Superclass fields are written before the subclass field, from the outermost base down. Each
    // get call happens at injection time, so an unscoped provider yields a fresh object for each
    // fragment.
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectMNavigationService(instance, mNavigationServiceProvider.get());
    BaseFragment_MembersInjector.injectMSchedulerProvider(instance, mSchedulerProvider.get());
    BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, mBrandConfigUtilProvider.get());
    BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, mDeviceInfoProvider.get());
    BaseFragment_MembersInjector.injectMImageProvider(instance, mImageProvider.get());
    BaseFragment_MembersInjector.injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
    BaseFragment_MembersInjector.injectMAdService(instance, mAdServiceProvider.get());
    BaseFragment_MembersInjector.injectMLog(instance, mLogProvider.get());
    // Only this field is set by a method of this class; the rest go through the injectors of the
    // base classes.
    injectMCastDelegate(instance, mCastDelegateProvider.get());
  }

  // Writes the field directly, which is why mCastDelegate is not private; the annotation records
  // the fully qualified field this method fills.
  @InjectedFieldSignature("ca.zenvazo.news.view.main.shows.details.ShowDetailDialogFragment.mCastDelegate")
  public static void injectMCastDelegate(ShowDetailDialogFragment instance,
      CastDelegate mCastDelegate) {
    // Whatever the provider returns is stored as is, and the fragment uses it from onViewCreated
    // onward.
    instance.mCastDelegate = mCastDelegate;
  }
}
