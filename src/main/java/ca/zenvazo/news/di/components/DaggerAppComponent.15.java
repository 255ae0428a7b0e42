package ca.zenvazo.news.di.components;
import ca.zenvazo.news.di.modules.activity.bindings.ActivityBindingModule_BindDeeplinkActivity;
import ca.zenvazo.news.di.modules.activity.bindings.ActivityBindingModule_BindOnboardingActivity;
import ca.zenvazo.news.di.modules.activity.bindings.ActivityBindingModule_BindSimpleWebViewActivity;
import ca.zenvazo.news.di.modules.activity.bindings.ActivityBindingModule_BindSplashActivity;
import ca.zenvazo.news.di.modules.activity.bindings.FlavorActivityBindingModule_BindMainActivity;
import ca.zenvazo.news.di.modules.app.AppModule;
import ca.zenvazo.news.di.modules.app.AppModule_ProvideBrazeManagerFactory;
import ca.zenvazo.news.di.modules.app.AppModule_ProvideMigrationManagerFactory;
import ca.zenvazo.news.di.modules.app.AppModule_ProvideWelredorFactory;
import ca.zenvazo.news.di.modules.app.AppModule_ProvidesAdServiceFactory;
import ca.zenvazo.news.di.modules.app.AppModule_ProvidesAnalyticsServiceFactory;
import ca.zenvazo.news.di.modules.app.AppModule_ProvidesApplicationFactory;
import ca.zenvazo.news.di.modules.app.AppModule_ProvidesDeviceInfoProviderFactory;
import ca.zenvazo.news.di.modules.app.AppModule_ProvidesPresentationEntityMapperFactory;
import ca.zenvazo.news.di.modules.app.AppModule_ProvidesReportingServiceFactory;
import ca.zenvazo.news.di.modules.app.FlavorRepositoryModule;
import ca.zenvazo.news.di.modules.app.FlavorStorageModule;
import ca.zenvazo.news.di.modules.app.FlavorUseCaseModule;
import ca.zenvazo.news.di.modules.app.FlavorUseCaseModule_ProvidesGetTrafficUrlUseCaseFactory;
import ca.zenvazo.news.di.modules.app.FlavorUseCaseModule_ProvidesUpdateLocalFeatureShownUseCaseFactory;
import ca.zenvazo.news.di.modules.app.MapperModule;
import ca.zenvazo.news.di.modules.app.MapperModule_ProvideWeather2MapperFactory;
import ca.zenvazo.news.di.modules.app.MapperModule_ProvideWeatherMapperFactory;
import ca.zenvazo.news.di.modules.app.MapperModule_ProvidesAmpUrlMapperFactory;
import ca.zenvazo.news.di.modules.app.MapperModule_ProvidesConfigMapperFactory;
import ca.zenvazo.news.di.modules.app.MapperModule_ProvidesContentMapperFactory;
import ca.zenvazo.news.di.modules.app.MapperModule_ProvidesModelConverterFactory;
import ca.zenvazo.news.di.modules.app.ProviderModule;
import ca.zenvazo.news.di.modules.app.ProviderModule_ProvidesMessageProviderFactory;
import ca.zenvazo.news.di.modules.app.ProviderModule_ProvidesSchedulerFactory;
import ca.zenvazo.news.di.modules.app.RepositoryModule_ProvidesAmpRepositoryFactory;
import ca.zenvazo.news.di.modules.app.RepositoryModule_ProvidesBreakingNewsRepositoryFactory;
import ca.zenvazo.news.di.modules.app.RepositoryModule_ProvidesChartbeatConfigRepositoryFactory;
import ca.zenvazo.news.di.modules.app.RepositoryModule_ProvidesWeather2RepositoryFactory;
import ca.zenvazo.news.di.modules.app.RepositoryModule_ProvidesWeatherRepositoryFactory;
import ca.zenvazo.news.di.modules.app.ServiceModule;
import ca.zenvazo.news.di.modules.app.ServiceModule_ProvidesCategoryServiceFactory;
import ca.zenvazo.news.di.modules.app.ServiceModule_ProvidesConnectivityServiceFactory;
import ca.zenvazo.news.di.modules.app.ServiceModule_ProvidesNewsFeedServiceFactory;
import ca.zenvazo.news.di.modules.app.ServiceModule_ProvidesShowServiceFactory;
import ca.zenvazo.news.di.modules.app.ServiceModule_ProvidesWeatherCityServiceFactory;
import ca.zenvazo.news.di.modules.app.StorageModule_ProvideKeyValueStorageFactory;
import ca.zenvazo.news.di.modules.app.StorageModule_ProvidesAppKeyValueStorageFactory;
import ca.zenvazo.news.di.modules.app.StorageModule_ProvidesBreakingNewsLocalStorageFactory;
import ca.zenvazo.news.di.modules.app.StorageModule_ProvidesLocalNotificationsLocalStorageFactory;
import ca.zenvazo.news.di.modules.app.StorageModule_ProvidesLocalSectionsLocalStorageFactory;
import ca.zenvazo.news.di.modules.app.StorageModule_ProvidesLocalSectionsStorageFactory;
import ca.zenvazo.news.di.modules.app.StorageModule_ProvidesMyFeedFavoritesLocalStorageFactory;
import ca.zenvazo.news.di.modules.app.StorageModule_ProvidesNewsFavoriteStorageFactory;
import ca.zenvazo.news.di.modules.app.StorageModule_ProvidesOpenedContentLocalStorageFactory;
import ca.zenvazo.news.di.modules.app.StorageModule_ProvidesSharedPreferenceStorageFactory;
import ca.zenvazo.news.di.modules.app.StorageModule_ProvidesSharedPreferencesLocaleStorageFactory;
import ca.zenvazo.news.di.modules.app.StorageModule_ProvidesWeather2CitiesLocalStorageFactory;
import ca.zenvazo.news.di.modules.app.StorageModule_ProvidesWeatherCitiesLocalStorageFactory;
import ca.zenvazo.news.di.modules.app.StorageModule_ProvidesWeatherCityLocalStorageFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesBreakingNewsUseCaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesGetAdUnitUseCaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesGetAmpUrlUseCaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesGetBreakingNewsUseCaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesGetChartbeatConfigUseCaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesGetGalleryContentUseCaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesGetHomeTabsItemsUseCaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesGetLocalSectionsUseCaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesGetSelectedNewsFavoriteUseCaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesGetWeather2CityNameUseCaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesGetWeather2UrlUseCaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesGetWeather2UseCaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesGetWeatherUseCaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesHasSelectedNewsFavoriteUpdatedUseCaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesIsPersonalNotificationsEnabledUsecaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesLocalNotificationsUseCaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesLocalSectionsUseCaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesMyFeedFavoritesUseCaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesOpenedContentUseCaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesSaveSelectedNewsFavoriteUseCaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesSetAppFirstRunUseCaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesSetGalleryContentUseCaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesUpdatePersonalNotificationsUsecaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesWeather2CitiesUseCaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesWeather2CityUseCaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesWeatherCitiesUseCaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesWeatherCityUseCaseFactory;
import ca.zenvazo.news.di.modules.app.UtilsModule;
import ca.zenvazo.news.di.modules.app.UtilsModule_ProvidesBrandConfigUtilFactory;
import ca.zenvazo.news.di.modules.app.UtilsModule_ProvidesLogUtilsFactory;
import ca.zenvazo.news.view.onboarding.OnboardingSelectLocalCitiesViewModel_Factory;
import ca.zenvazo.news.view.onboarding.OnboardingSelectMyFeedFavoritesViewModel_Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Root of the application object graph. Every binding lives in AppComponentImpl, and each activity
 * subcomponent factory receives that instance to reach the shared providers.
 */
