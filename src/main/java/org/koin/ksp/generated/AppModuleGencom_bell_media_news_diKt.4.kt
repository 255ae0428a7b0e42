package org.koin.ksp.generated

import com.evtara.media.feed.usecase.FetchShowsUseCase
import com.evtara.media.news.analytics.AnalyticsContextFormatter
import com.evtara.media.news.analytics.provider.FirebaseCrashlyticsProvider
import com.evtara.media.news.analytics.receiver.FirebaseCrashlyticsReceiver
import com.evtara.media.news.articles.NewsBodyWidgetViewModelFactory
import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.base.factories.DateFormatterFactory
import com.evtara.media.news.repository.ConfigurationRepository
import com.evtara.media.news.repository.ContentReadStatusRepository
import com.evtara.media.news.repository.FavoriteSectionsRepository
import com.evtara.media.news.repository.LocalNotificationsSelectionRepository
import com.evtara.media.news.repository.StocksInfoRepository
import com.evtara.media.news.repository.StorageRepository
import com.evtara.media.news.repository.impl.ContentReadStatusRepositoryImpl
import com.evtara.media.news.repository.impl.DeeplinkRepositoryImpl
import com.evtara.media.news.repository.impl.FavoriteSectionsRepositoryImpl
import com.evtara.media.news.repository.impl.FavoriteWeatherCitiesRepositoryImpl
import com.evtara.media.news.repository.impl.FavoritesStockRepositoryImpl
import com.evtara.media.news.service.DeeplinkService
import com.evtara.media.news.service.FavoriteStocksImportService
import com.evtara.media.news.service.ImportFavoritesLocalSectionsService
import com.evtara.media.news.usecase.AnalyticsUseCase
import com.evtara.media.news.usecase.BookmarksChangedUseCase
import com.evtara.media.news.usecase.ConfigurationUseCase
import com.evtara.media.news.usecase.FeedConfigurationResolverUseCase
import com.evtara.media.news.usecase.GetCommoditiesCurrencyDataUseCase
import com.evtara.media.news.usecase.GetConnectivityUseCase
import com.evtara.media.news.usecase.GetCountryStocksUseCase
import com.evtara.media.news.usecase.GetFavoritesStocksUseCase
import com.evtara.media.news.usecase.GetFeedContentItemsUseCase
import com.evtara.media.news.usecase.GetFeedShowListUseCase
import com.evtara.media.news.usecase.GetFeedShowUseCase
import com.evtara.media.news.usecase.GetFeedSymbolsUseCase
import com.evtara.media.news.usecase.GetInAppRatingUseCase
import com.evtara.media.news.usecase.GetInterstitialUseCase
import com.evtara.media.news.usecase.GetMarketHeaderIndexesUseCase
import com.evtara.media.news.usecase.GetMyNewsFeedUseCase
import com.evtara.media.news.usecase.GetSectionsUseCase
import com.evtara.media.news.usecase.GetSetMarketChartTimePeriodUseCase
import com.evtara.media.news.usecase.GetShowDataFromSectionUseCase
import com.evtara.media.news.usecase.GetStockGraphDataUseCase
import com.evtara.media.news.usecase.GetStockPriceInfoUseCase
import com.evtara.media.news.usecase.GetStockPropertiesUseCase
import com.evtara.media.news.usecase.GetTabListUseCase
import com.evtara.media.news.usecase.GetTsxSectorsUseCase
import com.evtara.media.news.usecase.GetWeatherWidgetUseCase
import com.evtara.media.news.usecase.InterstitialAdsStateUseCase
import com.evtara.media.news.usecase.LocalNotificationsSelectionUseCase
import com.evtara.media.news.usecase.NewsFetchFeedUseCase
import com.evtara.media.news.usecase.PromptInAppRatingUseCase
import com.evtara.media.news.usecase.impl.GetFeedCollectionUseCaseImpl
import com.evtara.media.news.usecase.impl.GetFeedContentItemsUseCaseImpl
import com.evtara.media.news.usecase.impl.GetFeedShowListUseCaseImpl
import com.evtara.media.news.usecase.impl.GetFeedShowUseCaseImpl
import com.evtara.media.news.usecase.impl.GetFeedSymbolsUseCaseImpl
import com.evtara.media.news.usecase.impl.LocalNotificationsSelectionUseCaseImpl
import com.evtara.media.news.usecase.impl.LocalSelectionUseCaseImpl
import com.evtara.media.news.usecase.impl.LogoutUseCaseImpl
import com.evtara.media.news.usecase.impl.MarkReadVideoUseCaseImpl
import com.evtara.media.news.usecase.impl.MyNewsListUseCaseImpl
import com.evtara.media.news.usecase.impl.NewsArcxpDeeplinkSupportUseCaseImpl
import com.evtara.media.news.viewmodel.appbar.TopAppBarFactory
import com.evtara.media.news.viewmodel.components.content.NewsErrorContentFactory
import com.evtara.media.news.viewmodel.main.MainViewModelImpl
import com.evtara.media.news.viewmodel.main.tabbar.TabBarNavigationManager
import com.evtara.media.news.viewmodel.markets.MarketsViewModelImpl
import com.evtara.media.news.viewmodel.markets.genericsection.MarketSectionFactory
import com.evtara.media.news.viewmodel.markets.graph.StockGraphSectionImpl
import com.evtara.media.news.viewmodel.markets.graph.StockGraphSectionOptions
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.um.repository.TokenRepository
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.dralanor.trikot.kword.I18N
import com.russhwolf.settings.ObservableSettings
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Definition bodies: dependencies come from the scope, runtime values from the definition parameters.

