package org.koin.ksp.generated

import com.evtara.media.arcxp.data.repository.ArcxpViewRepository
import com.evtara.media.news.analytics.AnalyticsContext
import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.base.factories.DateFormatterFactory
import com.evtara.media.news.base.usecase.viewdata.FavoritesStockViewDataFactory
import com.evtara.media.news.datasource.CurrentWeatherDataSource
import com.evtara.media.news.datasource.StocksMarketChartDataSource
import com.evtara.media.news.di.AppModule
import com.evtara.media.news.model.SearchFilter
import com.evtara.media.news.paging.SearchPagingDataSource
import com.evtara.media.news.repository.ConfigurationRepository
import com.evtara.media.news.repository.ConnectivityRepository
import com.evtara.media.news.repository.DeeplinkRepository
import com.evtara.media.news.repository.FavoritesStockRepository
import com.evtara.media.news.repository.MarketMoversRepository
import com.evtara.media.news.repository.StocksInfoRepository
import com.evtara.media.news.repository.StorageRepository
import com.evtara.media.news.repository.WeatherRepository
import com.evtara.media.news.repository.impl.ApplicationLifecycleStateRepositoryImpl
import com.evtara.media.news.repository.impl.ArticleStorageRepositoryImpl
import com.evtara.media.news.repository.impl.BreakingNewsRepositoryImpl
import com.evtara.media.news.repository.impl.ConnectivityRepositoryImpl
import com.evtara.media.news.service.ConnectivityService
import com.evtara.media.news.usecase.AnalyticsUseCase
import com.evtara.media.news.usecase.ConfigurationUseCase
import com.evtara.media.news.usecase.FavoriteLocalSectionsUseCase
import com.evtara.media.news.usecase.FavoriteSectionsUseCase
import com.evtara.media.news.usecase.FavoriteWeatherCitiesUseCase
import com.evtara.media.news.usecase.GetBreakingNewsMessageUseCase
import com.evtara.media.news.usecase.GetForYouItemUseCase
import com.evtara.media.news.usecase.GetInAppRatingUseCase
import com.evtara.media.news.usecase.GetInterstitialUseCase
import com.evtara.media.news.usecase.InterstitialAdsStateUseCase
import com.evtara.media.news.usecase.LocalSelectionUseCase
import com.evtara.media.news.usecase.MyNewsListUseCase
import com.evtara.media.news.usecase.NewsSearchUseCase
import com.evtara.media.news.usecase.NotificationUpdaterUseCase
import com.evtara.media.news.usecase.PromptInAppRatingUseCase
import com.evtara.media.news.usecase.StocksSearchUseCase
import com.evtara.media.news.usecase.TabsNavigationUseCase
import com.evtara.media.news.usecase.WeatherCitiesSearchUseCase
import com.evtara.media.news.usecase.impl.GetConnectivityUseCaseImpl
import com.evtara.media.news.usecase.impl.GetCountryStocksUseCaseImpl
import com.evtara.media.news.usecase.impl.GetDeeplinkUseCaseImpl
import com.evtara.media.news.usecase.impl.GetFavoriteCitiesWeatherUseCaseImpl
import com.evtara.media.news.usecase.impl.GetFavoritesStocksUseCaseImpl
import com.evtara.media.news.usecase.impl.GetWeatherWidgetUseCaseImpl
import com.evtara.media.news.usecase.impl.IncreaseInAppRatingSessionUseCaseImpl
import com.evtara.media.news.usecase.impl.IncreaseVideoOrArticleOpenUseCaseImpl
import com.evtara.media.news.usecase.impl.InterstitialAdsStateUseCaseImpl
import com.evtara.media.news.usecase.impl.LoadCachedConfigurationUseCaseImpl
import com.evtara.media.news.viewmodel.appbar.TopAppBarFactory
import com.evtara.media.news.viewmodel.breakingnews.BreakingNewsMessageFactory
import com.evtara.media.news.viewmodel.components.content.NewsErrorContentFactory
import com.evtara.media.news.viewmodel.foryou.ForYouViewModelImpl
import com.evtara.media.news.viewmodel.foryou.widget.ForYouWidgetFactory
import com.evtara.media.news.viewmodel.home.HomeViewModelImpl
import com.evtara.media.news.viewmodel.local.LocalViewModelImpl
import com.evtara.media.news.viewmodel.local.selection.LocalSelectionViewModelImpl
import com.evtara.media.news.viewmodel.main.tabbar.TabBarNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.stock.factory.MyStockListFactory
import com.dralanor.trikot.kword.I18N
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Every it.get call resolves from the scope the definition is requested in. If any of these five
 * types has no definition there, resolution of this object fails.
 */
