/*
 * Describes the kinds of extra items placed into a page at a given position. Each kind carries its
 * own content and an index, and builds its id from a fixed kind prefix plus that index.
 */
package com.evtara.media.news.viewmodel.feed

import com.evtara.media.news.viewmodel.weather.widget.WeatherWidgetContent
import com.evtara.media.news.viewmodel.widget.tutorial.WidgetTutorialContent
import kotlinx.coroutines.flow.StateFlow

sealed interface ArcxpPageInsertedContent {
    val index: Int
    val id: String

    data class NewsWidgetWeather(
        val content: StateFlow<WeatherWidgetContent>,
        override val index: Int
    ) : ArcxpPageInsertedContent {
        /**
         * Index 3 yields "newsWidgetWeather-3", so kinds never clash, but two weather items
         * sharing an index get equal ids.
         */
        override val id: String = "newsWidgetWeather-$index"
    }

    data class NewsWidgetTutorial(
        val content: StateFlow<WidgetTutorialContent?>,
        override val index: Int
    ) : ArcxpPageInsertedContent {
        override val id: String = "newsWidgetTutorial-$index"
    }

    data class Symbols(
        val content: SymbolsContent,
        override val index: Int
    ) : ArcxpPageInsertedContent {
        override val id: String = "symbols-$index"
    }
}
