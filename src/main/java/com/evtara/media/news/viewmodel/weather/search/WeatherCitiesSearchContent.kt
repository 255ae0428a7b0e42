/*
 * Defines the possible states of the weather city search results: no results with a message and
 * icon, loading, a list of rows, or an error.
 */
package com.evtara.media.news.viewmodel.weather.search

import com.evtara.media.news.viewmodel.NewsImageResource
import com.evtara.media.news.viewmodel.components.content.NewsErrorContent

sealed interface WeatherCitiesSearchContent {

    data class NoResults(
        val message: String,
        val icon: NewsImageResource
    ) : WeatherCitiesSearchContent

    data object Loading : WeatherCitiesSearchContent

    data class Data(
        val items: List<WeatherCitiesSearchContentItem>
    ) : WeatherCitiesSearchContent

    data class Error(
        val error: NewsErrorContent
    ) : WeatherCitiesSearchContent

}
