package org.koin.ksp.generated

import com.evtara.media.news.analytics.AnalyticsContext
import com.evtara.media.news.analytics.AnalyticsContextFormatter
import com.evtara.media.news.analytics.receiver.ComscoreAnalyticsReceiver
import com.evtara.media.news.datasource.StockCompanyInfoDataSource
import com.evtara.media.news.http.ConfigurationApi
import com.evtara.media.news.http.QuerylyApiImpl
import com.evtara.media.news.http.StocksApi
import com.evtara.media.news.http.TapadApi
import com.evtara.media.news.http.WeatherApi
import com.evtara.media.news.usecase.FeedType
import com.evtara.media.news.usecase.impl.GetAdvertisementConfigurationUseCaseImpl
import com.evtara.media.news.usecase.impl.GetAnalyticsConfigurationUseCaseImpl
import com.evtara.media.news.usecase.impl.GetAppearanceUseCaseImpl
import com.evtara.media.news.usecase.impl.GetBrazeNotificationTagUseCaseImpl
import com.evtara.media.news.usecase.impl.GetBreakingNewsMessageUseCaseImpl
import com.evtara.media.news.usecase.impl.GetCommoditiesCurrencyDataUseCaseImpl
import com.evtara.media.news.usecase.impl.GetStockRelatedVideosUseCaseImpl
import com.evtara.media.news.usecase.impl.GetTabListUseCaseImpl
import com.evtara.media.news.usecase.impl.GetTsxSectorsUseCaseImpl
import com.evtara.media.news.usecase.impl.GetVideoOnWifiOnlyUseCaseImpl
import com.evtara.media.news.usecase.impl.GetVideoPageContentsUseCaseImpl
import com.evtara.media.news.usecase.impl.GetVideoSectionUseCaseImpl
import com.evtara.media.news.usecase.impl.GetWeatherUseCaseImpl
import com.evtara.media.news.viewmodel.feed.ConfigFeedFactory
import com.evtara.media.news.viewmodel.feed.FeedContentFactory
import com.evtara.media.news.viewmodel.feed.FeedViewModelFactoryProviderImpl
import com.evtara.media.news.viewmodel.feed.SymbolsContentFactory
import com.evtara.media.news.viewmodel.feed.arcxp.NewsClusterWidgetFactory
import com.evtara.media.news.viewmodel.foryou.mynewslist.MyNewsListViewModelImpl
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.widget.tutorial.stocklist.StockListWidgetTutorialFactory
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module

/**
 * single definitions are created once, on first request, and shared by the whole container.
 * factory definitions build a new instance on every request, so nothing built by a factory keeps
 * state between lookups.
 */
