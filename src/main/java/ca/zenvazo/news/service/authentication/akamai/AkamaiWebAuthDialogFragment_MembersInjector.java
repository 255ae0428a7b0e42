/*
 * Fills the dependency fields of an AkamaiWebAuthDialogFragment from eleven javax.inject Providers
 * supplied once at construction. injectMembers works from the top of the class hierarchy down. It
 * first sets the Android injector used by the DaggerAppCompatDialogFragment layer. It then sets
 * the eight BaseFragment fields through BaseFragment_MembersInjector. Last come the two fields the
 * fragment declares itself, set through this class's own static inject methods. Those static
 * methods assign the fields directly, so the fields they touch must stay visible from this
 * package.
 */
package ca.zenvazo.news.service.authentication.akamai;

import ca.zenvazo.news.domain.authentication.AuthenticationService;
import ca.zenvazo.news.domain.provider.DeviceInfoProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.service.AdService;
import ca.zenvazo.news.domain.service.AnalyticsService;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.provider.image.ImageProvider;
import ca.zenvazo.news.service.FlavorNavigationService;
import ca.zenvazo.news.view.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;

import javax.inject.Provider;

public final class AkamaiWebAuthDialogFragment_MembersInjector implements MembersInjector<AkamaiWebAuthDialogFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FlavorNavigationService> mNavigationServiceProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<BrandConfigUtil> mBrandConfigUtilProvider;

  private final Provider<DeviceInfoProvider> mDeviceInfoProvider;

  private final Provider<ImageProvider> mImageProvider;

  private final Provider<AnalyticsService> mAnalyticsServiceProvider;

  private final Provider<AdService> mAdServiceProvider;

  private final Provider<LogUtils> mLogProvider;

  private final Provider<AuthenticationService> mAuthenticationServiceProvider;

  /**
   * A second BrandConfigUtil provider, separate from mBrandConfigUtilProvider, that feeds the
   * fragment's own mBrandConfigUtil field. Each provider's get() is called once per injection, so
   * whether both fields end up holding the same object depends on how the two providers are
   * scoped.
   */
  private final Provider<BrandConfigUtil> mBrandConfigUtilProvider2;

  public AkamaiWebAuthDialogFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FlavorNavigationService> mNavigationServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<DeviceInfoProvider> mDeviceInfoProvider,
      Provider<ImageProvider> mImageProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<AdService> mAdServiceProvider,
      Provider<LogUtils> mLogProvider,
      Provider<AuthenticationService> mAuthenticationServiceProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider2) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mNavigationServiceProvider = mNavigationServiceProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mBrandConfigUtilProvider = mBrandConfigUtilProvider;
    this.mDeviceInfoProvider = mDeviceInfoProvider;
    this.mImageProvider = mImageProvider;
    this.mAnalyticsServiceProvider = mAnalyticsServiceProvider;
    this.mAdServiceProvider = mAdServiceProvider;
    this.mLogProvider = mLogProvider;
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.mBrandConfigUtilProvider2 = mBrandConfigUtilProvider2;
  }

  /**
   * Only forwards to the constructor, and the argument order must match it. Two arguments share
   * the BrandConfigUtil type, so swapping mBrandConfigUtilProvider and mBrandConfigUtilProvider2
   * would still compile but send each value to the other field.
   */
  public static MembersInjector<AkamaiWebAuthDialogFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FlavorNavigationService> mNavigationServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<DeviceInfoProvider> mDeviceInfoProvider,
      Provider<ImageProvider> mImageProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<AdService> mAdServiceProvider,
      Provider<LogUtils> mLogProvider,
      Provider<AuthenticationService> mAuthenticationServiceProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider2) {
    return new AkamaiWebAuthDialogFragment_MembersInjector(androidInjectorProvider, mNavigationServiceProvider, mSchedulerProvider, mBrandConfigUtilProvider, mDeviceInfoProvider, mImageProvider, mAnalyticsServiceProvider, mAdServiceProvider, mLogProvider, mAuthenticationServiceProvider, mBrandConfigUtilProvider2);
  }

  @Override
  public void injectMembers(AkamaiWebAuthDialogFragment instance) {
    // Base-class fields are set before the fragment's own fields. Every line calls get() afresh,
    // so an unscoped provider hands out a new instance on each injection.
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectMNavigationService(instance, mNavigationServiceProvider.get());
    BaseFragment_MembersInjector.injectMSchedulerProvider(instance, mSchedulerProvider.get());
    BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, mBrandConfigUtilProvider.get());
    BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, mDeviceInfoProvider.get());
    BaseFragment_MembersInjector.injectMImageProvider(instance, mImageProvider.get());
    BaseFragment_MembersInjector.injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
    BaseFragment_MembersInjector.injectMAdService(instance, mAdServiceProvider.get());
    BaseFragment_MembersInjector.injectMLog(instance, mLogProvider.get());
    injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
    injectMBrandConfigUtil(instance, mBrandConfigUtilProvider2.get());
  }

  /**
   * Assigns straight onto the instance with no null check, and because it is public and static it
   * can also be called on its own, outside injectMembers.
   */
  public static void injectMAuthenticationService(AkamaiWebAuthDialogFragment instance,
      AuthenticationService mAuthenticationService) {
    instance.mAuthenticationService = mAuthenticationService;
  }

  /**
   * Writes the fragment's own mBrandConfigUtil field from whatever mBrandConfigUtilProvider2
   * supplied; the BaseFragment value set earlier arrives through BaseFragment_MembersInjector
   * instead.
   */
  public static void injectMBrandConfigUtil(AkamaiWebAuthDialogFragment instance,
      BrandConfigUtil mBrandConfigUtil) {
    instance.mBrandConfigUtil = mBrandConfigUtil;
  }
}
