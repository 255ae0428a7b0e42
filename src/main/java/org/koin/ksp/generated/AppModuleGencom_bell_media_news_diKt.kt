package org.koin.ksp.generated

import com.evtara.media.arcxp.data.resolver.ArcxpImageResolver
import com.evtara.media.articles.repository.AcBookmarkStatusRepository
import com.evtara.media.news.analytics.AnalyticsContext
import com.evtara.media.news.analytics.receiver.AnalyticsAggregator
import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.base.factories.DateFormatterFactory
import com.evtara.media.news.base.repository.WidgetConfigurationRepository
import com.evtara.media.news.bootstrap.AppSettings
import com.evtara.media.news.datasource.SevenDayWeatherDataSource
import com.evtara.media.news.model.PlatformConfig
import com.evtara.media.news.repository.ApplicationLifecycleStateRepository
import com.evtara.media.news.repository.FavoriteWeatherCitiesRepository
import com.evtara.media.news.repository.StockCompanyInfoRepository
import com.evtara.media.news.repository.StocksInfoRepository
import com.evtara.media.news.repository.StocksMarketChartRepository
import com.evtara.media.news.repository.StorageRepository
import com.evtara.media.news.repository.WeatherRepository
import com.evtara.media.news.service.CastService
import com.evtara.media.news.service.NativeWidgetService
import com.evtara.media.news.service.impl.SmartIdServiceImpl
import com.evtara.media.news.service.impl.WidgetServiceImpl
import com.evtara.media.news.usecase.AnalyticsUseCase
import com.evtara.media.news.usecase.ApplicationLifecycleStateUseCase
import com.evtara.media.news.usecase.BookmarkListUseCase
import com.evtara.media.news.usecase.ConfigurationUseCase
import com.evtara.media.news.usecase.FavoriteSectionsUseCase
import com.evtara.media.news.usecase.FavoriteStocksUseCase
import com.evtara.media.news.usecase.FavoriteWeatherCitiesUseCase
import com.evtara.media.news.usecase.GetInAppRatingUseCase
import com.evtara.media.news.usecase.GetInterstitialUseCase
import com.evtara.media.news.usecase.GetSetMarketChartTimePeriodUseCase
import com.evtara.media.news.usecase.GetStockCompanyInfoUseCase
import com.evtara.media.news.usecase.GetStockGraphDataUseCase
import com.evtara.media.news.usecase.GetStockPriceInfoUseCase
import com.evtara.media.news.usecase.GetStockPropertiesUseCase
import com.evtara.media.news.usecase.GetStockRelatedVideosUseCase
import com.evtara.media.news.usecase.GetVideoPageContentsUseCase
import com.evtara.media.news.usecase.GetVideoSectionUseCase
import com.evtara.media.news.usecase.GetWeatherUseCase
import com.evtara.media.news.usecase.InterstitialAdsStateUseCase
import com.evtara.media.news.usecase.MarkReadVideoUseCase
import com.evtara.media.news.usecase.PromptInAppRatingUseCase
import com.evtara.media.news.usecase.SmartIdUseCase
import com.evtara.media.news.usecase.StocksSearchUseCase
import com.evtara.media.news.usecase.VideoPlayerContentUseCase
import com.evtara.media.news.usecase.impl.AnalyticsUseCaseImpl
import com.evtara.media.news.usecase.impl.ApplicationLifecycleStateUseCaseImpl
import com.evtara.media.news.usecase.impl.ApplicationStateUseCaseImpl
import com.evtara.media.news.usecase.impl.AuthenticationUseCaseImpl
import com.evtara.media.news.usecase.impl.BookmarkChangedUseCaseImpl
import com.evtara.media.news.usecase.impl.GetStockCompanyInfoUseCaseImpl
import com.evtara.media.news.usecase.impl.GetStockGraphDataUseCaseImpl
import com.evtara.media.news.usecase.impl.VideoPlayerContentUseCaseImpl
import com.evtara.media.news.usecase.impl.WeatherCitiesSearchUseCaseImpl
import com.evtara.media.news.usecase.impl.WidgetTutorialUseCaseImpl
import com.evtara.media.news.viewmodel.appbar.TopAppBarFactory
import com.evtara.media.news.viewmodel.article.bookmarks.list.BookmarkListViewModelImpl
import com.evtara.media.news.viewmodel.components.content.NewsErrorContentFactory
import com.evtara.media.news.viewmodel.main.tabbar.TabBarNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.stock.page.StockPageViewModelImpl
import com.evtara.media.news.viewmodel.stock.search.StocksSearchContentFactory
import com.evtara.media.news.viewmodel.stock.search.StocksSearchViewModelImpl
import com.evtara.media.news.viewmodel.videopage.VideoPageViewModelImpl
import com.evtara.media.news.viewmodel.watch.WatchViewModelImpl
import com.evtara.media.news.viewmodel.weather.WeatherContentFactory
import com.evtara.media.news.viewmodel.weather.favorite.FavoriteWeatherViewModelImpl
import com.evtara.media.news.viewmodel.weather.page.FavoriteWeatherPageViewModelImpl
import com.evtara.media.player.util.BaseJasperBrandConfigurationBuilder
import com.evtara.media.um.repository.TokenRepository
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the stock page view model from two caller-supplied parameters and the rest from this
 * scope. The caller must pass the navigation manager first and the StockPage route second, because
 * both are read by position.
 */