fun com_evtara_media_news_analytics_receiver_FirebaseCrashlyticsReceiver(
    scope: Scope,
    holder: ParametersHolder,
): FirebaseCrashlyticsReceiver {
    // Arguments are passed by position, not by name. If two constructor parameters swap places,
    // the call no longer compiles.
    return FirebaseCrashlyticsReceiver(
        scope.get<FirebaseCrashlyticsProvider>(),
        scope.get<AnalyticsContextFormatter>(),
    )
}

/**
 * No runtime values are read here, so any values a caller passes with parametersOf are ignored.
 */
fun com_evtara_media_news_usecase_impl_GetFeedCollectionUseCaseImpl(
    scope: Scope,
    holder: ParametersHolder,
): GetFeedCollectionUseCaseImpl {
    // All eleven dependencies are resolved before construction. Most are interfaces whose
    // implementations are defined in this file, so they resolve through those definitions.
    return GetFeedCollectionUseCaseImpl(
        i18n = scope.get<I18N>(),
        newsBrand = scope.get<NewsBrand>(),
        getFeedSymbolsUseCase = scope.get<GetFeedSymbolsUseCase>(),
        configurationRepository = scope.get<ConfigurationRepository>(),
        getFeedContentItemsUseCase = scope.get<GetFeedContentItemsUseCase>(),
        getFeedShowUseCase = scope.get<GetFeedShowUseCase>(),
        getFeedShowListUseCase = scope.get<GetFeedShowListUseCase>(),
        getFavoritesStocksUseCase = scope.get<GetFavoritesStocksUseCase>(),
        getWeatherWidgetUseCase = scope.get<GetWeatherWidgetUseCase>(),
        getMyNewsFeedUseCase = scope.get<GetMyNewsFeedUseCase>(),
        feedConfigurationResolverUseCase = scope.get<FeedConfigurationResolverUseCase>(),
    )
}

/**
 * Uses GetSectionsUseCase, as MyNewsListUseCaseImpl does, so both work from the same section
 * lookup definition.
 */
fun com_evtara_media_news_usecase_impl_LocalNotificationsSelectionUseCaseImpl(
    scope: Scope,
    holder: ParametersHolder,
): LocalNotificationsSelectionUseCaseImpl {
    return LocalNotificationsSelectionUseCaseImpl(
        getSectionsUseCase = scope.get<GetSectionsUseCase>(),
        localNotificationsSelectionRepository = scope.get<LocalNotificationsSelectionRepository>(),
    )
}

