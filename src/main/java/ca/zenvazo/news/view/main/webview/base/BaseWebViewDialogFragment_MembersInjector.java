/*
 * Dependency injector for the web view dialog fragment. It holds one Provider per dependency and,
 * on injectMembers, reads each provider once and writes the result into the instance. The Android
 * injector goes through the Dagger dialog fragment's helper, eight base-fragment fields go through
 * that base's static helpers, and the reporting service is set by this class's own helper. create
 * is a static factory equivalent to the constructor.
 */
package ca.zenvazo.news.view.main.webview.base;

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

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;

import javax.inject.Provider;

public final class BaseWebViewDialogFragment_MembersInjector<T extends BaseWebViewViewModel>
        implements MembersInjector<BaseWebViewDialogFragment<T>> {

    /**
     * Ten providers, one per injected field; the field names mirror the fragment fields they fill.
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

    /**
     * Parameter order must match create and the order callers pass providers in; all ten are the
     * same Provider type family, so a swap is caught only where the element types differ.
     */
    public BaseWebViewDialogFragment_MembersInjector(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<FlavorNavigationService> navigationServiceProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<BrandConfigUtil> brandConfigUtilProvider,
            Provider<DeviceInfoProvider> deviceInfoProvider,
            Provider<ImageProvider> imageProvider,
            Provider<AnalyticsService> analyticsServiceProvider,
            Provider<AdService> adServiceProvider,
            Provider<LogUtils> logProvider,
            Provider<ReportingService> reportingServiceProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        mNavigationServiceProvider = navigationServiceProvider;
        mSchedulerProvider = schedulerProvider;
        mBrandConfigUtilProvider = brandConfigUtilProvider;
        mDeviceInfoProvider = deviceInfoProvider;
        mImageProvider = imageProvider;
        mAnalyticsServiceProvider = analyticsServiceProvider;
        mAdServiceProvider = adServiceProvider;
        mLogProvider = logProvider;
        mReportingServiceProvider = reportingServiceProvider;
    }

    /**
     * A generic factory so callers get a MembersInjector typed to their view model without naming
     * this class's constructor.
     */
    public static <T extends BaseWebViewViewModel> MembersInjector<BaseWebViewDialogFragment<T>> create(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<FlavorNavigationService> navigationServiceProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<BrandConfigUtil> brandConfigUtilProvider,
            Provider<DeviceInfoProvider> deviceInfoProvider,
            Provider<ImageProvider> imageProvider,
            Provider<AnalyticsService> analyticsServiceProvider,
            Provider<AdService> adServiceProvider,
            Provider<LogUtils> logProvider,
            Provider<ReportingService> reportingServiceProvider) {
        return new BaseWebViewDialogFragment_MembersInjector<>(androidInjectorProvider, navigationServiceProvider, schedulerProvider, brandConfigUtilProvider, deviceInfoProvider, imageProvider, analyticsServiceProvider, adServiceProvider, logProvider, reportingServiceProvider);
    }

    @Override
    public void injectMembers(BaseWebViewDialogFragment<T> instance) {
        DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        BaseFragment_MembersInjector.injectMNavigationService(instance, mNavigationServiceProvider.get());
        BaseFragment_MembersInjector.injectMSchedulerProvider(instance, mSchedulerProvider.get());
        BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, mBrandConfigUtilProvider.get());
        BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, mDeviceInfoProvider.get());
        BaseFragment_MembersInjector.injectMImageProvider(instance, mImageProvider.get());
        BaseFragment_MembersInjector.injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
        BaseFragment_MembersInjector.injectMAdService(instance, mAdServiceProvider.get());
        BaseFragment_MembersInjector.injectMLog(instance, mLogProvider.get());
        injectMReportingService(instance, mReportingServiceProvider.get());
    }

    /**
     * Static and public so injectors for subclasses can reuse it. It writes the package-private
     * field directly, so this class must stay in the fragment's package.
     */
    public static <T extends BaseWebViewViewModel> void injectMReportingService(
            BaseWebViewDialogFragment<T> instance,
            ReportingService reportingService) {
        instance.mReportingService = reportingService;
    }
}
