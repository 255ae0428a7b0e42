/*
 * Items a show page is built from: a header, section titles, horizontal video rows and single
 * article videos, each carrying an id and a full-width flag.
 */
package com.evtara.media.news.viewmodel.showpage

import com.evtara.media.news.viewmodel.feed.ArticleVideoFeedContent
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotRemoteImage
import com.dralanor.pilot.components.content.PilotTextImageContent

sealed interface ShowPageItem {
    val id: String
    /**
     * Whether the item spans the full width; only ArticleVideo lets the caller choose, and it
     * defaults to false.
     */
    val fullWidth: Boolean

    data class HeaderInfo(
        override val id: String = "headerInfo",
        val watchLatestButton: PilotButton<PilotTextImageContent>?,
        val image: PilotRemoteImage,
        val subheadline: String?,
        val about: String?,
        val isLoading: Boolean,
    ) : ShowPageItem {
        override val fullWidth: Boolean = true
    }

    data class SectionTitle(
        override val id: String,
        val title: String,
    ) : ShowPageItem {
        override val fullWidth: Boolean = true
    }

    data class HorizontalVideos(
        override val id: String,
        val videos: List<ArticleVideoFeedContent>,
    ) : ShowPageItem {
        override val fullWidth: Boolean = true
    }

    data class ArticleVideo(val content: ArticleVideoFeedContent, override val fullWidth: Boolean = false) : ShowPageItem {
        /**
         * Reuses the wrapped content's id, so two items wrapping the same content share an id.
         */
        override val id: String = content.id
    }
}
