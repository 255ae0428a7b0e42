/*
 * Fills the injectable fields of a PreferenceFragment from eleven providers that are handed in
 * once, through the constructor or create, and kept in final fields for the injector's lifetime.
 * Each injectMembers call asks every provider for one object and writes it into the fragment in a
 * fixed order: the Android injector first, then the eight base-fragment fields, and last the two
 * fields PreferenceFragment declares itself. The two static setters at the bottom do the writes
 * for those own fields and can be called on their own with values from anywhere.
 */
package ca.zenvazo.news.view.main.more.preferences;

import ca.zenvazo.news.domain.provider.DeviceInfoProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.provider.image.ImageProvider;
import ca.zenvazo.news.service.AppRatingService;
import ca.zenvazo.news.service.FlavorNavigationService;
import ca.zenvazo.news.service.ads.AdService;
import ca.zenvazo.news.service.analytics.AnalyticsService;
import ca.zenvazo.news.util.PermissionManager;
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
public final class PreferenceFragment_MembersInjector implements MembersInjector<PreferenceFragment> {
  /**
   * Every field holds a provider rather than a value, so nothing is built until injectMembers
   * runs; whether repeated get() calls hand back the same object or a fresh one is decided by the
   * binding behind each provider, not here.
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

  /**
   * Only this provider and permissionManagerProvider serve fields that PreferenceFragment
   * declares; the other nine feed fields set through the dialog-fragment and base-fragment
   * helpers.
   */
  private final Provider<AppRatingService> appRatingServiceProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  /**
   * Just stores the providers; none is called yet, so a provider that would fail only fails later,
   * inside injectMembers.
   */
  public PreferenceFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FlavorNavigationService> mNavigationServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<DeviceInfoProvider> mDeviceInfoProvider,
      Provider<ImageProvider> mImageProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<AdService> mAdServiceProvider,
      Provider<LogUtils> mLogProvider,
      Provider<AppRatingService> appRatingServiceProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mNavigationServiceProvider = mNavigationServiceProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mBrandConfigUtilProvider = mBrandConfigUtilProvider;
    this.mDeviceInfoProvider = mDeviceInfoProvider;
    this.mImageProvider = mImageProvider;
    this.mAnalyticsServiceProvider = mAnalyticsServiceProvider;
    this.mAdServiceProvider = mAdServiceProvider;
    this.mLogProvider = mLogProvider;
    this.appRatingServiceProvider = appRatingServiceProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  /**
   * Static entry point that passes its arguments straight to the constructor in the same order,
   * returning the result typed as the plain MembersInjector interface.
   */
  public static MembersInjector<PreferenceFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FlavorNavigationService> mNavigationServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<DeviceInfoProvider> mDeviceInfoProvider,
      Provider<ImageProvider> mImageProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<AdService> mAdServiceProvider,
      Provider<LogUtils> mLogProvider,
      Provider<AppRatingService> appRatingServiceProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    return new PreferenceFragment_MembersInjector(androidInjectorProvider, mNavigationServiceProvider, mSchedulerProvider, mBrandConfigUtilProvider, mDeviceInfoProvider, mImageProvider, mAnalyticsServiceProvider, mAdServiceProvider, mLogProvider, appRatingServiceProvider, permissionManagerProvider);
  }

  @Override
  public void injectMembers(PreferenceFragment instance) {
    // The Android injector goes in first, before any base-fragment field, and each provider's
    // get() runs exactly once per injectMembers call, so injecting two fragments asks every
    // provider twice.
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectMNavigationService(instance, mNavigationServiceProvider.get());
    BaseFragment_MembersInjector.injectMSchedulerProvider(instance, mSchedulerProvider.get());
    BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, mBrandConfigUtilProvider.get());
    BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, mDeviceInfoProvider.get());
    BaseFragment_MembersInjector.injectMImageProvider(instance, mImageProvider.get());
    BaseFragment_MembersInjector.injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
    BaseFragment_MembersInjector.injectMAdService(instance, mAdServiceProvider.get());
    BaseFragment_MembersInjector.injectMLog(instance, mLogProvider.get());
    // The fragment's own fields are written after all inherited ones; a second injectMembers call
    // on the same fragment overwrites every field with whatever the providers return at that time.
    injectAppRatingService(instance, appRatingServiceProvider.get());
    injectPermissionManager(instance, permissionManagerProvider.get());
  }

  /**
   * The annotation records, by its full name, the exact field this setter targets; the write is a
   * plain assignment with no null check, so a null argument leaves the field null and a null
   * instance throws NullPointerException.
   */
  @InjectedFieldSignature("ca.zenvazo.news.view.main.more.preferences.PreferenceFragment.appRatingService")
  public static void injectAppRatingService(PreferenceFragment instance,
      AppRatingService appRatingService) {
    instance.appRatingService = appRatingService;
  }

  /**
   * Same pattern as the setter above, for the permissionManager field; being static, it needs no
   * injector object and writes nothing but this one field.
   */
  @InjectedFieldSignature("ca.zenvazo.news.view.main.more.preferences.PreferenceFragment.permissionManager")
  public static void injectPermissionManager(PreferenceFragment instance,
      PermissionManager permissionManager) {
    instance.permissionManager = permissionManager;
  }
}
