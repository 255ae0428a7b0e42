/*
 * Closed set of top app bar actions that a when-expression can match exhaustively; three are plain
 * objects, while the others carry a stock symbol and name, a weather city, a section, or a close
 * flag.
 */
package com.evtara.media.news.viewmodel.appbar

import com.evtara.media.news.model.weather.WeatherCity

sealed interface TopAppBarAction {
    data object Search : TopAppBarAction
    data object Cast : TopAppBarAction
    data object Profile : TopAppBarAction
    data class FavoriteStock(val symbol: String, val name: String) : TopAppBarAction
    data class FavoriteWeather(val city: WeatherCity) : TopAppBarAction
    data class FavoriteSection(val sectionId: String, val sectionName: String) : TopAppBarAction
    data class Close(val popLocally: Boolean = false) : TopAppBarAction
}