@DaggerGenerated
public final class DaggerAppComponent {
  /**
   * Holds one Provider per application-level binding. The fields are raw Provider and non-final,
   * and only initialize assigns them, so reading any field before initialize has run yields null.
   * A DoubleCheck-wrapped field caches per AppComponentImpl instance, not per process: a second
   * component would build its own copies of every wrapped binding.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Self-reference handed to each subcomponent factory so the factory reads providers from this
     * instance.
     */
    private final AppComponentImpl appComponentImpl = this;

    /**
     * Wrapped in DoubleCheck below and never depends on another field, which is why it is assigned
     * before everything that takes the application.
     */
    private Provider providesApplicationProvider;

    private Provider providesSharedPreferenceStorageProvider;

    private Provider providesLocalSectionsStorageProvider;

    private Provider providesSharedPreferencesLocaleStorageProvider;

    private Provider providesLocalNotificationsLocalStorageProvider;

    private Provider provideBrazeManagerProvider;

    private Provider provideKeyValueStorageProvider;

    private Provider providesWeatherCityServiceProvider;

    private Provider providesWeatherCitiesLocalStorageProvider;

    private Provider providesWeather2CitiesLocalStorageProvider;

    private Provider providesBrandConfigUtilProvider;

    private Provider providesWeatherCitiesUseCaseProvider;

