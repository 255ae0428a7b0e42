package org.koin.ksp.generated

import com.evtara.media.articles.usecase.AcFontSizeUseCase
import com.evtara.media.news.analytics.AnalyticsContextFormatter
import com.evtara.media.news.analytics.provider.MParticleAnalyticsProvider
import com.evtara.media.news.analytics.receiver.MParticleAnalyticsReceiver
import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.bootstrap.AppSettings
import com.evtara.media.news.bootstrap.NewsAdvertisementResolver
import com.evtara.media.news.datasource.CurrentWeatherDataSource
import com.evtara.media.news.datasource.HourlyWeatherDataSource
import com.evtara.media.news.datasource.SevenDayWeatherDataSource
import com.evtara.media.news.datasource.StocksMarketChartDataSource
import com.evtara.media.news.datasource.StocksScorecardDataSource
import com.evtara.media.news.datasource.StocksSearchDataSource
import com.evtara.media.news.datasource.WeatherCityListDataSource
import com.evtara.media.news.http.StocksApi
import com.evtara.media.news.http.WeatherApi
import com.evtara.media.news.repository.ConfigurationRepository
import com.evtara.media.news.repository.FavoriteSectionsRepository
import com.evtara.media.news.repository.OnboardingStepsRepository
import com.evtara.media.news.repository.StorageRepository
import com.evtara.media.news.repository.impl.StocksMarketChartRepositoryImpl
import com.evtara.media.news.repository.impl.StocksScorecardRepositoryImpl
import com.evtara.media.news.repository.impl.StocksSearchRepositoryImpl
import com.evtara.media.news.repository.impl.StorageRepositoryImpl
import com.evtara.media.news.repository.impl.WeatherRepositoryImpl
import com.evtara.media.news.usecase.AnalyticsUseCase
import com.evtara.media.news.usecase.AuthenticationUseCase
import com.evtara.media.news.usecase.ConfigurationUseCase
import com.evtara.media.news.usecase.FavoriteLocalSectionsUseCase
import com.evtara.media.news.usecase.FavoriteSectionsUseCase
import com.evtara.media.news.usecase.GetAppearanceUseCase
import com.evtara.media.news.usecase.GetInAppRatingUseCase
import com.evtara.media.news.usecase.GetInterstitialUseCase
import com.evtara.media.news.usecase.GetMyNewsSectionsUseCase
import com.evtara.media.news.usecase.GetSectionsUseCase
import com.evtara.media.news.usecase.InterstitialAdsStateUseCase
import com.evtara.media.news.usecase.LogoutUseCase
import com.evtara.media.news.usecase.NewsFetchFeedUseCase
import com.evtara.media.news.usecase.NotificationUpdaterUseCase
import com.evtara.media.news.usecase.NotificationsUseCase
import com.evtara.media.news.usecase.OneTrustEnabledUseCase
import com.evtara.media.news.usecase.PromptInAppRatingUseCase
import com.evtara.media.news.usecase.SetAppearanceUseCase
import com.evtara.media.news.usecase.impl.GetMyNewsFeedUseCaseImpl
import com.evtara.media.news.usecase.impl.GetMyNewsSectionsUseCaseImpl
import com.evtara.media.news.usecase.impl.GetPelneVelConfigurationUseCaseImpl
import com.evtara.media.news.usecase.impl.GetNotificationEnabledUseCaseImpl
import com.evtara.media.news.usecase.impl.GetNotificationPermissionStateUseCaseImpl
import com.evtara.media.news.usecase.impl.OnboardingNotificationsUseCaseImpl
import com.evtara.media.news.usecase.impl.OnboardingStepsUseCaseImpl
import com.evtara.media.news.usecase.impl.OneTrustEnabledUseCaseImpl
import com.evtara.media.news.usecase.impl.PreviousSearchUseCaseImpl
import com.evtara.media.news.usecase.impl.PromptInAppRatingUseCaseImpl
import com.evtara.media.news.viewmodel.appbar.TopAppBarFactory
import com.evtara.media.news.viewmodel.common.NotificationPermissionUpdater
import com.evtara.media.news.viewmodel.components.content.NewsErrorContentFactory
import com.evtara.media.news.viewmodel.main.tabbar.TabBarNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.section.customize.CustomizeSectionsContentFactory
import com.evtara.media.news.viewmodel.section.list.SectionsViewModelImpl
import com.evtara.media.news.viewmodel.section.page.SectionOrCollectionPageViewModelImpl
import com.evtara.media.news.viewmodel.settings.SettingsViewModelImpl
import com.evtara.media.news.viewmodel.settings.notifications.NotificationsSelectionContentFactory
import com.evtara.media.news.viewmodel.settings.notifications.NotificationsViewModelImpl
import com.dralanor.trikot.kword.I18N
import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.coroutines.FlowSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

/**
 * Only the brand is needed. No caller parameters are read.
 */
public fun createOneTrustEnabledUseCaseImpl(scope: Scope, holder: ParametersHolder): OneTrustEnabledUseCaseImpl = OneTrustEnabledUseCaseImpl(scope.get<NewsBrand>())