public fun createGetWeatherWidgetUseCaseImpl(it: Scope, params: ParametersHolder): GetWeatherWidgetUseCaseImpl = GetWeatherWidgetUseCaseImpl(
    it.get<WeatherRepository>(),
    it.get<StorageRepository>(),
    it.get<DateFormatterFactory>(),
    it.get<I18N>(),
    it.get<NewsBrand>()
)

public fun createForYouWidgetFactory(it: Scope, params: ParametersHolder): ForYouWidgetFactory {
	// Index 0 must be a NewsNavigationManager supplied by the caller. The scope is never asked for
	// one, so a manager registered in the graph is not used here.
	val navigationManager = params.elementAt<NewsNavigationManager>(0, NewsNavigationManager::class)
    return ForYouWidgetFactory(
    	it.get<I18N>(),
    	it.get<TabsNavigationUseCase>(),
    	navigationManager
    )
}

/**
 * The three runtime values must be passed in this order: query string, SearchFilter, then the
 * AnalyticsContext of the previous screen. For example, parametersOf("rain", filter, context)
 * fills indices 0, 1 and 2. If the order is swapped or a value is left out, the lookup by index
 * and type fails when this is resolved, not at compile time.
 */
public fun createSearchPagingDataSource(it: Scope, params: ParametersHolder): SearchPagingDataSource {
	// Index 0 must be a String. Nothing here checks it for empty, so an empty query is passed on
	// unchanged.
	val searchQuery = params.elementAt<String>(0, String::class)
	val searchFilters = params.elementAt<SearchFilter>(1, SearchFilter::class)
	val lastScreenAnalyticsContext = params.elementAt<AnalyticsContext>(2, AnalyticsContext::class)
    return SearchPagingDataSource(
    	it.get<NewsSearchUseCase>(),
    	it.get<StocksSearchUseCase>(),
    	it.get<WeatherCitiesSearchUseCase>(),
    	it.get<AnalyticsUseCase>(),
    	it.get<NewsBrand>(),
    	it.get<I18N>(),
    	searchQuery,
    	searchFilters,
    	lastScreenAnalyticsContext
    )
}

public fun createGetConnectivityUseCaseImpl(it: Scope, params: ParametersHolder): GetConnectivityUseCaseImpl = GetConnectivityUseCaseImpl(
    it.get<ConnectivityRepository>()
)

/**
 * The scope and the parameters are both ignored, so every call returns a newly built instance with
 * no dependencies.
 */
public fun createCurrentWeatherDataSource(it: Scope, params: ParametersHolder): CurrentWeatherDataSource = CurrentWeatherDataSource()

/**
 * The navigation manager comes at index 0 and the tab bar manager at index 1. HomeViewModelImpl
 * and LocalViewModelImpl read their parameters the same way, so one parametersOf(nav, tabBar) call
 * serves all three view models.
 */
