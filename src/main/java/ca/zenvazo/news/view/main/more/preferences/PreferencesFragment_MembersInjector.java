/*
 * Fills the injected fields of a PreferencesFragment from one Provider per dependency. The
 * constructor or create only stores the twelve providers. Each injectMembers call then asks every
 * provider for an instance and assigns the fields: first the Android injector field of the dialog
 * fragment superclass, then eight base fragment fields, and last the three fields that
 * PreferencesFragment declares. The static inject methods let other code set those three fields
 * one by one.
 */
package ca.zenvazo.news.view.main.more.preferences;

import ca.zenvazo.news.domain.authentication.AuthenticationService;
import ca.zenvazo.news.domain.provider.DeviceInfoProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.service.AdService;
import ca.zenvazo.news.domain.service.AnalyticsService;
import ca.zenvazo.news.domain.util.AppRatingUtils;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.provider.image.ImageProvider;
import ca.zenvazo.news.service.FlavorNavigationService;
import ca.zenvazo.news.view.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreferencesFragment_MembersInjector implements MembersInjector<PreferencesFragment> {
  // Supplies the field that the DaggerAppCompatDialogFragment superclass uses for its own
  // injection.
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FlavorNavigationService> mNavigationServiceProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<BrandConfigUtil> mBrandConfigUtilProvider;

  private final Provider<DeviceInfoProvider> mDeviceInfoProvider;

  private final Provider<ImageProvider> mImageProvider;

  private final Provider<AnalyticsService> mAnalyticsServiceProvider;

  private final Provider<AdService> mAdServiceProvider;

  private final Provider<LogUtils> mLogProvider;

  private final Provider<AppRatingUtils> mAppRatingUtilsProvider;

  private final Provider<AuthenticationService> mAuthenticationServiceProvider;

  // Source of the view model the fragment observes; whether each get returns a shared or a new
  // instance depends on how PreferencesViewModel is bound.
  private final Provider<PreferencesViewModel> mViewModelProvider;

  // Only stores the providers; no dependency is created until injectMembers runs.
  public PreferencesFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FlavorNavigationService> mNavigationServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider, Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<DeviceInfoProvider> mDeviceInfoProvider, Provider<ImageProvider> mImageProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider, Provider<AdService> mAdServiceProvider,
      Provider<LogUtils> mLogProvider, Provider<AppRatingUtils> mAppRatingUtilsProvider,
      Provider<AuthenticationService> mAuthenticationServiceProvider,
      Provider<PreferencesViewModel> mViewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mNavigationServiceProvider = mNavigationServiceProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mBrandConfigUtilProvider = mBrandConfigUtilProvider;
    this.mDeviceInfoProvider = mDeviceInfoProvider;
    this.mImageProvider = mImageProvider;
    this.mAnalyticsServiceProvider = mAnalyticsServiceProvider;
    this.mAdServiceProvider = mAdServiceProvider;
    this.mLogProvider = mLogProvider;
    this.mAppRatingUtilsProvider = mAppRatingUtilsProvider;
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.mViewModelProvider = mViewModelProvider;
  }

  // Static factory with the same parameter order as the constructor, returned as the
  // MembersInjector interface.
  public static MembersInjector<PreferencesFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FlavorNavigationService> mNavigationServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider, Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<DeviceInfoProvider> mDeviceInfoProvider, Provider<ImageProvider> mImageProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider, Provider<AdService> mAdServiceProvider,
      Provider<LogUtils> mLogProvider, Provider<AppRatingUtils> mAppRatingUtilsProvider,
      Provider<AuthenticationService> mAuthenticationServiceProvider,
      Provider<PreferencesViewModel> mViewModelProvider) {
    return new PreferencesFragment_MembersInjector(androidInjectorProvider, mNavigationServiceProvider, mSchedulerProvider, mBrandConfigUtilProvider, mDeviceInfoProvider, mImageProvider, mAnalyticsServiceProvider, mAdServiceProvider, mLogProvider, mAppRatingUtilsProvider, mAuthenticationServiceProvider, mViewModelProvider);
  }

  // Each call invokes get on every provider once, so injecting two fragments may give them shared
  // or separate instances depending on each binding.
  @Override
  public void injectMembers(PreferencesFragment instance) {
    // Superclass fields are assigned before this class's own fields.
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectMNavigationService(instance, mNavigationServiceProvider.get());
    BaseFragment_MembersInjector.injectMSchedulerProvider(instance, mSchedulerProvider.get());
    BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, mBrandConfigUtilProvider.get());
    BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, mDeviceInfoProvider.get());
    BaseFragment_MembersInjector.injectMImageProvider(instance, mImageProvider.get());
    BaseFragment_MembersInjector.injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
    BaseFragment_MembersInjector.injectMAdService(instance, mAdServiceProvider.get());
    BaseFragment_MembersInjector.injectMLog(instance, mLogProvider.get());
    // The three fields declared in PreferencesFragment are assigned last, through this class's
    // static setters.
    injectMAppRatingUtils(instance, mAppRatingUtilsProvider.get());
    injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
    injectMViewModel(instance, mViewModelProvider.get());
  }

  // Writes the field directly, which works because the field is package-private and this class is
  // in the same package.
  public static void injectMAppRatingUtils(PreferencesFragment instance,
      AppRatingUtils mAppRatingUtils) {
    instance.mAppRatingUtils = mAppRatingUtils;
  }

  public static void injectMAuthenticationService(PreferencesFragment instance,
      AuthenticationService mAuthenticationService) {
    instance.mAuthenticationService = mAuthenticationService;
  }

  public static void injectMViewModel(PreferencesFragment instance,
      PreferencesViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }
}