public val module: Module = module {
		single<AnalyticsContextFormatter>() {
			AnalyticsContextFormatter(
				repo = get(),
				businessUnitSpecific = get(),
				trikotI18n = get()
			)
		}

		single<ComscoreAnalyticsReceiver>() {
			ComscoreAnalyticsReceiver(
				analyticsContextFormatter = get(),
				comscoreAnalyticsProvider = get()
			)
		}

		// Each API pulls its own HttpClient by name. If no client is registered under that
		// qualifier, the first lookup of this API throws rather than falling back to an unnamed
		// client.
		single<ConfigurationApi>() {
			ConfigurationApi(
				httpClient = get<HttpClient>(StringQualifier("CONFIGURATION_HTTP_CLIENT"))
			)
		}

		single<QuerylyApiImpl>() {
			QuerylyApiImpl(
				repo = get(),
				httpClient = get<HttpClient>(StringQualifier("QUERYLY_HTTP_CLIENT"))
			)
		}

		single<StocksApi>() {
			StocksApi(
				get(),
				get<HttpClient>(StringQualifier("STOCKS_HTTP_CLIENT")),
				get()
			)
		}

		single<TapadApi>() {
			TapadApi(
				get<HttpClient>(StringQualifier("TAPAD_HTTP_CLIENT"))
			)
		}

		single<WeatherApi>() {
			WeatherApi(
				get(),
				get<HttpClient>(StringQualifier("WEATHER_HTTP_CLIENT"))
			)
		}

		// This has no dependencies, and one instance is shared across all its users.
		single<StockCompanyInfoDataSource>() {
			StockCompanyInfoDataSource()
		}

		single<StockListWidgetTutorialFactory>() {
			StockListWidgetTutorialFactory(
				i18N = get(),
				businessUnitSpecific = get()
			)
		}

		// Runtime parameters are matched by position, so callers must pass feedType, scope,
		// navigation manager and analytics context in this order through parametersOf. A missing
		// or mistyped one fails when get is called.
		factory<ConfigFeedFactory>() { (feedType: FeedType, coroutineScope: CoroutineScope, navigationManager: NewsNavigationManager, analyticsContext: AnalyticsContext) ->
			ConfigFeedFactory(
				getFeedCollectionUseCase = get(),
				feedType = feedType,
				coroutineScope = coroutineScope,
				navigationManager = navigationManager,
				analyticsContext = analyticsContext
			)
		}

		// The eleven get() calls resolve by the type of each constructor argument in turn, so
		// reordering the constructor's parameters changes what each call asks for. Only the last
		// three come from the caller, in the order scope, navigation manager, analytics context.
		factory<FeedContentFactory>() { (coroutineScope: CoroutineScope, navigationManager: NewsNavigationManager, analyticsContext: AnalyticsContext) ->
			FeedContentFactory(
				get(),
				get(),
				get(),
				get(),
				get(),
				get(),
				get(),
				get(),
				get(),
				get(),
				get(),
				coroutineScope,
				navigationManager,
				analyticsContext
			)
		}

		// This takes the same three caller parameters in the same order as FeedContentFactory.
		factory<FeedViewModelFactoryProviderImpl>() { (coroutineScope: CoroutineScope, navigationManager: NewsNavigationManager, analyticsContext: AnalyticsContext) ->
			FeedViewModelFactoryProviderImpl(
				feedConfigurationResolverUseCase = get(),
				configurationUseCase = get(),
				scope = coroutineScope,
				navigationManager = navigationManager,
				analyticsContext = analyticsContext
			)
		}

		// This uses the same caller parameter order as FeedContentFactory; the first two arguments
		// come from the container.
		factory<SymbolsContentFactory>() { (coroutineScope: CoroutineScope, navigationManager: NewsNavigationManager, analyticsContext: AnalyticsContext) ->
			SymbolsContentFactory(
				get(),
				get(),
				coroutineScope,
				navigationManager,
				analyticsContext
			)
		}

		// The use cases are bound only to their concrete Impl class, so lookups must ask for that
		// class.
		factory<GetAdvertisementConfigurationUseCaseImpl>() {
			GetAdvertisementConfigurationUseCaseImpl(
				configurationUseCase = get()
			)
		}

		factory<GetAnalyticsConfigurationUseCaseImpl>() {
			GetAnalyticsConfigurationUseCaseImpl(
				configurationUseCase = get()
			)
		}

		factory<GetAppearanceUseCaseImpl>() {
			GetAppearanceUseCaseImpl(
				storageRepository = get()
			)
		}

		factory<GetBrazeNotificationTagUseCaseImpl>() {
			GetBrazeNotificationTagUseCaseImpl(
				storageRepository = get(),
				businessUnitSpecific = get()
			)
		}

		factory<GetBreakingNewsMessageUseCaseImpl>() {
			GetBreakingNewsMessageUseCaseImpl(
				breakingNewsRepository = get(),
				configurationRepository = get()
			)
		}

		factory<GetCommoditiesCurrencyDataUseCaseImpl>() {
			GetCommoditiesCurrencyDataUseCaseImpl(
				messages = get(),
				configurationRepository = get(),
				stocksInfoRepository = get()
			)
		}

		factory<GetStockRelatedVideosUseCaseImpl>() {
			GetStockRelatedVideosUseCaseImpl(
				arcxpRepository = get(),
				contentPropertiesApplierUseCase = get(),
				arcxpImageResolver = get(),
				configurationRepository = get(),
				urlResolver = get(),
				tokenRepository = get()
			)
		}

		factory<GetTabListUseCaseImpl>() {
			GetTabListUseCaseImpl(
				configurationUseCase = get()
			)
		}

		factory<GetTsxSectorsUseCaseImpl>() {
			GetTsxSectorsUseCaseImpl(
				messages = get(),
				configurationRepository = get(),
				stocksInfoRepository = get()
			)
		}

		factory<GetVideoOnWifiOnlyUseCaseImpl>() {
			GetVideoOnWifiOnlyUseCaseImpl(
				storageRepository = get()
			)
		}

		factory<GetVideoPageContentsUseCaseImpl>() {
			GetVideoPageContentsUseCaseImpl(
				messages = get(),
				configurationRepository = get(),
				capiRepository = get(),
				arcxpRepository = get(),
				newsFetchFeedUseCase = get(),
				urlResolver = get()
			)
		}

		factory<GetVideoSectionUseCaseImpl>() {
			GetVideoSectionUseCaseImpl()
		}

		factory<GetWeatherUseCaseImpl>() {
			GetWeatherUseCaseImpl(
				weatherRepository = get(),
				configurationRepository = get(),
				dateFormatterFactory = get(),
				messages = get()
			)
		}

		// The caller passes the navigation manager first, then the route, and the route must be
		// the MyNewsList subclass.
		factory<MyNewsListViewModelImpl>() { (navigationManager: NewsNavigationManager, route: NewsNavigationRoute.MyNewsList) ->
			MyNewsListViewModelImpl(
				topAppBarFactory = get(),
				configurationUseCase = get(),
				messages = get(),
				getMyNewsUseCase = get(),
				navigationManager = navigationManager,
				route = route
			)
		}

		factory<NewsClusterWidgetFactory>() {
			NewsClusterWidgetFactory()
		}
}
