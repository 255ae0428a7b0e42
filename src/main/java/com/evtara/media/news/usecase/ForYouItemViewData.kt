/*
 * Defines the closed set of row kinds that a For You list can hold, so a `when` over them can be
 * exhaustive. Rows that carry a payload are data classes, and rows without one are singletons.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.base.usecase.viewdata.FavoritesStockViewData
import com.dralanor.trikot.datasources.DataState

sealed interface ForYouItemViewData {
    data class ErrorMyNews(val throwable: Throwable?) : ForYouItemViewData
    data object EmptyMyNews : ForYouItemViewData
    data object EmptyFavorites : ForYouItemViewData
    data object MyBookmarks : ForYouItemViewData
    /**
     * Carries the whole weather data state, with a Throwable as its error type, rather than a
     * resolved value.
     */
    data class WeatherWidget(val stateDataWeather: DataState<WeatherWidgetViewData, Throwable>) : ForYouItemViewData
    data class MyStockListWidget(val stateDataStocks: DataState<FavoritesStockViewData, Throwable>) : ForYouItemViewData
    data object LoadingArticle : ForYouItemViewData
    data object MyNewsSectionTitle : ForYouItemViewData
    data class Ad(val adUnitID: String, val slotName: String) : ForYouItemViewData
    data class ContentItem(val item: ContentFeedItemViewData) : ForYouItemViewData
}
