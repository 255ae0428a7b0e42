/*
 * Dagger MembersInjector that fills the injected fields of a SimpleWebViewDialogFragment from
 * eleven providers. The constructor, reached through create, only stores the providers.
 * injectMembers then calls get on each one and hands the value to the injector of the class that
 * declares the field, working from the dialog-fragment base through BaseFragment and
 * BaseWebViewDialogFragment down to this fragment's own mViewModel.
 */
package ca.zenvazo.news.view.main.webview.simple;

import ca.zenvazo.news.domain.provider.DeviceInfoProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.service.AdService;
import ca.zenvazo.news.domain.service.AnalyticsService;
import ca.zenvazo.news.domain.service.ReportingService;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.provider.image.ImageProvider;
import ca.zenvazo.news.service.FlavorNavigationService;
import ca.zenvazo.news.view.base.BaseFragment_MembersInjector;
import ca.zenvazo.news.view.main.webview.base.BaseWebViewDialogFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;

import javax.inject.Provider;

public final class SimpleWebViewDialogFragment_MembersInjector implements MembersInjector<SimpleWebViewDialogFragment> {
  /**
   * Providers are held rather than values, so each injectMembers call asks its provider again and
   * gets whatever instance the component binds at that moment.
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

  private final Provider<ReportingService> mReportingServiceProvider;

  private final Provider<SimpleWebViewViewModel> mViewModelProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public SimpleWebViewDialogFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FlavorNavigationService> mNavigationServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<DeviceInfoProvider> mDeviceInfoProvider, Provider<ImageProvider> mImageProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<AdService> mAdServiceProvider, Provider<LogUtils> mLogProvider,
      Provider<ReportingService> mReportingServiceProvider,
      Provider<SimpleWebViewViewModel> mViewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mNavigationServiceProvider = mNavigationServiceProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mBrandConfigUtilProvider = mBrandConfigUtilProvider;
    this.mDeviceInfoProvider = mDeviceInfoProvider;
    this.mImageProvider = mImageProvider;
    this.mAnalyticsServiceProvider = mAnalyticsServiceProvider;
    this.mAdServiceProvider = mAdServiceProvider;
    this.mLogProvider = mLogProvider;
    this.mReportingServiceProvider = mReportingServiceProvider;
    this.mViewModelProvider = mViewModelProvider;
  }

  /**
   * Static entry point for the component; forwards all eleven providers unchanged, in the same
   * order, to the constructor.
   */
  public static MembersInjector<SimpleWebViewDialogFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FlavorNavigationService> mNavigationServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<DeviceInfoProvider> mDeviceInfoProvider, Provider<ImageProvider> mImageProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<AdService> mAdServiceProvider, Provider<LogUtils> mLogProvider,
      Provider<ReportingService> mReportingServiceProvider,
      Provider<SimpleWebViewViewModel> mViewModelProvider) {
    return new SimpleWebViewDialogFragment_MembersInjector(androidInjectorProvider, mNavigationServiceProvider, mSchedulerProvider, mBrandConfigUtilProvider, mDeviceInfoProvider, mImageProvider, mAnalyticsServiceProvider, mAdServiceProvider, mLogProvider, mReportingServiceProvider, mViewModelProvider);
  }

  /**
   * Fields are set from the outermost base class inward. Each get runs at injection time, so if a
   * provider throws, the fields after it in this list stay unset.
   */
  @Override
  public void injectMembers(SimpleWebViewDialogFragment instance) {
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectMNavigationService(instance, mNavigationServiceProvider.get());
    BaseFragment_MembersInjector.injectMSchedulerProvider(instance, mSchedulerProvider.get());
    BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, mBrandConfigUtilProvider.get());
    BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, mDeviceInfoProvider.get());
    BaseFragment_MembersInjector.injectMImageProvider(instance, mImageProvider.get());
    // mAnalyticsService, together with mSchedulerProvider and mLog set above, backs every
    // analytics call in the fragment, so injection must finish before onCreate or onPageLoaded
    // run.
    BaseFragment_MembersInjector.injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
    BaseFragment_MembersInjector.injectMAdService(instance, mAdServiceProvider.get());
    BaseFragment_MembersInjector.injectMLog(instance, mLogProvider.get());
    BaseWebViewDialogFragment_MembersInjector.injectMReportingService(instance, mReportingServiceProvider.get());
    injectMViewModel(instance, mViewModelProvider.get());
  }

  /**
   * Assigns the package-private mViewModel field directly, which requires this class to share the
   * fragment's package; getViewModel returns exactly this value.
   */
  public static void injectMViewModel(SimpleWebViewDialogFragment instance,
      SimpleWebViewViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }
}
