/*
 * Defines a closed, serializable set of news feed insert items; each variant's SerialName is the
 * type value kotlinx.serialization writes and matches to choose that variant.
 */
package com.evtara.media.news.configuration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface InsertedFeedConfigurationItem {

    @Serializable
    @SerialName("news_widget_weather")
    data class NewsWidgetWeather(
        val cityIds: List<String>,
    ) : InsertedFeedConfigurationItem

    @Serializable
    @SerialName("news_widget_my_weather")
    data object NewsWidgetMyWeather : InsertedFeedConfigurationItem

    @Serializable
    @SerialName("symbols")
    data class Symbols(
        @SerialName("symbols")
        val symbols: List<StocksSymbol>,
    ) : InsertedFeedConfigurationItem

    @Serializable
    @SerialName("news_widget_tutorial")
    data object NewsWidgetTutorial : InsertedFeedConfigurationItem

    /**
     * Without a SerialName, this variant's serial name defaults to its fully qualified class name.
     */
    @Serializable
    data object Unknown : InsertedFeedConfigurationItem
}
