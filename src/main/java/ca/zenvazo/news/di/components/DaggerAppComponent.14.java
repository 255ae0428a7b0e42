package ca.zenvazo.news.di.components;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.BaseFragmentBindingModule_BindBaseFragment;
import ca.zenvazo.news.di.modules.app.AppModule;
import ca.zenvazo.news.di.modules.app.FlavorRepositoryModule;
import ca.zenvazo.news.di.modules.app.FlavorStorageModule;
import ca.zenvazo.news.di.modules.app.FlavorUseCaseModule;
import ca.zenvazo.news.di.modules.app.MapperModule;
import ca.zenvazo.news.di.modules.app.ProviderModule;
import ca.zenvazo.news.di.modules.app.ServiceModule;
import ca.zenvazo.news.di.modules.app.UtilsModule;
import ca.zenvazo.news.domain.provider.DeviceInfoProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.provider.image.ImageProvider;
import ca.zenvazo.news.service.FlavorNavigationService;
import ca.zenvazo.news.service.ads.AdService;
import ca.zenvazo.news.service.analytics.AnalyticsService;
import ca.zenvazo.news.view.base.BaseFragment;
import ca.zenvazo.news.view.base.BaseFragment_MembersInjector;
import ca.zenvazo.news.view.deeplink.DeeplinkActivity;
import ca.zenvazo.news.view.main.flavor.FlavorMainActivity;
import ca.zenvazo.news.view.main.webview.simple.SimpleWebViewActivity;
import ca.zenvazo.news.view.onboarding.OnboardingActivity;
import ca.zenvazo.news.view.onboarding.OnboardingSelectLocalCitiesViewModel;
import ca.zenvazo.news.view.onboarding.OnboardingSelectMyFeedFavoritesViewModel;
import ca.zenvazo.news.view.onboarding.ViewModelFactory;
import ca.zenvazo.news.view.splash.SplashActivity;
import com.google.common.collect.ImmutableMap;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Root of the object graph: each nested class reads its bindings from one AppComponentImpl, and
 * the fragment subcomponents also read from the activity subcomponent that created them.
 */
@DaggerGenerated
public final class DaggerAppComponent {
  /**
   * The provider fields are raw Provider, so every reader must cast the result of get(). A binding
   * of the wrong type fails with ClassCastException at injection time, not when the graph is
   * built.
   */
  private static final class AppComponentImpl implements AppComponent {
    private final AppComponentImpl appComponentImpl = this;

    private Provider splashActivitySubcomponentFactoryProvider;

    private Provider onboardingActivitySubcomponentFactoryProvider;

    private Provider flavorMainActivitySubcomponentFactoryProvider;

    private Provider deeplinkActivitySubcomponentFactoryProvider;

    private Provider simpleWebViewActivitySubcomponentFactoryProvider;

    private Provider onboardingSelectLocalCitiesViewModelProvider;

    private Provider onboardingSelectMyFeedFavoritesViewModelProvider;

    private Provider provideBrazeManagerProvider;

    private Provider provideKeyValueStorageProvider;

    private Provider provideMigrationManagerProvider;

    private Provider provideWelredorProvider;

    private Provider provideWeather2MapperProvider;

    private Provider provideWeatherMapperProvider;

    private Provider providesAdServiceProvider;

    private Provider providesAmpRepositoryProvider;

    private Provider providesAmpUrlMapperProvider;

    private Provider providesAnalyticsServiceProvider;

    private Provider providesAppKeyValueStorageProvider;

    private Provider providesApplicationProvider;

    private Provider providesBrandConfigUtilProvider;

    private Provider providesBreakingNewsLocalStorageProvider;

    private Provider providesBreakingNewsRepositoryProvider;

    private Provider providesBreakingNewsUseCaseProvider;

    private Provider providesCategoryServiceProvider;

    private Provider providesChartbeatConfigRepositoryProvider;

    private Provider providesConfigMapperProvider;

    private Provider providesConnectivityServiceProvider;

    private Provider providesContentMapperProvider;

    private Provider providesDeviceInfoProvider;

    private Provider providesGetAdUnitUseCaseProvider;

    private Provider providesGetAmpUrlUseCaseProvider;

