/*
 * Drives a paged weather screen for favorite cities: one shared flow of favorites feeds both the
 * top bar title and one weather page per city. The selected page lives in a single
 * MutableStateFlow, which the title, the paging indicator and refresh all read. Choosing a page,
 * from the pager or from a city picked in the pushed city list, writes that index and then
 * refreshes that city's weather. A collector started in init pulls the index back to the last city
 * when the list shrinks below it.
 */
package com.evtara.media.news.viewmodel.weather.favorite

import com.evtara.media.news.analytics.AnalyticsContext
import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.model.weather.WeatherCity
import com.evtara.media.news.usecase.FavoriteWeatherCitiesUseCase
import com.evtara.media.news.usecase.GetWeatherUseCase
import com.evtara.media.news.viewmodel.NewsImageResource
import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.components.LoadingText
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.weather.WeatherCityPageContent
import com.evtara.media.news.viewmodel.weather.WeatherContentFactory
import com.evtara.media.news.viewmodel.weather.weathercitylist.WeatherCityListNavigationData
import com.evtara.media.utils.extensions.mapToStateFlowEagerly
import com.evtara.media.utils.extensions.shared
import com.dralanor.pilot.viewmodel.viewModelScope
import com.dralanor.trikot.datasources.stateDataPending
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam

@Factory
class FavoriteWeatherViewModelImpl(
    weatherContentFactory: WeatherContentFactory,
    i18N: I18N,
    private val weatherUseCase: GetWeatherUseCase,
    favoriteWeatherCitiesUseCase: FavoriteWeatherCitiesUseCase,
    @InjectedParam val analyticsContext: AnalyticsContext,
    @InjectedParam val navigationManager: NewsNavigationManager,
    @InjectedParam override val initialIndex: Int
): FavoriteWeatherViewModel() {
    /**
     * Shared so the title, the pages, refresh and the init collector all use one upstream
     * subscription of favorites.
     */
    private val favoriteCities = favoriteWeatherCitiesUseCase.getFavoriteCities()
        .shared(viewModelScope)
    private val selectedIndex =
        MutableStateFlow(initialIndex)

    /**
     * Returns the same flow as selectedIndex, so writes from outside reach the title and the
     * paging indicator.
     */
    override val selectedWeatherIndex: MutableStateFlow<Int>
        get() = selectedIndex

    override val titleContent = combine(favoriteCities, selectedIndex, ::Pair)
        .mapToStateFlowEagerly(viewModelScope, emptyList<WeatherCity>() to 0) { (cities, selectedIndex) ->
            val selectedCity = cities.elementAtOrNull(selectedIndex)
            TopAppBarContent.TitleContent.LoadingTextImage(
                loadingText = LoadingText.create(i18N, selectedCity?.name ?: i18N[KWordTranslation.LOADING], selectedCity == null),
                imageResource = NewsImageResource.SMALL_DOWN_CHEVRON_ICON,
                action = {
                    navigationManager.push(
                        NewsNavigationRoute.WeatherCityList(
                            navigationData = WeatherCityListNavigationData { city ->
                                viewModelScope.launch {
                                    // Looks up the picked city in the latest favorites list by
                                    // equality and selects its position.
                                    val index = favoriteCities.first().indexOf(city)
                                    this@FavoriteWeatherViewModelImpl.setSelectedWeatherIndex(index)
                                }
                            },
                            parentAnalyticsContext = analyticsContext
                        )
                    )
                },
                pagingIndicator = TopAppBarContent.TopAppBarPagingIndicator(
                    selectedIndex = selectedIndex,
                    numberOfPages = cities.size
                )
            )
        }

    /**
     * Each city gets its own state flow that starts pending, so pages can render before their
     * weather arrives.
     */
    override val weatherContent = favoriteCities.mapToStateFlowEagerly(viewModelScope, emptyList()) { cities ->
        cities.mapIndexed { index, city ->
            weatherUseCase.getWeather(city)
                .mapToStateFlowEagerly(viewModelScope, stateDataPending()) { weather ->
                    weatherContentFactory.mapWeatherStateDataToWeatherCityContent(weather, index) {
                        viewModelScope.launch {
                            weatherUseCase.refreshWeather(city)
                        }
                    }
                }
                .let { WeatherCityPageContent(it) }
        }
    }

    override suspend fun refresh() {
        // getOrNull does nothing when the index is out of range, for example index 4 with three
        // cities.
        favoriteCities.first().getOrNull(selectedWeatherIndex.value)?.let { city ->
            weatherUseCase.refreshWeather(city)
        }
    }

    override fun setSelectedWeatherIndex(index: Int) {
        // The index is set before the refresh starts, so refresh reads the new selection.
        selectedWeatherIndex.value = index
        viewModelScope.launch {
            refresh()
        }
    }

    private class LastIndexCollector(private val impl : FavoriteWeatherViewModelImpl) : FlowCollector<List<WeatherCity>> {
        /**
         * For three cities this selects index 2 and refreshes that city.
         */
        override suspend fun emit(value: List<WeatherCity>) = impl.setSelectedWeatherIndex(value.lastIndex)
    }

    init {
        // Moves the selection back onto the last city when the current index falls outside the list
        viewModelScope.launch {
            // Empty lists are skipped, since their lastIndex is -1. For example, if index 5 is
            // selected and the list drops to three cities, the selection moves to 2.
            favoriteCities
                .filter { it.isNotEmpty() && selectedWeatherIndex.value >= it.size }
                .collect(LastIndexCollector(impl = this@FavoriteWeatherViewModelImpl))
        }
    }
}
