/*
 * Holds the state of a multi-city weather widget: either a list of cities or one error for the
 * whole widget.
 */
package com.evtara.media.news.viewmodel.weather.widget

import com.evtara.media.news.viewmodel.components.content.NewsErrorContent
import kotlinx.coroutines.flow.StateFlow

sealed interface WeatherWidgetContent {
    data class Data(
        val content: List<Item>,
    ) : WeatherWidgetContent {
        /**
         * Each city has its own StateFlow, so one city's state can change without building a new
         * list.
         */
        data class Item(
            val content: StateFlow<WeatherCityWidgetContent>,
        )
    }

    data class Error(
        val error: NewsErrorContent,
    ) : WeatherWidgetContent
}
