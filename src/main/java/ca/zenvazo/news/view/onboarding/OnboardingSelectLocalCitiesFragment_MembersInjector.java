/*
 * Fills the injectable fields of an OnboardingSelectLocalCitiesFragment from ten javax.inject
 * providers that are held since construction. injectMembers calls get() once on each provider. It
 * hands the values to the superclass injectors first: the Android injector, then the eight
 * base-fragment services. It sets this fragment's own viewModelFactory last. The static create
 * method and the constructor take the same ten providers in the same order, and callers must keep
 * that order when wiring them.
 */
package ca.zenvazo.news.view.onboarding;

import androidx.lifecycle.ViewModelProvider;

import ca.zenvazo.news.domain.provider.DeviceInfoProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.provider.image.ImageProvider;
import ca.zenvazo.news.service.FlavorNavigationService;
import ca.zenvazo.news.service.ads.AdService;
import ca.zenvazo.news.service.analytics.AnalyticsService;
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
public final class OnboardingSelectLocalCitiesFragment_MembersInjector implements MembersInjector<OnboardingSelectLocalCitiesFragment> {
  /**
   * Feeds the dispatching injector field of the dialog-fragment superclass; like every provider
   * here, it is read only inside injectMembers.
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

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Only stores the providers and calls no get(), so each dependency is resolved at every
   * injectMembers call rather than when this injector is built.
   */
  public OnboardingSelectLocalCitiesFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FlavorNavigationService> mNavigationServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<DeviceInfoProvider> mDeviceInfoProvider,
      Provider<ImageProvider> mImageProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<AdService> mAdServiceProvider,
      Provider<LogUtils> mLogProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mNavigationServiceProvider = mNavigationServiceProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mBrandConfigUtilProvider = mBrandConfigUtilProvider;
    this.mDeviceInfoProvider = mDeviceInfoProvider;
    this.mImageProvider = mImageProvider;
    this.mAnalyticsServiceProvider = mAnalyticsServiceProvider;
    this.mAdServiceProvider = mAdServiceProvider;
    this.mLogProvider = mLogProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Equivalent to calling the constructor; the argument order matches the field order and the
   * order of assignment in injectMembers.
   */
  public static MembersInjector<OnboardingSelectLocalCitiesFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FlavorNavigationService> mNavigationServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<DeviceInfoProvider> mDeviceInfoProvider,
      Provider<ImageProvider> mImageProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<AdService> mAdServiceProvider,
      Provider<LogUtils> mLogProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new OnboardingSelectLocalCitiesFragment_MembersInjector(androidInjectorProvider, mNavigationServiceProvider, mSchedulerProvider, mBrandConfigUtilProvider, mDeviceInfoProvider, mImageProvider, mAnalyticsServiceProvider, mAdServiceProvider, mLogProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OnboardingSelectLocalCitiesFragment instance) {
    // Superclass fields are set before subclass fields, so every inherited dependency is already
    // in place when viewModelFactory is assigned.
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Inherited fields are written through the base fragment injector's static helpers, so this
    // class needs no direct access to those fields.
    BaseFragment_MembersInjector.injectMNavigationService(instance, mNavigationServiceProvider.get());
    BaseFragment_MembersInjector.injectMSchedulerProvider(instance, mSchedulerProvider.get());
    BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, mBrandConfigUtilProvider.get());
    BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, mDeviceInfoProvider.get());
    BaseFragment_MembersInjector.injectMImageProvider(instance, mImageProvider.get());
    BaseFragment_MembersInjector.injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
    BaseFragment_MembersInjector.injectMAdService(instance, mAdServiceProvider.get());
    BaseFragment_MembersInjector.injectMLog(instance, mLogProvider.get());
    // The only field declared on this fragment itself, set after all inherited ones.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Public and static, so any caller can set the field on an existing instance without building
   * this injector; the annotation names the exact field written.
   */
  @InjectedFieldSignature("ca.zenvazo.news.view.onboarding.OnboardingSelectLocalCitiesFragment.viewModelFactory")
  public static void injectViewModelFactory(OnboardingSelectLocalCitiesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // A plain field write, so viewModelFactory can't be private in the fragment; a null argument
    // is stored as-is.
    instance.viewModelFactory = viewModelFactory;
  }
}