fun com_evtara_media_news_viewmodel_main_MainViewModelImpl(
    scope: Scope,
    holder: ParametersHolder,
): MainViewModelImpl {
    // The caller supplies the coroutine scope first and the navigation manager second. Swapping
    // them makes the type check fail at both indexes.
    val coroutineScope = holder.elementAt<CoroutineScope>(0, CoroutineScope::class)
    // The navigation manager comes from the caller, not from the container. The view model
    // therefore uses the caller's instance, whatever the scoping of the NewsNavigationManager
    // definition below.
    val newsNavigationManager = holder.elementAt<NewsNavigationManager>(1, NewsNavigationManager::class)
    return MainViewModelImpl(
        getConnectivityUseCase = scope.get<GetConnectivityUseCase>(),
        getTabListUseCase = scope.get<GetTabListUseCase>(),
        i18n = scope.get<I18N>(),
        bookmarksChangedUseCase = scope.get<BookmarksChangedUseCase>(),
        coroutineScope = coroutineScope,
        newsNavigationManager = newsNavigationManager,
    )
}

/**
 * Needs only StorageRepository. Read status persists through whatever storage that repository
 * uses.
 */
fun com_evtara_media_news_repository_impl_ContentReadStatusRepositoryImpl(
    scope: Scope,
    holder: ParametersHolder,
): ContentReadStatusRepositoryImpl {
    return ContentReadStatusRepositoryImpl(
        storageRepository = scope.get<StorageRepository>(),
    )
}

fun com_evtara_media_news_usecase_impl_GetFeedContentItemsUseCaseImpl(
    scope: Scope,
    holder: ParametersHolder,
): GetFeedContentItemsUseCaseImpl {
    return GetFeedContentItemsUseCaseImpl(
        newsFetchFeedUseCase = scope.get<NewsFetchFeedUseCase>(),
        i18n = scope.get<I18N>(),
    )
}

/**
 * Depends on the LocalNotificationsSelectionUseCase interface.
 * LocalNotificationsSelectionUseCaseImpl above satisfies it only if it is bound to that interface.
 */
fun com_evtara_media_news_usecase_impl_LocalSelectionUseCaseImpl(
    scope: Scope,
    holder: ParametersHolder,
): LocalSelectionUseCaseImpl {
    return LocalSelectionUseCaseImpl(
        localNotificationsSelectionUseCase = scope.get<LocalNotificationsSelectionUseCase>(),
        storageRepository = scope.get<StorageRepository>(),
    )
}

fun com_evtara_media_news_viewmodel_markets_genericsection_MarketSectionFactory(
    scope: Scope,
    holder: ParametersHolder,
): MarketSectionFactory {
    // Receives the same three market use cases that MarketsViewModelImpl also receives directly,
    // plus the error content factory.
    return MarketSectionFactory(
        i18n = scope.get<I18N>(),
        getTsxSectorsUseCase = scope.get<GetTsxSectorsUseCase>(),
        getCommoditiesCurrencyDataUseCase = scope.get<GetCommoditiesCurrencyDataUseCase>(),
        getCountryStocksUseCase = scope.get<GetCountryStocksUseCase>(),
        errorContentFactory = scope.get<NewsErrorContentFactory>(),
    )
}

fun com_evtara_media_news_repository_impl_DeeplinkRepositoryImpl(
    scope: Scope,
    holder: ParametersHolder,
): DeeplinkRepositoryImpl {
    // Takes no dependencies, so resolving it never touches the scope or the parameters.
    return DeeplinkRepositoryImpl(
    )
}

fun com_evtara_media_news_usecase_impl_GetFeedShowListUseCaseImpl(
    scope: Scope,
    holder: ParametersHolder,
): GetFeedShowListUseCaseImpl {
    return GetFeedShowListUseCaseImpl(
        fetchShowsUseCase = scope.get<FetchShowsUseCase>(),
        configurationUseCase = scope.get<ConfigurationUseCase>(),
    )
}

fun com_evtara_media_news_usecase_impl_LogoutUseCaseImpl(
    scope: Scope,
    holder: ParametersHolder,
): LogoutUseCaseImpl {
    // TokenRepository is outside this module's packages. Any container that loads these
    // definitions must also register it.
    return LogoutUseCaseImpl(
        tokenRepository = scope.get<TokenRepository>(),
    )
}