public fun createForYouViewModelImpl(it: Scope, params: ParametersHolder): ForYouViewModelImpl {
	val navigationManager = params.elementAt<NewsNavigationManager>(0, NewsNavigationManager::class)
	val tabBarNavigationManager = params.elementAt<TabBarNavigationManager>(1, TabBarNavigationManager::class)
    // The arguments are positional and must follow the constructor's parameter order. The injected
    // dependencies come first and the runtime parameters come last.
    return ForYouViewModelImpl(
    	it.get<TopAppBarFactory>(),
    	it.get<I18N>(),
    	it.get<MyStockListFactory>(),
    	it.get<NewsErrorContentFactory>(),
    	it.get<GetForYouItemUseCase>(),
    	it.get<GetInAppRatingUseCase>(),
    	it.get<PromptInAppRatingUseCase>(),
    	it.get<GetInterstitialUseCase>(),
    	it.get<InterstitialAdsStateUseCase>(),
    	navigationManager,
    	tabBarNavigationManager
    )
}

/**
 * This takes no dependencies. Whether one instance is shared depends on how
 * declareAppModuleDefinitions registers this function, not on the function itself.
 */
public fun createApplicationLifecycleStateRepositoryImpl(it: Scope, params: ParametersHolder): ApplicationLifecycleStateRepositoryImpl = ApplicationLifecycleStateRepositoryImpl()

public fun createGetCountryStocksUseCaseImpl(it: Scope, params: ParametersHolder): GetCountryStocksUseCaseImpl = GetCountryStocksUseCaseImpl(
    it.get<I18N>(),
    it.get<ConfigurationRepository>(),
    it.get<MarketMoversRepository>(),
    it.get<DateFormatterFactory>()
)

public fun createIncreaseInAppRatingSessionUseCaseImpl(it: Scope, params: ParametersHolder): IncreaseInAppRatingSessionUseCaseImpl = IncreaseInAppRatingSessionUseCaseImpl(
    it.get<StorageRepository>(),
    it.get<ConfigurationUseCase>()
)

/**
 * This expects the same two parameters, in the same order, as the For You and Local view models.
 */
public fun createHomeViewModelImpl(it: Scope, params: ParametersHolder): HomeViewModelImpl {
	val navigationManager = params.elementAt<NewsNavigationManager>(0, NewsNavigationManager::class)
	val tabBarNavigationManager = params.elementAt<TabBarNavigationManager>(1, TabBarNavigationManager::class)
    return HomeViewModelImpl(
    	it.get<TopAppBarFactory>(),
    	it.get<I18N>(),
    	it.get<GetBreakingNewsMessageUseCase>(),
    	it.get<BreakingNewsMessageFactory>(),
    	it.get<GetInAppRatingUseCase>(),
    	it.get<PromptInAppRatingUseCase>(),
    	it.get<GetInterstitialUseCase>(),
    	it.get<InterstitialAdsStateUseCase>(),
    	navigationManager,
    	tabBarNavigationManager
    )
}

public fun createArticleStorageRepositoryImpl(it: Scope, params: ParametersHolder): ArticleStorageRepositoryImpl = ArticleStorageRepositoryImpl(
    it.get<StorageRepository>()
)

public fun createGetDeeplinkUseCaseImpl(it: Scope, params: ParametersHolder): GetDeeplinkUseCaseImpl = GetDeeplinkUseCaseImpl(
    it.get<DeeplinkRepository>(),
    it.get<AnalyticsUseCase>()
)

// The definitions of this module are registered by declareAppModuleDefinitions.
public val com_evtara_media_news_di_AppModule: Module
    get() = module {
	// All definitions are registered in one place, so the create functions in this file are only
	// used through that call.
	declareAppModuleDefinitions(this)
}

/**
 * Each read of this property builds a new Module, because the getter above calls module { } on
 * every access. Read it once when starting the container, so the same definitions are not declared
 * twice.
 */
public val AppModule.module: Module
    get() = com_evtara_media_news_di_AppModule

public fun createIncreaseVideoOrArticleOpenUseCaseImpl(it: Scope, params: ParametersHolder): IncreaseVideoOrArticleOpenUseCaseImpl = IncreaseVideoOrArticleOpenUseCaseImpl(
    it.get<StorageRepository>()
)

/**
 * Index 1 is the LocalSelection route, which is not a TabBarNavigationManager. Passing the
 * argument set used for the tab view models here fails on the type check at index 1.
 */