    private Provider provideMigrationManagerProvider;

    private Provider providesConfigMapperProvider;

    private Provider providesLogUtilsProvider;

    private Provider providesGetChartbeatConfigUseCaseProvider;

    private Provider providesChartbeatConfigRepositoryProvider;

    private Provider provideWelredorProvider;

    private Provider providesAnalyticsServiceProvider;

    private Provider providesAppKeyValueStorageProvider;

    private Provider providesDeviceInfoProvider;

    private Provider providesSchedulerProvider;

    private Provider providesAdServiceProvider;

    private Provider providesReportingServiceProvider;

    private Provider providesMessageProvider;

    private Provider providesConnectivityServiceProvider;

    private Provider providesGetLocalSectionsUseCaseProvider;

    private Provider providesCategoryServiceProvider;

    private Provider providesNewsFavoriteStorageProvider;

    private Provider providesAmpUrlMapperProvider;

    private Provider providesModelConverterProvider;

    private Provider providesPresentationEntityMapperProvider;

    private Provider providesLocalSectionsLocalStorageProvider;

    private Provider providesLocalSectionsUseCaseProvider;

    private Provider providesMyFeedFavoritesLocalStorageProvider;

    private Provider providesMyFeedFavoritesUseCaseProvider;

    private Provider providesLocalNotificationsUseCaseProvider;

    private Provider providesUpdateLocalFeatureShownUseCaseProvider;

    private Provider providesUpdatePersonalNotificationsUsecaseProvider;

    private Provider onboardingSelectLocalCitiesViewModelProvider;

    private Provider providesSetAppFirstRunUseCaseProvider;

    private Provider onboardingSelectMyFeedFavoritesViewModelProvider;

    private Provider providesOpenedContentLocalStorageProvider;

    private Provider providesOpenedContentUseCaseProvider;

    private Provider providesIsPersonalNotificationsEnabledUsecaseProvider;

    private Provider providesAmpRepositoryProvider;

    private Provider providesGetAmpUrlUseCaseProvider;

    private Provider providesGetAdUnitUseCaseProvider;

    private Provider providesGetHomeTabsItemsUseCaseProvider;

    private Provider provideWeather2MapperProvider;

    private Provider providesWeather2RepositoryProvider;

    private Provider providesGetWeather2UseCaseProvider;

    private Provider providesNewsFeedServiceProvider;

    private Provider providesShowServiceProvider;

    private Provider providesWeatherCityLocalStorageProvider;

    private Provider providesWeatherCityUseCaseProvider;

    private Provider provideWeatherMapperProvider;

    private Provider providesWeatherRepositoryProvider;

    private Provider providesGetWeatherUseCaseProvider;

    private Provider providesHasSelectedNewsFavoriteUpdatedUseCaseProvider;

    private Provider providesGetSelectedNewsFavoriteUseCaseProvider;

    private Provider providesSaveSelectedNewsFavoriteUseCaseProvider;

    private Provider providesSetGalleryContentUseCaseProvider;

    private Provider providesContentMapperProvider;

    private Provider providesBreakingNewsRepositoryProvider;

    private Provider providesGetBreakingNewsUseCaseProvider;

    private Provider providesBreakingNewsLocalStorageProvider;

    private Provider providesBreakingNewsUseCaseProvider;

    private Provider providesGetWeather2CityNameUseCaseProvider;

    private Provider providesGetWeather2UrlUseCaseProvider;

    private Provider providesWeather2CityUseCaseProvider;

    private Provider providesWeather2CitiesUseCaseProvider;

    private Provider providesGetGalleryContentUseCaseProvider;

    private Provider providesGetTrafficUrlUseCaseProvider;

    /**
     * The five subcomponent factory providers capture only appComponentImpl, not other fields, so
     * they have no ordering constraint against the bindings assigned after them.
     */
    private Provider deeplinkActivitySubcomponentFactoryProvider;

    private Provider splashActivitySubcomponentFactoryProvider;

