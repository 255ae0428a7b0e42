/*
 * Describes one Koin module's wiring as data, through annotations placed on top-level properties
 * whose value is Unit. Each @MetaDefinition names an implementation class in value, the types it
 * is registered under in binds, and the constructor inputs it asks for in dependencies, each
 * written as "parameter:type". Entries connect only through matching type strings: a request is
 * met by an entry whose value or binds holds that exact string. Following a view model down to
 * StorageRepositoryImpl and its settings objects therefore means hopping from entry to entry by
 * type. Every entry here carries the same moduleTagId, so all of them belong to one module.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

/**
 * QuerylyApiImpl lives under the news package but is registered as the arcxp.data QuerylyApi
 * interface, so code written against that interface receives this class. Its HttpClient request
 * carries the suffix _Q_QUERYLY_HTTP_CLIENT. That makes the requested key differ from a plain
 * io.ktor.client.HttpClient, and only a client registered under that qualifier matches it.
 */
@MetaDefinition(
    value = "com.evtara.media.news.http.QuerylyApiImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.arcxp.data.http.QuerylyApi"),
    dependencies = arrayOf(
        "configurationRepository:com.evtara.media.news.repository.ConfigurationRepository",
        "httpClient:io.ktor.client.HttpClient_Q_QUERYLY_HTTP_CLIENT"
    )
)
/**
 * The property's type and value are both Unit, so it holds nothing and only its annotation carries
 * information. Its name is "_KSP_" plus one bound type's fully qualified name with the dots
 * removed and each segment capitalized. For example, "com.evtara.media.arcxp.data.http.QuerylyApi"
 * becomes ComZenvaZoArcxpDataHttpQuerylyApi. These are top-level properties in one package, so
 * two entries that produce the same name would be conflicting declarations.
 */
val `_KSP_ComZenvaZoArcxpDataHttpQuerylyApi`: Unit = Unit

/**
 * There is no dependencies argument, so NewsArcxpDeeplinkSupportUseCaseImpl lists no constructor
 * inputs and can be built without any other entry. It is reachable only through the
 * ArcxpDeeplinkSupportUseCase interface from the arcxp.data usecase package.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.NewsArcxpDeeplinkSupportUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.arcxp.data.usecase.ArcxpDeeplinkSupportUseCase")
)
val `_KSP_ComZenvaZoArcxpDataUsecaseArcxpDeeplinkSupportUseCase`: Unit = Unit

/**
 * NewsAdvertisementResolver needs only ConfigurationUseCase. That request is met by
 * ConfigurationUseCaseImpl, which itself needs five configuration repositories, so building this
 * resolver first builds that whole configuration layer. Consumers see it through the articles
 * package's AcAdvertisementResolver type.
 */
@MetaDefinition(
    value = "com.evtara.media.news.bootstrap.NewsAdvertisementResolver",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.articles.bootstrap.AcAdvertisementResolver"),
    dependencies = arrayOf("configurationUseCase:com.evtara.media.news.usecase.ConfigurationUseCase")
)
val `_KSP_ComZenvaZoArticlesBootstrapAcAdvertisementResolver`: Unit = Unit

/**
 * NewsBrand reaches this factory twice: once directly as brand, and once inside
 * DeeplinkServiceImpl, which also takes NewsBrand along with DeeplinkRepository and
 * ConfigurationRepository. The factory is offered under the articles package's
 * AcBodyWidgetViewModelFactory type.
 */
@MetaDefinition(
    value = "com.evtara.media.news.articles.NewsBodyWidgetViewModelFactory",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.articles.factories.AcBodyWidgetViewModelFactory"),
    dependencies = arrayOf(
        "deeplinkService:com.evtara.media.news.service.DeeplinkService",
        "brand:com.evtara.media.news.base.bootstrap.NewsBrand"
    )
)
val `_KSP_ComZenvaZoArticlesFactoriesAcBodyWidgetViewModelFactory`: Unit = Unit

/**
 * AnalyticsUseCaseImpl binds three types, and an annotation with the same arguments appears again
 * on _KSP_ComZenvaZoNewsUsecaseAnalyticsUseCase further down. Each property takes its name from a
 * single bound type, and this copy is the one named after FeedAnalyticsReceiver. A change to the
 * class's inputs has to be made to both copies so they stay identical.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.AnalyticsUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf(
        "com.evtara.media.news.usecase.AnalyticsUseCase",
        "com.evtara.media.news.analytics.receiver.AnalyticsReceiver",
        "com.evtara.media.feed.analytics.FeedAnalyticsReceiver"
    ),
    dependencies = arrayOf("analyticsAggegator:com.evtara.media.news.analytics.receiver.AnalyticsAggregator")
)
val `_KSP_ComZenvaZoFeedAnalyticsFeedAnalyticsReceiver`: Unit = Unit

@MetaDefinition(
    value = "com.evtara.media.news.viewmodel.feed.arcxp.NewsClusterWidgetFactory",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.feed.factories.ClusterWidgetFactory")
)
val `_KSP_ComZenvaZoFeedFactoriesClusterWidgetFactory`: Unit = Unit

/**
 * AnalyticsReceiver is also listed in AnalyticsUseCaseImpl's binds, so two entries in this module
 * offer that type. The property below is named after it and carries this receiver's entry. Binding
 * KoinComponent means the class can look up further objects from Koin at run time, and any such
 * lookups do not appear in the dependencies list.
 */
@MetaDefinition(
    value = "com.evtara.media.news.analytics.receiver.WelredorAnalyticsReceiver",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.analytics.receiver.AnalyticsReceiver", "org.koin.core.component.KoinComponent"),
    dependencies = arrayOf(
        "brand:com.evtara.media.news.base.bootstrap.NewsBrand",
        "environmentId:com.evtara.media.news.environment.EnvironmentId",
        "analyticsContextFormatter:com.evtara.media.news.analytics.AnalyticsContextFormatter",
        "welredor:com.evtara.media.news.analytics.provider.WelredorAnalyticsProvider"
    )
)
val `_KSP_ComZenvaZoNewsAnalyticsReceiverAnalyticsReceiver`: Unit = Unit

/**
 * WidgetConfigurationRepositoryImpl combines ConfigurationRepository, StorageRepository and
 * NewsBrand. Its interface sits in news.base.repository, and the only requester in this module is
 * WidgetServiceImpl.
 */
@MetaDefinition(
    value = "com.evtara.media.news.repository.impl.WidgetConfigurationRepositoryImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.base.repository.WidgetConfigurationRepository"),
    dependencies = arrayOf(
        "configurationRepository:com.evtara.media.news.repository.ConfigurationRepository",
        "storageRepository:com.evtara.media.news.repository.StorageRepository",
        "brand:com.evtara.media.news.base.bootstrap.NewsBrand"
    )
)
val `_KSP_ComZenvaZoNewsBaseRepositoryWidgetConfigurationRepository`: Unit = Unit

/**
 * The repository takes no inputs, so it is a leaf. It heads a short chain:
 * ApplicationLifecycleStateUseCaseImpl takes it, and SmartIdServiceImpl takes that use case.
 * Replacing it therefore reaches the smart-id service and nothing else listed here.
 */
@MetaDefinition(
    value = "com.evtara.media.news.repository.impl.ApplicationLifecycleStateRepositoryImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.repository.ApplicationLifecycleStateRepository")
)
val `_KSP_ComZenvaZoNewsRepositoryApplicationLifecycleStateRepository`: Unit = Unit

/**
 * ArticleStorageRepositoryImpl takes only StorageRepository, so it is built once
 * StorageRepositoryImpl's three settings and Json inputs are available.
 */
@MetaDefinition(
    value = "com.evtara.media.news.repository.impl.ArticleStorageRepositoryImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.repository.ArticleStorageRepository"),
    dependencies = arrayOf("storageRepository:com.evtara.media.news.repository.StorageRepository")
)
val `_KSP_ComZenvaZoNewsRepositoryArticleStorageRepository`: Unit = Unit

/**
 * Breaking-news data comes from the arcxp.data ArcxpViewRepository and is combined with
 * StorageRepository and NewsBrand. GetBreakingNewsMessageUseCaseImpl consumes this repository.
 * Home and Local view models consume that use case together with BreakingNewsMessageFactory.
 */
@MetaDefinition(
    value = "com.evtara.media.news.repository.impl.BreakingNewsRepositoryImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.repository.BreakingNewsRepository"),
    dependencies = arrayOf(
        "arcxpViewRepository:com.evtara.media.arcxp.data.repository.ArcxpViewRepository",
        "storageRepository:com.evtara.media.news.repository.StorageRepository",
        "brand:com.evtara.media.news.base.bootstrap.NewsBrand"
    )
)
val `_KSP_ComZenvaZoNewsRepositoryBreakingNewsRepository`: Unit = Unit

/**
 * The connectivity chain runs ConnectivityService to this repository, then to
 * GetConnectivityUseCaseImpl, then to MainViewModelImpl. Each link has exactly one input.
 */
@MetaDefinition(
    value = "com.evtara.media.news.repository.impl.ConnectivityRepositoryImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.repository.ConnectivityRepository"),
    dependencies = arrayOf("connectivityService:com.evtara.media.news.service.ConnectivityService")
)
val `_KSP_ComZenvaZoNewsRepositoryConnectivityRepository`: Unit = Unit

/**
 * Read status has two users. ContentPropertiesApplierUseCaseImpl reads this repository, and
 * MarkReadVideoUseCaseImpl writes through it. Because both hold the same type, a video marked as
 * read is meant to show up wherever content properties are applied. Whether they share one
 * instance depends on how the definition is scoped, and the annotation does not record that.
 */
@MetaDefinition(
    value = "com.evtara.media.news.repository.impl.ContentReadStatusRepositoryImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.repository.ContentReadStatusRepository"),
    dependencies = arrayOf("storageRepository:com.evtara.media.news.repository.StorageRepository")
)
val `_KSP_ComZenvaZoNewsRepositoryContentReadStatusRepository`: Unit = Unit

/**
 * DeeplinkRepositoryImpl has no inputs. DeeplinkServiceImpl, GetDeeplinkUseCaseImpl and
 * TabsNavigationUseCaseImpl all request DeeplinkRepository, so changing its interface touches all
 * three.
 */
@MetaDefinition(
    value = "com.evtara.media.news.repository.impl.DeeplinkRepositoryImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.repository.DeeplinkRepository")
)
val `_KSP_ComZenvaZoNewsRepositoryDeeplinkRepository`: Unit = Unit

/**
 * FavoriteSectionsRepositoryImpl draws on StorageRepository, an import service and
 * ConfigurationRepository. It is among the most requested repositories here.
 * FavoriteLocalSections, FavoriteSections, GetForYouItem, GetMyNewsSections, MyNewsList,
 * OnboardingSteps and PromptInAppRating implementations all take it.
 */
@MetaDefinition(
    value = "com.evtara.media.news.repository.impl.FavoriteSectionsRepositoryImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.repository.FavoriteSectionsRepository"),
    dependencies = arrayOf(
        "storageRepository:com.evtara.media.news.repository.StorageRepository",
        "importFavoritesLocalSectionsService:com.evtara.media.news.service.ImportFavoritesLocalSectionsService",
        "configurationRepository:com.evtara.media.news.repository.ConfigurationRepository"
    )
)
val `_KSP_ComZenvaZoNewsRepositoryFavoriteSectionsRepository`: Unit = Unit

/**
 * It needs only StorageRepository. DefaultWeatherCitiesServiceImpl,
 * FavoriteWeatherCitiesUseCaseImpl and WeatherCitiesSearchUseCaseImpl each take
 * FavoriteWeatherCitiesRepository directly.
 */
@MetaDefinition(
    value = "com.evtara.media.news.repository.impl.FavoriteWeatherCitiesRepositoryImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.repository.FavoriteWeatherCitiesRepository"),
    dependencies = arrayOf("storageRepository:com.evtara.media.news.repository.StorageRepository")
)
val `_KSP_ComZenvaZoNewsRepositoryFavoriteWeatherCitiesRepository`: Unit = Unit

/**
 * ObservableSettings is requested here directly and again inside StorageRepositoryImpl, so this
 * repository reaches the settings store by two paths. StocksInfoRepositoryImpl,
 * FavoriteStocksUseCaseImpl, GetFavoritesStocksUseCaseImpl and StocksSearchUseCaseImpl consume
 * FavoritesStockRepository.
 */
@MetaDefinition(
    value = "com.evtara.media.news.repository.impl.FavoritesStockRepositoryImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.repository.FavoritesStockRepository"),
    dependencies = arrayOf(
        "settings:com.russhwolf.settings.ObservableSettings",
        "favoriteStocksImportService:com.evtara.media.news.service.FavoriteStocksImportService",
        "storageRepository:com.evtara.media.news.repository.StorageRepository"
    )
)
val `_KSP_ComZenvaZoNewsRepositoryFavoritesStockRepository`: Unit = Unit

/**
 * It pairs an import service with StorageRepository. LocalNotificationsSelectionUseCaseImpl is its
 * only requester in this module and exposes it to the notification code above.
 */
@MetaDefinition(
    value = "com.evtara.media.news.repository.impl.LocalNotificationsSelectionRepositoryImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.repository.LocalNotificationsSelectionRepository"),
    dependencies = arrayOf(
        "localNotificationsSelectionImportService:com.evtara.media.news.service.LocalNotificationsSelectionImportService",
        "storageRepository:com.evtara.media.news.repository.StorageRepository"
    )
)
val `_KSP_ComZenvaZoNewsRepositoryLocalNotificationsSelectionRepository`: Unit = Unit

/**
 * MarketMoversRepositoryImpl is one of six stock repositories. Each pairs StocksApi with a single
 * data source of its own. This one uses MarketMoversDataSource and feeds
 * GetCountryStocksUseCaseImpl.
 */
@MetaDefinition(
    value = "com.evtara.media.news.repository.impl.MarketMoversRepositoryImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.repository.MarketMoversRepository"),
    dependencies = arrayOf(
        "stocksApi:com.evtara.media.news.http.StocksApi",
        "marketMoversDataSource:com.evtara.media.news.datasource.MarketMoversDataSource"
    )
)
val `_KSP_ComZenvaZoNewsRepositoryMarketMoversRepository`: Unit = Unit

/**
 * OnboardingStepsRepositoryImpl stores through StorageRepository, and OnboardingStepsUseCaseImpl
 * is its requester.
 */
@MetaDefinition(
    value = "com.evtara.media.news.repository.impl.OnboardingStepsRepositoryImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.repository.OnboardingStepsRepository"),
    dependencies = arrayOf("storageRepository:com.evtara.media.news.repository.StorageRepository")
)
val `_KSP_ComZenvaZoNewsRepositoryOnboardingStepsRepository`: Unit = Unit

/**
 * Company info flows from StocksApi and StockCompanyInfoDataSource to this repository, then to
 * GetStockCompanyInfoUseCaseImpl, then to StockPageViewModelImpl.
 */
