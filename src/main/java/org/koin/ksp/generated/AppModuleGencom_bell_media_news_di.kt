package org.koin.ksp.generated

import com.evtara.media.news.analytics.receiver.NewsAnalyticsReceiver
import com.evtara.media.news.datasource.MarketMoversDataSource
import com.evtara.media.news.datasource.StocksSearchDataSource
import com.evtara.media.news.repository.impl.WidgetConfigurationRepositoryImpl
import com.evtara.media.news.service.impl.AnalyticsServiceImpl
import com.evtara.media.news.service.impl.DeeplinkServiceImpl
import com.evtara.media.news.service.impl.DefaultWeatherCitiesServiceImpl
import com.evtara.media.news.service.impl.NotificationServiceImpl
import com.evtara.media.news.usecase.impl.GetOnboardingStepsUseCaseImpl
import com.evtara.media.news.usecase.impl.GetSectionsUseCaseImpl
import com.evtara.media.news.usecase.impl.GetSetMarketChartTimePeriodUseCaseImpl
import com.evtara.media.news.usecase.impl.GetShowDataFromCapiCollectionUseCaseImpl
import com.evtara.media.news.usecase.impl.GetShowDataFromSectionUseCaseImpl
import com.evtara.media.news.usecase.impl.GetShowPageContentsUseCaseImpl
import com.evtara.media.news.usecase.impl.SearchUseCaseImpl
import com.evtara.media.news.usecase.impl.SetAppearanceUseCaseImpl
import com.evtara.media.news.usecase.impl.SmartIdUseCaseImpl
import com.evtara.media.news.usecase.impl.StocksSearchUseCaseImpl
import com.evtara.media.news.usecase.impl.TabsNavigationUseCaseImpl
import com.evtara.media.news.usecase.impl.TapadUseCaseImpl
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.showpage.ShowPageViewModelImpl
import com.evtara.media.news.viewmodel.showslist.ShowsListViewModelImpl
import com.evtara.media.news.viewmodel.stock.country.CountryStocksViewModelImpl
import com.evtara.media.news.viewmodel.stock.factory.MyStockListFactory
import com.evtara.media.news.viewmodel.stock.mystocklist.MyStockListViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The ParametersHolder is accepted but not read, which keeps every factory in this file on the
 * same Scope-receiver signature.
 */
fun Scope.createSearchUseCase(it: ParametersHolder): SearchUseCaseImpl {
	return SearchUseCaseImpl(get())
}

fun Scope.createShowPageViewModel(it: ParametersHolder): ShowPageViewModelImpl {
	// Injected parameters are read before the scoped dependencies are resolved
	val manager: NewsNavigationManager = it.elementAt(0, NewsNavigationManager::class)
	// The route must be the second parameter passed at resolution, after the navigation manager;
	// elementAt reads by position and checks the type, so swapping them or passing fewer fails.
	val page: NewsNavigationRoute.ShowPage = it.elementAt(1, NewsNavigationRoute.ShowPage::class)
	// Each get() resolves one constructor argument by its declared type from this scope, so a
	// missing binding for any of the four fails creation of the view model.
	return ShowPageViewModelImpl(get(),get(),get(),get(),manager,page)
}

fun Scope.createWidgetConfigurationRepository(it: ParametersHolder): WidgetConfigurationRepositoryImpl {
	return WidgetConfigurationRepositoryImpl(get(),get(),get())
}

fun Scope.createGetOnboardingStepsUseCase(it: ParametersHolder): GetOnboardingStepsUseCaseImpl {
	return GetOnboardingStepsUseCaseImpl(get(),get(),get(),get(),get(),get(),get())
}

fun Scope.createMarketMoversDataSource(it: ParametersHolder): MarketMoversDataSource {
	// Nothing is resolved from the scope here, so this data source does not depend on any other
	// binding.
	return MarketMoversDataSource()
}

fun Scope.createShowsListViewModel(it: ParametersHolder): ShowsListViewModelImpl {
	// Same two-parameter contract as the show page: the manager at index 0 and a ShowsList route
	// at index 1.
	val manager: NewsNavigationManager = it.elementAt(0, NewsNavigationManager::class)
	val list: NewsNavigationRoute.ShowsList = it.elementAt(1, NewsNavigationRoute.ShowsList::class)
	return ShowsListViewModelImpl(get(),get(),get(),get(),manager,list)
}