    private Provider onboardingActivitySubcomponentFactoryProvider;

    private Provider simpleWebViewActivitySubcomponentFactoryProvider;

    private Provider flavorMainActivitySubcomponentFactoryProvider;

    /**
     * Assigns every provider field in dependency order. Each create call receives the current
     * field values, so a provider must be assigned before any line that passes it on. Moving a
     * line above one of its inputs hands the factory null, which fails only later, on the first
     * get(). No binding instance is built here; DoubleCheck defers creation to the first get() on
     * each wrapped provider.
     */
    private void initialize(final AppModule appModuleParam, final ProviderModule providerModuleParam,
        final UtilsModule utilsModuleParam, final FlavorRepositoryModule flavorRepositoryModuleParam,
        final FlavorUseCaseModule flavorUseCaseModuleParam, final FlavorStorageModule flavorStorageModuleParam,
        final MapperModule mapperModuleParam, final ServiceModule serviceModuleParam) {

      // Not wrapped in DoubleCheck, so each get() returns a new
      // DeeplinkActivitySubcomponentFactory bound to this component. The same holds for the four
      // factory providers that follow.
      this.deeplinkActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_BindDeeplinkActivity.DeeplinkActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindingModule_BindDeeplinkActivity.DeeplinkActivitySubcomponent.Factory get() {
          return new DeeplinkActivitySubcomponentFactory(appComponentImpl);
        }
      };