@MetaDefinition(
    value = "com.evtara.media.news.repository.impl.StockCompanyInfoRepositoryImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.repository.StockCompanyInfoRepository"),
    dependencies = arrayOf(
        "stocksApi:com.evtara.media.news.http.StocksApi",
        "stockCompanyInfoDataSource:com.evtara.media.news.datasource.StockCompanyInfoDataSource"
    )
)
val `_KSP_ComZenvaZoNewsRepositoryStockCompanyInfoRepository`: Unit = Unit

/**
 * StocksInfoRepositoryImpl is the only stock repository here that also takes another repository,
 * FavoritesStockRepository. Its data source type comes from news.base.datasource, while the other
 * five come from news.datasource. It is requested under the names stocksInfoRepository,
 * stockInfoRepository and stocksInfosRepository. Matching goes by the type after the colon, so the
 * differing names have no effect.
 */
@MetaDefinition(
    value = "com.evtara.media.news.repository.impl.StocksInfoRepositoryImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.repository.StocksInfoRepository"),
    dependencies = arrayOf(
        "stocksApi:com.evtara.media.news.http.StocksApi",
        "stocksInfoDataSource:com.evtara.media.news.base.datasource.StocksInfoDataSource",
        "favoritesStockRepository:com.evtara.media.news.repository.FavoritesStockRepository"
    )
)
val `_KSP_ComZenvaZoNewsRepositoryStocksInfoRepository`: Unit = Unit

/**
 * Chart data reaches GetStockGraphDataUseCaseImpl through this repository, which pairs StocksApi
 * with StocksMarketChartDataSource.
 */
@MetaDefinition(
    value = "com.evtara.media.news.repository.impl.StocksMarketChartRepositoryImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.repository.StocksMarketChartRepository"),
    dependencies = arrayOf(
        "stocksApi:com.evtara.media.news.http.StocksApi",
        "marketChartDataSource:com.evtara.media.news.datasource.StocksMarketChartDataSource"
    )
)
val `_KSP_ComZenvaZoNewsRepositoryStocksMarketChartRepository`: Unit = Unit

/**
 * The parameter name stocksScorecardDatasource differs in case from the type
 * StocksScorecardDataSource. Only the type string is matched. GetStockPropertiesUseCaseImpl is the
 * consumer.
 */
@MetaDefinition(
    value = "com.evtara.media.news.repository.impl.StocksScorecardRepositoryImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.repository.StocksScorecardRepository"),
    dependencies = arrayOf(
        "stocksApi:com.evtara.media.news.http.StocksApi",
        "stocksScorecardDatasource:com.evtara.media.news.datasource.StocksScorecardDataSource"
    )
)
val `_KSP_ComZenvaZoNewsRepositoryStocksScorecardRepository`: Unit = Unit

/**
 * It pairs StocksApi with StocksSearchDataSource. StocksSearchUseCaseImpl is its consumer, and
 * StocksSearchViewModelImpl consumes that use case.
 */
@MetaDefinition(
    value = "com.evtara.media.news.repository.impl.StocksSearchRepositoryImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.repository.StocksSearchRepository"),
    dependencies = arrayOf(
        "stocksApi:com.evtara.media.news.http.StocksApi",
        "stocksSearchDataSource:com.evtara.media.news.datasource.StocksSearchDataSource"
    )
)
val `_KSP_ComZenvaZoNewsRepositoryStocksSearchRepository`: Unit = Unit

/**
 * StorageRepositoryImpl sits under a large share of this module: repositories, use cases and
 * SettingsViewModelImpl request StorageRepository. It wraps both ObservableSettings and the
 * coroutines FlowSettings from the multiplatform settings library. Its Json request carries
 * _Q_CONFIGURATION_JSON, which is a different key from the plain kotlinx Json that
 * WidgetServiceImpl asks for. Swapping one Json registration leaves the other request untouched.
 */
@MetaDefinition(
    value = "com.evtara.media.news.repository.impl.StorageRepositoryImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.repository.StorageRepository"),
    dependencies = arrayOf(
        "settings:com.russhwolf.settings.ObservableSettings",
        "flowSettings:com.russhwolf.settings.coroutines.FlowSettings",
        "json:kotlinx.serialization.json.Json_Q_CONFIGURATION_JSON"
    )
)
val `_KSP_ComZenvaZoNewsRepositoryStorageRepository`: Unit = Unit

/**
 * WeatherRepositoryImpl joins WeatherApi with four data sources: current, hourly, seven-day and
 * city list. GetFavoriteCitiesWeather, GetWeather, GetWeatherWidget and WeatherCitiesSearch
 * implementations request it.
 */
@MetaDefinition(
    value = "com.evtara.media.news.repository.impl.WeatherRepositoryImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.repository.WeatherRepository"),
    dependencies = arrayOf(
        "weatherApi:com.evtara.media.news.http.WeatherApi",
        "currentWeatherDataSource:com.evtara.media.news.datasource.CurrentWeatherDataSource",
        "hourlyWeatherDataSource:com.evtara.media.news.datasource.HourlyWeatherDataSource",
        "sevenDayWeatherDataSource:com.evtara.media.news.datasource.SevenDayWeatherDataSource",
        "weatherCityListDataSource:com.evtara.media.news.datasource.WeatherCityListDataSource"
    )
)
val `_KSP_ComZenvaZoNewsRepositoryWeatherRepository`: Unit = Unit

/**
 * This service gathers four analytics providers plus AnalyticsUseCase. WelredorAnalyticsProvider
 * is also consumed by WelredorAnalyticsReceiver and GetInterstitialUseCaseImpl.
 */
@MetaDefinition(
    value = "com.evtara.media.news.service.impl.AnalyticsServiceImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.service.AnalyticsService"),
    dependencies = arrayOf(
        "tokenRepository:com.evtara.media.um.repository.TokenRepository",
        "configurationRepository:com.evtara.media.news.repository.ConfigurationRepository",
        "mParticleAnalyticsProvider:com.evtara.media.news.analytics.provider.MParticleAnalyticsProvider",
        "comscoreAnalyticsProvider:com.evtara.media.news.analytics.provider.ComscoreAnalyticsProvider",
        "chartbeatAnalyticsProvider:com.evtara.media.news.analytics.provider.ChartbeatAnalyticsProvider",
        "welredorAnalyticsProvider:com.evtara.media.news.analytics.provider.WelredorAnalyticsProvider",
        "analyticsUseCase:com.evtara.media.news.usecase.AnalyticsUseCase"
    )
)
/**
 * Beyond the providers, AnalyticsServiceImpl also takes TokenRepository and
 * ConfigurationRepository. The AnalyticsUseCase it receives is resolved to AnalyticsUseCaseImpl,
 * which needs AnalyticsAggregator. RootViewModelImpl is the requester of AnalyticsService.
 */
val `_KSP_ComZenvaZoNewsServiceAnalyticsService`: Unit = Unit

/**
 * DeeplinkServiceImpl wraps DeeplinkRepository with NewsBrand and ConfigurationRepository.
 * NewsBodyWidgetViewModelFactory and ArcxpFeedFactory take DeeplinkService. Code that needs only
 * stored link data takes DeeplinkRepository directly instead.
 */
@MetaDefinition(
    value = "com.evtara.media.news.service.impl.DeeplinkServiceImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.service.DeeplinkService"),
    dependencies = arrayOf(
        "brand:com.evtara.media.news.base.bootstrap.NewsBrand",
        "deeplinkRepository:com.evtara.media.news.repository.DeeplinkRepository",
        "configurationRepository:com.evtara.media.news.repository.ConfigurationRepository"
    )
)
val `_KSP_ComZenvaZoNewsServiceDeeplinkService`: Unit = Unit

/**
 * The default-city service goes straight to FavoriteWeatherCitiesRepository rather than through
 * FavoriteWeatherCitiesUseCase, so the AnalyticsUseCase that the use case adds is not on this
 * path. ConfigurationUseCase supplies the rest, and RootViewModelImpl takes this service.
 */
@MetaDefinition(
    value = "com.evtara.media.news.service.impl.DefaultWeatherCitiesServiceImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.service.DefaultWeatherCitiesService"),
    dependencies = arrayOf(
        "configurationUseCase:com.evtara.media.news.usecase.ConfigurationUseCase",
        "favoriteWeatherCitiesRepository:com.evtara.media.news.repository.FavoriteWeatherCitiesRepository"
    )
)
val `_KSP_ComZenvaZoNewsServiceDefaultWeatherCitiesService`: Unit = Unit

/**
 * NotificationServiceImpl and NotificationUpdaterUseCaseImpl share two inputs,
 * DefaultOrNationalNotificationUseCase and LocalNotificationsSelectionUseCase. They differ in the
 * third: this service reaches NotificationPermissionUpdater through
 * GetNotificationPermissionStateUseCase, while the updater takes NotificationPermissionUpdater
 * directly.
 */
@MetaDefinition(
    value = "com.evtara.media.news.service.impl.NotificationServiceImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.service.NotificationService"),
    dependencies = arrayOf(
        "getNotificationPermissionStateUseCase:com.evtara.media.news.usecase.GetNotificationPermissionStateUseCase",
        "defaultOrNationalNotificationUseCase:com.evtara.media.news.usecase.DefaultOrNationalNotificationUseCase",
        "localNotificationsSelectionUseCase:com.evtara.media.news.usecase.LocalNotificationsSelectionUseCase"
    )
)
val `_KSP_ComZenvaZoNewsServiceNotificationService`: Unit = Unit

/**
 * SmartIdServiceImpl combines SmartIdUseCaseImpl, which needs SmartIdCache and
 * ConfigurationUseCase, with ApplicationLifecycleStateUseCase. That use case resolves to the
 * input-free lifecycle repository. ConfigurationUseCase therefore reaches this service both
 * directly and through SmartIdUseCase.
 */
@MetaDefinition(
    value = "com.evtara.media.news.service.impl.SmartIdServiceImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.service.SmartIdService"),
    dependencies = arrayOf(
        "smartIdUseCase:com.evtara.media.news.usecase.SmartIdUseCase",
        "configurationUseCase:com.evtara.media.news.usecase.ConfigurationUseCase",
        "applicationLifecycleStateUseCase:com.evtara.media.news.usecase.ApplicationLifecycleStateUseCase"
    )
)
val `_KSP_ComZenvaZoNewsServiceSmartIdService`: Unit = Unit

/**
 * WidgetServiceImpl requests an unqualified kotlinx Json, unlike StorageRepositoryImpl's
 * CONFIGURATION_JSON key, together with NativeWidgetService and WidgetConfigurationRepository. The
 * last of these already carries ConfigurationRepository, StorageRepository and NewsBrand.
 */
@MetaDefinition(
    value = "com.evtara.media.news.service.impl.WidgetServiceImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.service.WidgetService"),
    dependencies = arrayOf(
        "widgetConfigurationRepository:com.evtara.media.news.base.repository.WidgetConfigurationRepository",
        "nativeWidgetService:com.evtara.media.news.service.NativeWidgetService",
        "json:kotlinx.serialization.json.Json"
    )
)
val `_KSP_ComZenvaZoNewsServiceWidgetService`: Unit = Unit

