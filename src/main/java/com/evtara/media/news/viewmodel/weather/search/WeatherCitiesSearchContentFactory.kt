/*
 * Builds weather city search result rows. Each row has an optional favorite toggle and a tap
 * handler that logs an analytics event before passing the city to the caller's callback. Each
 * instance gets its coroutine scope and analytics context through Koin injected parameters, which
 * parameters() packs for the caller. The favorite state is turned into a StateFlow in that scope,
 * and both the button icon and the toggle decision read it.
 */
package com.evtara.media.news.viewmodel.weather.search

import com.evtara.media.news.analytics.AnalyticsContext
import com.evtara.media.news.model.weather.WeatherCity
import com.evtara.media.news.usecase.AnalyticsUseCase
import com.evtara.media.news.usecase.FavoriteWeatherCitiesUseCase
import com.evtara.media.news.usecase.WeatherCitiesSearchItemViewData
import com.evtara.media.news.viewmodel.stock.favorite.favoriteIcon
import com.evtara.media.utils.extensions.lazilyStateIn
import com.evtara.media.utils.extensions.mapToStateFlowLazily
import com.dralanor.pilot.components.PilotButton
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

@Factory
class WeatherCitiesSearchContentFactory(
    private val i18N: I18N,
    private val favoriteWeatherCitiesUseCase: FavoriteWeatherCitiesUseCase,
    private val analyticsUseCase: AnalyticsUseCase,
    @InjectedParam
    private val coroutineScope: CoroutineScope,
    @InjectedParam
    private val analyticsContext: AnalyticsContext
) {
    companion object {
        fun parameters(
            viewModelScope: CoroutineScope,
            analyticsContext: AnalyticsContext
        ): ParametersHolder {
            // The values are packed in the same order as the injected constructor parameters: the
            // scope first, then the analytics context.
            return parametersOf(viewModelScope, analyticsContext)
        }
    }

    private fun favoriteIconContent(favorite: Boolean) = favoriteIcon(i18N, favorite)

    fun weatherCitySearchContentItem(
        query: String,
        data: WeatherCitiesSearchItemViewData,
        hasFavoriteButton: Boolean,
        tapAction: (WeatherCity) -> Unit
    ): WeatherCitiesSearchContentItem {

        // The button icon and toggleFavorite share this one StateFlow, so the icon shown and the
        // toggle decision use the same value. It reads false until the item's flow emits.
        val isFavorite = data.isFavorite.lazilyStateIn(
            scope = coroutineScope,
            initialValue = false
        )

        return WeatherCitiesSearchContentItem(
            id = data.toString(),
            name = data.city.name,
            province = data.city.province,
            favoriteButton = if (hasFavoriteButton) {
                PilotButton(
                    text = isFavorite.mapToStateFlowLazily(coroutineScope) { favorite ->
                        favoriteIconContent(favorite)
                    },
                    tapAction = {
                        toggleFavorite(isFavorite, data)
                    }
                )
            } else {
                null
            },
            tapAction = {
                handleCityTap(query, data, tapAction)
            }
        )
    }

    /**
     * The decision uses the current StateFlow value. A tap before the first emission sees false,
     * so it adds the city to favorites.
     */
    private fun toggleFavorite(isFavorite: StateFlow<Boolean>, data: WeatherCitiesSearchItemViewData) {
        if (isFavorite.value) {
            favoriteWeatherCitiesUseCase.removeFavorite(data.city)
        } else {
            favoriteWeatherCitiesUseCase.addToFavorite(data.city)
        }
    }

    /**
     * The analytics event is logged with the search query and the city name before the caller's
     * callback runs.
     */
    private fun handleCityTap(query: String, data: WeatherCitiesSearchItemViewData, tapAction: (WeatherCity) -> Unit) {
        analyticsUseCase.onWeatherCitySearchResultClicked(
            analyticsContext = analyticsContext,
            query = query,
            name = data.city.name
        )
        tapAction(data.city)
    }
}
