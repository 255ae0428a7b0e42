/*
 * Fills every injectable field of a SimpleWebViewActivity from eleven javax.inject providers held
 * for the injector's lifetime. A caller builds the injector through create or the constructor,
 * then calls injectMembers once per activity instance. That method obtains one value from each
 * provider and hands it to the member injector of the class that declares the field: first the
 * Dagger activity base, then BaseActivity, then BaseWebViewActivity, and last the two fields
 * declared on SimpleWebViewActivity itself. The two static inject methods write those fields
 * directly, so the fields must stay non-private and in this package.
 */
package ca.zenvazo.news.view.main.webview.simple;

import ca.zenvazo.news.domain.provider.DeviceOrientationManager;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.service.ReportingService;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.provider.image.ImageProvider;
import ca.zenvazo.news.service.AppRatingService;
import ca.zenvazo.news.service.FlavorNavigationService;
import ca.zenvazo.news.service.analytics.AnalyticsService;
import ca.zenvazo.news.view.base.BaseActivity_MembersInjector;
import ca.zenvazo.news.view.main.webview.base.BaseWebViewActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SimpleWebViewActivity_MembersInjector implements MembersInjector<SimpleWebViewActivity> {
  // Supplies the DispatchingAndroidInjector that is stored on the Dagger activity base class.
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  // Its values are DeviceOrientationManager instances, which are passed to
  // BaseActivity_MembersInjector.injectMDeviceInfoProvider and so land in BaseActivity's
  // mDeviceInfoProvider field.
  private final Provider<DeviceOrientationManager> mDeviceInfoProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<AnalyticsService> mAnalyticsServiceProvider;

  private final Provider<BrandConfigUtil> mBrandConfigUtilProvider;

  private final Provider<ImageProvider> mImageProvider;

  private final Provider<LogUtils> mLogProvider;

  private final Provider<FlavorNavigationService> navigationServiceProvider;

  private final Provider<ReportingService> reportingServiceProvider;

  private final Provider<SimpleWebViewViewModel> viewModelProvider;

  private final Provider<AppRatingService> appRatingServiceProvider;

  // Only stores the providers; none of them is asked for a value until injectMembers runs.
  public SimpleWebViewActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceOrientationManager> mDeviceInfoProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<ImageProvider> mImageProvider, Provider<LogUtils> mLogProvider,
      Provider<FlavorNavigationService> navigationServiceProvider,
      Provider<ReportingService> reportingServiceProvider,
      Provider<SimpleWebViewViewModel> viewModelProvider,
      Provider<AppRatingService> appRatingServiceProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mDeviceInfoProvider = mDeviceInfoProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mAnalyticsServiceProvider = mAnalyticsServiceProvider;
    this.mBrandConfigUtilProvider = mBrandConfigUtilProvider;
    this.mImageProvider = mImageProvider;
    this.mLogProvider = mLogProvider;
    this.navigationServiceProvider = navigationServiceProvider;
    this.reportingServiceProvider = reportingServiceProvider;
    this.viewModelProvider = viewModelProvider;
    this.appRatingServiceProvider = appRatingServiceProvider;
  }

  // Builds the same injector as the constructor but returns it as the MembersInjector interface,
  // so callers need not name this class.
  public static MembersInjector<SimpleWebViewActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceOrientationManager> mDeviceInfoProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<ImageProvider> mImageProvider, Provider<LogUtils> mLogProvider,
      Provider<FlavorNavigationService> navigationServiceProvider,
      Provider<ReportingService> reportingServiceProvider,
      Provider<SimpleWebViewViewModel> viewModelProvider,
      Provider<AppRatingService> appRatingServiceProvider) {
    return new SimpleWebViewActivity_MembersInjector(androidInjectorProvider, mDeviceInfoProvider, mSchedulerProvider, mAnalyticsServiceProvider, mBrandConfigUtilProvider, mImageProvider, mLogProvider, navigationServiceProvider, reportingServiceProvider, viewModelProvider, appRatingServiceProvider);
  }

  @Override
  public void injectMembers(SimpleWebViewActivity instance) {
    // Fields are filled from the top of the hierarchy down: the Dagger base first, then
    // BaseActivity's seven fields, then BaseWebViewActivity's reporting service. Each get() runs
    // once per injectMembers call, so whether two activities share an instance depends on the
    // binding behind that provider.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectMDeviceInfoProvider(instance, mDeviceInfoProvider.get());
    BaseActivity_MembersInjector.injectMSchedulerProvider(instance, mSchedulerProvider.get());
    BaseActivity_MembersInjector.injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
    BaseActivity_MembersInjector.injectMBrandConfigUtil(instance, mBrandConfigUtilProvider.get());
    BaseActivity_MembersInjector.injectMImageProvider(instance, mImageProvider.get());
    BaseActivity_MembersInjector.injectMLog(instance, mLogProvider.get());
    BaseActivity_MembersInjector.injectNavigationService(instance, navigationServiceProvider.get());
    BaseWebViewActivity_MembersInjector.injectReportingService(instance, reportingServiceProvider.get());
    // viewModel and appRatingService are declared on SimpleWebViewActivity itself, so they go
    // through this class's own static helpers rather than a base injector.
    injectViewModel(instance, viewModelProvider.get());
    injectAppRatingService(instance, appRatingServiceProvider.get());
  }

  // Records the fully qualified field this helper writes; the plain assignment below only compiles
  // while that field is at least package-visible.
  @InjectedFieldSignature("ca.zenvazo.news.view.main.webview.simple.SimpleWebViewActivity.viewModel")
  public static void injectViewModel(SimpleWebViewActivity instance,
      SimpleWebViewViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  // Same pattern as injectViewModel, for the appRatingService field.
  @InjectedFieldSignature("ca.zenvazo.news.view.main.webview.simple.SimpleWebViewActivity.appRatingService")
  public static void injectAppRatingService(SimpleWebViewActivity instance,
      AppRatingService appRatingService) {
    instance.appRatingService = appRatingService;
  }
}