fun com_evtara_media_news_viewmodel_markets_graph_StockGraphSectionImpl(
    scope: Scope,
    holder: ParametersHolder,
): StockGraphSectionImpl {
    // Positions 0, 1 and 2 must match the order the caller passes to parametersOf. A missing
    // value, or one of another type, fails when the section is resolved, not at compile time.
    val marketCoroutineScope = holder.elementAt<CoroutineScope>(0, CoroutineScope::class)
    val analyticsContext = holder.elementAt<BmAnalyticsContext>(1, BmAnalyticsContext::class)
    // The options are read third, so a caller that passes only the coroutine scope and the
    // analytics context fails here.
    val stockGraphSectionOptions = holder.elementAt<StockGraphSectionOptions>(2, StockGraphSectionOptions::class)
    return StockGraphSectionImpl(
        i18n = scope.get<I18N>(),
        dateFormatterFactory = scope.get<DateFormatterFactory>(),
        getStockGraphDataUseCase = scope.get<GetStockGraphDataUseCase>(),
        getSetMarketChartTimePeriodUseCase = scope.get<GetSetMarketChartTimePeriodUseCase>(),
        getStockPriceInfoUseCase = scope.get<GetStockPriceInfoUseCase>(),
        analyticsUseCase = scope.get<AnalyticsUseCase>(),
        marketCoroutineScope = marketCoroutineScope,
        analyticsContext = analyticsContext,
        stockGraphSectionOptions = stockGraphSectionOptions,
    )
}

/**
 * The import service and the configuration repository must both be available. The repository
 * cannot be built with storage alone.
 */
fun com_evtara_media_news_repository_impl_FavoriteSectionsRepositoryImpl(
    scope: Scope,
    holder: ParametersHolder,
): FavoriteSectionsRepositoryImpl {
    // All three dependencies are resolved before construction, so a missing import service makes
    // this definition fail even when nothing is imported.
    return FavoriteSectionsRepositoryImpl(
        storageRepository = scope.get<StorageRepository>(),
        importFavoritesLocalSectionsService = scope.get<ImportFavoritesLocalSectionsService>(),
        configurationRepository = scope.get<ConfigurationRepository>(),
    )
}

fun com_evtara_media_news_articles_NewsBodyWidgetViewModelFactory(
    scope: Scope,
    holder: ParametersHolder,
): NewsBodyWidgetViewModelFactory {
    // DeeplinkService is resolved by interface. DeeplinkRepositoryImpl above is not a
    // DeeplinkService, so it does not satisfy this dependency.
    return NewsBodyWidgetViewModelFactory(
        deeplinkService = scope.get<DeeplinkService>(),
        newsBrand = scope.get<NewsBrand>(),
    )
}

fun com_evtara_media_news_usecase_impl_MarkReadVideoUseCaseImpl(
    scope: Scope,
    holder: ParametersHolder,
): MarkReadVideoUseCaseImpl {
    // Depends on the ContentReadStatusRepository interface, not on ContentReadStatusRepositoryImpl
    // directly. That interface must be bound for this to resolve.
    return MarkReadVideoUseCaseImpl(
        contentReadStatusRepository = scope.get<ContentReadStatusRepository>(),
    )
}

fun com_evtara_media_news_viewmodel_markets_MarketsViewModelImpl(
    scope: Scope,
    holder: ParametersHolder,
): MarketsViewModelImpl {
    // Here the navigation manager is at index 0, while the main view model expects it at index 1.
    // Callers of each view model must follow that view model's own order.
    val newsNavigationManager = holder.elementAt<NewsNavigationManager>(0, NewsNavigationManager::class)
    val tabBarNavigationManager = holder.elementAt<TabBarNavigationManager>(1, TabBarNavigationManager::class)
    // Every dependency is looked up on each construction. A type missing from the container makes
    // the whole view model fail to resolve, even if that dependency is never used.
    return MarketsViewModelImpl(
        i18n = scope.get<I18N>(),
        topAppBarFactory = scope.get<TopAppBarFactory>(),
        getMarketHeaderIndexesUseCase = scope.get<GetMarketHeaderIndexesUseCase>(),
        getStockGraphDataUseCase = scope.get<GetStockGraphDataUseCase>(),
        getSetMarketChartTimePeriodUseCase = scope.get<GetSetMarketChartTimePeriodUseCase>(),
        getStockPriceInfoUseCase = scope.get<GetStockPriceInfoUseCase>(),
        getStockPricePropertyUseCase = scope.get<GetStockPropertiesUseCase>(),
        getCommoditiesCurrencyDataUseCase = scope.get<GetCommoditiesCurrencyDataUseCase>(),
        getTsxSectorsUseCase = scope.get<GetTsxSectorsUseCase>(),
        getCountryStocksUseCase = scope.get<GetCountryStocksUseCase>(),
        configurationUseCase = scope.get<ConfigurationUseCase>(),
        analyticsUseCase = scope.get<AnalyticsUseCase>(),
        marketSectionFactory = scope.get<MarketSectionFactory>(),
        dateFormatterFactory = scope.get<DateFormatterFactory>(),
        getInAppRatingUseCase = scope.get<GetInAppRatingUseCase>(),
        promptInAppRatingUseCase = scope.get<PromptInAppRatingUseCase>(),
        getInterstitialUseCase = scope.get<GetInterstitialUseCase>(),
        interstitialAdsStateUseCase = scope.get<InterstitialAdsStateUseCase>(),
        newsNavigationManager = newsNavigationManager,
        tabBarNavigationManager = tabBarNavigationManager,
    )
}

