/*
 * Sealed set of row types a search screen can show: headers, per-category empty states, errors,
 * result items and a row carrying a SearchFilter, so a `when` over them can be exhaustive.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.model.SearchFilter

sealed interface SearchViewData {

    data class Header(val title: String, val caption: String? = null) : SearchViewData

    /**
     * Holds earlier query strings instead of results, for the state before any query is entered.
     */
    data class EmptyQuery(val previousSearches: List<String>) : SearchViewData

    data object EmptyNews : SearchViewData

    data object EmptyStocks : SearchViewData

    data object EmptyWeather : SearchViewData

    /**
     * The id is part of data-class equality, so two errors with the same throwable but different
     * ids stay distinct.
     */
    data class Error(val id: String, val throwable: Throwable) : SearchViewData

    data class NewsContentHeader(val totalItems: Int, val correction: String) : SearchViewData

    data class NewsContent(val item: NewsSearchItemViewData) : SearchViewData

    data class StockContent(val item: StocksSearchItemViewData) : SearchViewData

    data class WeatherCity(val item: WeatherCitiesSearchItemViewData) : SearchViewData

    data class ViewMore(val filter: SearchFilter) : SearchViewData
}
