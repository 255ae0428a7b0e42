@file:JvmName("AppModuleGencom_bell_media_news_diKt")
@file:OptIn(ExperimentalTime::class)

package org.koin.ksp.generated

import com.evtara.media.feed.factories.FeedErrorContentFactory
import com.evtara.media.news.analytics.AnalyticsContext
import com.evtara.media.news.analytics.AnalyticsContextFormatter
import com.evtara.media.news.analytics.provider.ChartbeatAnalyticsProvider
import com.evtara.media.news.analytics.receiver.AnalyticsAggregator
import com.evtara.media.news.analytics.receiver.ChartbeatAnalyticsReceiver
import com.evtara.media.news.analytics.receiver.ComscoreAnalyticsReceiver
import com.evtara.media.news.analytics.receiver.FirebaseCrashlyticsReceiver
import com.evtara.media.news.analytics.receiver.MParticleAnalyticsReceiver
import com.evtara.media.news.analytics.receiver.NewsAnalyticsReceiver
import com.evtara.media.news.analytics.receiver.WelredorAnalyticsReceiver
import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.base.usecase.ErrorUseCase
import com.evtara.media.news.datasource.ConfigurationDataSource
import com.evtara.media.news.repository.FavoriteSectionsRepository
import com.evtara.media.news.repository.FavoriteWeatherCitiesRepository
import com.evtara.media.news.repository.FavoritesStockRepository
import com.evtara.media.news.repository.StocksInfoRepository
import com.evtara.media.news.repository.StocksScorecardRepository
import com.evtara.media.news.repository.StorageRepository
import com.evtara.media.news.service.DeeplinkService
import com.evtara.media.news.usecase.AnalyticsUseCase
import com.evtara.media.news.usecase.ConfigurationUseCase
import com.evtara.media.news.usecase.FavoriteWeatherCitiesUseCase
import com.evtara.media.news.usecase.FeedConfigurationResolverUseCase
import com.evtara.media.news.usecase.FeedType
import com.evtara.media.news.usecase.GetFavoriteCitiesWeatherUseCase
import com.evtara.media.news.usecase.GetFeedSymbolsUseCase
import com.evtara.media.news.usecase.GetInAppRatingUseCase
import com.evtara.media.news.usecase.GetInterstitialUseCase
import com.evtara.media.news.usecase.GetSectionsUseCase
import com.evtara.media.news.usecase.GetWeatherWidgetUseCase
import com.evtara.media.news.usecase.InterstitialAdsStateUseCase
import com.evtara.media.news.usecase.PromptInAppRatingUseCase
import com.evtara.media.news.usecase.TabsNavigationUseCase
import com.evtara.media.news.usecase.WidgetTutorialUseCase
import com.evtara.media.news.usecase.impl.DefaultOrNationalNotificationUseCaseImpl
import com.evtara.media.news.usecase.impl.FavoriteLocalSectionsUseCaseImpl
import com.evtara.media.news.usecase.impl.FavoriteSectionsUseCaseImpl
import com.evtara.media.news.usecase.impl.FavoriteStocksUseCaseImpl
import com.evtara.media.news.usecase.impl.FavoriteWeatherCitiesUseCaseImpl
import com.evtara.media.news.usecase.impl.FeedConfigurationResolverUseCaseImpl
import com.evtara.media.news.usecase.impl.GetStockPriceInfoUseCaseImpl
import com.evtara.media.news.usecase.impl.GetStockPropertiesUseCaseImpl
import com.evtara.media.news.viewmodel.appbar.TopAppBarFactory
import com.evtara.media.news.viewmodel.components.content.NewsErrorContentFactory
import com.evtara.media.news.viewmodel.components.content.NewsTimeAgoImpl
import com.evtara.media.news.viewmodel.dialog.NewsDialogViewModelImpl
import com.evtara.media.news.viewmodel.faq.FaqViewModelImpl
import com.evtara.media.news.viewmodel.feed.arcxp.ArcxpFeedFactory
import com.evtara.media.news.viewmodel.feed.arcxp.ArcxpPageInsertedContentFactory
import com.evtara.media.news.viewmodel.main.tabbar.TabBarNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.weather.WeatherContentFactory
import com.evtara.media.news.viewmodel.weather.tab.WeatherTabViewModelImpl
import com.evtara.media.news.viewmodel.weather.weathercitylist.WeatherCityListViewModelImpl
import com.evtara.media.news.viewmodel.weather.widget.WeatherWidgetFactory
import com.evtara.media.news.viewmodel.webview.WebViewModelImpl
import com.evtara.media.news.viewmodel.widget.tutorial.news.NewsWidgetTutorialFactory
import com.dralanor.trikot.kword.I18N
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