public fun Scope.createStockPageViewModel(parameters: ParametersHolder): StockPageViewModelImpl {
  val navigationManager = parameters.elementAt<NewsNavigationManager>(0, NewsNavigationManager::class)
  val navigationRouteData = parameters.elementAt<NewsNavigationRoute.StockPage>(1, NewsNavigationRoute.StockPage::class)
  // Arguments are positional, so this order must match the StockPageViewModelImpl constructor.
  // Each get() resolves from this Koin scope and fails if no definition of that type is
  // registered.
  return StockPageViewModelImpl(
    get<I18N>(), 
    get<TopAppBarFactory>(), 
    get<GetStockGraphDataUseCase>(), 
    get<GetSetMarketChartTimePeriodUseCase>(), 
    get<GetStockPriceInfoUseCase>(), 
    get<GetStockPropertiesUseCase>(), 
    get<GetStockCompanyInfoUseCase>(), 
    get<ConfigurationUseCase>(), 
    get<AnalyticsUseCase>(), 
    get<GetStockRelatedVideosUseCase>(), 
    get<DateFormatterFactory>(), 
    navigationManager, 
    navigationRouteData
  )
}

/**
 * The parameters are not used; every dependency comes from the scope, so callers pass nothing.
 */
public fun Scope.createSmartIdService(parameters: ParametersHolder): SmartIdServiceImpl = SmartIdServiceImpl(
  get<SmartIdUseCase>(), 
  get<ConfigurationUseCase>(), 
  get<ApplicationLifecycleStateUseCase>()
)

public fun Scope.createGetStockCompanyInfoUseCase(parameters: ParametersHolder): GetStockCompanyInfoUseCaseImpl = GetStockCompanyInfoUseCaseImpl(
  get<ConfigurationUseCase>(), 
  get<StockCompanyInfoRepository>()
)

public fun Scope.createVideoPlayerContentUseCase(parameters: ParametersHolder): VideoPlayerContentUseCaseImpl = VideoPlayerContentUseCaseImpl(
  get<AnalyticsUseCase>()
)

public fun Scope.createStocksSearchContentFactory(parameters: ParametersHolder): StocksSearchContentFactory {
  // The coroutine scope is the only caller-supplied value and must be at index 0. It is handed to
  // the factory as given.
  val scope = parameters.elementAt<CoroutineScope>(0, CoroutineScope::class)
  return StocksSearchContentFactory(
    get<I18N>(), 
    scope
  )
}