public fun createPreviousSearchUseCaseImpl(scope: Scope, holder: ParametersHolder): PreviousSearchUseCaseImpl =
      PreviousSearchUseCaseImpl(scope.get<StorageRepository>())

public fun createGetPelneVelConfigurationUseCaseImpl(scope: Scope, holder: ParametersHolder):
      GetPelneVelConfigurationUseCaseImpl = GetPelneVelConfigurationUseCaseImpl(scope.get<ConfigurationUseCase>())

/**
 * Three dependencies are resolved from the scope. Their order here must follow the constructor's
 * parameter order.
 */
public fun createOnboardingNotificationsUseCaseImpl(scope: Scope, holder: ParametersHolder):
      OnboardingNotificationsUseCaseImpl = OnboardingNotificationsUseCaseImpl(
      scope.get<NotificationsUseCase>(),
      scope.get<FavoriteLocalSectionsUseCase>(),
      scope.get<NewsBrand>()
    )

public fun createGetNotificationEnabledUseCaseImpl(scope: Scope, holder: ParametersHolder): GetNotificationEnabledUseCaseImpl =
      GetNotificationEnabledUseCaseImpl(scope.get<StorageRepository>())

/**
 * The receiver needs the brand, the provider and the context formatter all resolved before it is
 * built. A missing binding for any of them fails its creation.
 */
public fun createMParticleAnalyticsReceiver(scope: Scope, holder: ParametersHolder): MParticleAnalyticsReceiver = MParticleAnalyticsReceiver(scope.get<NewsBrand>(), scope.get<MParticleAnalyticsProvider>(), scope.get<AnalyticsContextFormatter>())

/**
 * The CoroutineScope is not resolved from the container. The caller must pass it as parameter 0,
 * so the factory's work is bound to that caller's scope. Resolving this without parameters fails.
 */
public fun createCustomizeSectionsContentFactory(
      scope: Scope,
      holder: ParametersHolder
    ): CustomizeSectionsContentFactory = CustomizeSectionsContentFactory(
      scope.get<I18N>(),
      scope.get<FavoriteSectionsUseCase>(),
      scope.get<NewsErrorContentFactory>(),
      holder.elementAt<CoroutineScope>(0, CoroutineScope::class)
    )

public fun createNotificationsSelectionContentFactory(scope: Scope, holder: ParametersHolder):
      NotificationsSelectionContentFactory = NotificationsSelectionContentFactory(scope.get<I18N>())

public fun createOnboardingStepsUseCaseImpl(scope: Scope, holder: ParametersHolder): OnboardingStepsUseCaseImpl =
      OnboardingStepsUseCaseImpl(scope.get<OnboardingStepsRepository>(), scope.get<ConfigurationRepository>(),
      scope.get<FavoriteSectionsRepository>())

/**
 * This depends on the GetMyNewsSectionsUseCase interface rather than an implementation, so
 * whichever binding the scope holds for it is used.
 */
public fun createGetMyNewsFeedUseCaseImpl(scope: Scope, holder: ParametersHolder): GetMyNewsFeedUseCaseImpl =
      GetMyNewsFeedUseCaseImpl(scope.get<ConfigurationRepository>(), scope.get<GetMyNewsSectionsUseCase>(),
      scope.get<NewsFetchFeedUseCase>())

/**
 * The Json must be looked up by the "CONFIGURATION_JSON" qualifier, which has to match the name
 * used where that instance is declared. An unqualified get<Json>() would resolve a different
 * definition, or none.
 */
public fun createStorageRepositoryImpl(scope: Scope, holder: ParametersHolder): StorageRepositoryImpl =
    StorageRepositoryImpl(scope.get<ObservableSettings>(), scope.get<FlowSettings>(), scope.get<Json>(StringQualifier("CONFIGURATION_JSON")))

/**
 * The permission state is read through NotificationPermissionUpdater, so this use case sees
 * whatever state that resolved instance holds.
 */
public fun createGetNotificationPermissionStateUseCaseImpl(scope: Scope,
      holder: ParametersHolder): GetNotificationPermissionStateUseCaseImpl =
      GetNotificationPermissionStateUseCaseImpl(scope.get<NotificationPermissionUpdater>())

public fun createPromptInAppRatingUseCaseImpl(scope: Scope, holder: ParametersHolder): PromptInAppRatingUseCaseImpl =
      PromptInAppRatingUseCaseImpl(scope.get<StorageRepository>(), scope.get<ConfigurationUseCase>(),
      scope.get<FavoriteSectionsRepository>())

/**
 * The last two arguments come from the caller's parameters in a fixed order: the
 * NewsNavigationManager at index 0 and the TabBarNavigationManager at index 1. Passing fewer than
 * two fails resolution. Swapping them does not match the declared types.
 */
