/*
 * Injects the fields of a BaseWebViewActivity for Dagger. injectMembers reads one value from each
 * of nine providers and assigns them in a fixed order: the Android injector through the
 * DaggerAppCompatActivity injector first, then the BaseActivity fields through that class's own
 * static injectors, and last the reportingService field declared in BaseWebViewActivity. The
 * injector is generic over the view model type so one injector type fits every BaseWebViewActivity
 * subclass; T only constrains the type and plays no part in injection.
 */
package ca.zenvazo.news.view.main.webview.base;

import ca.zenvazo.news.domain.provider.DeviceOrientationManager;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.service.ReportingService;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.provider.image.ImageProvider;
import ca.zenvazo.news.service.FlavorNavigationService;
import ca.zenvazo.news.service.analytics.AnalyticsService;
import ca.zenvazo.news.view.base.BaseActivity_MembersInjector;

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
public final class BaseWebViewActivity_MembersInjector<T extends BaseWebViewViewModel> implements MembersInjector<BaseWebViewActivity<T>> {
  // Fed to DaggerAppCompatActivity_MembersInjector, which owns the field it fills.
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DeviceOrientationManager> mDeviceInfoProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<AnalyticsService> mAnalyticsServiceProvider;

  private final Provider<BrandConfigUtil> mBrandConfigUtilProvider;

  private final Provider<ImageProvider> mImageProvider;

  private final Provider<LogUtils> mLogProvider;

  private final Provider<FlavorNavigationService> navigationServiceProvider;

  private final Provider<ReportingService> reportingServiceProvider;

  public BaseWebViewActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceOrientationManager> mDeviceInfoProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<ImageProvider> mImageProvider, Provider<LogUtils> mLogProvider,
      Provider<FlavorNavigationService> navigationServiceProvider,
      Provider<ReportingService> reportingServiceProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mDeviceInfoProvider = mDeviceInfoProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mAnalyticsServiceProvider = mAnalyticsServiceProvider;
    this.mBrandConfigUtilProvider = mBrandConfigUtilProvider;
    this.mImageProvider = mImageProvider;
    this.mLogProvider = mLogProvider;
    this.navigationServiceProvider = navigationServiceProvider;
    this.reportingServiceProvider = reportingServiceProvider;
  }

  // Static entry point that captures the providers without resolving them; values are drawn only
  // when injectMembers runs.
  public static <T extends BaseWebViewViewModel> MembersInjector<BaseWebViewActivity<T>> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceOrientationManager> mDeviceInfoProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<ImageProvider> mImageProvider, Provider<LogUtils> mLogProvider,
      Provider<FlavorNavigationService> navigationServiceProvider,
      Provider<ReportingService> reportingServiceProvider) {
    return new BaseWebViewActivity_MembersInjector<>(androidInjectorProvider, mDeviceInfoProvider, mSchedulerProvider, mAnalyticsServiceProvider, mBrandConfigUtilProvider, mImageProvider, mLogProvider, navigationServiceProvider, reportingServiceProvider);
  }

  @Override
  public void injectMembers(BaseWebViewActivity<T> instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // The BaseActivity injectors are reused here rather than duplicated, so a change to
    // BaseActivity's injected fields changes these calls.
    BaseActivity_MembersInjector.injectMDeviceInfoProvider(instance, mDeviceInfoProvider.get());
    BaseActivity_MembersInjector.injectMSchedulerProvider(instance, mSchedulerProvider.get());
    BaseActivity_MembersInjector.injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
    BaseActivity_MembersInjector.injectMBrandConfigUtil(instance, mBrandConfigUtilProvider.get());
    BaseActivity_MembersInjector.injectMImageProvider(instance, mImageProvider.get());
    BaseActivity_MembersInjector.injectMLog(instance, mLogProvider.get());
    BaseActivity_MembersInjector.injectNavigationService(instance, navigationServiceProvider.get());
    // Only this field is written by this class; every other field is delegated to the injector
    // that declares it.
    injectReportingService(instance, reportingServiceProvider.get());
  }

  // Writes the field directly, so reportingService must stay non-private and visible from this
  // package; the annotation records which field this method targets.
  @InjectedFieldSignature("ca.zenvazo.news.view.main.webview.base.BaseWebViewActivity.reportingService")
  public static <T extends BaseWebViewViewModel> void injectReportingService(
      BaseWebViewActivity<T> instance, ReportingService reportingService) {
    instance.reportingService = reportingService;
  }
}
