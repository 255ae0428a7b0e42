/*
 * Turns a feed collection item status into a display label, taken from the status's name, and a
 * flag set only for BREAKING.
 */
package com.evtara.media.news.viewmodel.feed

import com.evtara.media.feed.usecase.FeedCollectionItemStatus

data class ArticleVideoFeedStatus(
    val label: String,
    val isBreaking: Boolean,
) {
    companion object {
        fun from(status: FeedCollectionItemStatus) =
            ArticleVideoFeedStatus(
                label = status.name,
                isBreaking = status == FeedCollectionItemStatus.BREAKING,
            )
    }
}