/**
 * Each dependency is looked up in the scope with no qualifier and no extra parameters. A type with
 * no registered definition makes this factory throw.
 */
fun createNewsErrorContentFactory(scope: Scope, holder: ParametersHolder): NewsErrorContentFactory {
    return NewsErrorContentFactory(
        scope.get(I18N::class, null, null),
        scope.get(ErrorUseCase::class, null, null)
    )
}

fun createWeatherTabViewModel(scope: Scope, holder: ParametersHolder): WeatherTabViewModelImpl {
    // The caller supplies the navigation manager first and the tab bar manager second. Both are
    // per-screen values and are not resolved from the scope.
    val manager: NewsNavigationManager = holder.elementAt(0, NewsNavigationManager::class)
    val tabBarNavigationManager: TabBarNavigationManager = holder.elementAt(1, TabBarNavigationManager::class)
    return WeatherTabViewModelImpl(
        scope.get(TopAppBarFactory::class, null, null),
        scope.get(GetInAppRatingUseCase::class, null, null),
        scope.get(PromptInAppRatingUseCase::class, null, null),
        scope.get(GetInterstitialUseCase::class, null, null),
        scope.get(InterstitialAdsStateUseCase::class, null, null),
        scope.get(I18N::class, null, null),
        manager,
        tabBarNavigationManager
    )
}

/**
 * Only the storage repository is resolved. The holder is never read.
 */
fun createDefaultOrNationalNotificationUseCase(
    scope: Scope,
    holder: ParametersHolder
): DefaultOrNationalNotificationUseCaseImpl {
    return DefaultOrNationalNotificationUseCaseImpl(scope.get(StorageRepository::class, null, null))
}

/**
 * The receivers are passed by position, so this argument order has to follow the aggregator's
 * constructor.
 */
fun createAnalyticsAggregator(scope: Scope, holder: ParametersHolder): AnalyticsAggregator {
    return AnalyticsAggregator(
        scope.get(MParticleAnalyticsReceiver::class, null, null),
        scope.get(ChartbeatAnalyticsReceiver::class, null, null),
        scope.get(ComscoreAnalyticsReceiver::class, null, null),
        scope.get(NewsAnalyticsReceiver::class, null, null),
        scope.get(WelredorAnalyticsReceiver::class, null, null),
        scope.get(FirebaseCrashlyticsReceiver::class, null, null)
    )
}

fun createNewsTimeAgo(scope: Scope, holder: ParametersHolder): NewsTimeAgoImpl {
    // Runtime parameters are read by position, so the caller must pass them in this exact order:
    // coroutine scope, instant, then the boolean. A shorter list fails resolution, and a reordered
    // list fails when the wrong type is read at an index.
    val coroutineScope: CoroutineScope = holder.elementAt(0, CoroutineScope::class)
    val instant: Instant = holder.elementAt(1, Instant::class)
    // The boolean reaches the constructor as it is, with no default. Every caller has to supply
    // it.
    val booleanValue: Boolean = holder.elementAt(2, Boolean::class)
    return NewsTimeAgoImpl(
        scope.get(I18N::class, null, null),
        scope.get(ConfigurationUseCase::class, null, null),
        coroutineScope,
        instant,
        booleanValue
    )
}

fun createWeatherCityListViewModel(scope: Scope, holder: ParametersHolder): WeatherCityListViewModelImpl {
    // The manager comes first and the route second, so the screen's route value is passed at
    // creation time.
    val manager: NewsNavigationManager = holder.elementAt(0, NewsNavigationManager::class)
    val list: NewsNavigationRoute.WeatherCityList = holder.elementAt(1, NewsNavigationRoute.WeatherCityList::class)
    return WeatherCityListViewModelImpl(
        scope.get(I18N::class, null, null),
        scope.get(TopAppBarFactory::class, null, null),
        scope.get(FavoriteWeatherCitiesUseCase::class, null, null),
        scope.get(GetFavoriteCitiesWeatherUseCase::class, null, null),
        manager,
        list
    )
}

