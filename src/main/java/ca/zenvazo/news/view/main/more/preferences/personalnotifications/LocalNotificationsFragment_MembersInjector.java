/*
 * Fills the injectable fields of a LocalNotificationsFragment from eleven providers kept since
 * construction. injectMembers takes one object from each provider per call and writes them in
 * order: the Android injector, then the eight base-fragment fields through
 * BaseFragment_MembersInjector, then the permission manager and the view model that this fragment
 * declares itself. The view model therefore arrives last, after every inherited field is already
 * set. The two static setters perform those last two writes and work without an injector instance.
 */
package ca.zenvazo.news.view.main.more.preferences.personalnotifications;

import ca.zenvazo.news.domain.provider.DeviceInfoProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.provider.image.ImageProvider;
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
public final class LocalNotificationsFragment_MembersInjector implements MembersInjector<LocalNotificationsFragment> {
  /**
   * The first nine providers match those of the preference-screen injector; here viewModelProvider
   * takes the place of its app-rating provider.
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

  private final Provider<PermissionManager> permissionManagerProvider;

  /**
   * Supplies the screen's view model; if this provider is a LocalNotificationsViewModel_Factory,
   * each get() builds a new view model, so every injectMembers call gives the fragment a different
   * one.
   */
  private final Provider<LocalNotificationsViewModel> viewModelProvider;

  /**
   * Stores the providers unchanged and in parameter order; no get() happens here, so building the
   * injector never builds a dependency.
   */
  public LocalNotificationsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FlavorNavigationService> mNavigationServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<DeviceInfoProvider> mDeviceInfoProvider,
      Provider<ImageProvider> mImageProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<AdService> mAdServiceProvider,
      Provider<LogUtils> mLogProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<LocalNotificationsViewModel> viewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mNavigationServiceProvider = mNavigationServiceProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mBrandConfigUtilProvider = mBrandConfigUtilProvider;
    this.mDeviceInfoProvider = mDeviceInfoProvider;
    this.mImageProvider = mImageProvider;
    this.mAnalyticsServiceProvider = mAnalyticsServiceProvider;
    this.mAdServiceProvider = mAdServiceProvider;
    this.mLogProvider = mLogProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * Static shortcut to the constructor with identical parameter order; because Provider is
   * invariant in its type argument and all eleven types differ, passing two providers in the wrong
   * slots fails to compile rather than swapping values.
   */
  public static MembersInjector<LocalNotificationsFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FlavorNavigationService> mNavigationServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<DeviceInfoProvider> mDeviceInfoProvider,
      Provider<ImageProvider> mImageProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<AdService> mAdServiceProvider,
      Provider<LogUtils> mLogProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<LocalNotificationsViewModel> viewModelProvider) {
    return new LocalNotificationsFragment_MembersInjector(androidInjectorProvider, mNavigationServiceProvider, mSchedulerProvider, mBrandConfigUtilProvider, mDeviceInfoProvider, mImageProvider, mAnalyticsServiceProvider, mAdServiceProvider, mLogProvider, permissionManagerProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(LocalNotificationsFragment instance) {
    // Each provider is asked once per call, top to bottom, so the object graph behind a later
    // provider is only built after earlier ones have returned; an exception from any get() stops
    // injection with the remaining fields untouched.
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectMNavigationService(instance, mNavigationServiceProvider.get());
    BaseFragment_MembersInjector.injectMSchedulerProvider(instance, mSchedulerProvider.get());
    BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, mBrandConfigUtilProvider.get());
    BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, mDeviceInfoProvider.get());
    BaseFragment_MembersInjector.injectMImageProvider(instance, mImageProvider.get());
    BaseFragment_MembersInjector.injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
    BaseFragment_MembersInjector.injectMAdService(instance, mAdServiceProvider.get());
    BaseFragment_MembersInjector.injectMLog(instance, mLogProvider.get());
    injectPermissionManager(instance, permissionManagerProvider.get());
    // The view model is obtained and assigned last, so by this point the permission manager and
    // every base-fragment field already hold their values.
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Writes the field named in the annotation with a plain assignment; no check is made, so null is
   * stored as given and a null instance raises NullPointerException.
   */
  @InjectedFieldSignature("ca.zenvazo.news.view.main.more.preferences.personalnotifications.LocalNotificationsFragment.permissionManager")
  public static void injectPermissionManager(LocalNotificationsFragment instance,
      PermissionManager permissionManager) {
    instance.permissionManager = permissionManager;
  }

  /**
   * Sets the viewModel field directly; calling it again on the same fragment simply replaces the
   * previous view model reference.
   */
  @InjectedFieldSignature("ca.zenvazo.news.view.main.more.preferences.personalnotifications.LocalNotificationsFragment.viewModel")
  public static void injectViewModel(LocalNotificationsFragment instance,
      LocalNotificationsViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
