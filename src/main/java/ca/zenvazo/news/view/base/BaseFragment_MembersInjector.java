/*
 * Dagger members injector that fills BaseFragment's injected fields. It holds one Provider for
 * each field, plus one for the android injector of the DaggerAppCompatDialogFragment superclass.
 * injectMembers takes one value from each provider and writes it into the instance, starting with
 * the superclass field and then following the field order of BaseFragment. Each field also has a
 * public static setter that writes only that field, using direct access from the same package.
 */
package ca.zenvazo.news.view.base;

import ca.zenvazo.news.domain.provider.DeviceInfoProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.provider.image.ImageProvider;
import ca.zenvazo.news.service.FlavorNavigationService;
import ca.zenvazo.news.service.ads.AdService;
import ca.zenvazo.news.service.analytics.AnalyticsService;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * The rawtypes and unchecked warnings are suppressed for the generic Provider types this class
 * stores.
 */
@QualifierMetadata({})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  // Supplies the DispatchingAndroidInjector that the superclass needs before the fragment's own
  // fields are set.
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  // One provider per injected BaseFragment field; the names follow the fields, except where a name
  // such as mSchedulerProvider already ends in Provider.
  private final Provider<FlavorNavigationService> mNavigationServiceProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<BrandConfigUtil> mBrandConfigUtilProvider;

  private final Provider<DeviceInfoProvider> mDeviceInfoProvider;

  private final Provider<ImageProvider> mImageProvider;

  private final Provider<AnalyticsService> mAnalyticsServiceProvider;

  private final Provider<AdService> mAdServiceProvider;

  private final Provider<LogUtils> mLogProvider;

  public BaseFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FlavorNavigationService> mNavigationServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<DeviceInfoProvider> mDeviceInfoProvider, Provider<ImageProvider> mImageProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider, Provider<AdService> mAdServiceProvider,
      Provider<LogUtils> mLogProvider) {
    // Several parameters share names with fields, so this. is needed to assign the field rather
    // than the parameter to itself.
    this.androidInjectorProvider = androidInjectorProvider;
    this.mNavigationServiceProvider = mNavigationServiceProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mBrandConfigUtilProvider = mBrandConfigUtilProvider;
    this.mDeviceInfoProvider = mDeviceInfoProvider;
    this.mImageProvider = mImageProvider;
    this.mAnalyticsServiceProvider = mAnalyticsServiceProvider;
    this.mAdServiceProvider = mAdServiceProvider;
    this.mLogProvider = mLogProvider;
  }

  // Static factory taking the same nine providers in the same order as the constructor.
  public static MembersInjector<BaseFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FlavorNavigationService> mNavigationServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<DeviceInfoProvider> mDeviceInfoProvider, Provider<ImageProvider> mImageProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider, Provider<AdService> mAdServiceProvider,
      Provider<LogUtils> mLogProvider) {
    return new BaseFragment_MembersInjector(androidInjectorProvider, mNavigationServiceProvider, mSchedulerProvider, mBrandConfigUtilProvider, mDeviceInfoProvider, mImageProvider, mAnalyticsServiceProvider, mAdServiceProvider, mLogProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // Each get() is called once per injectMembers call, so whether the fragment gets a fresh or
    // shared object depends on how Dagger binds that type.
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // The rest are written in the same order the fields are declared in BaseFragment.
    injectMNavigationService(instance, mNavigationServiceProvider.get());
    injectMSchedulerProvider(instance, mSchedulerProvider.get());
    injectMBrandConfigUtil(instance, mBrandConfigUtilProvider.get());
    injectMDeviceInfoProvider(instance, mDeviceInfoProvider.get());
    injectMImageProvider(instance, mImageProvider.get());
    injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
    injectMAdService(instance, mAdServiceProvider.get());
    injectMLog(instance, mLogProvider.get());
  }

  // The annotation records the fully qualified field that this setter writes.
  @InjectedFieldSignature("ca.zenvazo.news.view.base.BaseFragment.mNavigationService")
  public static void injectMNavigationService(BaseFragment instance,
      FlavorNavigationService mNavigationService) {
    instance.mNavigationService = mNavigationService;
  }

  @InjectedFieldSignature("ca.zenvazo.news.view.base.BaseFragment.mSchedulerProvider")
  public static void injectMSchedulerProvider(BaseFragment instance,
      SchedulerProvider mSchedulerProvider) {
    instance.mSchedulerProvider = mSchedulerProvider;
  }

  @InjectedFieldSignature("ca.zenvazo.news.view.base.BaseFragment.mBrandConfigUtil")
  public static void injectMBrandConfigUtil(BaseFragment instance,
      BrandConfigUtil mBrandConfigUtil) {
    instance.mBrandConfigUtil = mBrandConfigUtil;
  }

  @InjectedFieldSignature("ca.zenvazo.news.view.base.BaseFragment.mDeviceInfoProvider")
  public static void injectMDeviceInfoProvider(BaseFragment instance,
      DeviceInfoProvider mDeviceInfoProvider) {
    instance.mDeviceInfoProvider = mDeviceInfoProvider;
  }

  @InjectedFieldSignature("ca.zenvazo.news.view.base.BaseFragment.mImageProvider")
  public static void injectMImageProvider(BaseFragment instance, ImageProvider mImageProvider) {
    instance.mImageProvider = mImageProvider;
  }

  @InjectedFieldSignature("ca.zenvazo.news.view.base.BaseFragment.mAnalyticsService")
  public static void injectMAnalyticsService(BaseFragment instance,
      AnalyticsService mAnalyticsService) {
    instance.mAnalyticsService = mAnalyticsService;
  }

  @InjectedFieldSignature("ca.zenvazo.news.view.base.BaseFragment.mAdService")
  public static void injectMAdService(BaseFragment instance, AdService mAdService) {
    instance.mAdService = mAdService;
  }

  @InjectedFieldSignature("ca.zenvazo.news.view.base.BaseFragment.mLog")
  public static void injectMLog(BaseFragment instance, LogUtils mLog) {
    instance.mLog = mLog;
  }
}