public fun createSectionsViewModelImpl(scope: Scope, holder: ParametersHolder): SectionsViewModelImpl =
      SectionsViewModelImpl(
      scope.get<TopAppBarFactory>(),
      scope.get<NewsErrorContentFactory>(),
      scope.get<GetInAppRatingUseCase>(),
      scope.get<PromptInAppRatingUseCase>(),
      scope.get<GetInterstitialUseCase>(),
      scope.get<InterstitialAdsStateUseCase>(),
      scope.get<GetSectionsUseCase>(),
      scope.get<I18N>(),
      holder.elementAt<NewsNavigationManager>(0, NewsNavigationManager::class),
      holder.elementAt<TabBarNavigationManager>(1, TabBarNavigationManager::class)
    )

public fun createNewsAdvertisementResolver(scope: Scope, holder: ParametersHolder): NewsAdvertisementResolver =
      NewsAdvertisementResolver(scope.get<ConfigurationUseCase>())

/**
 * The caller must pass the NewsNavigationManager first and the SectionOrCollectionPage route
 * second. Only TopAppBarFactory comes from the container.
 */
public fun createSectionOrCollectionPageViewModelImpl(scope: Scope, holder: ParametersHolder): SectionOrCollectionPageViewModelImpl =
      SectionOrCollectionPageViewModelImpl(scope.get<TopAppBarFactory>(), holder.elementAt<NewsNavigationManager>(0, NewsNavigationManager::class),
      holder.elementAt<NewsNavigationRoute.SectionOrCollectionPage>(1, NewsNavigationRoute.SectionOrCollectionPage::class))

public fun createGetMyNewsSectionsUseCaseImpl(scope: Scope, holder: ParametersHolder): GetMyNewsSectionsUseCaseImpl =
      GetMyNewsSectionsUseCaseImpl(scope.get<FavoriteSectionsRepository>(), scope.get<ConfigurationRepository>())

/**
 * The navigation manager is parameter 0 and the Notifications route is parameter 1. Everything
 * else is shared state resolved from the scope.
 */
public fun createNotificationsViewModelImpl(scope: Scope, holder: ParametersHolder): NotificationsViewModelImpl =
      NotificationsViewModelImpl(scope.get<I18N>(), scope.get<TopAppBarFactory>(),
      scope.get<NotificationsUseCase>(), scope.get<NotificationUpdaterUseCase>(),
      scope.get<NotificationsSelectionContentFactory>(),
      holder.elementAt<NewsNavigationManager>(0, NewsNavigationManager::class),
      holder.elementAt<NewsNavigationRoute.Notifications>(1, NewsNavigationRoute.Notifications::class))

/**
 * Network access goes through WeatherApi. Each weather view (current, hourly, seven-day, city
 * list) has its own data source, resolved separately.
 */
public fun createWeatherRepositoryImpl(scope: Scope, holder: ParametersHolder): WeatherRepositoryImpl =
      WeatherRepositoryImpl(scope.get<WeatherApi>(), scope.get<CurrentWeatherDataSource>(),
      scope.get<HourlyWeatherDataSource>(), scope.get<SevenDayWeatherDataSource>(),
      scope.get<WeatherCityListDataSource>())

/**
 * This takes fourteen container dependencies plus two caller parameters: the navigation manager at
 * index 0 and the Settings route at index 1. Adding a constructor argument means keeping this list
 * in the same order as the constructor.
 */
public fun createSettingsViewModelImpl(scope: Scope, holder: ParametersHolder): SettingsViewModelImpl =
      SettingsViewModelImpl(
      scope.get<I18N>(),
      scope.get<AcFontSizeUseCase>(),
      scope.get<ConfigurationUseCase>(),
      scope.get<AuthenticationUseCase>(),
      scope.get<GetAppearanceUseCase>(),
      scope.get<SetAppearanceUseCase>(),
      scope.get<LogoutUseCase>(),
      scope.get<StorageRepository>(),
      scope.get<AppSettings>(),
      scope.get<NewsBrand>(),
      scope.get<TopAppBarFactory>(),
      scope.get<AnalyticsUseCase>(),
      scope.get<NotificationUpdaterUseCase>(),
      scope.get<OneTrustEnabledUseCase>(),
      holder.elementAt<NewsNavigationManager>(0, NewsNavigationManager::class),
      holder.elementAt<NewsNavigationRoute.Settings>(1, NewsNavigationRoute.Settings::class)
    )

/**
 * The three stocks repositories each share the StocksApi resolved from the scope but take their
 * own data source.
 */
public fun createStocksScorecardRepositoryImpl(scope: Scope, holder: ParametersHolder):
      StocksScorecardRepositoryImpl = StocksScorecardRepositoryImpl(scope.get<StocksApi>(), scope.get<StocksScorecardDataSource>())

public fun createStocksMarketChartRepositoryImpl(scope: Scope, holder: ParametersHolder):
      StocksMarketChartRepositoryImpl = StocksMarketChartRepositoryImpl(scope.get<StocksApi>(),
      scope.get<StocksMarketChartDataSource>())

public fun createStocksSearchRepositoryImpl(scope: Scope, holder: ParametersHolder): StocksSearchRepositoryImpl =
      StocksSearchRepositoryImpl(scope.get<StocksApi>(), scope.get<StocksSearchDataSource>())