/**
 * This is the second copy of AnalyticsUseCaseImpl's entry, named after AnalyticsUseCase. Many
 * entries request that type: the analytics service, several favorites use cases, GetDeeplink,
 * VideoPlayerContent, and the Local, StockGraphSection, Markets, Settings and StockPage view
 * models. Its one input is matched by the AnalyticsAggregator type string; the parameter name
 * before the colon is taken as written.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.AnalyticsUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf(
        "com.evtara.media.news.usecase.AnalyticsUseCase",
        "com.evtara.media.news.analytics.receiver.AnalyticsReceiver",
        "com.evtara.media.feed.analytics.FeedAnalyticsReceiver"
    ),
    dependencies = arrayOf("analyticsAggegator:com.evtara.media.news.analytics.receiver.AnalyticsAggregator")
)
val `_KSP_ComZenvaZoNewsUsecaseAnalyticsUseCase`: Unit = Unit

/**
 * ApplicationLifecycleStateUseCaseImpl is a single-input wrapper over
 * ApplicationLifecycleStateRepository. SmartIdServiceImpl is its requester.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.ApplicationLifecycleStateUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.ApplicationLifecycleStateUseCase"),
    dependencies = arrayOf("applicationLifecycleStateRepository:com.evtara.media.news.repository.ApplicationLifecycleStateRepository")
)
val `_KSP_ComZenvaZoNewsUsecaseApplicationLifecycleStateUseCase`: Unit = Unit

/**
 * ApplicationStateUseCaseImpl combines AppSettings with ConfigurationUseCase and is requested by
 * RootViewModelImpl. AppSettings also reaches GetOnboardingStepsUseCaseImpl and
 * SettingsViewModelImpl directly.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.ApplicationStateUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.ApplicationStateUseCase"),
    dependencies = arrayOf(
        "appSettings:com.evtara.media.news.bootstrap.AppSettings",
        "configurationUseCase:com.evtara.media.news.usecase.ConfigurationUseCase"
    )
)
val `_KSP_ComZenvaZoNewsUsecaseApplicationStateUseCase`: Unit = Unit

/**
 * TokenRepository comes from the um package. AuthenticationUseCaseImpl and LogoutUseCaseImpl each
 * take it alone, and SettingsViewModelImpl takes both of those use cases. AnalyticsServiceImpl and
 * GetStockRelatedVideosUseCaseImpl also take TokenRepository directly.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.AuthenticationUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.AuthenticationUseCase"),
    dependencies = arrayOf("tokenRepository:com.evtara.media.um.repository.TokenRepository")
)
val `_KSP_ComZenvaZoNewsUsecaseAuthenticationUseCase`: Unit = Unit

/**
 * AcBookmarkStatusRepository reaches this use case twice: directly, and inside
 * ContentPropertiesApplierUseCaseImpl. ArcxpBookmarkRepository and ArcxpImageResolver come from
 * arcxp.data. BookmarkListViewModelImpl consumes the result.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.BookmarkListUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.BookmarkListUseCase"),
    dependencies = arrayOf(
        "bookmarkStatusRepository:com.evtara.media.articles.repository.AcBookmarkStatusRepository",
        "contentPropertiesApplierUseCase:com.evtara.media.news.usecase.ContentPropertiesApplierUseCase",
        "arcxpBookmarkRepository:com.evtara.media.arcxp.data.repository.ArcxpBookmarkRepository",
        "arcxpImageResolver:com.evtara.media.arcxp.data.resolver.ArcxpImageResolver"
    )
)
val `_KSP_ComZenvaZoNewsUsecaseBookmarkListUseCase`: Unit = Unit

/**
 * The class is BookmarkChangedUseCaseImpl but the bound type is BookmarksChangedUseCase, and the
 * property below follows the bound type. Requesters must use the plural name, as MainViewModelImpl
 * does.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.BookmarkChangedUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.BookmarksChangedUseCase"),
    dependencies = arrayOf("bookmarkStatusRepository:com.evtara.media.articles.repository.AcBookmarkStatusRepository")
)
val `_KSP_ComZenvaZoNewsUsecaseBookmarksChangedUseCase`: Unit = Unit

/**
 * ConfigurationUseCaseImpl gathers five configuration repositories, from the news, arcxp.data,
 * feed, articles and capi packages. Entries that need configuration across those areas take this
 * use case. Others take the news ConfigurationRepository directly. Both types appear widely, so
 * check which one an entry lists before changing either.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.ConfigurationUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.ConfigurationUseCase"),
    dependencies = arrayOf(
        "configurationRepository:com.evtara.media.news.repository.ConfigurationRepository",
        "arcxpConfigurationRepository:com.evtara.media.arcxp.data.repository.ArcxpConfigurationRepository",
        "feedConfigurationRepository:com.evtara.media.feed.repository.FeedConfigurationRepository",
        "articlesConfigurationRepository:com.evtara.media.articles.repository.AcConfigurationRepository",
        "capiConfigurationRepository:com.evtara.media.capi.repository.CapiConfigurationRepository"
    )
)
val `_KSP_ComZenvaZoNewsUsecaseConfigurationUseCase`: Unit = Unit

/**
 * ContentPropertiesApplierUseCaseImpl combines read status with bookmark status.
 * BookmarkListUseCaseImpl, GetStockRelatedVideosUseCaseImpl and NewsFetchFeedUseCaseImpl request
 * it, so feed items fetched through NewsFetchFeedUseCase pass by this pair of repositories.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.ContentPropertiesApplierUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.ContentPropertiesApplierUseCase"),
    dependencies = arrayOf(
        "contentReadStatusRepository:com.evtara.media.news.repository.ContentReadStatusRepository",
        "bookmarkStatusRepository:com.evtara.media.articles.repository.AcBookmarkStatusRepository"
    )
)
val `_KSP_ComZenvaZoNewsUsecaseContentPropertiesApplierUseCase`: Unit = Unit

/**
 * It needs only StorageRepository. NotificationServiceImpl and NotificationUpdaterUseCaseImpl both
 * take DefaultOrNationalNotificationUseCase.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.DefaultOrNationalNotificationUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.DefaultOrNationalNotificationUseCase"),
    dependencies = arrayOf("storageRepository:com.evtara.media.news.repository.StorageRepository")
)
val `_KSP_ComZenvaZoNewsUsecaseDefaultOrNationalNotificationUseCase`: Unit = Unit

/**
 * GetSectionsUseCase supplies the section list and FavoriteSectionsRepository the stored choices.
 * OnboardingNotificationsUseCaseImpl and LocalViewModelImpl consume this use case.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.FavoriteLocalSectionsUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.FavoriteLocalSectionsUseCase"),
    dependencies = arrayOf(
        "getSectionsUseCase:com.evtara.media.news.usecase.GetSectionsUseCase",
        "favoriteSectionsRepository:com.evtara.media.news.repository.FavoriteSectionsRepository"
    )
)
val `_KSP_ComZenvaZoNewsUsecaseFavoriteLocalSectionsUseCase`: Unit = Unit

/**
 * It joins FavoriteSectionsRepository with AnalyticsUseCase. LocalSelectionViewModelImpl is its
 * requester.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.FavoriteSectionsUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.FavoriteSectionsUseCase"),
    dependencies = arrayOf(
        "favoriteSectionsRepository:com.evtara.media.news.repository.FavoriteSectionsRepository",
        "analyticsUseCase:com.evtara.media.news.usecase.AnalyticsUseCase"
    )
)
val `_KSP_ComZenvaZoNewsUsecaseFavoriteSectionsUseCase`: Unit = Unit

/**
 * The stocks counterpart pairs FavoritesStockRepository with AnalyticsUseCase.
 * SearchViewModelImpl, MyStockListViewModelImpl and StocksSearchViewModelImpl take
 * FavoriteStocksUseCase.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.FavoriteStocksUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.FavoriteStocksUseCase"),
    dependencies = arrayOf(
        "favoritesStockRepository:com.evtara.media.news.repository.FavoritesStockRepository",
        "analyticsUseCase:com.evtara.media.news.usecase.AnalyticsUseCase"
    )
)
val `_KSP_ComZenvaZoNewsUsecaseFavoriteStocksUseCase`: Unit = Unit

/**
 * The weather counterpart pairs FavoriteWeatherCitiesRepository with AnalyticsUseCase.
 * GetFavoriteCitiesWeatherUseCaseImpl and the FavoriteWeather, WeatherCitiesSearch and
 * WeatherCityList view models request it.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.FavoriteWeatherCitiesUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.FavoriteWeatherCitiesUseCase"),
    dependencies = arrayOf(
        "favoriteWeatherCitiesRepository:com.evtara.media.news.repository.FavoriteWeatherCitiesRepository",
        "analyticsUseCase:com.evtara.media.news.usecase.AnalyticsUseCase"
    )
)
val `_KSP_ComZenvaZoNewsUsecaseFavoriteWeatherCitiesUseCase`: Unit = Unit

/**
 * FeedConfigurationResolverUseCaseImpl takes no inputs. GetFeedCollectionUseCaseImpl,
 * ArcxpFeedFactory and FeedViewModelFactoryProviderImpl request it.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.FeedConfigurationResolverUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.FeedConfigurationResolverUseCase")
)
val `_KSP_ComZenvaZoNewsUsecaseFeedConfigurationResolverUseCase`: Unit = Unit

/**
 * GetAdvertisementConfigurationUseCaseImpl, GetAnalyticsConfigurationUseCaseImpl and
 * GetPelneVelConfigurationUseCaseImpl each take ConfigurationUseCase alone. They differ only in
 * the type they bind.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.GetAdvertisementConfigurationUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.GetAdvertisementConfigurationUseCase"),
    dependencies = arrayOf("configurationUseCase:com.evtara.media.news.usecase.ConfigurationUseCase")
)
val `_KSP_ComZenvaZoNewsUsecaseGetAdvertisementConfigurationUseCase`: Unit = Unit

/**
 * It depends on ConfigurationUseCase only, and so on the five repositories behind it.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.GetAnalyticsConfigurationUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.GetAnalyticsConfigurationUseCase"),
    dependencies = arrayOf("configurationUseCase:com.evtara.media.news.usecase.ConfigurationUseCase")
)
val `_KSP_ComZenvaZoNewsUsecaseGetAnalyticsConfigurationUseCase`: Unit = Unit

/**
 * GetAppearanceUseCaseImpl and SetAppearanceUseCaseImpl both sit on StorageRepository.
 * SettingsViewModelImpl takes the pair, reading and writing through the same storage type.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.GetAppearanceUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.GetAppearanceUseCase"),
    dependencies = arrayOf("storageRepository:com.evtara.media.news.repository.StorageRepository")
)
val `_KSP_ComZenvaZoNewsUsecaseGetAppearanceUseCase`: Unit = Unit

/**
 * NewsBrand is requested here under the name currentBrand and elsewhere as brand. Only the type
 * string is matched, so both names resolve to the same registration.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.GetBrazeNotificationTagUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.GetBrazeNotificationTagUseCase"),
    dependencies = arrayOf(
        "storageRepository:com.evtara.media.news.repository.StorageRepository",
        "currentBrand:com.evtara.media.news.base.bootstrap.NewsBrand"
    )
)
val `_KSP_ComZenvaZoNewsUsecaseGetBrazeNotificationTagUseCase`: Unit = Unit

/**
 * It joins BreakingNewsRepository with ConfigurationRepository. HomeViewModelImpl and
 * LocalViewModelImpl request it, each also taking BreakingNewsMessageFactory.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.GetBreakingNewsMessageUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.GetBreakingNewsMessageUseCase"),
    dependencies = arrayOf(
        "breakingNewsRepository:com.evtara.media.news.repository.BreakingNewsRepository",
        "configurationRepository:com.evtara.media.news.repository.ConfigurationRepository"
    )
)
val `_KSP_ComZenvaZoNewsUsecaseGetBreakingNewsMessageUseCase`: Unit = Unit

/**
 * GetCommoditiesCurrencyDataUseCaseImpl and GetTsxSectorsUseCaseImpl request the same three types:
 * I18N, ConfigurationRepository and StocksInfoRepository. MarketsViewModelImpl takes both.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.GetCommoditiesCurrencyDataUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.GetCommoditiesCurrencyDataUseCase"),
    dependencies = arrayOf(
        "i18N:com.dralanor.trikot.kword.I18N",
        "configurationRepository:com.evtara.media.news.repository.ConfigurationRepository",
        "stocksInfoRepository:com.evtara.media.news.repository.StocksInfoRepository"
    )
)
val `_KSP_ComZenvaZoNewsUsecaseGetCommoditiesCurrencyDataUseCase`: Unit = Unit

/**
 * It is a single-input wrapper over ConnectivityRepository. MainViewModelImpl requests it.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.GetConnectivityUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.GetConnectivityUseCase"),
    dependencies = arrayOf("connectivityRepository:com.evtara.media.news.repository.ConnectivityRepository")
)
val `_KSP_ComZenvaZoNewsUsecaseGetConnectivityUseCase`: Unit = Unit

/**
 * Country stocks combine MarketMoversRepository with I18N, ConfigurationRepository and
 * DateFormatterFactory. MarketsViewModelImpl and CountryStocksViewModelImpl request
 * GetCountryStocksUseCase.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.GetCountryStocksUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.GetCountryStocksUseCase"),
    dependencies = arrayOf(
        "i18N:com.dralanor.trikot.kword.I18N",
        "configurationRepository:com.evtara.media.news.repository.ConfigurationRepository",
        "marketMoversRepository:com.evtara.media.news.repository.MarketMoversRepository",
        "dateFormatterFactory:com.evtara.media.news.base.factories.DateFormatterFactory"
    )
)
val `_KSP_ComZenvaZoNewsUsecaseGetCountryStocksUseCase`: Unit = Unit

/**
 * It reads DeeplinkRepository and reports through AnalyticsUseCase. RootViewModelImpl is the
 * requester.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.GetDeeplinkUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.GetDeeplinkUseCase"),
    dependencies = arrayOf(
        "deeplinkRepository:com.evtara.media.news.repository.DeeplinkRepository",
        "analyticsUseCase:com.evtara.media.news.usecase.AnalyticsUseCase"
    )
)
val `_KSP_ComZenvaZoNewsUsecaseGetDeeplinkUseCase`: Unit = Unit

/**
 * It joins FavoriteWeatherCitiesUseCase with WeatherRepository and I18N.
 * WeatherCityListViewModelImpl requests it.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.GetFavoriteCitiesWeatherUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.GetFavoriteCitiesWeatherUseCase"),
    dependencies = arrayOf(
        "favoriteWeatherCitiesUseCase:com.evtara.media.news.usecase.FavoriteWeatherCitiesUseCase",
        "weatherRepository:com.evtara.media.news.repository.WeatherRepository",
        "i18N:com.dralanor.trikot.kword.I18N"
    )
)
val `_KSP_ComZenvaZoNewsUsecaseGetFavoriteCitiesWeatherUseCase`: Unit = Unit

/**
 * It combines FavoritesStockRepository, StocksInfoRepository, I18N and
 * FavoritesStockViewDataFactory from news.base.usecase.viewdata. GetFeedCollectionUseCaseImpl,
 * GetForYouItemUseCaseImpl and MyStockListViewModelImpl request it. MyStockListViewModelImpl names
 * the parameter favoritesStocksUseCase.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.GetFavoritesStocksUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.GetFavoritesStocksUseCase"),
    dependencies = arrayOf(
        "favoritesStockRepository:com.evtara.media.news.repository.FavoritesStockRepository",
        "stocksInfoRepository:com.evtara.media.news.repository.StocksInfoRepository",
        "favoritesStockViewDataFactory:com.evtara.media.news.base.usecase.viewdata.FavoritesStockViewDataFactory",
        "i18N:com.dralanor.trikot.kword.I18N"
    )
)
val `_KSP_ComZenvaZoNewsUsecaseGetFavoritesStocksUseCase`: Unit = Unit

/**
 * Eleven inputs make this the widest use case in the module. It collects content items, shows,
 * show lists, symbols, favorite stocks, weather widget and my-news feed, plus configuration, brand
 * and I18N. Several of those in turn request NewsFetchFeedUseCase, so one feed collection can
 * reach the feed fetcher through more than one path.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.GetFeedCollectionUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.GetFeedCollectionUseCase"),
    dependencies = arrayOf(
        "i18N:com.dralanor.trikot.kword.I18N",
        "currentBrand:com.evtara.media.news.base.bootstrap.NewsBrand",
        "getFeedSymbolsUseCase:com.evtara.media.news.usecase.GetFeedSymbolsUseCase",
        "configurationRepository:com.evtara.media.news.repository.ConfigurationRepository",
        "getFeedContentItemsUseCase:com.evtara.media.news.usecase.GetFeedContentItemsUseCase",
        "getFeedShowUseCase:com.evtara.media.news.usecase.GetFeedShowUseCase",
        "getFeedShowListUseCase:com.evtara.media.news.usecase.GetFeedShowListUseCase",
        "getFavoritesStocksUseCase:com.evtara.media.news.usecase.GetFavoritesStocksUseCase",
        "getWeatherWidgetUseCase:com.evtara.media.news.usecase.GetWeatherWidgetUseCase",
        "getMyNewsFeedUseCase:com.evtara.media.news.usecase.GetMyNewsFeedUseCase",
        "feedConfigurationResolverUseCase:com.evtara.media.news.usecase.FeedConfigurationResolverUseCase"
    )
)
val `_KSP_ComZenvaZoNewsUsecaseGetFeedCollectionUseCase`: Unit = Unit

/**
 * It pairs NewsFetchFeedUseCase with I18N and is requested by GetFeedCollectionUseCaseImpl.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.GetFeedContentItemsUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.GetFeedContentItemsUseCase"),
    dependencies = arrayOf(
        "fetchFeedUseCase:com.evtara.media.news.usecase.NewsFetchFeedUseCase",
        "i18N:com.dralanor.trikot.kword.I18N"
    )
)
val `_KSP_ComZenvaZoNewsUsecaseGetFeedContentItemsUseCase`: Unit = Unit

/**
 * FetchShowsUseCase comes from the feed package. GetFeedCollectionUseCaseImpl,
 * GetShowPageContentsUseCaseImpl and ShowsListViewModelImpl request this use case.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.GetFeedShowListUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.GetFeedShowListUseCase"),
    dependencies = arrayOf(
        "fetchShowsUseCase:com.evtara.media.feed.usecase.FetchShowsUseCase",
        "configurationUseCase:com.evtara.media.news.usecase.ConfigurationUseCase"
    )
)
val `_KSP_ComZenvaZoNewsUsecaseGetFeedShowListUseCase`: Unit = Unit

/**
 * It depends on GetShowDataFromSectionUseCase, which depends on NewsFetchFeedUseCase, so show data
 * here also passes through the feed fetcher.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.GetFeedShowUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.GetFeedShowUseCase"),
    dependencies = arrayOf(
        "i18N:com.dralanor.trikot.kword.I18N",
        "getShowDataFromSectionUseCase:com.evtara.media.news.usecase.GetShowDataFromSectionUseCase"
    )
)
val `_KSP_ComZenvaZoNewsUsecaseGetFeedShowUseCase`: Unit = Unit

/**
 * It takes StocksInfoRepository under the name stockInfoRepository, and
 * GetFeedCollectionUseCaseImpl requests it.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.GetFeedSymbolsUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.GetFeedSymbolsUseCase"),
    dependencies = arrayOf("stockInfoRepository:com.evtara.media.news.repository.StocksInfoRepository")
)
val `_KSP_ComZenvaZoNewsUsecaseGetFeedSymbolsUseCase`: Unit = Unit

/**
 * Nine inputs cover the for-you screen: favorite sections, my-news feed, favorite stocks, weather
 * widget, three bookmark types from the articles and arcxp.data packages, configuration and brand.
 * ForYouViewModelImpl is the only requester here.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.GetForYouItemUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.GetForYouItemUseCase"),
    dependencies = arrayOf(
        "configurationRepository:com.evtara.media.news.repository.ConfigurationRepository",
        "favoriteSectionsRepository:com.evtara.media.news.repository.FavoriteSectionsRepository",
        "getMyNewsFeedUseCase:com.evtara.media.news.usecase.GetMyNewsFeedUseCase",
        "getFavoritesStocksUseCase:com.evtara.media.news.usecase.GetFavoritesStocksUseCase",
        "getWeatherWidgetUseCase:com.evtara.media.news.usecase.GetWeatherWidgetUseCase",
        "bookmarkStatusRepository:com.evtara.media.articles.repository.AcBookmarkStatusRepository",
        "arcxpBookmarkRepository:com.evtara.media.arcxp.data.repository.ArcxpBookmarkRepository",
        "bookmarkUseCase:com.evtara.media.articles.usecase.AcBookmarkUseCase",
        "brand:com.evtara.media.news.base.bootstrap.NewsBrand"
    )
)
val `_KSP_ComZenvaZoNewsUsecaseGetForYouItemUseCase`: Unit = Unit

/**
 * GetInAppRatingStatusUseCaseImpl and IncreaseInAppRatingSessionUseCaseImpl request the same pair,
 * StorageRepository and ConfigurationUseCase.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.GetInAppRatingStatusUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.GetInAppRatingStatusUseCase"),
    dependencies = arrayOf(
        "storageRepository:com.evtara.media.news.repository.StorageRepository",
        "configurationUseCase:com.evtara.media.news.usecase.ConfigurationUseCase"
    )
)
val `_KSP_ComZenvaZoNewsUsecaseGetInAppRatingStatusUseCase`: Unit = Unit

/**
 * It combines PromptInAppRatingUseCase with GetShowNativeInAppRatingUseCase; the parameter is
 * named getShowNativeInAppRating without the suffix. Seven view models take this use case: ForYou,
 * Home, Local, Markets, Sections, Watch and WeatherTab. Each of them also takes
 * PromptInAppRatingUseCase directly.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.GetInAppRatingUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.GetInAppRatingUseCase"),
    dependencies = arrayOf(
        "promptInAppRatingUseCase:com.evtara.media.news.usecase.PromptInAppRatingUseCase",
        "getShowNativeInAppRating:com.evtara.media.news.usecase.GetShowNativeInAppRatingUseCase"
    )
)
val `_KSP_ComZenvaZoNewsUsecaseGetInAppRatingUseCase`: Unit = Unit

/**
 * GetInterstitialUseCaseImpl already holds InterstitialAdsStateUseCase. View models that take both
 * types therefore reach ad state directly and through this use case. Whether that is one instance
 * depends on scoping, which the annotation does not record.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.GetInterstitialUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.GetInterstitialUseCase"),
    dependencies = arrayOf(
        "configurationUseCase:com.evtara.media.news.usecase.ConfigurationUseCase",
        "interstitialAdsStateUseCase:com.evtara.media.news.usecase.InterstitialAdsStateUseCase",
        "welredorAnalyticsProvider:com.evtara.media.news.analytics.provider.WelredorAnalyticsProvider"
    )
)
val `_KSP_ComZenvaZoNewsUsecaseGetInterstitialUseCase`: Unit = Unit

/**
 * It pairs ConfigurationRepository with StocksInfoRepository and is requested by
 * MarketsViewModelImpl.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.GetMarketHeaderIndexesUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.GetMarketHeaderIndexesUseCase"),
    dependencies = arrayOf(
        "configurationRepository:com.evtara.media.news.repository.ConfigurationRepository",
        "stockInfoRepository:com.evtara.media.news.repository.StocksInfoRepository"
    )
)
val `_KSP_ComZenvaZoNewsUsecaseGetMarketHeaderIndexesUseCase`: Unit = Unit

/**
 * Section choice comes from GetMyNewsSectionsUseCase and content from NewsFetchFeedUseCase.
 * GetFeedCollectionUseCaseImpl and GetForYouItemUseCaseImpl request this feed.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.GetMyNewsFeedUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.GetMyNewsFeedUseCase"),
    dependencies = arrayOf(
        "configurationRepository:com.evtara.media.news.repository.ConfigurationRepository",
        "getMyNewsSectionsUseCase:com.evtara.media.news.usecase.GetMyNewsSectionsUseCase",
        "fetchFeedUseCase:com.evtara.media.news.usecase.NewsFetchFeedUseCase"
    )
)
val `_KSP_ComZenvaZoNewsUsecaseGetMyNewsFeedUseCase`: Unit = Unit

/**
 * It combines FavoriteSectionsRepository with ConfigurationRepository. GetMyNewsFeedUseCaseImpl is
 * its requester.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.GetMyNewsSectionsUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.GetMyNewsSectionsUseCase"),
    dependencies = arrayOf(
        "favoriteSectionsRepository:com.evtara.media.news.repository.FavoriteSectionsRepository",
        "configurationRepository:com.evtara.media.news.repository.ConfigurationRepository"
    )
)
val `_KSP_ComZenvaZoNewsUsecaseGetMyNewsSectionsUseCase`: Unit = Unit

/**
 * It depends on ConfigurationUseCase alone, like the advertisement and analytics configuration use
 * cases.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.GetPelneVelConfigurationUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.GetPelneVelConfigurationUseCase"),
    dependencies = arrayOf("configurationUseCase:com.evtara.media.news.usecase.ConfigurationUseCase")
)
val `_KSP_ComZenvaZoNewsUsecaseGetPelneVelConfigurationUseCase`: Unit = Unit

/**
 * It needs only StorageRepository.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.GetNotificationEnabledUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.GetNotificationEnabledUseCase"),
    dependencies = arrayOf("storageRepository:com.evtara.media.news.repository.StorageRepository")
)
val `_KSP_ComZenvaZoNewsUsecaseGetNotificationEnabledUseCase`: Unit = Unit

/**
 * NotificationPermissionUpdater is typed from the viewmodel.common package, so this use case sits
 * on a view-model-layer type. NotificationServiceImpl and OnboardingViewModelImpl request it.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.GetNotificationPermissionStateUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.GetNotificationPermissionStateUseCase"),
    dependencies = arrayOf("notificationPermissionUpdater:com.evtara.media.news.viewmodel.common.NotificationPermissionUpdater")
)
val `_KSP_ComZenvaZoNewsUsecaseGetNotificationPermissionStateUseCase`: Unit = Unit

/**
 * Seven inputs: I18N, NewsBrand, MyNewsListUseCase, PermissionService, ConfigurationUseCase,
 * AppSettings and OnboardingStepsUseCase. OnboardingViewModelImpl requests it and also takes
 * OnboardingStepsUseCase directly.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.GetOnboardingStepsUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.GetOnboardingStepsUseCase"),
    dependencies = arrayOf(
        "i18N:com.dralanor.trikot.kword.I18N",
        "brand:com.evtara.media.news.base.bootstrap.NewsBrand",
        "myNewsListUseCase:com.evtara.media.news.usecase.MyNewsListUseCase",
        "permissionService:com.evtara.media.news.service.PermissionService",
        "configurationUseCase:com.evtara.media.news.usecase.ConfigurationUseCase",
        "appSettings:com.evtara.media.news.bootstrap.AppSettings",
        "onboardingStepsUseCase:com.evtara.media.news.usecase.OnboardingStepsUseCase"
    )
)
val `_KSP_ComZenvaZoNewsUsecaseGetOnboardingStepsUseCase`: Unit = Unit

/**
 * Sections come from the arcxp.data ArcxpRepository and ArcxpUrlResolver together with
 * ConfigurationRepository. FavoriteLocalSections, LocalNotificationsSelection, MyNewsList and
 * SectionsViewModelImpl request GetSectionsUseCase. MyNewsList names the parameter
 * getSectionUseCase.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.GetSectionsUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.GetSectionsUseCase"),
    dependencies = arrayOf(
        "arcxpRepository:com.evtara.media.arcxp.data.repository.ArcxpRepository",
        "configurationRepository:com.evtara.media.news.repository.ConfigurationRepository",
        "arcxpUrlResolver:com.evtara.media.arcxp.data.resolver.ArcxpUrlResolver"
    )
)
val `_KSP_ComZenvaZoNewsUsecaseGetSectionsUseCase`: Unit = Unit

/**
 * The chosen chart period is stored through StorageRepository. StockGraphSectionImpl,
 * MarketsViewModelImpl and StockPageViewModelImpl each request it.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.GetSetMarketChartTimePeriodUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.GetSetMarketChartTimePeriodUseCase"),
    dependencies = arrayOf("storageRepository:com.evtara.media.news.repository.StorageRepository")
)
val `_KSP_ComZenvaZoNewsUsecaseGetSetMarketChartTimePeriodUseCase`: Unit = Unit

/**
 * GetShowDataFromCapiCollectionUseCaseImpl and GetShowDataFromSectionUseCaseImpl each take only
 * NewsFetchFeedUseCase. GetShowPageContentsUseCaseImpl takes both.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.GetShowDataFromCapiCollectionUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.GetShowDataFromCapiCollectionUseCase"),
    dependencies = arrayOf("fetchFeedUseCase:com.evtara.media.news.usecase.NewsFetchFeedUseCase")
)
val `_KSP_ComZenvaZoNewsUsecaseGetShowDataFromCapiCollectionUseCase`: Unit = Unit

/**
 * GetFeedShowUseCaseImpl and GetShowPageContentsUseCaseImpl request this one.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.GetShowDataFromSectionUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.GetShowDataFromSectionUseCase"),
    dependencies = arrayOf("fetchFeedUseCase:com.evtara.media.news.usecase.NewsFetchFeedUseCase")
)
val `_KSP_ComZenvaZoNewsUsecaseGetShowDataFromSectionUseCase`: Unit = Unit

/**
 * It composes section and capi-collection show data, the show list, configuration and I18N.
 * ShowPageViewModelImpl requests it.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.GetShowPageContentsUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.GetShowPageContentsUseCase"),
    dependencies = arrayOf(
        "i18N:com.dralanor.trikot.kword.I18N",
        "configurationRepository:com.evtara.media.news.repository.ConfigurationRepository",
        "getShowDataFromSectionUseCase:com.evtara.media.news.usecase.GetShowDataFromSectionUseCase",
        "getShowDataFromCapiCollectionUseCase:com.evtara.media.news.usecase.GetShowDataFromCapiCollectionUseCase",
        "getFeedShowListUseCase:com.evtara.media.news.usecase.GetFeedShowListUseCase"
    )
)
val `_KSP_ComZenvaZoNewsUsecaseGetShowPageContentsUseCase`: Unit = Unit

/**
 * It joins ConfigurationUseCase with StockCompanyInfoRepository, named companyInfoRepository.
 * StockPageViewModelImpl requests it.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.GetStockCompanyInfoUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.GetStockCompanyInfoUseCase"),
    dependencies = arrayOf(
        "configurationUseCase:com.evtara.media.news.usecase.ConfigurationUseCase",
        "companyInfoRepository:com.evtara.media.news.repository.StockCompanyInfoRepository"
    )
)
val `_KSP_ComZenvaZoNewsUsecaseGetStockCompanyInfoUseCase`: Unit = Unit

/**
 * Graph data combines StocksInfoRepository with StocksMarketChartRepository.
 * StockGraphSectionImpl, MarketsViewModelImpl and StockPageViewModelImpl request it.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.GetStockGraphDataUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.GetStockGraphDataUseCase"),
    dependencies = arrayOf(
        "stocksInfoRepository:com.evtara.media.news.repository.StocksInfoRepository",
        "marketsChartRepository:com.evtara.media.news.repository.StocksMarketChartRepository"
    )
)
val `_KSP_ComZenvaZoNewsUsecaseGetStockGraphDataUseCase`: Unit = Unit

/**
 * It wraps StocksInfoRepository alone and has the same three requesters as
 * GetStockGraphDataUseCase.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.GetStockPriceInfoUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.GetStockPriceInfoUseCase"),
    dependencies = arrayOf("stocksInfoRepository:com.evtara.media.news.repository.StocksInfoRepository")
)
val `_KSP_ComZenvaZoNewsUsecaseGetStockPriceInfoUseCase`: Unit = Unit

/**
 * It combines StocksScorecardRepository with I18N. MarketsViewModelImpl and StockPageViewModelImpl
 * request it.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.GetStockPropertiesUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.GetStockPropertiesUseCase"),
    dependencies = arrayOf(
        "stocksScorecardRepository:com.evtara.media.news.repository.StocksScorecardRepository",
        "i18N:com.dralanor.trikot.kword.I18N"
    )
)
val `_KSP_ComZenvaZoNewsUsecaseGetStockPropertiesUseCase`: Unit = Unit

/**
 * Six inputs: arcxp.data repository and resolvers, ContentPropertiesApplierUseCase,
 * ConfigurationRepository and the um TokenRepository. StockPageViewModelImpl requests it.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.GetStockRelatedVideosUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.GetStockRelatedVideosUseCase"),
    dependencies = arrayOf(
        "arcxpRepository:com.evtara.media.arcxp.data.repository.ArcxpRepository",
        "contentPropertiesApplierUseCase:com.evtara.media.news.usecase.ContentPropertiesApplierUseCase",
        "arcxpImageResolver:com.evtara.media.arcxp.data.resolver.ArcxpImageResolver",
        "configurationRepository:com.evtara.media.news.repository.ConfigurationRepository",
        "arcxpUrlResolver:com.evtara.media.arcxp.data.resolver.ArcxpUrlResolver",
        "tokenRepository:com.evtara.media.um.repository.TokenRepository"
    )
)
val `_KSP_ComZenvaZoNewsUsecaseGetStockRelatedVideosUseCase`: Unit = Unit

/**
 * It needs only ConfigurationUseCase. MainViewModelImpl requests it together with connectivity and
 * bookmark-change use cases.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.GetTabListUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.GetTabListUseCase"),
    dependencies = arrayOf("configurationUseCase:com.evtara.media.news.usecase.ConfigurationUseCase")
)
val `_KSP_ComZenvaZoNewsUsecaseGetTabListUseCase`: Unit = Unit

/**
 * This entry requests the same three types as GetCommoditiesCurrencyDataUseCaseImpl.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.GetTsxSectorsUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.GetTsxSectorsUseCase"),
    dependencies = arrayOf(
        "i18N:com.dralanor.trikot.kword.I18N",
        "configurationRepository:com.evtara.media.news.repository.ConfigurationRepository",
        "stocksInfoRepository:com.evtara.media.news.repository.StocksInfoRepository"
    )
)
val `_KSP_ComZenvaZoNewsUsecaseGetTsxSectorsUseCase`: Unit = Unit

/**
 * It needs only StorageRepository.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.GetVideoOnWifiOnlyUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.GetVideoOnWifiOnlyUseCase"),
    dependencies = arrayOf("storageRepository:com.evtara.media.news.repository.StorageRepository")
)
val `_KSP_ComZenvaZoNewsUsecaseGetVideoOnWifiOnlyUseCase`: Unit = Unit

/**
 * Video page contents draw on both CapiRepository and ArcxpRepository as well as
 * NewsFetchFeedUseCase, ArcxpUrlResolver, configuration and I18N. VideoPageViewModelImpl requests
 * it.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.GetVideoPageContentsUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.GetVideoPageContentsUseCase"),
    dependencies = arrayOf(
        "i18N:com.dralanor.trikot.kword.I18N",
        "configurationRepository:com.evtara.media.news.repository.ConfigurationRepository",
        "capiRepository:com.evtara.media.capi.repository.CapiRepository",
        "arcxpRepository:com.evtara.media.arcxp.data.repository.ArcxpRepository",
        "fetchFeedUseCase:com.evtara.media.news.usecase.NewsFetchFeedUseCase",
        "arcxpUrlResolver:com.evtara.media.arcxp.data.resolver.ArcxpUrlResolver"
    )
)
val `_KSP_ComZenvaZoNewsUsecaseGetVideoPageContentsUseCase`: Unit = Unit

/**
 * There is no dependencies argument. PlayerFullscreenViewModelImpl and VideoPageViewModelImpl both
 * request GetVideoSectionUseCase.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.GetVideoSectionUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.GetVideoSectionUseCase")
)
val `_KSP_ComZenvaZoNewsUsecaseGetVideoSectionUseCase`: Unit = Unit

/**
 * It combines WeatherRepository, ConfigurationRepository, DateFormatterFactory and I18N.
 * FavoriteWeatherViewModelImpl and WeatherPageViewModelImpl request it.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.GetWeatherUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.GetWeatherUseCase"),
    dependencies = arrayOf(
        "weatherRepository:com.evtara.media.news.repository.WeatherRepository",
        "configurationRepository:com.evtara.media.news.repository.ConfigurationRepository",
        "dateFormatterFactory:com.evtara.media.news.base.factories.DateFormatterFactory",
        "i18N:com.dralanor.trikot.kword.I18N"
    )
)
val `_KSP_ComZenvaZoNewsUsecaseGetWeatherUseCase`: Unit = Unit

/**
 * As a KoinComponent it can fetch further objects at run time beyond its five listed inputs.
 * GetFeedCollectionUseCaseImpl and GetForYouItemUseCaseImpl request it.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.GetWeatherWidgetUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.GetWeatherWidgetUseCase", "org.koin.core.component.KoinComponent"),
    dependencies = arrayOf(
        "weatherRepository:com.evtara.media.news.repository.WeatherRepository",
        "storageRepository:com.evtara.media.news.repository.StorageRepository",
        "dateFormatterFactory:com.evtara.media.news.base.factories.DateFormatterFactory",
        "i18N:com.dralanor.trikot.kword.I18N",
        "brand:com.evtara.media.news.base.bootstrap.NewsBrand"
    )
)
val `_KSP_ComZenvaZoNewsUsecaseGetWeatherWidgetUseCase`: Unit = Unit

/**
 * It shares its input pair with GetInAppRatingStatusUseCaseImpl.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.IncreaseInAppRatingSessionUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.IncreaseInAppRatingSessionUseCase"),
    dependencies = arrayOf(
        "storageRepository:com.evtara.media.news.repository.StorageRepository",
        "configurationUseCase:com.evtara.media.news.usecase.ConfigurationUseCase"
    )
)
val `_KSP_ComZenvaZoNewsUsecaseIncreaseInAppRatingSessionUseCase`: Unit = Unit

/**
 * It needs only StorageRepository. PlayerFullscreenViewModelImpl requests it.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.IncreaseVideoOrArticleOpenUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.IncreaseVideoOrArticleOpenUseCase"),
    dependencies = arrayOf("storageRepository:com.evtara.media.news.repository.StorageRepository")
)
val `_KSP_ComZenvaZoNewsUsecaseIncreaseVideoOrArticleOpenUseCase`: Unit = Unit

/**
 * Ad state is stored through StorageRepository and shaped by ConfigurationRepository.
 * GetInterstitialUseCaseImpl takes it, and so do eight view models: ForYou, Home, Local, Markets,
 * Sections, Watch, WeatherTab and Root.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.InterstitialAdsStateUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.InterstitialAdsStateUseCase"),
    dependencies = arrayOf(
        "storageRepository:com.evtara.media.news.repository.StorageRepository",
        "configurationRepository:com.evtara.media.news.repository.ConfigurationRepository"
    )
)
val `_KSP_ComZenvaZoNewsUsecaseInterstitialAdsStateUseCase`: Unit = Unit

/**
 * It needs only ConfigurationUseCase.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.LoadCachedConfigurationUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.LoadCachedConfigurationUseCase"),
    dependencies = arrayOf("configurationUseCase:com.evtara.media.news.usecase.ConfigurationUseCase")
)
val `_KSP_ComZenvaZoNewsUsecaseLoadCachedConfigurationUseCase`: Unit = Unit

/**
 * It joins GetSectionsUseCase with LocalNotificationsSelectionRepository. NotificationServiceImpl,
 * LocalSelectionUseCaseImpl, NotificationUpdaterUseCaseImpl and NotificationsUseCaseImpl request
 * it.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.LocalNotificationsSelectionUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.LocalNotificationsSelectionUseCase"),
    dependencies = arrayOf(
        "getSectionsUseCase:com.evtara.media.news.usecase.GetSectionsUseCase",
        "localNotificationsSelectionRepository:com.evtara.media.news.repository.LocalNotificationsSelectionRepository"
    )
)
val `_KSP_ComZenvaZoNewsUsecaseLocalNotificationsSelectionUseCase`: Unit = Unit

/**
 * It combines LocalNotificationsSelectionUseCase with StorageRepository.
 * LocalSelectionViewModelImpl requests it.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.LocalSelectionUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.LocalSelectionUseCase"),
    dependencies = arrayOf(
        "localNotificationsSelectionUseCase:com.evtara.media.news.usecase.LocalNotificationsSelectionUseCase",
        "storageRepository:com.evtara.media.news.repository.StorageRepository"
    )
)
val `_KSP_ComZenvaZoNewsUsecaseLocalSelectionUseCase`: Unit = Unit

/**
 * Like AuthenticationUseCaseImpl, it takes TokenRepository alone.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.LogoutUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.LogoutUseCase"),
    dependencies = arrayOf("tokenRepository:com.evtara.media.um.repository.TokenRepository")
)
val `_KSP_ComZenvaZoNewsUsecaseLogoutUseCase`: Unit = Unit

/**
 * It writes through ContentReadStatusRepository. PlayerFullscreenViewModelImpl and
 * VideoPageViewModelImpl request it.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.MarkReadVideoUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.MarkReadVideoUseCase"),
    dependencies = arrayOf("contentReadStatusRepository:com.evtara.media.news.repository.ContentReadStatusRepository")
)
val `_KSP_ComZenvaZoNewsUsecaseMarkReadVideoUseCase`: Unit = Unit

/**
 * It joins FavoriteSectionsRepository with GetSectionsUseCase. GetOnboardingStepsUseCaseImpl,
 * MyNewsListViewModelImpl and LocalSelectionViewModelImpl request it.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.MyNewsListUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.MyNewsListUseCase"),
    dependencies = arrayOf(
        "favoriteSectionsRepository:com.evtara.media.news.repository.FavoriteSectionsRepository",
        "getSectionUseCase:com.evtara.media.news.usecase.GetSectionsUseCase"
    )
)
val `_KSP_ComZenvaZoNewsUsecaseMyNewsListUseCase`: Unit = Unit

/**
 * The class binds com.evtara.media.news.usecase.NewsFetchFeedUseCase but depends on
 * com.evtara.media.feed.usecase.FetchFeedUseCase, a different type. It wraps that type rather than
 * depending on itself, even though both parameters elsewhere are called fetchFeedUseCase.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.NewsFetchFeedUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.NewsFetchFeedUseCase"),
    dependencies = arrayOf(
        "fetchFeedUseCase:com.evtara.media.feed.usecase.FetchFeedUseCase",
        "contentPropertiesApplierUseCase:com.evtara.media.news.usecase.ContentPropertiesApplierUseCase"
    )
)
/**
 * GetFeedContentItems, GetMyNewsFeed, GetShowDataFromCapiCollection, GetShowDataFromSection and
 * GetVideoPageContents implementations request NewsFetchFeedUseCase. Because of that, changes to
 * its inputs reach much of the feed and video code.
 */
