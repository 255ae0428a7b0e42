/*
 * Describes feed page items by id and full-width flag; ArticleVideo reuses its content's id and
 * takes its width from the caller.
 */
package com.evtara.media.news.viewmodel.feed.page

import com.evtara.media.news.viewmodel.feed.ArticleVideoFeedContent

sealed interface FeedPageItemContent {

    val id: String

    val fullWidth: Boolean

    data class ArticleVideo(
        val content: ArticleVideoFeedContent,
        override val fullWidth: Boolean,
    ) : FeedPageItemContent {
        override val id: String = content.id
    }
}