    private Provider providesGetBreakingNewsUseCaseProvider;

    private Provider providesGetChartbeatConfigUseCaseProvider;

    private Provider providesGetGalleryContentUseCaseProvider;

    private Provider providesGetHomeTabsItemsUseCaseProvider;

    private Provider providesGetLocalSectionsUseCaseProvider;

    private Provider providesGetSelectedNewsFavoriteUseCaseProvider;

    private Provider providesGetTrafficUrlUseCaseProvider;

    private Provider providesGetWeather2CityNameUseCaseProvider;

    private Provider providesGetWeather2UrlUseCaseProvider;

    private Provider providesGetWeather2UseCaseProvider;

    private Provider providesGetWeatherUseCaseProvider;

    private Provider providesHasSelectedNewsFavoriteUpdatedUseCaseProvider;

    private Provider providesIsPersonalNotificationsEnabledUsecaseProvider;

    private Provider providesLocalNotificationsLocalStorageProvider;

    private Provider providesLocalNotificationsUseCaseProvider;

    private Provider providesLocalSectionsLocalStorageProvider;

    private Provider providesLocalSectionsStorageProvider;

    private Provider providesLocalSectionsUseCaseProvider;

    private Provider providesLogUtilsProvider;

    private Provider providesMessageProvider;

    private Provider providesModelConverterProvider;

    private Provider providesMyFeedFavoritesLocalStorageProvider;

    private Provider providesMyFeedFavoritesUseCaseProvider;

    private Provider providesNewsFavoriteStorageProvider;

    private Provider providesNewsFeedServiceProvider;

    private Provider providesOpenedContentLocalStorageProvider;

    private Provider providesOpenedContentUseCaseProvider;

    private Provider providesPresentationEntityMapperProvider;

    private Provider providesReportingServiceProvider;

    private Provider providesSaveSelectedNewsFavoriteUseCaseProvider;

    private Provider providesSchedulerProvider;

    private Provider providesSetAppFirstRunUseCaseProvider;

    private Provider providesSetGalleryContentUseCaseProvider;

    private Provider providesSharedPreferenceStorageProvider;

    private Provider providesSharedPreferencesLocaleStorageProvider;

    private Provider providesShowServiceProvider;

    private Provider providesUpdateLocalFeatureShownUseCaseProvider;

    private Provider providesUpdatePersonalNotificationsUsecaseProvider;

    private Provider providesWeather2CitiesLocalStorageProvider;

    private Provider providesWeather2CitiesUseCaseProvider;

    private Provider providesWeather2CityUseCaseProvider;

    private Provider providesWeather2RepositoryProvider;

    private Provider providesWeatherCitiesLocalStorageProvider;

    private Provider providesWeatherCitiesUseCaseProvider;

    private Provider providesWeatherCityLocalStorageProvider;

    private Provider providesWeatherCityServiceProvider;

    private Provider providesWeatherCityUseCaseProvider;

    private Provider providesWeatherRepositoryProvider;

    private AppComponentImpl(AppModule appModuleParam, ProviderModule providerModuleParam,
        UtilsModule utilsModuleParam, FlavorRepositoryModule flavorRepositoryModuleParam,
        FlavorUseCaseModule flavorUseCaseModuleParam, FlavorStorageModule flavorStorageModuleParam,
        MapperModule mapperModuleParam, ServiceModule serviceModuleParam) {

      // The providers start out null, and only initialize fills them. Nothing may read the fields
      // or build the maps below until this constructor returns.
      initialize(appModuleParam, providerModuleParam, utilsModuleParam, flavorRepositoryModuleParam, flavorUseCaseModuleParam, flavorStorageModuleParam, mapperModuleParam, serviceModuleParam);

    }

    /**
     * This builds a new map on every call and reads the provider fields as they are at that
     * moment. ImmutableMap rejects null values, so calling it before initialize has run throws
     * NullPointerException.
     */
    private Map mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // ImmutableMap.of throws IllegalArgumentException on a repeated key, so each activity class
      // may appear only once. An activity left out of this map cannot be injected through the
      // dispatcher built below.
      return ImmutableMap.of(DeeplinkActivity.class, deeplinkActivitySubcomponentFactoryProvider, SplashActivity.class, splashActivitySubcomponentFactoryProvider, OnboardingActivity.class, onboardingActivitySubcomponentFactoryProvider, SimpleWebViewActivity.class, simpleWebViewActivitySubcomponentFactoryProvider, FlavorMainActivity.class, flavorMainActivitySubcomponentFactoryProvider);
    }