val `_KSP_ComZenvaZoNewsUsecaseNewsFetchFeedUseCase`: Unit = Unit

/**
 * It pairs ConfigurationUseCase with the arcxp.data QuerylySearchRepository.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.NewsSearchUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.NewsSearchUseCase"),
    dependencies = arrayOf(
        "configurationUseCase:com.evtara.media.news.usecase.ConfigurationUseCase",
        "querylySearchRepository:com.evtara.media.arcxp.data.repository.QuerylySearchRepository"
    )
)
val `_KSP_ComZenvaZoNewsUsecaseNewsSearchUseCase`: Unit = Unit

/**
 * NotificationUpdaterUseCaseImpl takes NotificationPermissionUpdater directly. LocalSelection,
 * Onboarding, Notifications and Settings view models request it.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.NotificationUpdaterUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.NotificationUpdaterUseCase"),
    dependencies = arrayOf(
        "notificationPermissionUpdater:com.evtara.media.news.viewmodel.common.NotificationPermissionUpdater",
        "defaultOrNationalNotificationUseCase:com.evtara.media.news.usecase.DefaultOrNationalNotificationUseCase",
        "localNotificationsSelectionUseCase:com.evtara.media.news.usecase.LocalNotificationsSelectionUseCase"
    )
)
val `_KSP_ComZenvaZoNewsUsecaseNotificationUpdaterUseCase`: Unit = Unit

/**
 * It combines StorageRepository with LocalNotificationsSelectionUseCase.
 * OnboardingNotificationsUseCaseImpl and NotificationsViewModelImpl request it.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.NotificationsUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.NotificationsUseCase"),
    dependencies = arrayOf(
        "storageRepository:com.evtara.media.news.repository.StorageRepository",
        "localNotificationsSelectionUseCase:com.evtara.media.news.usecase.LocalNotificationsSelectionUseCase"
    )
)
val `_KSP_ComZenvaZoNewsUsecaseNotificationsUseCase`: Unit = Unit

/**
 * It joins NotificationsUseCase, FavoriteLocalSectionsUseCase and NewsBrand, named currentBrand.
 * OnboardingViewModelImpl requests it.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.OnboardingNotificationsUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.OnboardingNotificationsUseCase"),
    dependencies = arrayOf(
        "notificationsUseCase:com.evtara.media.news.usecase.NotificationsUseCase",
        "favoriteLocalSectionsUseCase:com.evtara.media.news.usecase.FavoriteLocalSectionsUseCase",
        "currentBrand:com.evtara.media.news.base.bootstrap.NewsBrand"
    )
)
val `_KSP_ComZenvaZoNewsUsecaseOnboardingNotificationsUseCase`: Unit = Unit

/**
 * It combines OnboardingStepsRepository, ConfigurationRepository and FavoriteSectionsRepository.
 * GetOnboardingStepsUseCaseImpl and OnboardingViewModelImpl request it.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.OnboardingStepsUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.OnboardingStepsUseCase"),
    dependencies = arrayOf(
        "onboardingStepsRepository:com.evtara.media.news.repository.OnboardingStepsRepository",
        "configurationRepository:com.evtara.media.news.repository.ConfigurationRepository",
        "favoriteSectionsRepository:com.evtara.media.news.repository.FavoriteSectionsRepository"
    )
)
val `_KSP_ComZenvaZoNewsUsecaseOnboardingStepsUseCase`: Unit = Unit

/**
 * It needs only NewsBrand. SettingsViewModelImpl requests it.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.OneTrustEnabledUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.OneTrustEnabledUseCase"),
    dependencies = arrayOf("currentBrand:com.evtara.media.news.base.bootstrap.NewsBrand")
)
val `_KSP_ComZenvaZoNewsUsecaseOneTrustEnabledUseCase`: Unit = Unit

/**
 * It needs only StorageRepository. SearchUseCaseImpl and SearchViewModelImpl both request it, so
 * the search view model reaches previous searches directly and through SearchUseCase.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.PreviousSearchUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.PreviousSearchUseCase"),
    dependencies = arrayOf("storageRepository:com.evtara.media.news.repository.StorageRepository")
)
val `_KSP_ComZenvaZoNewsUsecasePreviousSearchUseCase`: Unit = Unit

/**
 * It combines StorageRepository, ConfigurationUseCase and FavoriteSectionsRepository.
 * GetInAppRatingUseCaseImpl takes it, as do the seven view models that also take
 * GetInAppRatingUseCase.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.PromptInAppRatingUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.PromptInAppRatingUseCase"),
    dependencies = arrayOf(
        "storageRepository:com.evtara.media.news.repository.StorageRepository",
        "configurationUseCase:com.evtara.media.news.usecase.ConfigurationUseCase",
        "favoriteSectionsRepository:com.evtara.media.news.repository.FavoriteSectionsRepository"
    )
)
val `_KSP_ComZenvaZoNewsUsecasePromptInAppRatingUseCase`: Unit = Unit

/**
 * It lists one input, but as a KoinComponent it may look up more at run time.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.SearchUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.SearchUseCase", "org.koin.core.component.KoinComponent"),
    dependencies = arrayOf("previousSearchUseCase:com.evtara.media.news.usecase.PreviousSearchUseCase")
)
val `_KSP_ComZenvaZoNewsUsecaseSearchUseCase`: Unit = Unit

/**
 * It is the write side of the appearance pair on StorageRepository.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.SetAppearanceUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.SetAppearanceUseCase"),
    dependencies = arrayOf("storageRepository:com.evtara.media.news.repository.StorageRepository")
)
val `_KSP_ComZenvaZoNewsUsecaseSetAppearanceUseCase`: Unit = Unit

/**
 * SmartIdCache comes from the smartid package. This entry also binds KoinComponent, so its listed
 * inputs may not be all it uses.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.SmartIdUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.SmartIdUseCase", "org.koin.core.component.KoinComponent"),
    dependencies = arrayOf(
        "smartIdCache:com.evtara.media.smartid.SmartIdCache",
        "configurationUseCase:com.evtara.media.news.usecase.ConfigurationUseCase"
    )
)
val `_KSP_ComZenvaZoNewsUsecaseSmartIdUseCase`: Unit = Unit

/**
 * The parameter name stocksInfosRepository differs from the other requesters of
 * StocksInfoRepository, but the type string is the same. The use case joins search, favorites and
 * stock info.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.StocksSearchUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.StocksSearchUseCase"),
    dependencies = arrayOf(
        "stocksSearchRepository:com.evtara.media.news.repository.StocksSearchRepository",
        "favoritesStockRepository:com.evtara.media.news.repository.FavoritesStockRepository",
        "stocksInfosRepository:com.evtara.media.news.repository.StocksInfoRepository"
    )
)
val `_KSP_ComZenvaZoNewsUsecaseStocksSearchUseCase`: Unit = Unit

/**
 * It needs only DeeplinkRepository.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.TabsNavigationUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.TabsNavigationUseCase"),
    dependencies = arrayOf("deeplinkRepository:com.evtara.media.news.repository.DeeplinkRepository")
)
val `_KSP_ComZenvaZoNewsUsecaseTabsNavigationUseCase`: Unit = Unit

/**
 * It needs only TapadApi.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.TapadUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.TapadUseCase"),
    dependencies = arrayOf("tapadApi:com.evtara.media.news.http.TapadApi")
)
val `_KSP_ComZenvaZoNewsUsecaseTapadUseCase`: Unit = Unit

/**
 * It needs only AnalyticsUseCase. PlayerFullscreenViewModelImpl and VideoPageViewModelImpl request
 * it.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.VideoPlayerContentUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.VideoPlayerContentUseCase"),
    dependencies = arrayOf("analyticsUseCase:com.evtara.media.news.usecase.AnalyticsUseCase")
)
val `_KSP_ComZenvaZoNewsUsecaseVideoPlayerContentUseCase`: Unit = Unit

/**
 * It combines WeatherRepository with FavoriteWeatherCitiesRepository.
 * WeatherCitiesSearchViewModelImpl requests it.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.WeatherCitiesSearchUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.WeatherCitiesSearchUseCase"),
    dependencies = arrayOf(
        "weatherRepository:com.evtara.media.news.repository.WeatherRepository",
        "favoriteWeatherCitiesRepository:com.evtara.media.news.repository.FavoriteWeatherCitiesRepository"
    )
)
val `_KSP_ComZenvaZoNewsUsecaseWeatherCitiesSearchUseCase`: Unit = Unit

/**
 * It needs only StorageRepository. MyStockListViewModelImpl requests it.
 */