      this.splashActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_BindSplashActivity.SplashActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindingModule_BindSplashActivity.SplashActivitySubcomponent.Factory get() {
          return new SplashActivitySubcomponentFactory(appComponentImpl);
        }
      };

      this.onboardingActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_BindOnboardingActivity.OnboardingActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindingModule_BindOnboardingActivity.OnboardingActivitySubcomponent.Factory get() {
          return new OnboardingActivitySubcomponentFactory(appComponentImpl);
        }
      };

      this.simpleWebViewActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_BindSimpleWebViewActivity.SimpleWebViewActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindingModule_BindSimpleWebViewActivity.SimpleWebViewActivitySubcomponent.Factory get() {
          return new SimpleWebViewActivitySubcomponentFactory(appComponentImpl);
        }
      };

      this.flavorMainActivitySubcomponentFactoryProvider = new Provider<FlavorActivityBindingModule_BindMainActivity.FlavorMainActivitySubcomponent.Factory>() {
        @Override
        public FlavorActivityBindingModule_BindMainActivity.FlavorMainActivitySubcomponent.Factory get() {
          return new FlavorMainActivitySubcomponentFactory(appComponentImpl);
        }
      };

      // DoubleCheck calls the wrapped factory at most once and returns the cached instance
      // afterwards, guarding the first call with double-checked locking so concurrent first calls
      // still share one instance. Every wrapped binding below behaves the same way.
      this.providesApplicationProvider = DoubleCheck.provider(AppModule_ProvidesApplicationFactory.create(appModuleParam));

      // The storage chain starts from the application provider, so it must come after it. Both
      // shared-preference style storages in this file hang off the application.
      this.providesSharedPreferenceStorageProvider = DoubleCheck.provider(StorageModule_ProvidesSharedPreferenceStorageFactory.create(flavorStorageModuleParam, providesApplicationProvider));

      this.providesLocalSectionsStorageProvider = DoubleCheck.provider(StorageModule_ProvidesLocalSectionsStorageFactory.create(flavorStorageModuleParam, providesSharedPreferenceStorageProvider));

      this.providesSharedPreferencesLocaleStorageProvider = DoubleCheck.provider(StorageModule_ProvidesSharedPreferencesLocaleStorageFactory.create(flavorStorageModuleParam, providesApplicationProvider));

      this.providesLocalNotificationsLocalStorageProvider = DoubleCheck.provider(StorageModule_ProvidesLocalNotificationsLocalStorageFactory.create(flavorStorageModuleParam, providesSharedPreferencesLocaleStorageProvider));

      // Needs the application provider, the local sections storage and the local notifications
      // local storage, so it cannot move above any of those three lines.
      this.provideBrazeManagerProvider = DoubleCheck.provider(AppModule_ProvideBrazeManagerFactory.create(providesApplicationProvider, providesLocalSectionsStorageProvider, providesLocalNotificationsLocalStorageProvider));

      this.provideKeyValueStorageProvider = DoubleCheck.provider(StorageModule_ProvideKeyValueStorageFactory.create(flavorStorageModuleParam, providesSharedPreferenceStorageProvider));

      this.providesWeatherCityServiceProvider = DoubleCheck.provider(ServiceModule_ProvidesWeatherCityServiceFactory.create(serviceModuleParam));

      this.providesWeatherCitiesLocalStorageProvider = DoubleCheck.provider(StorageModule_ProvidesWeatherCitiesLocalStorageFactory.create(flavorStorageModuleParam, providesSharedPreferencesLocaleStorageProvider));

      this.providesWeather2CitiesLocalStorageProvider = DoubleCheck.provider(StorageModule_ProvidesWeather2CitiesLocalStorageFactory.create(flavorStorageModuleParam, providesSharedPreferencesLocaleStorageProvider));

      this.providesBrandConfigUtilProvider = DoubleCheck.provider(UtilsModule_ProvidesBrandConfigUtilFactory.create(utilsModuleParam));

      // Combines both weather city local storages, the weather city service and the brand config
      // util. All four must already be assigned, and the migration manager and both onboarding
      // view models depend on this use case in turn.
      this.providesWeatherCitiesUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesWeatherCitiesUseCaseFactory.create(flavorUseCaseModuleParam, providesWeatherCitiesLocalStorageProvider, providesWeather2CitiesLocalStorageProvider, providesWeatherCityServiceProvider, providesBrandConfigUtilProvider));

      // Placed after the weather cities use case because it takes that provider together with the
      // key value storage, the weather city service and both weather city local storages.
      this.provideMigrationManagerProvider = DoubleCheck.provider(AppModule_ProvideMigrationManagerFactory.create(provideKeyValueStorageProvider, providesWeatherCityServiceProvider, providesWeatherCitiesLocalStorageProvider, providesWeather2CitiesLocalStorageProvider, providesWeatherCitiesUseCaseProvider));

      // Assigned this early because the config mapper on the next line and most later bindings
      // take the log utils provider. Its only input is the utils module instance, so it could move
      // earlier but not below its first consumer.
      this.providesLogUtilsProvider = DoubleCheck.provider(UtilsModule_ProvidesLogUtilsFactory.create(utilsModuleParam));

      this.providesConfigMapperProvider = DoubleCheck.provider(MapperModule_ProvidesConfigMapperFactory.create(mapperModuleParam, providesLogUtilsProvider));

      // The Chartbeat chain runs config mapper, then repository, then use case, then the analytics
      // service. Each step consumes the one before it, so these lines must keep this relative
      // order.
      this.providesChartbeatConfigRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidesChartbeatConfigRepositoryFactory.create(flavorRepositoryModuleParam, providesBrandConfigUtilProvider, providesConfigMapperProvider, providesLogUtilsProvider));

      this.providesGetChartbeatConfigUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesGetChartbeatConfigUseCaseFactory.create(flavorUseCaseModuleParam, providesChartbeatConfigRepositoryProvider, providesLogUtilsProvider));

      this.provideWelredorProvider = DoubleCheck.provider(AppModule_ProvideWelredorFactory.create(providesApplicationProvider));

      // Requires the Chartbeat config use case and the Welredor provider, both assigned just
      // above.
      this.providesAnalyticsServiceProvider = DoubleCheck.provider(AppModule_ProvidesAnalyticsServiceFactory.create(providesApplicationProvider, providesGetChartbeatConfigUseCaseProvider, providesLogUtilsProvider, provideWelredorProvider));

      this.providesAppKeyValueStorageProvider = DoubleCheck.provider(StorageModule_ProvidesAppKeyValueStorageFactory.create(flavorStorageModuleParam, providesSharedPreferenceStorageProvider));

      this.providesDeviceInfoProvider = DoubleCheck.provider(AppModule_ProvidesDeviceInfoProviderFactory.create(providesApplicationProvider));

      this.providesSchedulerProvider = DoubleCheck.provider(ProviderModule_ProvidesSchedulerFactory.create(providerModuleParam));

      // Needs the device info provider and the scheduler provider, assigned on the two lines
      // before, plus log utils and Welredor from earlier.
      this.providesAdServiceProvider = DoubleCheck.provider(AppModule_ProvidesAdServiceFactory.create(providesApplicationProvider, providesDeviceInfoProvider, providesSchedulerProvider, providesLogUtilsProvider, provideWelredorProvider));

      // Unlike most AppModule bindings here, this factory also receives the module instance itself
      // alongside the log utils provider.
      this.providesReportingServiceProvider = DoubleCheck.provider(AppModule_ProvidesReportingServiceFactory.create(appModuleParam, providesLogUtilsProvider));

      // Depends on the reporting service, so the two lines must stay in this order.
      this.providesMessageProvider = DoubleCheck.provider(ProviderModule_ProvidesMessageProviderFactory.create(providerModuleParam, providesReportingServiceProvider, providesLogUtilsProvider));

      this.providesConnectivityServiceProvider = DoubleCheck.provider(ServiceModule_ProvidesConnectivityServiceFactory.create(serviceModuleParam));

      this.providesGetLocalSectionsUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesGetLocalSectionsUseCaseFactory.create(flavorUseCaseModuleParam, providesLogUtilsProvider));

      this.providesNewsFavoriteStorageProvider = DoubleCheck.provider(StorageModule_ProvidesNewsFavoriteStorageFactory.create(flavorStorageModuleParam, providesLogUtilsProvider));

      // Takes the news favorite storage, which is why that storage is assigned on the line before
      // rather than with the other storages.
      this.providesCategoryServiceProvider = DoubleCheck.provider(ServiceModule_ProvidesCategoryServiceFactory.create(serviceModuleParam, providesNewsFavoriteStorageProvider));

      this.providesAmpUrlMapperProvider = DoubleCheck.provider(MapperModule_ProvidesAmpUrlMapperFactory.create(mapperModuleParam, providesLogUtilsProvider));

      // The model converter needs the AMP URL mapper, and the presentation entity mapper on the
      // next line needs the converter. Both the news feed and show services further down take the
      // converter as well.
      this.providesModelConverterProvider = DoubleCheck.provider(MapperModule_ProvidesModelConverterFactory.create(mapperModuleParam, providesAmpUrlMapperProvider, providesApplicationProvider));

      this.providesPresentationEntityMapperProvider = DoubleCheck.provider(AppModule_ProvidesPresentationEntityMapperFactory.create(appModuleParam, providesModelConverterProvider));

      this.providesLocalSectionsLocalStorageProvider = DoubleCheck.provider(StorageModule_ProvidesLocalSectionsLocalStorageFactory.create(flavorStorageModuleParam, providesSharedPreferencesLocaleStorageProvider));

      this.providesLocalSectionsUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesLocalSectionsUseCaseFactory.create(flavorUseCaseModuleParam, providesLocalSectionsLocalStorageProvider));

      this.providesMyFeedFavoritesLocalStorageProvider = DoubleCheck.provider(StorageModule_ProvidesMyFeedFavoritesLocalStorageFactory.create(flavorStorageModuleParam, providesSharedPreferencesLocaleStorageProvider));

      this.providesMyFeedFavoritesUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesMyFeedFavoritesUseCaseFactory.create(flavorUseCaseModuleParam, providesMyFeedFavoritesLocalStorageProvider));

      this.providesLocalNotificationsUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesLocalNotificationsUseCaseFactory.create(flavorUseCaseModuleParam, providesLocalNotificationsLocalStorageProvider));

      this.providesUpdateLocalFeatureShownUseCaseProvider = DoubleCheck.provider(FlavorUseCaseModule_ProvidesUpdateLocalFeatureShownUseCaseFactory.create(flavorUseCaseModuleParam, providesAppKeyValueStorageProvider, providesLogUtilsProvider));

      this.providesUpdatePersonalNotificationsUsecaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesUpdatePersonalNotificationsUsecaseFactory.create(flavorUseCaseModuleParam, providesLocalSectionsStorageProvider, providesLogUtilsProvider));

      // Not wrapped in DoubleCheck, so this component keeps no cached instance for it. All twelve
      // inputs must already be assigned, including the local feature and personal notifications
      // use cases on the lines just above.
      this.onboardingSelectLocalCitiesViewModelProvider = OnboardingSelectLocalCitiesViewModel_Factory.create(providesSchedulerProvider, providesMessageProvider, providesConnectivityServiceProvider, providesPresentationEntityMapperProvider, providesLogUtilsProvider, providesGetLocalSectionsUseCaseProvider, providesLocalSectionsUseCaseProvider, providesWeatherCitiesUseCaseProvider, providesMyFeedFavoritesUseCaseProvider, providesLocalNotificationsUseCaseProvider, providesUpdateLocalFeatureShownUseCaseProvider, providesUpdatePersonalNotificationsUsecaseProvider);

      this.providesSetAppFirstRunUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesSetAppFirstRunUseCaseFactory.create(flavorUseCaseModuleParam, providesAppKeyValueStorageProvider, providesLogUtilsProvider));

      // Also left unwrapped. It needs the set-app-first-run use case from the line above and the
      // category service assigned earlier.
      this.onboardingSelectMyFeedFavoritesViewModelProvider = OnboardingSelectMyFeedFavoritesViewModel_Factory.create(providesSchedulerProvider, providesMessageProvider, providesConnectivityServiceProvider, providesPresentationEntityMapperProvider, providesLogUtilsProvider, providesBrandConfigUtilProvider, providesSetAppFirstRunUseCaseProvider, providesCategoryServiceProvider, providesWeatherCitiesUseCaseProvider, providesMyFeedFavoritesUseCaseProvider);

      this.providesOpenedContentLocalStorageProvider = DoubleCheck.provider(StorageModule_ProvidesOpenedContentLocalStorageFactory.create(flavorStorageModuleParam, providesSharedPreferencesLocaleStorageProvider));

      // The news feed and show services below both take this use case, so it must stay above them.
      this.providesOpenedContentUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesOpenedContentUseCaseFactory.create(flavorUseCaseModuleParam, providesOpenedContentLocalStorageProvider, providesBrandConfigUtilProvider));

      this.providesIsPersonalNotificationsEnabledUsecaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesIsPersonalNotificationsEnabledUsecaseFactory.create(flavorUseCaseModuleParam, providesLocalSectionsStorageProvider));

      this.providesAmpRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidesAmpRepositoryFactory.create(flavorRepositoryModuleParam, providesBrandConfigUtilProvider, providesAmpUrlMapperProvider, providesLogUtilsProvider));

      this.providesGetAmpUrlUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesGetAmpUrlUseCaseFactory.create(flavorUseCaseModuleParam, providesAmpRepositoryProvider, providesLogUtilsProvider));

      this.providesGetAdUnitUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesGetAdUnitUseCaseFactory.create(flavorUseCaseModuleParam, providesLogUtilsProvider));

      this.providesGetHomeTabsItemsUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesGetHomeTabsItemsUseCaseFactory.create(flavorUseCaseModuleParam, providesLogUtilsProvider));

      this.provideWeather2MapperProvider = DoubleCheck.provider(MapperModule_ProvideWeather2MapperFactory.create(mapperModuleParam, providesLogUtilsProvider));

      // Follows the weather 2 mapper it consumes. The get-weather 2 use case after it reads this
      // repository together with the weather 2 cities local storage.
      this.providesWeather2RepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidesWeather2RepositoryFactory.create(flavorRepositoryModuleParam, providesBrandConfigUtilProvider, provideWeather2MapperProvider, providesLogUtilsProvider));

      this.providesGetWeather2UseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesGetWeather2UseCaseFactory.create(flavorUseCaseModuleParam, providesWeather2RepositoryProvider, providesWeather2CitiesLocalStorageProvider, providesBrandConfigUtilProvider, providesLogUtilsProvider));

      this.providesNewsFeedServiceProvider = DoubleCheck.provider(ServiceModule_ProvidesNewsFeedServiceFactory.create(serviceModuleParam, providesModelConverterProvider, providesOpenedContentUseCaseProvider));

      this.providesShowServiceProvider = DoubleCheck.provider(ServiceModule_ProvidesShowServiceFactory.create(serviceModuleParam, providesModelConverterProvider, providesOpenedContentUseCaseProvider));

      this.providesWeatherCityLocalStorageProvider = DoubleCheck.provider(StorageModule_ProvidesWeatherCityLocalStorageFactory.create(flavorStorageModuleParam, providesSharedPreferencesLocaleStorageProvider));

      // Takes the weather city local storage from the line above plus the weather cities local
      // storage and the weather city service assigned near the top.
      this.providesWeatherCityUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesWeatherCityUseCaseFactory.create(flavorUseCaseModuleParam, providesWeatherCityLocalStorageProvider, providesWeatherCitiesLocalStorageProvider, providesWeatherCityServiceProvider));

      this.provideWeatherMapperProvider = DoubleCheck.provider(MapperModule_ProvideWeatherMapperFactory.create(mapperModuleParam, providesLogUtilsProvider));

      this.providesWeatherRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidesWeatherRepositoryFactory.create(flavorRepositoryModuleParam, providesBrandConfigUtilProvider, provideWeatherMapperProvider, providesLogUtilsProvider));

      // Needs the weather repository and both weather city local storages, so it comes after all
      // three.
      this.providesGetWeatherUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesGetWeatherUseCaseFactory.create(flavorUseCaseModuleParam, providesWeatherRepositoryProvider, providesWeatherCityLocalStorageProvider, providesWeatherCitiesLocalStorageProvider, providesBrandConfigUtilProvider, providesLogUtilsProvider));

      this.providesHasSelectedNewsFavoriteUpdatedUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesHasSelectedNewsFavoriteUpdatedUseCaseFactory.create(flavorUseCaseModuleParam, providesNewsFavoriteStorageProvider, providesLogUtilsProvider));

      // Besides the news favorite storage shared with its neighbours, this use case also takes the
      // category service.
      this.providesGetSelectedNewsFavoriteUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesGetSelectedNewsFavoriteUseCaseFactory.create(flavorUseCaseModuleParam, providesNewsFavoriteStorageProvider, providesCategoryServiceProvider, providesLogUtilsProvider));

      this.providesSaveSelectedNewsFavoriteUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesSaveSelectedNewsFavoriteUseCaseFactory.create(flavorUseCaseModuleParam, providesNewsFavoriteStorageProvider, providesLogUtilsProvider));

      this.providesSetGalleryContentUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesSetGalleryContentUseCaseFactory.create(flavorUseCaseModuleParam, providesNewsFavoriteStorageProvider, providesLogUtilsProvider));

      this.providesContentMapperProvider = DoubleCheck.provider(MapperModule_ProvidesContentMapperFactory.create(mapperModuleParam, providesLogUtilsProvider));

      // Breaking news runs content mapper, then repository, then get-use-case. A separate use case
      // two lines down uses the breaking news local storage instead of the repository.
      this.providesBreakingNewsRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidesBreakingNewsRepositoryFactory.create(flavorRepositoryModuleParam, providesBrandConfigUtilProvider, providesContentMapperProvider, providesLogUtilsProvider));

      this.providesGetBreakingNewsUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesGetBreakingNewsUseCaseFactory.create(flavorUseCaseModuleParam, providesBreakingNewsRepositoryProvider, providesLogUtilsProvider));

      this.providesBreakingNewsLocalStorageProvider = DoubleCheck.provider(StorageModule_ProvidesBreakingNewsLocalStorageFactory.create(flavorStorageModuleParam, providesSharedPreferencesLocaleStorageProvider));

      this.providesBreakingNewsUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesBreakingNewsUseCaseFactory.create(flavorUseCaseModuleParam, providesBreakingNewsLocalStorageProvider));

      this.providesGetWeather2CityNameUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesGetWeather2CityNameUseCaseFactory.create(flavorUseCaseModuleParam, providesWeather2CitiesLocalStorageProvider, providesBrandConfigUtilProvider, providesLogUtilsProvider));

      this.providesGetWeather2UrlUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesGetWeather2UrlUseCaseFactory.create(flavorUseCaseModuleParam, providesWeather2CitiesLocalStorageProvider, providesBrandConfigUtilProvider, providesLogUtilsProvider));

      this.providesWeather2CityUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesWeather2CityUseCaseFactory.create(flavorUseCaseModuleParam, providesWeather2CitiesLocalStorageProvider));

      this.providesWeather2CitiesUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesWeather2CitiesUseCaseFactory.create(flavorUseCaseModuleParam, providesWeather2CitiesLocalStorageProvider, providesWeatherCityServiceProvider));

      this.providesGetGalleryContentUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesGetGalleryContentUseCaseFactory.create(flavorUseCaseModuleParam, providesNewsFavoriteStorageProvider, providesLogUtilsProvider));

      // The only input here is the flavor use case module instance, so the line has no ordering
      // constraint and could sit anywhere in this method.
      this.providesGetTrafficUrlUseCaseProvider = DoubleCheck.provider(FlavorUseCaseModule_ProvidesGetTrafficUrlUseCaseFactory.create(flavorUseCaseModuleParam));
    }

  }
}
