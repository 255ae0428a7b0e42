/*
 * Defines the entries of the For You list: widgets, an ad, a section title, article videos, an
 * empty-favorites prompt and an error. Each entry carries an id and a fullWidth flag, and every
 * variant except ArticleVideo is fixed to full width. Widget, title, prompt and error entries use
 * constant ids, while Ad and ArticleVideo take the id of their content.
 */
package com.evtara.media.news.viewmodel.foryou

import com.evtara.media.news.viewmodel.article.bookmarks.widget.MyBookmarksWidget
import com.evtara.media.news.viewmodel.components.content.NewsAdContent
import com.evtara.media.news.viewmodel.components.content.NewsErrorContent
import com.evtara.media.news.viewmodel.feed.ArticleVideoFeedContent
import com.evtara.media.news.viewmodel.stock.favorite.MyStockListWidgetContent
import com.evtara.media.news.viewmodel.weather.widget.WeatherWidgetContent
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.content.PilotTextImageContent

sealed interface ForYouItem {

    val id: String

    val fullWidth: Boolean

    data class Bookmarks(
        val widget: MyBookmarksWidget,
    ) : ForYouItem {
        /**
         * A constant id means any two Bookmarks items in one list would share the same id.
         */
        override val id = "Bookmarks"
        override val fullWidth: Boolean = true
    }

    data class Ad(
        val content: NewsAdContent,
    ) : ForYouItem {
        override val id = content.id
        override val fullWidth: Boolean = true
    }

    data class MyWeatherWidgetItem(
        val widget: WeatherWidgetContent,
    ) : ForYouItem {
        override val id = "WeatherWidget"
        override val fullWidth: Boolean = true
    }

    data class MyStockWidget(
        val widget: MyStockListWidgetContent,
    ) : ForYouItem {
        override val id = "MyStockWidget"
        override val fullWidth: Boolean = true
    }

    data class MyNewsSectionTitle(
        val title: String,
        val customizeButton: PilotButton<PilotTextImageContent>,
    ) : ForYouItem {
        override val id = "MyNewsSectionTitle"
        override val fullWidth: Boolean = true
    }

    data class ArticleVideo(
        val content: ArticleVideoFeedContent,
    ) : ForYouItem {
        override val id = content.id
        /**
         * Declared in the body as a var starting at false, so it is left out of equals, hashCode,
         * toString and copy; a copied item always starts back at false.
         */
        override var fullWidth: Boolean = false
    }

    data class EmptyFavorites(
        val message: String,
        val button: PilotButton<PilotTextImageContent>,
    ) : ForYouItem {
        override val id = "EmptyFavorites"
        override val fullWidth: Boolean = true
    }

    data class ErrorMyNews(
        val error: NewsErrorContent,
    ) : ForYouItem {
        override val id = "ErrorMyNews"
        override val fullWidth: Boolean = true
    }
}