@MetaDefinition(
    value = "com.evtara.media.news.usecase.impl.WidgetTutorialUseCaseImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.usecase.WidgetTutorialUseCase"),
    dependencies = arrayOf("storageRepository:com.evtara.media.news.repository.StorageRepository")
)
val `_KSP_ComZenvaZoNewsUsecaseWidgetTutorialUseCase`: Unit = Unit

/**
 * It combines I18N, TopAppBarFactory and BookmarkListUseCase.
 */
@MetaDefinition(
    value = "com.evtara.media.news.viewmodel.article.bookmarks.list.BookmarkListViewModelImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.viewmodel.article.bookmarks.list.BookmarkListViewModel"),
    dependencies = arrayOf(
        "i18N:com.dralanor.trikot.kword.I18N",
        "topAppBarFactory:com.evtara.media.news.viewmodel.appbar.TopAppBarFactory",
        "bookmarkListUseCase:com.evtara.media.news.usecase.BookmarkListUseCase"
    )
)
val `_KSP_ComZenvaZoNewsViewmodelArticleBookmarksListBookmarkListViewModel`: Unit = Unit

/**
 * Four view models take TopAppBarFactory as their only input: NewsBduLogin,
 * SectionOrCollectionPage, FavoriteWeatherPage and WebView.
 */