fun createFavoriteLocalSectionsUseCase(scope: Scope, holder: ParametersHolder): FavoriteLocalSectionsUseCaseImpl {
    return FavoriteLocalSectionsUseCaseImpl(
        scope.get(GetSectionsUseCase::class, null, null),
        scope.get(FavoriteSectionsRepository::class, null, null)
    )
}

fun createChartbeatAnalyticsReceiver(scope: Scope, holder: ParametersHolder): ChartbeatAnalyticsReceiver {
    return ChartbeatAnalyticsReceiver(
        scope.get(ChartbeatAnalyticsProvider::class, null, null),
        scope.get(AnalyticsContextFormatter::class, null, null)
    )
}

/**
 * The route is the only parameter, and no scope dependencies are needed.
 */
fun createNewsDialogViewModel(scope: Scope, holder: ParametersHolder): NewsDialogViewModelImpl {
    val dialog: NewsNavigationRoute.Dialog = holder.elementAt(0, NewsNavigationRoute.Dialog::class)
    return NewsDialogViewModelImpl(dialog)
}

/**
 * Scope lookups run in argument order. The error content factory is resolved through its own
 * definition, so it must be registered too.
 */
fun createWeatherWidgetFactory(scope: Scope, holder: ParametersHolder): WeatherWidgetFactory {
    val coroutineScope: CoroutineScope = holder.elementAt(0, CoroutineScope::class)
    val context: AnalyticsContext = holder.elementAt(1, AnalyticsContext::class)
    // The navigation manager is third here but first in the view model factories. Each call site
    // must follow the order of its own factory.
    val manager: NewsNavigationManager = holder.elementAt(2, NewsNavigationManager::class)
    return WeatherWidgetFactory(
        scope.get(I18N::class, null, null),
        scope.get(NewsBrand::class, null, null),
        scope.get(TabsNavigationUseCase::class, null, null),
        scope.get(GetWeatherWidgetUseCase::class, null, null),
        scope.get(NewsErrorContentFactory::class, null, null),
        coroutineScope,
        context,
        manager
    )
}

fun createFavoriteSectionsUseCase(scope: Scope, holder: ParametersHolder): FavoriteSectionsUseCaseImpl {
    return FavoriteSectionsUseCaseImpl(
        scope.get(FavoriteSectionsRepository::class, null, null),
        scope.get(AnalyticsUseCase::class, null, null)
    )
}

fun createConfigurationDataSource(scope: Scope, holder: ParametersHolder): ConfigurationDataSource {
    // The qualifier string must match the one the Json instance was registered under. An
    // unqualified Json definition is not picked up here, and a missing qualified one fails
    // resolution.
    val qualifier = StringQualifier("CONFIGURATION_JSON")
    val json: Json = scope.get(Json::class, qualifier, null)
    return ConfigurationDataSource(json)
}

/**
 * The route is read from index 1, after the manager at index 0.
 */
fun createFaqViewModel(scope: Scope, holder: ParametersHolder): FaqViewModelImpl {
    val manager: NewsNavigationManager = holder.elementAt(0, NewsNavigationManager::class)
    val faq: NewsNavigationRoute.Faq = holder.elementAt(1, NewsNavigationRoute.Faq::class)
    return FaqViewModelImpl(
        scope.get(I18N::class, null, null),
        scope.get(ConfigurationUseCase::class, null, null),
        scope.get(TopAppBarFactory::class, null, null),
        manager,
        faq
    )
}

fun createWeatherContentFactory(scope: Scope, holder: ParametersHolder): WeatherContentFactory {
    return WeatherContentFactory(
        scope.get(I18N::class, null, null),
        scope.get(NewsErrorContentFactory::class, null, null)
    )
}

fun createFavoriteStocksUseCase(scope: Scope, holder: ParametersHolder): FavoriteStocksUseCaseImpl {
    return FavoriteStocksUseCaseImpl(
        scope.get(FavoritesStockRepository::class, null, null),
        scope.get(AnalyticsUseCase::class, null, null)
    )
}

