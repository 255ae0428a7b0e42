/*
 * Defines the kinds of rows shown on the video page, each identified by an id.
 */
package com.evtara.media.news.viewmodel.videopage

import com.evtara.media.news.viewmodel.feed.ArticleVideoFeedContent

sealed interface VideoPageItem {
    val id: String

    data class SectionTitle(
        override val id: String,
        val title: String,
    ) : VideoPageItem

    data class Video(
        val content: ArticleVideoFeedContent
    ) : VideoPageItem {
        /**
         * Derives the id from the wrapped content, so a Video row always shares its content's id.
         */
        override val id: String = content.id
    }

    data class HorizontalVideos(
        override val id: String,
        val videos: List<ArticleVideoFeedContent>
    ) : VideoPageItem {}
}