public fun createLocalSelectionViewModelImpl(it: Scope, params: ParametersHolder): LocalSelectionViewModelImpl {
	val navigationManager = params.elementAt<NewsNavigationManager>(0, NewsNavigationManager::class)
	// The route type is given by its nested class, so a different NewsNavigationRoute subtype at
	// this index does not match.
	val localSelection = params.elementAt<NewsNavigationRoute.LocalSelection>(1, NewsNavigationRoute.LocalSelection::class)
    return LocalSelectionViewModelImpl(
    	it.get<I18N>(),
    	it.get<TopAppBarFactory>(),
    	it.get<MyNewsListUseCase>(),
    	it.get<FavoriteSectionsUseCase>(),
    	it.get<NotificationUpdaterUseCase>(),
    	it.get<LocalSelectionUseCase>(),
    	navigationManager,
    	localSelection
    )
}

public fun createBreakingNewsRepositoryImpl(it: Scope, params: ParametersHolder): BreakingNewsRepositoryImpl = BreakingNewsRepositoryImpl(
    it.get<ArcxpViewRepository>(),
    it.get<StorageRepository>(),
    it.get<NewsBrand>()
)

public fun createGetFavoriteCitiesWeatherUseCaseImpl(it: Scope, params: ParametersHolder): GetFavoriteCitiesWeatherUseCaseImpl = GetFavoriteCitiesWeatherUseCaseImpl(
    it.get<FavoriteWeatherCitiesUseCase>(),
    it.get<WeatherRepository>(),
    it.get<I18N>()
)

public fun createInterstitialAdsStateUseCaseImpl(it: Scope, params: ParametersHolder): InterstitialAdsStateUseCaseImpl = InterstitialAdsStateUseCaseImpl(
    it.get<StorageRepository>(),
    it.get<ConfigurationRepository>()
)

public fun createStocksMarketChartDataSource(it: Scope, params: ParametersHolder): StocksMarketChartDataSource = StocksMarketChartDataSource()

public fun createConnectivityRepositoryImpl(it: Scope, params: ParametersHolder): ConnectivityRepositoryImpl = ConnectivityRepositoryImpl(
    it.get<ConnectivityService>()
)

public fun createGetFavoritesStocksUseCaseImpl(it: Scope, params: ParametersHolder): GetFavoritesStocksUseCaseImpl = GetFavoritesStocksUseCaseImpl(
    it.get<FavoritesStockRepository>(),
    it.get<StocksInfoRepository>(),
    it.get<FavoritesStockViewDataFactory>(),
    it.get<I18N>()
)

public fun createLoadCachedConfigurationUseCaseImpl(it: Scope, params: ParametersHolder): LoadCachedConfigurationUseCaseImpl = LoadCachedConfigurationUseCaseImpl(
    it.get<ConfigurationUseCase>()
)

/**
 * The navigation manager is at index 0 and the tab bar manager at index 1. The constructor takes
 * ten scope dependencies before them, and their order must match its parameter list.
 */
public fun createLocalViewModelImpl(it: Scope, params: ParametersHolder): LocalViewModelImpl {
	val navigationManager = params.elementAt<NewsNavigationManager>(0, NewsNavigationManager::class)
	val tabBarNavigationManager = params.elementAt<TabBarNavigationManager>(1, TabBarNavigationManager::class)
    return LocalViewModelImpl(
    	it.get<TopAppBarFactory>(),
    	it.get<GetInAppRatingUseCase>(),
    	it.get<PromptInAppRatingUseCase>(),
    	it.get<GetInterstitialUseCase>(),
    	it.get<InterstitialAdsStateUseCase>(),
    	it.get<FavoriteLocalSectionsUseCase>(),
    	it.get<GetBreakingNewsMessageUseCase>(),
    	it.get<BreakingNewsMessageFactory>(),
    	it.get<AnalyticsUseCase>(),
    	it.get<I18N>(),
    	navigationManager,
    	tabBarNavigationManager
    )
}