public fun Scope.createWidgetService(parameters: ParametersHolder): WidgetServiceImpl = WidgetServiceImpl(
  get<WidgetConfigurationRepository>(), 
  get<NativeWidgetService>(), 
  get<Json>()
)

public fun Scope.createGetStockGraphDataUseCase(parameters: ParametersHolder): GetStockGraphDataUseCaseImpl = GetStockGraphDataUseCaseImpl(
  get<StocksInfoRepository>(), 
  get<StocksMarketChartRepository>()
)

public fun Scope.createWeatherCitiesSearchUseCase(parameters: ParametersHolder): WeatherCitiesSearchUseCaseImpl = WeatherCitiesSearchUseCaseImpl(
  get<WeatherRepository>(), 
  get<FavoriteWeatherCitiesRepository>()
)

public fun Scope.createStocksSearchViewModel(parameters: ParametersHolder): StocksSearchViewModelImpl {
  // Same two-parameter contract as the stock page: the navigation manager at index 0 and the
  // StocksSearch route at index 1.
  val navigationManager = parameters.elementAt<NewsNavigationManager>(0, NewsNavigationManager::class)
  val navigationRouteData = parameters.elementAt<NewsNavigationRoute.StocksSearch>(1, NewsNavigationRoute.StocksSearch::class)
  return StocksSearchViewModelImpl(
    get<I18N>(), 
    get<StocksSearchUseCase>(), 
    get<FavoriteStocksUseCase>(), 
    get<TopAppBarFactory>(), 
    get<NewsErrorContentFactory>(), 
    navigationManager, 
    navigationRouteData
  )
}

public fun Scope.createAnalyticsUseCase(parameters: ParametersHolder): AnalyticsUseCaseImpl = AnalyticsUseCaseImpl(
  get<AnalyticsAggregator>()
)

public fun Scope.createWidgetTutorialUseCase(parameters: ParametersHolder): WidgetTutorialUseCaseImpl = WidgetTutorialUseCaseImpl(
  get<StorageRepository>()
)

public fun Scope.createVideoPageViewModel(parameters: ParametersHolder): VideoPageViewModelImpl {
  val navigationManager = parameters.elementAt<NewsNavigationManager>(0, NewsNavigationManager::class)
  // The VideoPage route must be second; passing it before the navigation manager puts each value
  // in the other's slot.
  val navigationRouteData = parameters.elementAt<NewsNavigationRoute.VideoPage>(1, NewsNavigationRoute.VideoPage::class)
  return VideoPageViewModelImpl(
    get<I18N>(), 
    get<GetVideoPageContentsUseCase>(), 
    get<MarkReadVideoUseCase>(), 
    get<NewsErrorContentFactory>(), 
    get<CastService>(), 
    get<BaseJasperBrandConfigurationBuilder>(), 
    get<GetVideoSectionUseCase>(), 
    get<VideoPlayerContentUseCase>(), 
    navigationManager, 
    navigationRouteData
  )
}

public fun Scope.createApplicationLifecycleStateUseCase(parameters: ParametersHolder): ApplicationLifecycleStateUseCaseImpl = ApplicationLifecycleStateUseCaseImpl(
  get<ApplicationLifecycleStateRepository>()
)

/**
 * Several view models below request TopAppBarFactory, so all eight of its dependencies must
 * resolve before any of those screens can be built.
 */
public fun Scope.createTopAppBarFactory(parameters: ParametersHolder): TopAppBarFactory = TopAppBarFactory(
  get<I18N>(), 
  get<NewsBrand>(), 
  get<PlatformConfig>(), 
  get<FavoriteStocksUseCase>(), 
  get<FavoriteSectionsUseCase>(), 
  get<FavoriteWeatherCitiesUseCase>(), 
  get<CastService>(), 
  get<ArcxpImageResolver>()
)