@MetaDefinition(
    value = "com.evtara.media.news.viewmodel.bdulogin.NewsBduLoginViewModelImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.viewmodel.bdulogin.NewsBduLoginViewModel"),
    dependencies = arrayOf("topAppBarFactory:com.evtara.media.news.viewmodel.appbar.TopAppBarFactory")
)
val `_KSP_ComZenvaZoNewsViewmodelBduloginNewsBduLoginViewModel`: Unit = Unit

/**
 * It joins I18N with ConfigurationUseCase.
 */
@MetaDefinition(
    value = "com.evtara.media.news.viewmodel.components.content.NewsTimeAgoImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.viewmodel.components.content.NewsTimeAgo"),
    dependencies = arrayOf(
        "i18N:com.dralanor.trikot.kword.I18N",
        "configurationUseCase:com.evtara.media.news.usecase.ConfigurationUseCase"
    )
)
val `_KSP_ComZenvaZoNewsViewmodelComponentsContentNewsTimeAgo`: Unit = Unit

/**
 * There is no dependencies argument, so the dialog view model lists no inputs.
 */
@MetaDefinition(
    value = "com.evtara.media.news.viewmodel.dialog.NewsDialogViewModelImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.viewmodel.dialog.NewsDialogViewModel")
)
val `_KSP_ComZenvaZoNewsViewmodelDialogNewsDialogViewModel`: Unit = Unit

/**
 * It combines I18N, ConfigurationUseCase and TopAppBarFactory.
 */
@MetaDefinition(
    value = "com.evtara.media.news.viewmodel.faq.FaqViewModelImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.viewmodel.faq.FaqViewModel"),
    dependencies = arrayOf(
        "i18N:com.dralanor.trikot.kword.I18N",
        "configurationUseCase:com.evtara.media.news.usecase.ConfigurationUseCase",
        "topAppBarFactory:com.evtara.media.news.viewmodel.appbar.TopAppBarFactory"
    )
)
val `_KSP_ComZenvaZoNewsViewmodelFaqFaqViewModel`: Unit = Unit

/**
 * The property is named after FeedViewModelFactory, the first bound type, not after the class
 * ArcxpFeedFactory. The class also binds KoinComponent, so beyond its four inputs it may look up
 * more at run time.
 */
@MetaDefinition(
    value = "com.evtara.media.news.viewmodel.feed.arcxp.ArcxpFeedFactory",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.viewmodel.feed.FeedViewModelFactory", "org.koin.core.component.KoinComponent"),
    dependencies = arrayOf(
        "configurationUseCase:com.evtara.media.news.usecase.ConfigurationUseCase",
        "feedErrorContentFactory:com.evtara.media.feed.factories.FeedErrorContentFactory",
        "feedConfigurationResolverUseCase:com.evtara.media.news.usecase.FeedConfigurationResolverUseCase",
        "deeplinkService:com.evtara.media.news.service.DeeplinkService"
    )
)
val `_KSP_ComZenvaZoNewsViewmodelFeedFeedViewModelFactory`: Unit = Unit

/**
 * FeedViewModelFactoryProviderImpl shares FeedConfigurationResolverUseCase and
 * ConfigurationUseCase with ArcxpFeedFactory. It also binds KoinComponent.
 */
@MetaDefinition(
    value = "com.evtara.media.news.viewmodel.feed.FeedViewModelFactoryProviderImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf(
        "com.evtara.media.news.viewmodel.feed.FeedViewModelFactoryProvider",
        "org.koin.core.component.KoinComponent"
    ),
    dependencies = arrayOf(
        "feedConfigurationResolverUseCase:com.evtara.media.news.usecase.FeedConfigurationResolverUseCase",
        "configurationUseCase:com.evtara.media.news.usecase.ConfigurationUseCase"
    )
)
val `_KSP_ComZenvaZoNewsViewmodelFeedFeedViewModelFactoryProvider`: Unit = Unit

/**
 * Nine inputs: app bar, I18N, MyStockListFactory, error content, the for-you item use case, and
 * the rating and interstitial quartet shared with six other view models.
 */
@MetaDefinition(
    value = "com.evtara.media.news.viewmodel.foryou.ForYouViewModelImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.viewmodel.foryou.ForYouViewModel", "org.koin.core.component.KoinComponent"),
    dependencies = arrayOf(
        "topAppBarFactory:com.evtara.media.news.viewmodel.appbar.TopAppBarFactory",
        "i18N:com.dralanor.trikot.kword.I18N",
        "myStockListFactory:com.evtara.media.news.viewmodel.stock.factory.MyStockListFactory",
        "errorContentFactory:com.evtara.media.news.viewmodel.components.content.NewsErrorContentFactory",
        "getForYouItemUseCase:com.evtara.media.news.usecase.GetForYouItemUseCase",
        "getInAppRatingUseCase:com.evtara.media.news.usecase.GetInAppRatingUseCase",
        "promptInAppRatingUseCase:com.evtara.media.news.usecase.PromptInAppRatingUseCase",
        "getInterstitialUseCase:com.evtara.media.news.usecase.GetInterstitialUseCase",
        "interstitialAdsStateUseCase:com.evtara.media.news.usecase.InterstitialAdsStateUseCase"
    )
)
val `_KSP_ComZenvaZoNewsViewmodelForyouForYouViewModel`: Unit = Unit

/**
 * It combines app bar, configuration, I18N and MyNewsListUseCase. It also binds KoinComponent.
 */
@MetaDefinition(
    value = "com.evtara.media.news.viewmodel.foryou.mynewslist.MyNewsListViewModelImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf(
        "com.evtara.media.news.viewmodel.foryou.mynewslist.MyNewsListViewModel",
        "org.koin.core.component.KoinComponent"
    ),
    dependencies = arrayOf(
        "topAppBarFactory:com.evtara.media.news.viewmodel.appbar.TopAppBarFactory",
        "configurationUseCase:com.evtara.media.news.usecase.ConfigurationUseCase",
        "i18N:com.dralanor.trikot.kword.I18N",
        "myNewsListUseCase:com.evtara.media.news.usecase.MyNewsListUseCase"
    )
)
val `_KSP_ComZenvaZoNewsViewmodelForyouMynewslistMyNewsListViewModel`: Unit = Unit

/**
 * Besides the rating and interstitial quartet, the home view model takes breaking-news message use
 * case and factory, the app bar and I18N.
 */
@MetaDefinition(
    value = "com.evtara.media.news.viewmodel.home.HomeViewModelImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.viewmodel.home.HomeViewModel"),
    dependencies = arrayOf(
        "topAppBarFactory:com.evtara.media.news.viewmodel.appbar.TopAppBarFactory",
        "i18N:com.dralanor.trikot.kword.I18N",
        "getBreakingNewsMessageUseCase:com.evtara.media.news.usecase.GetBreakingNewsMessageUseCase",
        "breakingNewsMessageFactory:com.evtara.media.news.viewmodel.breakingnews.BreakingNewsMessageFactory",
        "getInAppRatingUseCase:com.evtara.media.news.usecase.GetInAppRatingUseCase",
        "promptInAppRatingUseCase:com.evtara.media.news.usecase.PromptInAppRatingUseCase",
        "getInterstitialUseCase:com.evtara.media.news.usecase.GetInterstitialUseCase",
        "interstitialAdsStateUseCase:com.evtara.media.news.usecase.InterstitialAdsStateUseCase"
    )
)
val `_KSP_ComZenvaZoNewsViewmodelHomeHomeViewModel`: Unit = Unit

/**
 * Ten inputs. It adds FavoriteLocalSectionsUseCase and AnalyticsUseCase to the home view model's
 * set, and binds KoinComponent.
 */
@MetaDefinition(
    value = "com.evtara.media.news.viewmodel.local.LocalViewModelImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.viewmodel.local.LocalViewModel", "org.koin.core.component.KoinComponent"),
    dependencies = arrayOf(
        "topAppBarFactory:com.evtara.media.news.viewmodel.appbar.TopAppBarFactory",
        "getInAppRatingUseCase:com.evtara.media.news.usecase.GetInAppRatingUseCase",
        "promptInAppRatingUseCase:com.evtara.media.news.usecase.PromptInAppRatingUseCase",
        "getInterstitialUseCase:com.evtara.media.news.usecase.GetInterstitialUseCase",
        "interstitialAdsStateUseCase:com.evtara.media.news.usecase.InterstitialAdsStateUseCase",
        "favoriteLocalSectionsUseCase:com.evtara.media.news.usecase.FavoriteLocalSectionsUseCase",
        "getBreakingNewsMessageUseCase:com.evtara.media.news.usecase.GetBreakingNewsMessageUseCase",
        "breakingNewsMessageFactory:com.evtara.media.news.viewmodel.breakingnews.BreakingNewsMessageFactory",
        "analyticsUseCase:com.evtara.media.news.usecase.AnalyticsUseCase",
        "i18N:com.dralanor.trikot.kword.I18N"
    )
)
val `_KSP_ComZenvaZoNewsViewmodelLocalLocalViewModel`: Unit = Unit

/**
 * It combines MyNewsListUseCase, FavoriteSectionsUseCase, NotificationUpdaterUseCase and
 * LocalSelectionUseCase with app bar and I18N, and binds KoinComponent.
 */
@MetaDefinition(
    value = "com.evtara.media.news.viewmodel.local.selection.LocalSelectionViewModelImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf(
        "com.evtara.media.news.viewmodel.local.selection.LocalSelectionViewModel",
        "org.koin.core.component.KoinComponent"
    ),
    dependencies = arrayOf(
        "i18N:com.dralanor.trikot.kword.I18N",
        "topAppBarFactory:com.evtara.media.news.viewmodel.appbar.TopAppBarFactory",
        "myNewsListUseCase:com.evtara.media.news.usecase.MyNewsListUseCase",
        "favoriteSectionsUseCase:com.evtara.media.news.usecase.FavoriteSectionsUseCase",
        "notificationUpdaterUseCase:com.evtara.media.news.usecase.NotificationUpdaterUseCase",
        "localSelectionUseCase:com.evtara.media.news.usecase.LocalSelectionUseCase"
    )
)
val `_KSP_ComZenvaZoNewsViewmodelLocalSelectionLocalSelectionViewModel`: Unit = Unit

/**
 * It joins connectivity, tab list, bookmark-change and I18N inputs.
 */
@MetaDefinition(
    value = "com.evtara.media.news.viewmodel.main.MainViewModelImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.viewmodel.main.MainViewModel"),
    dependencies = arrayOf(
        "getConnectivityUseCase:com.evtara.media.news.usecase.GetConnectivityUseCase",
        "getTabListUseCase:com.evtara.media.news.usecase.GetTabListUseCase",
        "i18N:com.dralanor.trikot.kword.I18N",
        "bookmarksChangedUseCase:com.evtara.media.news.usecase.BookmarksChangedUseCase"
    )
)
val `_KSP_ComZenvaZoNewsViewmodelMainMainViewModel`: Unit = Unit

/**
 * StockGraphSectionImpl shares GetStockGraphData, GetSetMarketChartTimePeriod, GetStockPriceInfo
 * and AnalyticsUseCase with MarketsViewModelImpl and StockPageViewModelImpl. It adds I18N and
 * DateFormatterFactory.
 */