fun Scope.createAnalyticsService(it: ParametersHolder): AnalyticsServiceImpl {
	return AnalyticsServiceImpl(get(),get(),get(),get(),get(),get(),get())
}

fun Scope.createGetSectionsUseCase(it: ParametersHolder): GetSectionsUseCaseImpl {
	return GetSectionsUseCaseImpl(get(),get(),get())
}

fun Scope.createSetAppearanceUseCase(it: ParametersHolder): SetAppearanceUseCaseImpl {
	return SetAppearanceUseCaseImpl(get())
}

fun Scope.createCountryStocksViewModel(it: ParametersHolder): CountryStocksViewModelImpl {
	// The caller supplies the manager first and a CountryStocks route second; no default is used
	// if either is absent.
	val manager: NewsNavigationManager = it.elementAt(0, NewsNavigationManager::class)
	val stocks: NewsNavigationRoute.CountryStocks = it.elementAt(1, NewsNavigationRoute.CountryStocks::class)
	return CountryStocksViewModelImpl(get(),get(),get(),get(),manager,stocks)
}

fun Scope.createDeeplinkService(it: ParametersHolder): DeeplinkServiceImpl {
	return DeeplinkServiceImpl(get(),get(),get())
}

fun Scope.createGetSetMarketChartTimePeriodUseCase(it: ParametersHolder): GetSetMarketChartTimePeriodUseCaseImpl {
	return GetSetMarketChartTimePeriodUseCaseImpl(get())
}

fun Scope.createSmartIdUseCase(it: ParametersHolder): SmartIdUseCaseImpl {
	return SmartIdUseCaseImpl(get(),get())
}

fun Scope.createMyStockListFactory(it: ParametersHolder): MyStockListFactory {
	return MyStockListFactory(get())
}

fun Scope.createDefaultWeatherCitiesService(it: ParametersHolder): DefaultWeatherCitiesServiceImpl {
	return DefaultWeatherCitiesServiceImpl(get(),get())
}

fun Scope.createGetShowDataFromCapiCollectionUseCase(it: ParametersHolder): GetShowDataFromCapiCollectionUseCaseImpl {
	return GetShowDataFromCapiCollectionUseCaseImpl(get())
}

fun Scope.createStocksSearchUseCase(it: ParametersHolder): StocksSearchUseCaseImpl {
	return StocksSearchUseCaseImpl(get(),get(),get())
}

fun Scope.createStocksSearchDataSource(it: ParametersHolder): StocksSearchDataSource {
	return StocksSearchDataSource()
}

fun Scope.createNotificationService(it: ParametersHolder): NotificationServiceImpl {
	return NotificationServiceImpl(get(),get(),get())
}

fun Scope.createGetShowDataFromSectionUseCase(it: ParametersHolder): GetShowDataFromSectionUseCaseImpl {
	return GetShowDataFromSectionUseCaseImpl(get())
}

fun Scope.createTabsNavigationUseCase(it: ParametersHolder): TabsNavigationUseCaseImpl {
	return TabsNavigationUseCaseImpl(get())
}

fun Scope.createMyStockListViewModel(it: ParametersHolder): MyStockListViewModelImpl {
	// Two caller parameters here too, while the six get() calls are resolved from the scope, so
	// the ordering rule covers only these two values.
	val manager: NewsNavigationManager = it.elementAt(0, NewsNavigationManager::class)
	val list: NewsNavigationRoute.MyStockList = it.elementAt(1, NewsNavigationRoute.MyStockList::class)
	return MyStockListViewModelImpl(get(),get(),get(),get(),get(),get(),manager,list)
}

fun Scope.createNewsAnalyticsReceiver(it: ParametersHolder): NewsAnalyticsReceiver {
	return NewsAnalyticsReceiver(get(),get(),get())
}

fun Scope.createGetShowPageContentsUseCase(it: ParametersHolder): GetShowPageContentsUseCaseImpl {
	return GetShowPageContentsUseCaseImpl(get(),get(),get(),get(),get())
}

fun Scope.createTapadUseCase(it: ParametersHolder): TapadUseCaseImpl {
	return TapadUseCaseImpl(get())
}