public fun Scope.createWatchViewModel(parameters: ParametersHolder): WatchViewModelImpl {
  val navigationManager = parameters.elementAt<NewsNavigationManager>(0, NewsNavigationManager::class)
  // Unlike the route-based view models, the second parameter here is a TabBarNavigationManager,
  // not a route.
  val tabBarNavigationManager = parameters.elementAt<TabBarNavigationManager>(1, TabBarNavigationManager::class)
  return WatchViewModelImpl(
    get<TopAppBarFactory>(), 
    get<I18N>(), 
    get<GetInAppRatingUseCase>(), 
    get<PromptInAppRatingUseCase>(), 
    get<GetInterstitialUseCase>(), 
    get<InterstitialAdsStateUseCase>(), 
    navigationManager, 
    tabBarNavigationManager
  )
}

public fun Scope.createApplicationStateUseCase(parameters: ParametersHolder): ApplicationStateUseCaseImpl = ApplicationStateUseCaseImpl(
  get<AppSettings>(), 
  get<ConfigurationUseCase>()
)

public fun Scope.createBookmarkListViewModel(parameters: ParametersHolder): BookmarkListViewModelImpl {
  val navigationManager = parameters.elementAt<NewsNavigationManager>(0, NewsNavigationManager::class)
  // The BookmarkList route at index 1 follows the same order as the other route-based view models.
  val navigationRouteData = parameters.elementAt<NewsNavigationRoute.BookmarkList>(1, NewsNavigationRoute.BookmarkList::class)
  return BookmarkListViewModelImpl(
    get<I18N>(), 
    get<TopAppBarFactory>(), 
    get<BookmarkListUseCase>(), 
    navigationManager, 
    navigationRouteData
  )
}

/**
 * This view model takes three parameters in a different order from the others: the analytics
 * context at 0, the navigation manager at 1, and the Int index at 2. A caller following the
 * navigation-manager-first pattern would put values in the wrong slots.
 */
public fun Scope.createFavoriteWeatherViewModel(parameters: ParametersHolder): FavoriteWeatherViewModelImpl {
  val analyticsContext = parameters.elementAt<AnalyticsContext>(0, AnalyticsContext::class)
  val navigationManager = parameters.elementAt<NewsNavigationManager>(1, NewsNavigationManager::class)
  // The index is passed through as is; no range check happens here.
  val index = parameters.elementAt<Int>(2, Int::class)
  return FavoriteWeatherViewModelImpl(
    get<WeatherContentFactory>(), 
    get<I18N>(), 
    get<GetWeatherUseCase>(), 
    get<FavoriteWeatherCitiesUseCase>(), 
    analyticsContext, 
    navigationManager, 
    index
  )
}

public fun Scope.createAuthenticationUseCase(parameters: ParametersHolder): AuthenticationUseCaseImpl = AuthenticationUseCaseImpl(
  get<TokenRepository>()
)

/**
 * Has no dependencies and ignores its parameters, so it can be created even when nothing else is
 * defined in the scope.
 */
public fun Scope.createSevenDayWeatherDataSource(parameters: ParametersHolder): SevenDayWeatherDataSource = SevenDayWeatherDataSource()

/**
 * Only the top app bar factory comes from the scope. The caller supplies the navigation manager at
 * index 0 and the FavoriteWeatherPage route at index 1.
 */
public fun Scope.createFavoriteWeatherPageViewModel(parameters: ParametersHolder): FavoriteWeatherPageViewModelImpl {
  val navigationManager = parameters.elementAt<NewsNavigationManager>(0, NewsNavigationManager::class)
  val navigationRouteData = parameters.elementAt<NewsNavigationRoute.FavoriteWeatherPage>(1, NewsNavigationRoute.FavoriteWeatherPage::class)
  return FavoriteWeatherPageViewModelImpl(
    get<TopAppBarFactory>(), 
    navigationManager, 
    navigationRouteData
  )
}

public fun Scope.createBookmarkChangedUseCase(parameters: ParametersHolder): BookmarkChangedUseCaseImpl = BookmarkChangedUseCaseImpl(
  get<AcBookmarkStatusRepository>()
)