@MetaDefinition(
    value = "com.evtara.media.news.viewmodel.markets.graph.StockGraphSectionImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.viewmodel.markets.graph.StockGraphSection"),
    dependencies = arrayOf(
        "i18N:com.dralanor.trikot.kword.I18N",
        "dateFormatterFactory:com.evtara.media.news.base.factories.DateFormatterFactory",
        "getStockGraphDataUseCase:com.evtara.media.news.usecase.GetStockGraphDataUseCase",
        "getSetMarketChartTimePeriodUseCase:com.evtara.media.news.usecase.GetSetMarketChartTimePeriodUseCase",
        "getStockPriceInfoUseCase:com.evtara.media.news.usecase.GetStockPriceInfoUseCase",
        "analyticsUseCase:com.evtara.media.news.usecase.AnalyticsUseCase"
    )
)
val `_KSP_ComZenvaZoNewsViewmodelMarketsGraphStockGraphSection`: Unit = Unit

/**
 * Eighteen inputs give this the longest list in the module. They cover market header, graph, chart
 * period, price, properties, commodities, TSX sectors, country stocks, configuration, analytics,
 * section and date factories, and the rating and interstitial quartet.
 */
@MetaDefinition(
    value = "com.evtara.media.news.viewmodel.markets.MarketsViewModelImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.viewmodel.markets.MarketsViewModel"),
    dependencies = arrayOf(
        "i18N:com.dralanor.trikot.kword.I18N",
        "topAppBarFactory:com.evtara.media.news.viewmodel.appbar.TopAppBarFactory",
        "getMarketHeaderIndexesUseCase:com.evtara.media.news.usecase.GetMarketHeaderIndexesUseCase",
        "getStockGraphDataUseCase:com.evtara.media.news.usecase.GetStockGraphDataUseCase",
        "getSetMarketChartTimePeriodUseCase:com.evtara.media.news.usecase.GetSetMarketChartTimePeriodUseCase",
        "getStockPriceInfoUseCase:com.evtara.media.news.usecase.GetStockPriceInfoUseCase",
        "getStockPropertiesUseCase:com.evtara.media.news.usecase.GetStockPropertiesUseCase",
        "getCommoditiesCurrencyDataUseCase:com.evtara.media.news.usecase.GetCommoditiesCurrencyDataUseCase",
        "getTsxSectorsUseCase:com.evtara.media.news.usecase.GetTsxSectorsUseCase",
        "getCountryStocksUseCase:com.evtara.media.news.usecase.GetCountryStocksUseCase",
        "configurationUseCase:com.evtara.media.news.usecase.ConfigurationUseCase",
        "analyticsUseCase:com.evtara.media.news.usecase.AnalyticsUseCase",
        "marketSectionFactory:com.evtara.media.news.viewmodel.markets.genericsection.MarketSectionFactory",
        "dateFormatterFactory:com.evtara.media.news.base.factories.DateFormatterFactory",
        "getInAppRatingUseCase:com.evtara.media.news.usecase.GetInAppRatingUseCase",
        "promptInAppRatingUseCase:com.evtara.media.news.usecase.PromptInAppRatingUseCase",
        "getInterstitialUseCase:com.evtara.media.news.usecase.GetInterstitialUseCase",
        "interstitialAdsStateUseCase:com.evtara.media.news.usecase.InterstitialAdsStateUseCase"
    )
)
val `_KSP_ComZenvaZoNewsViewmodelMarketsMarketsViewModel`: Unit = Unit

/**
 * It reaches onboarding steps twice, directly and through GetOnboardingStepsUseCase. It also takes
 * notification updater, permission state and selection content factory, and binds KoinComponent.
 */
@MetaDefinition(
    value = "com.evtara.media.news.viewmodel.onboarding.OnboardingViewModelImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf(
        "com.evtara.media.news.viewmodel.onboarding.OnboardingViewModel",
        "org.koin.core.component.KoinComponent"
    ),
    dependencies = arrayOf(
        "i18N:com.dralanor.trikot.kword.I18N",
        "getOnboardingStepsUseCase:com.evtara.media.news.usecase.GetOnboardingStepsUseCase",
        "onboardingStepsUseCase:com.evtara.media.news.usecase.OnboardingStepsUseCase",
        "onboardingNotificationsUseCase:com.evtara.media.news.usecase.OnboardingNotificationsUseCase",
        "notificationUpdaterUseCase:com.evtara.media.news.usecase.NotificationUpdaterUseCase",
        "notificationsSelectionContentFactory:com.evtara.media.news.viewmodel.settings.notifications.NotificationsSelectionContentFactory",
        "getNotificationPermissionStateUseCase:com.evtara.media.news.usecase.GetNotificationPermissionStateUseCase"
    )
)
val `_KSP_ComZenvaZoNewsViewmodelOnboardingOnboardingViewModel`: Unit = Unit

/**
 * It shares CastService, BaseJasperBrandConfigurationBuilder, GetVideoSectionUseCase,
 * VideoPlayerContentUseCase and MarkReadVideoUseCase with VideoPageViewModelImpl. It adds
 * IncreaseVideoOrArticleOpenUseCase.
 */
@MetaDefinition(
    value = "com.evtara.media.news.viewmodel.player.fullscreen.PlayerFullscreenViewModelImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.viewmodel.player.fullscreen.PlayerFullscreenViewModel"),
    dependencies = arrayOf(
        "increaseVideoOrArticleOpenUseCase:com.evtara.media.news.usecase.IncreaseVideoOrArticleOpenUseCase",
        "markReadVideoUseCase:com.evtara.media.news.usecase.MarkReadVideoUseCase",
        "castService:com.evtara.media.news.service.CastService",
        "baseJasperBrandConfigurationBuilder:com.evtara.media.player.util.BaseJasperBrandConfigurationBuilder",
        "getVideoSectionUseCase:com.evtara.media.news.usecase.GetVideoSectionUseCase",
        "videoPlayerContentUseCase:com.evtara.media.news.usecase.VideoPlayerContentUseCase"
    )
)
val `_KSP_ComZenvaZoNewsViewmodelPlayerFullscreenPlayerFullscreenViewModel`: Unit = Unit

/**
 * Seventeen inputs. Five of them are the AnalyticsService, DefaultWeatherCitiesService,
 * NotificationService, SmartIdService and WidgetService entries of this module. The rest include
 * ConsentService from the onetrust package, JasperCastPlayerConfiguration, EnvironmentId and
 * interstitial state. It binds KoinComponent.
 */
@MetaDefinition(
    value = "com.evtara.media.news.viewmodel.root.RootViewModelImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.viewmodel.root.RootViewModel", "org.koin.core.component.KoinComponent"),
    dependencies = arrayOf(
        "i18N:com.dralanor.trikot.kword.I18N",
        "applicationStateUseCase:com.evtara.media.news.usecase.ApplicationStateUseCase",
        "getDeeplinkUseCase:com.evtara.media.news.usecase.GetDeeplinkUseCase",
        "currentBrand:com.evtara.media.news.base.bootstrap.NewsBrand",
        "environmentId:com.evtara.media.news.environment.EnvironmentId",
        "getInterstitialUseCase:com.evtara.media.news.usecase.GetInterstitialUseCase",
        "interstitialAdsStateUseCase:com.evtara.media.news.usecase.InterstitialAdsStateUseCase",
        "permissionService:com.evtara.media.news.service.PermissionService",
        "smartIdService:com.evtara.media.news.service.SmartIdService",
        "castService:com.evtara.media.news.service.CastService",
        "defaultWeatherCitiesService:com.evtara.media.news.service.DefaultWeatherCitiesService",
        "castPlayerConfiguration:ca.zenvazo.jasper.cast.JasperCastPlayerConfiguration",
        "widgetService:com.evtara.media.news.service.WidgetService",
        "notificationService:com.evtara.media.news.service.NotificationService",
        "analyticsService:com.evtara.media.news.service.AnalyticsService",
        "configurationUseCase:com.evtara.media.news.usecase.ConfigurationUseCase",
        "consentService:com.evtara.media.onetrust.ConsentService"
    )
)
val `_KSP_ComZenvaZoNewsViewmodelRootRootViewModel`: Unit = Unit

/**
 * It takes both SearchUseCase and PreviousSearchUseCase, and SearchUseCaseImpl itself takes
 * PreviousSearchUseCase. FavoriteStocksUseCase lets search results be added to favorites.
 */
@MetaDefinition(
    value = "com.evtara.media.news.viewmodel.search.SearchViewModelImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.viewmodel.search.SearchViewModel"),
    dependencies = arrayOf(
        "i18N:com.dralanor.trikot.kword.I18N",
        "brand:com.evtara.media.news.base.bootstrap.NewsBrand",
        "topAppBarFactory:com.evtara.media.news.viewmodel.appbar.TopAppBarFactory",
        "searchUseCase:com.evtara.media.news.usecase.SearchUseCase",
        "favoriteStocksUseCase:com.evtara.media.news.usecase.FavoriteStocksUseCase",
        "errorContentFactory:com.evtara.media.news.viewmodel.components.content.NewsErrorContentFactory",
        "previousSearchUseCase:com.evtara.media.news.usecase.PreviousSearchUseCase"
    )
)
val `_KSP_ComZenvaZoNewsViewmodelSearchSearchViewModel`: Unit = Unit

/**
 * It combines GetSectionsUseCase, error content, app bar, I18N and the rating and interstitial
 * quartet.
 */
@MetaDefinition(
    value = "com.evtara.media.news.viewmodel.section.list.SectionsViewModelImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.viewmodel.section.list.SectionsViewModel"),
    dependencies = arrayOf(
        "topAppBarFactory:com.evtara.media.news.viewmodel.appbar.TopAppBarFactory",
        "errorContentFactory:com.evtara.media.news.viewmodel.components.content.NewsErrorContentFactory",
        "getInAppRatingUseCase:com.evtara.media.news.usecase.GetInAppRatingUseCase",
        "promptInAppRatingUseCase:com.evtara.media.news.usecase.PromptInAppRatingUseCase",
        "getInterstitialUseCase:com.evtara.media.news.usecase.GetInterstitialUseCase",
        "interstitialAdsStateUseCase:com.evtara.media.news.usecase.InterstitialAdsStateUseCase",
        "getSectionsUseCase:com.evtara.media.news.usecase.GetSectionsUseCase",
        "i18N:com.dralanor.trikot.kword.I18N"
    )
)
val `_KSP_ComZenvaZoNewsViewmodelSectionListSectionsViewModel`: Unit = Unit

/**
 * TopAppBarFactory is its only input.
 */
@MetaDefinition(
    value = "com.evtara.media.news.viewmodel.section.page.SectionOrCollectionPageViewModelImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.viewmodel.section.page.SectionOrCollectionPageViewModel"),
    dependencies = arrayOf("topAppBarFactory:com.evtara.media.news.viewmodel.appbar.TopAppBarFactory")
)
val `_KSP_ComZenvaZoNewsViewmodelSectionPageSectionOrCollectionPageViewModel`: Unit = Unit

/**
 * It joins NotificationsUseCase, NotificationUpdaterUseCase and
 * NotificationsSelectionContentFactory with I18N and app bar, and binds KoinComponent.
 */
@MetaDefinition(
    value = "com.evtara.media.news.viewmodel.settings.notifications.NotificationsViewModelImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf(
        "com.evtara.media.news.viewmodel.settings.notifications.NotificationsViewModel",
        "org.koin.core.component.KoinComponent"
    ),
    dependencies = arrayOf(
        "i18N:com.dralanor.trikot.kword.I18N",
        "topAppBarFactory:com.evtara.media.news.viewmodel.appbar.TopAppBarFactory",
        "notificationsUseCase:com.evtara.media.news.usecase.NotificationsUseCase",
        "notificationUpdaterUseCase:com.evtara.media.news.usecase.NotificationUpdaterUseCase",
        "notificationsSelectionContentFactory:com.evtara.media.news.viewmodel.settings.notifications.NotificationsSelectionContentFactory"
    )
)
val `_KSP_ComZenvaZoNewsViewmodelSettingsNotificationsNotificationsViewModel`: Unit = Unit

/**
 * Fourteen inputs, including the appearance get and set pair, authentication and logout,
 * StorageRepository directly, AppSettings, NewsBrand named currentBrand, and
 * OneTrustEnabledUseCase. It binds KoinComponent.
 */
@MetaDefinition(
    value = "com.evtara.media.news.viewmodel.settings.SettingsViewModelImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf(
        "com.evtara.media.news.viewmodel.settings.SettingsViewModel",
        "org.koin.core.component.KoinComponent"
    ),
    dependencies = arrayOf(
        "i18N:com.dralanor.trikot.kword.I18N",
        "acFontSizeUseCase:com.evtara.media.articles.usecase.AcFontSizeUseCase",
        "configurationUseCase:com.evtara.media.news.usecase.ConfigurationUseCase",
        "authenticationUseCase:com.evtara.media.news.usecase.AuthenticationUseCase",
        "getAppearanceUseCase:com.evtara.media.news.usecase.GetAppearanceUseCase",
        "setAppearanceUseCase:com.evtara.media.news.usecase.SetAppearanceUseCase",
        "logoutUseCase:com.evtara.media.news.usecase.LogoutUseCase",
        "storageRepository:com.evtara.media.news.repository.StorageRepository",
        "appSettings:com.evtara.media.news.bootstrap.AppSettings",
        "currentBrand:com.evtara.media.news.base.bootstrap.NewsBrand",
        "topAppBarFactory:com.evtara.media.news.viewmodel.appbar.TopAppBarFactory",
        "analyticsUseCase:com.evtara.media.news.usecase.AnalyticsUseCase",
        "notificationUpdaterUseCase:com.evtara.media.news.usecase.NotificationUpdaterUseCase",
        "oneTrustEnabledUseCase:com.evtara.media.news.usecase.OneTrustEnabledUseCase"
    )
)
val `_KSP_ComZenvaZoNewsViewmodelSettingsSettingsViewModel`: Unit = Unit

/**
 * It combines GetShowPageContentsUseCase with I18N, app bar and error content, and binds
 * KoinComponent.
 */
@MetaDefinition(
    value = "com.evtara.media.news.viewmodel.showpage.ShowPageViewModelImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.viewmodel.showpage.ShowPageViewModel", "org.koin.core.component.KoinComponent"),
    dependencies = arrayOf(
        "i18N:com.dralanor.trikot.kword.I18N",
        "topAppBarFactory:com.evtara.media.news.viewmodel.appbar.TopAppBarFactory",
        "errorContentFactory:com.evtara.media.news.viewmodel.components.content.NewsErrorContentFactory",
        "getShowPageContentsUseCase:com.evtara.media.news.usecase.GetShowPageContentsUseCase"
    )
)
val `_KSP_ComZenvaZoNewsViewmodelShowpageShowPageViewModel`: Unit = Unit

/**
 * It combines GetFeedShowListUseCase with I18N, app bar and error content.
 */
