/*
 * Models each row a search screen can show as one sealed type, so rendering code can switch
 * exhaustively over the variants; every row carries an id, and data classes give value equality.
 */
package com.evtara.media.news.viewmodel.search

import com.evtara.media.news.viewmodel.components.content.NewsErrorContent
import com.evtara.media.news.viewmodel.feed.ArticleVideoFeedContent
import com.evtara.media.news.viewmodel.stock.search.StocksSearchItemContent
import com.evtara.media.news.viewmodel.weather.search.WeatherCitiesSearchContentItem
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotImageResource
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.content.PilotTextImageContent

sealed interface SearchItemContent {
    /**
     * Nothing shown makes ids unique, so any code that keys rows by id relies on its callers to
     * keep them distinct.
     */
    val id: String

    /**
     * caption defaults to null, so a header needs only an id and a title.
     */
    data class Header(
        override val id: String,
        val title: String,
        val caption: String? = null,
    ) : SearchItemContent

    data class NewsHeader(
        override val id: String,
        val text: String,
        val button: PilotButton<String>,
        val accessibilityInfo: PilotAccessibilityInfo,
    ) : SearchItemContent

    data class WeatherCity(
        override val id: String,
        val content: WeatherCitiesSearchContentItem,
    ) : SearchItemContent

    data class Stock(
        override val id: String,
        val content: StocksSearchItemContent,
    ) : SearchItemContent

    data class ArticleVideo(
        override val id: String,
        val content: ArticleVideoFeedContent,
    ) : SearchItemContent

    data class ViewMore(
        override val id: String,
        val button: PilotButton<PilotTextImageContent>,
    ) : SearchItemContent

    data class Empty(
        override val id: String,
        val content: NewsErrorContent,
    ) : SearchItemContent

    /**
     * Throwable does not override equals, so two Error rows are equal only when they hold the same
     * exception instance and the same id.
     */
    data class Error(
        override val id: String,
        val throwable: Throwable,
    ) : SearchItemContent

    /**
     * EmptySearch is not sealed, so a when over SearchItemContent is exhaustive with an is
     * EmptySearch branch, but not by listing only PreviousSearches and NoSearches.
     */
    interface EmptySearch : SearchItemContent {
        data class PreviousSearches(
            override val id: String,
            val title: String,
            val previousSearches: List<PreviousSearchContent>,
        ) : EmptySearch

        data class NoSearches(
            override val id: String,
            val message: String,
            val icon: PilotImageResource,
        ) : EmptySearch
    }
}