fun createGetStockPriceInfoUseCase(scope: Scope, holder: ParametersHolder): GetStockPriceInfoUseCaseImpl {
    return GetStockPriceInfoUseCaseImpl(scope.get(StocksInfoRepository::class, null, null))
}

/**
 * The shared services come from the scope. The caller provides the per-feed values.
 */
fun createArcxpFeedFactory(scope: Scope, holder: ParametersHolder): ArcxpFeedFactory {
    // The order here is feed type, coroutine scope, navigation manager, then analytics context.
    // This differs from the sibling factories, so callers cannot reuse their parameter lists.
    val type: FeedType = holder.elementAt(0, FeedType::class)
    val coroutineScope: CoroutineScope = holder.elementAt(1, CoroutineScope::class)
    val manager: NewsNavigationManager = holder.elementAt(2, NewsNavigationManager::class)
    val context: AnalyticsContext = holder.elementAt(3, AnalyticsContext::class)
    return ArcxpFeedFactory(
        scope.get(ConfigurationUseCase::class, null, null),
        scope.get(FeedErrorContentFactory::class, null, null),
        scope.get(FeedConfigurationResolverUseCase::class, null, null),
        scope.get(DeeplinkService::class, null, null),
        type,
        coroutineScope,
        manager,
        context
    )
}

/**
 * The top app bar factory is the only scope lookup. The manager and the route come from the
 * caller.
 */
fun createWebViewModel(scope: Scope, holder: ParametersHolder): WebViewModelImpl {
    val manager: NewsNavigationManager = holder.elementAt(0, NewsNavigationManager::class)
    val view: NewsNavigationRoute.NewsWebView = holder.elementAt(1, NewsNavigationRoute.NewsWebView::class)
    return WebViewModelImpl(scope.get(TopAppBarFactory::class, null, null), manager, view)
}

fun createFavoriteWeatherCitiesUseCase(scope: Scope, holder: ParametersHolder): FavoriteWeatherCitiesUseCaseImpl {
    return FavoriteWeatherCitiesUseCaseImpl(
        scope.get(FavoriteWeatherCitiesRepository::class, null, null),
        scope.get(AnalyticsUseCase::class, null, null)
    )
}

fun createGetStockPropertiesUseCase(scope: Scope, holder: ParametersHolder): GetStockPropertiesUseCaseImpl {
    return GetStockPropertiesUseCaseImpl(
        scope.get(StocksScorecardRepository::class, null, null),
        scope.get(I18N::class, null, null)
    )
}

/**
 * The caller provides no feed type here, unlike the feed factory.
 */
fun createArcxpPageInsertedContentFactory(scope: Scope, holder: ParametersHolder): ArcxpPageInsertedContentFactory {
    val coroutineScope: CoroutineScope = holder.elementAt(0, CoroutineScope::class)
    // The navigation manager is second here, between the coroutine scope and the analytics
    // context.
    val manager: NewsNavigationManager = holder.elementAt(1, NewsNavigationManager::class)
    val context: AnalyticsContext = holder.elementAt(2, AnalyticsContext::class)
    return ArcxpPageInsertedContentFactory(
        scope.get(NewsWidgetTutorialFactory::class, null, null),
        scope.get(WidgetTutorialUseCase::class, null, null),
        scope.get(GetFeedSymbolsUseCase::class, null, null),
        scope.get(GetWeatherWidgetUseCase::class, null, null),
        coroutineScope,
        manager,
        context
    )
}

fun createNewsWidgetTutorialFactory(scope: Scope, holder: ParametersHolder): NewsWidgetTutorialFactory {
    return NewsWidgetTutorialFactory(
        scope.get(I18N::class, null, null),
        scope.get(NewsBrand::class, null, null)
    )
}

fun createFeedConfigurationResolverUseCase(
    scope: Scope,
    holder: ParametersHolder
): FeedConfigurationResolverUseCaseImpl {
    // The constructor takes no arguments, so both the scope and the holder go unused. Any
    // parameters a caller passes are ignored.
    return FeedConfigurationResolverUseCaseImpl()
}