@MetaDefinition(
    value = "com.evtara.media.news.viewmodel.showslist.ShowsListViewModelImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.viewmodel.showslist.ShowsListViewModel"),
    dependencies = arrayOf(
        "i18N:com.dralanor.trikot.kword.I18N",
        "topAppBarFactory:com.evtara.media.news.viewmodel.appbar.TopAppBarFactory",
        "getFeedShowListUseCase:com.evtara.media.news.usecase.GetFeedShowListUseCase",
        "errorContentFactory:com.evtara.media.news.viewmodel.components.content.NewsErrorContentFactory"
    )
)
val `_KSP_ComZenvaZoNewsViewmodelShowslistShowsListViewModel`: Unit = Unit

/**
 * It shares GetCountryStocksUseCase and MarketSectionFactory with MarketsViewModelImpl.
 */
@MetaDefinition(
    value = "com.evtara.media.news.viewmodel.stock.country.CountryStocksViewModelImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.viewmodel.stock.country.CountryStocksViewModel"),
    dependencies = arrayOf(
        "i18N:com.dralanor.trikot.kword.I18N",
        "topAppBarFactory:com.evtara.media.news.viewmodel.appbar.TopAppBarFactory",
        "marketSectionFactory:com.evtara.media.news.viewmodel.markets.genericsection.MarketSectionFactory",
        "getCountryStocksUseCase:com.evtara.media.news.usecase.GetCountryStocksUseCase"
    )
)
val `_KSP_ComZenvaZoNewsViewmodelStockCountryCountryStocksViewModel`: Unit = Unit

/**
 * It takes both GetFavoritesStocksUseCase, named favoritesStocksUseCase, and
 * FavoriteStocksUseCase. The names differ by one letter but the types are distinct. It asks for
 * StockListWidgetTutorialFactory as the concrete type, and binds KoinComponent.
 */
@MetaDefinition(
    value = "com.evtara.media.news.viewmodel.stock.mystocklist.MyStockListViewModelImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf(
        "com.evtara.media.news.viewmodel.stock.mystocklist.MyStockListViewModel",
        "org.koin.core.component.KoinComponent"
    ),
    dependencies = arrayOf(
        "i18N:com.dralanor.trikot.kword.I18N",
        "topAppBarFactory:com.evtara.media.news.viewmodel.appbar.TopAppBarFactory",
        "favoritesStocksUseCase:com.evtara.media.news.usecase.GetFavoritesStocksUseCase",
        "favoriteStocksUseCase:com.evtara.media.news.usecase.FavoriteStocksUseCase",
        "stockListWidgetTutorialFactory:com.evtara.media.news.viewmodel.widget.tutorial.stocklist.StockListWidgetTutorialFactory",
        "widgetTutorialUseCase:com.evtara.media.news.usecase.WidgetTutorialUseCase"
    )
)
val `_KSP_ComZenvaZoNewsViewmodelStockMystocklistMyStockListViewModel`: Unit = Unit

/**
 * Eleven inputs: the graph, chart period, price and properties use cases shared with the markets
 * screen, plus company info, related videos, configuration, analytics and date formatting. It
 * binds KoinComponent.
 */
@MetaDefinition(
    value = "com.evtara.media.news.viewmodel.stock.page.StockPageViewModelImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf(
        "com.evtara.media.news.viewmodel.stock.page.StockPageViewModel",
        "org.koin.core.component.KoinComponent"
    ),
    dependencies = arrayOf(
        "i18N:com.dralanor.trikot.kword.I18N",
        "topAppBarFactory:com.evtara.media.news.viewmodel.appbar.TopAppBarFactory",
        "getStockGraphDataUseCase:com.evtara.media.news.usecase.GetStockGraphDataUseCase",
        "getSetMarketChartTimePeriodUseCase:com.evtara.media.news.usecase.GetSetMarketChartTimePeriodUseCase",
        "getStockPriceInfoUseCase:com.evtara.media.news.usecase.GetStockPriceInfoUseCase",
        "getStockPropertiesUseCase:com.evtara.media.news.usecase.GetStockPropertiesUseCase",
        "getStockCompanyInfoUseCase:com.evtara.media.news.usecase.GetStockCompanyInfoUseCase",
        "configurationUseCase:com.evtara.media.news.usecase.ConfigurationUseCase",
        "analyticsUseCase:com.evtara.media.news.usecase.AnalyticsUseCase",
        "getStockRelatedVideosUseCase:com.evtara.media.news.usecase.GetStockRelatedVideosUseCase",
        "dateFormatterFactory:com.evtara.media.news.base.factories.DateFormatterFactory"
    )
)
val `_KSP_ComZenvaZoNewsViewmodelStockPageStockPageViewModel`: Unit = Unit

/**
 * It combines StocksSearchUseCase with FavoriteStocksUseCase, I18N, app bar and error content.
 */
@MetaDefinition(
    value = "com.evtara.media.news.viewmodel.stock.search.StocksSearchViewModelImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.viewmodel.stock.search.StocksSearchViewModel"),
    dependencies = arrayOf(
        "i18N:com.dralanor.trikot.kword.I18N",
        "stocksSearchUseCase:com.evtara.media.news.usecase.StocksSearchUseCase",
        "favoriteStocksUseCase:com.evtara.media.news.usecase.FavoriteStocksUseCase",
        "topAppBarFactory:com.evtara.media.news.viewmodel.appbar.TopAppBarFactory",
        "errorContentFactory:com.evtara.media.news.viewmodel.components.content.NewsErrorContentFactory"
    )
)
val `_KSP_ComZenvaZoNewsViewmodelStockSearchStocksSearchViewModel`: Unit = Unit

/**
 * It shares five player-related inputs with PlayerFullscreenViewModelImpl and adds
 * GetVideoPageContentsUseCase, error content and I18N. It binds KoinComponent.
 */
@MetaDefinition(
    value = "com.evtara.media.news.viewmodel.videopage.VideoPageViewModelImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.viewmodel.videopage.VideoPageViewModel", "org.koin.core.component.KoinComponent"),
    dependencies = arrayOf(
        "i18N:com.dralanor.trikot.kword.I18N",
        "getVideoPageContentsUseCase:com.evtara.media.news.usecase.GetVideoPageContentsUseCase",
        "markReadVideoUseCase:com.evtara.media.news.usecase.MarkReadVideoUseCase",
        "errorContentFactory:com.evtara.media.news.viewmodel.components.content.NewsErrorContentFactory",
        "castService:com.evtara.media.news.service.CastService",
        "baseJasperBrandConfigurationBuilder:com.evtara.media.player.util.BaseJasperBrandConfigurationBuilder",
        "getVideoSectionUseCase:com.evtara.media.news.usecase.GetVideoSectionUseCase",
        "videoPlayerContentUseCase:com.evtara.media.news.usecase.VideoPlayerContentUseCase"
    )
)
val `_KSP_ComZenvaZoNewsViewmodelVideopageVideoPageViewModel`: Unit = Unit

/**
 * Besides the app bar and I18N, it takes only the rating and interstitial quartet.
 */
@MetaDefinition(
    value = "com.evtara.media.news.viewmodel.watch.WatchViewModelImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.viewmodel.watch.WatchViewModel"),
    dependencies = arrayOf(
        "topAppBarFactory:com.evtara.media.news.viewmodel.appbar.TopAppBarFactory",
        "i18N:com.dralanor.trikot.kword.I18N",
        "getInAppRatingUseCase:com.evtara.media.news.usecase.GetInAppRatingUseCase",
        "promptInAppRatingUseCase:com.evtara.media.news.usecase.PromptInAppRatingUseCase",
        "getInterstitialUseCase:com.evtara.media.news.usecase.GetInterstitialUseCase",
        "interstitialAdsStateUseCase:com.evtara.media.news.usecase.InterstitialAdsStateUseCase"
    )
)
val `_KSP_ComZenvaZoNewsViewmodelWatchWatchViewModel`: Unit = Unit

/**
 * It combines WeatherContentFactory, I18N, GetWeatherUseCase and FavoriteWeatherCitiesUseCase.
 */
@MetaDefinition(
    value = "com.evtara.media.news.viewmodel.weather.favorite.FavoriteWeatherViewModelImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.viewmodel.weather.favorite.FavoriteWeatherViewModel"),
    dependencies = arrayOf(
        "weatherContentFactory:com.evtara.media.news.viewmodel.weather.WeatherContentFactory",
        "i18N:com.dralanor.trikot.kword.I18N",
        "getWeatherUseCase:com.evtara.media.news.usecase.GetWeatherUseCase",
        "favoriteWeatherCitiesUseCase:com.evtara.media.news.usecase.FavoriteWeatherCitiesUseCase"
    )
)
val `_KSP_ComZenvaZoNewsViewmodelWeatherFavoriteFavoriteWeatherViewModel`: Unit = Unit

/**
 * TopAppBarFactory is its only input.
 */
@MetaDefinition(
    value = "com.evtara.media.news.viewmodel.weather.page.FavoriteWeatherPageViewModelImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.viewmodel.weather.page.FavoriteWeatherPageViewModel"),
    dependencies = arrayOf("topAppBarFactory:com.evtara.media.news.viewmodel.appbar.TopAppBarFactory")
)
val `_KSP_ComZenvaZoNewsViewmodelWeatherPageFavoriteWeatherPageViewModel`: Unit = Unit

/**
 * It shares WeatherContentFactory and GetWeatherUseCase with FavoriteWeatherViewModelImpl.
 */
@MetaDefinition(
    value = "com.evtara.media.news.viewmodel.weather.page.WeatherPageViewModelImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.viewmodel.weather.page.WeatherPageViewModel"),
    dependencies = arrayOf(
        "weatherContentFactory:com.evtara.media.news.viewmodel.weather.WeatherContentFactory",
        "getWeatherUseCase:com.evtara.media.news.usecase.GetWeatherUseCase",
        "topAppBarFactory:com.evtara.media.news.viewmodel.appbar.TopAppBarFactory"
    )
)
val `_KSP_ComZenvaZoNewsViewmodelWeatherPageWeatherPageViewModel`: Unit = Unit

/**
 * It combines WeatherCitiesSearchUseCase and FavoriteWeatherCitiesUseCase with I18N, app bar and
 * error content.
 */
@MetaDefinition(
    value = "com.evtara.media.news.viewmodel.weather.search.WeatherCitiesSearchViewModelImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.viewmodel.weather.search.WeatherCitiesSearchViewModel"),
    dependencies = arrayOf(
        "weatherCitiesSearchUseCase:com.evtara.media.news.usecase.WeatherCitiesSearchUseCase",
        "favoriteWeatherCitiesUseCase:com.evtara.media.news.usecase.FavoriteWeatherCitiesUseCase",
        "i18N:com.dralanor.trikot.kword.I18N",
        "topAppBarFactory:com.evtara.media.news.viewmodel.appbar.TopAppBarFactory",
        "errorContentFactory:com.evtara.media.news.viewmodel.components.content.NewsErrorContentFactory"
    )
)
val `_KSP_ComZenvaZoNewsViewmodelWeatherSearchWeatherCitiesSearchViewModel`: Unit = Unit

/**
 * It takes the app bar, I18N and the rating and interstitial quartet, the same set as
 * WatchViewModelImpl.
 */
@MetaDefinition(
    value = "com.evtara.media.news.viewmodel.weather.tab.WeatherTabViewModelImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.viewmodel.weather.tab.WeatherTabViewModel"),
    dependencies = arrayOf(
        "topAppBarFactory:com.evtara.media.news.viewmodel.appbar.TopAppBarFactory",
        "getInAppRatingUseCase:com.evtara.media.news.usecase.GetInAppRatingUseCase",
        "promptInAppRatingUseCase:com.evtara.media.news.usecase.PromptInAppRatingUseCase",
        "getInterstitialUseCase:com.evtara.media.news.usecase.GetInterstitialUseCase",
        "interstitialAdsStateUseCase:com.evtara.media.news.usecase.InterstitialAdsStateUseCase",
        "i18N:com.dralanor.trikot.kword.I18N"
    )
)
val `_KSP_ComZenvaZoNewsViewmodelWeatherTabWeatherTabViewModel`: Unit = Unit

/**
 * It combines FavoriteWeatherCitiesUseCase and GetFavoriteCitiesWeatherUseCase with I18N and app
 * bar.
 */
@MetaDefinition(
    value = "com.evtara.media.news.viewmodel.weather.weathercitylist.WeatherCityListViewModelImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.viewmodel.weather.weathercitylist.WeatherCityListViewModel"),
    dependencies = arrayOf(
        "i18N:com.dralanor.trikot.kword.I18N",
        "topAppBarFactory:com.evtara.media.news.viewmodel.appbar.TopAppBarFactory",
        "favoriteWeatherCitiesUseCase:com.evtara.media.news.usecase.FavoriteWeatherCitiesUseCase",
        "getFavoriteCitiesWeatherUseCase:com.evtara.media.news.usecase.GetFavoriteCitiesWeatherUseCase"
    )
)
val `_KSP_ComZenvaZoNewsViewmodelWeatherWeathercitylistWeatherCityListViewModel`: Unit = Unit

/**
 * TopAppBarFactory is its only input.
 */
@MetaDefinition(
    value = "com.evtara.media.news.viewmodel.webview.WebViewModelImpl",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.viewmodel.webview.WebViewModel"),
    dependencies = arrayOf("topAppBarFactory:com.evtara.media.news.viewmodel.appbar.TopAppBarFactory")
)
val `_KSP_ComZenvaZoNewsViewmodelWebviewWebViewModel`: Unit = Unit

/**
 * Registered under BaseWidgetTutorialFactory, while MyStockListViewModelImpl requests
 * StockListWidgetTutorialFactory, the value type itself. Requests in either form point at this
 * entry. It takes I18N and NewsBrand.
 */
@MetaDefinition(
    value = "com.evtara.media.news.viewmodel.widget.tutorial.stocklist.StockListWidgetTutorialFactory",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.evtara.media.news.viewmodel.widget.tutorial.BaseWidgetTutorialFactory"),
    dependencies = arrayOf(
        "i18N:com.dralanor.trikot.kword.I18N",
        "brand:com.evtara.media.news.base.bootstrap.NewsBrand"
    )
)
val `_KSP_ComZenvaZoNewsViewmodelWidgetTutorialBaseWidgetTutorialFactory`: Unit = Unit

/**
 * The property name below is the only one in the module not beginning with ComZenvaZo, because it
 * follows the bound type DefaultPilotNavigationManager. NewsNavigationManager takes a kotlinx
 * CoroutineScope and binds KoinComponent.
 */
@MetaDefinition(
    value = "com.evtara.media.news.viewmodel.navigation.NewsNavigationManager",
    moduleTagId = "skrstz:ComZenvaZoNewsDiAppModule",
    binds = arrayOf("com.dralanor.pilot.navigation.DefaultPilotNavigationManager", "org.koin.core.component.KoinComponent"),
    dependencies = arrayOf("coroutineScope:kotlinx.coroutines.CoroutineScope")
)
val `_KSP_ComDralanorPilotNavigationDefaultPilotNavigationManager`: Unit = Unit
