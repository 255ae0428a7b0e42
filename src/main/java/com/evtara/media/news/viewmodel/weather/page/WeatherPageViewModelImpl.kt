/*
 * Builds the weather page for the single city carried in the route. The app bar shows the city
 * name and a favorite action for that city. The page content is the use case's weather flow for
 * the city, with each state mapped by the content factory into page content. Retry and refresh
 * both ask the use case to refresh that same city's weather.
 */
package com.evtara.media.news.viewmodel.weather.page

import com.evtara.media.news.usecase.GetWeatherUseCase
import com.evtara.media.news.viewmodel.appbar.TopAppBarAction
import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.appbar.TopAppBarFactory
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.weather.WeatherCityPageContent
import com.evtara.media.news.viewmodel.weather.WeatherContentFactory
import com.evtara.media.utils.extensions.mapToStateFlowEagerly
import com.dralanor.pilot.viewmodel.viewModelScope
import com.dralanor.trikot.datasources.stateDataPending
import kotlinx.coroutines.launch
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam

@Factory
class WeatherPageViewModelImpl(
    weatherContentFactory: WeatherContentFactory,
    getWeatherUseCase: GetWeatherUseCase,
    topAppBarFactory: TopAppBarFactory,
    @InjectedParam
    navigationManager: NewsNavigationManager,
    @InjectedParam
    route: NewsNavigationRoute.WeatherPage
) : WeatherPageViewModel(route) {

    /**
     * Constructor parameters are kept as private properties so that refresh and the retry callback
     * can still reach them after construction.
     */
    private val contentFactory = weatherContentFactory
    private val weatherUseCase = getWeatherUseCase
    private val navigationManager = navigationManager
    private val route = route

    override val topAppBarContent: TopAppBarContent = topAppBarFactory.textAppBarContent(
        navigationManager = navigationManager,
        analyticsContext = analyticsContext,
        title = route.navigationData.weatherCity.name.replaceFirstChar { it.uppercase() },
        trailingActions = listOf(TopAppBarAction.FavoriteWeather(route.navigationData.weatherCity))
    )
    override val weatherPageContent: WeatherCityPageContent = WeatherCityPageContent(
        content = weatherUseCase
            .getWeather(route.navigationData.weatherCity)
            .mapToStateFlowEagerly(viewModelScope, stateDataPending()) { state ->
                contentFactory.mapWeatherStateDataToWeatherCityContent(
                    state = state,
                    0,
                    retryAction = ::retryAction
                )
            }
    )

    /**
     * Wraps the suspending refresh in a coroutine on viewModelScope, because the content factory
     * is given a plain function reference as its retry action.
     */
    private fun retryAction() {
        viewModelScope.launch {
            refresh()
        }
    }

    override suspend fun refresh() {
        weatherUseCase.refreshWeather(route.navigationData.weatherCity)
    }

}
