/*
 * Models the states of a city search as a sealed type, and each state carries the query it belongs
 * to.
 */
package com.evtara.media.news.usecase

sealed interface WeatherCitiesSearchResults {
    val query: String

    data class EmptyQuery(override val query: String) : WeatherCitiesSearchResults

    data class Loading(override val query: String) : WeatherCitiesSearchResults

    data class NoResults(override val query: String) : WeatherCitiesSearchResults

    data class Results(
        override val query: String,
        val data: List<WeatherCitiesSearchItemViewData>,
        val isLoading: Boolean
    ) : WeatherCitiesSearchResults

    /**
     * The throwable may be null, so callers must handle an error that has no cause.
     */
    data class Error(override val query: String, val throwable: Throwable?) : WeatherCitiesSearchResults
}