/**
 * Shares StorageRepository with the other favorites and read status repositories.
 */
fun com_evtara_media_news_repository_impl_FavoriteWeatherCitiesRepositoryImpl(
    scope: Scope,
    holder: ParametersHolder,
): FavoriteWeatherCitiesRepositoryImpl {
    return FavoriteWeatherCitiesRepositoryImpl(
        storageRepository = scope.get<StorageRepository>(),
    )
}

fun com_evtara_media_news_usecase_impl_GetFeedShowUseCaseImpl(
    scope: Scope,
    holder: ParametersHolder,
): GetFeedShowUseCaseImpl {
    // Show data comes through GetShowDataFromSectionUseCase. This definition has no direct network
    // or repository dependency.
    return GetFeedShowUseCaseImpl(
        i18n = scope.get<I18N>(),
        getShowDataFromSectionUseCase = scope.get<GetShowDataFromSectionUseCase>(),
    )
}

fun com_evtara_media_news_usecase_impl_MyNewsListUseCaseImpl(
    scope: Scope,
    holder: ParametersHolder,
): MyNewsListUseCaseImpl {
    // Depends on the FavoriteSectionsRepository interface. FavoriteSectionsRepositoryImpl above
    // satisfies it only if it is bound to that interface.
    return MyNewsListUseCaseImpl(
        favoriteSectionsRepository = scope.get<FavoriteSectionsRepository>(),
        getSectionsUseCase = scope.get<GetSectionsUseCase>(),
    )
}

/**
 * Unlike the view models, this takes its coroutine scope from the container. The resolving scope
 * must therefore be able to provide a CoroutineScope.
 */
fun com_evtara_media_news_viewmodel_navigation_NewsNavigationManager(
    scope: Scope,
    holder: ParametersHolder,
): NewsNavigationManager {
    // The remaining constructor parameter keeps its default value.
    return NewsNavigationManager(
        coroutineScope = scope.get<CoroutineScope>(),
    )
}

fun com_evtara_media_news_repository_impl_FavoritesStockRepositoryImpl(
    scope: Scope,
    holder: ParametersHolder,
): FavoritesStockRepositoryImpl {
    // Needs both ObservableSettings and StorageRepository, so the container must provide both
    // kinds of storage.
    return FavoritesStockRepositoryImpl(
        settings = scope.get<ObservableSettings>(),
        favoriteStocksImportService = scope.get<FavoriteStocksImportService>(),
        storageRepository = scope.get<StorageRepository>(),
    )
}

fun com_evtara_media_news_usecase_impl_GetFeedSymbolsUseCaseImpl(
    scope: Scope,
    holder: ParametersHolder,
): GetFeedSymbolsUseCaseImpl {
    // Needs only StocksInfoRepository. GetFeedCollectionUseCaseImpl reaches it through the
    // GetFeedSymbolsUseCase interface.
    return GetFeedSymbolsUseCaseImpl(
        stocksInfoRepository = scope.get<StocksInfoRepository>(),
    )
}

fun com_evtara_media_news_usecase_impl_NewsArcxpDeeplinkSupportUseCaseImpl(
    scope: Scope,
    holder: ParametersHolder,
): NewsArcxpDeeplinkSupportUseCaseImpl {
    // Takes no dependencies, so resolving it never touches the scope or the parameters.
    return NewsArcxpDeeplinkSupportUseCaseImpl(
    )
}
