package com.evtara.media.feed.usecase

import com.evtara.media.arcxp.data.model.ArcxpArticleStatus

/**
 * The status label a feed item shows; its name is the label's text.
 */
enum class FeedCollectionItemStatus {
    BREAKING,
    LIVE,
    DEVELOPING,
    UPDATED;

    companion object {
        fun from(status: ArcxpArticleStatus): FeedCollectionItemStatus = when (status) {
            ArcxpArticleStatus.BREAKING -> BREAKING
            ArcxpArticleStatus.LIVE -> LIVE
            ArcxpArticleStatus.DEVELOPING -> DEVELOPING
            ArcxpArticleStatus.UPDATED -> UPDATED
        }
    }
}