    private DispatchingAndroidInjector dispatchingAndroidInjectorOfObject() {
      // The second map, keyed by class name, is empty, so lookups go only through the class-keyed
      // map. A fresh dispatcher is built on every call, over a fresh copy of the map.
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
    }

    private Map mapOfClassOfAndProviderOfViewModel(
        ) {
      // Only these two ViewModel classes are bound. Each viewModelFactory() call wraps a fresh
      // copy of this map.
      return ImmutableMap.of(OnboardingSelectLocalCitiesViewModel.class, onboardingSelectLocalCitiesViewModelProvider, OnboardingSelectMyFeedFavoritesViewModel.class, onboardingSelectMyFeedFavoritesViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Fragment subcomponent created under the onboarding activity. It mixes app-wide bindings with
   * activity-level ones (navigation, images) taken from that activity's subcomponent.
   */
  private static final class BFBM_BBF2_BaseFragmentSubcomponentImpl implements BaseFragmentBindingModule_BindBaseFragment.BaseFragmentSubcomponent {
    private final BFBM_BBF2_BaseFragmentSubcomponentImpl bFBM_BBF2_BaseFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final OnboardingActivitySubcomponentImpl onboardingActivitySubcomponentImpl;

    /**
     * The fragment is not stored. It is only null-checked by the factory, and inject receives it
     * again.
     */
    private BFBM_BBF2_BaseFragmentSubcomponentImpl(AppComponentImpl appComponentImplParam,
        OnboardingActivitySubcomponentImpl onboardingActivitySubcomponentImplParam,
        BaseFragment fragment) {
      this.appComponentImpl = appComponentImplParam;
      this.onboardingActivitySubcomponentImpl = onboardingActivitySubcomponentImplParam;

    }

    @Override
    public void inject(BaseFragment fragment) {
      injectBaseFragment(fragment);
    }

    private BaseFragment injectBaseFragment(BaseFragment fragment) {
      // The Android injector comes from the owning activity's subcomponent. Anything this fragment
      // injects in turn is therefore resolved through that activity's map. The field is declared
      // on DaggerAppCompatDialogFragment, which is why that class's injector writes it.
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(fragment, onboardingActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      // The navigation service is the activity-level binding, not an app-level one. Moving this
      // fragment under another activity changes which instance it gets.
      BaseFragment_MembersInjector.injectMNavigationService(fragment, (FlavorNavigationService) onboardingActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      // The remaining members, except the image provider, come from the root component. They are
      // the same for every activity.
      BaseFragment_MembersInjector.injectMSchedulerProvider(fragment, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(fragment, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(fragment, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(fragment, (ImageProvider) onboardingActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(fragment, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(fragment, (AdService) appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(fragment, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      return fragment;
    }
  }

  private static final class BFBM_BBF2_BaseFragmentSubcomponentFactory implements BaseFragmentBindingModule_BindBaseFragment.BaseFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final OnboardingActivitySubcomponentImpl onboardingActivitySubcomponentImpl;

    private BFBM_BBF2_BaseFragmentSubcomponentFactory(AppComponentImpl appComponentImplParam,
        OnboardingActivitySubcomponentImpl onboardingActivitySubcomponentImplParam) {
      this.appComponentImpl = appComponentImplParam;
      this.onboardingActivitySubcomponentImpl = onboardingActivitySubcomponentImplParam;
    }

    @Override
    public BaseFragmentBindingModule_BindBaseFragment.BaseFragmentSubcomponent create(
        BaseFragment fragment) {
      // A null fragment fails here, before any subcomponent exists.
      Preconditions.checkNotNull(fragment);
      return new BFBM_BBF2_BaseFragmentSubcomponentImpl(appComponentImpl, onboardingActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Same member set as the onboarding variant. The activity-level bindings (injector, navigation,
   * images) come from FlavorMainActivity's subcomponent instead.
   */
  private static final class BFBM_BBF3_BaseFragmentSubcomponentImpl implements BaseFragmentBindingModule_BindBaseFragment.BaseFragmentSubcomponent {
    private final BFBM_BBF3_BaseFragmentSubcomponentImpl bFBM_BBF3_BaseFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private BFBM_BBF3_BaseFragmentSubcomponentImpl(AppComponentImpl appComponentImplParam,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImplParam,
        BaseFragment fragment) {
      this.appComponentImpl = appComponentImplParam;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImplParam;

    }

    @Override
    public void inject(BaseFragment fragment) {
      injectBaseFragment(fragment);
    }

    /**
     * The injection order matches the other fragment subcomponents. Each get() is called once per
     * inject, so reuse across fragments depends only on how each provider is scoped.
     */
    private BaseFragment injectBaseFragment(BaseFragment fragment) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(fragment, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(fragment, (FlavorNavigationService) flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(fragment, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(fragment, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(fragment, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(fragment, (ImageProvider) flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(fragment, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(fragment, (AdService) appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(fragment, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      return fragment;
    }
  }

  /**
   * Holds only the two parent components. A new subcomponent is created for each fragment passed
   * to create.
   */
  private static final class BFBM_BBF3_BaseFragmentSubcomponentFactory implements BaseFragmentBindingModule_BindBaseFragment.BaseFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private BFBM_BBF3_BaseFragmentSubcomponentFactory(AppComponentImpl appComponentImplParam,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImplParam) {
      this.appComponentImpl = appComponentImplParam;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImplParam;
    }

    @Override
    public BaseFragmentBindingModule_BindBaseFragment.BaseFragmentSubcomponent create(
        BaseFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new BFBM_BBF3_BaseFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Splash-activity variant. Its fragments take navigation, images and the Android injector from
   * SplashActivity's subcomponent.
   */
  private static final class BFBM_BBF_BaseFragmentSubcomponentImpl implements BaseFragmentBindingModule_BindBaseFragment.BaseFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final SplashActivitySubcomponentImpl splashActivitySubcomponentImpl;

    private BFBM_BBF_BaseFragmentSubcomponentImpl(AppComponentImpl appComponentImplParam,
        SplashActivitySubcomponentImpl splashActivitySubcomponentImplParam,
        BaseFragment fragment) {
      this.appComponentImpl = appComponentImplParam;
      this.splashActivitySubcomponentImpl = splashActivitySubcomponentImplParam;

    }

    @Override
    public void inject(BaseFragment fragment) {
      injectBaseFragment(fragment);
    }

    /**
     * If a provider returns a type other than the cast target, the fragment is left partly
     * injected. The members set before the failing line are already assigned.
     */
    private BaseFragment injectBaseFragment(BaseFragment fragment) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(fragment, splashActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(fragment, (FlavorNavigationService) splashActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(fragment, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(fragment, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(fragment, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(fragment, (ImageProvider) splashActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(fragment, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(fragment, (AdService) appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(fragment, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      return fragment;
    }
  }

  /**
   * Factory bound to one SplashActivity subcomponent. Every fragment it creates shares that
   * activity's bindings.
   */
  private static final class BFBM_BBF_BaseFragmentSubcomponentFactory implements BaseFragmentBindingModule_BindBaseFragment.BaseFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final SplashActivitySubcomponentImpl splashActivitySubcomponentImpl;

    private BFBM_BBF_BaseFragmentSubcomponentFactory(AppComponentImpl appComponentImplParam,
        SplashActivitySubcomponentImpl splashActivitySubcomponentImplParam) {
      this.appComponentImpl = appComponentImplParam;
      this.splashActivitySubcomponentImpl = splashActivitySubcomponentImplParam;
    }

    @Override
    public BaseFragmentBindingModule_BindBaseFragment.BaseFragmentSubcomponent create(
        BaseFragment fragment) {
      // Rejects a null fragment with NullPointerException, the same as the other two factories.
      Preconditions.checkNotNull(fragment);
      return new BFBM_BBF_BaseFragmentSubcomponentImpl(appComponentImpl, splashActivitySubcomponentImpl, fragment);
    }
  }
}
