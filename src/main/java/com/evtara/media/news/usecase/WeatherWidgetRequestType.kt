/*
 * Says which cities a weather widget loads: an explicit list of ids, or the favorites.
 */
package com.evtara.media.news.usecase

sealed interface WeatherWidgetRequestType {

    data class Ids(val ids: List<String>) : WeatherWidgetRequestType
    data object Favorites : WeatherWidgetRequestType
}
