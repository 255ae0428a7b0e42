/*
 * Models one news search result as either an article or a video; both cases carry the same six
 * fields, read through the shared interface.
 */
package com.evtara.media.news.usecase

import kotlin.time.Instant

sealed interface NewsSearchItemViewData {
    val id: String
    val title: String
    val description: String
    /**
     * Image URL, date and section are nullable, so a result can lack any of them.
     */
    val imageUrl: String?
    val date: Instant?
    val section: String?

    data class NewsSearchArticleViewData(
        override val id: String,
        override val title: String,
        override val description: String,
        override val imageUrl: String?,
        override val date: Instant?,
        override val section: String?,
    ): NewsSearchItemViewData

    data class NewsSearchVideoViewData(
        override val id: String,
        override val title: String,
        override val description: String,
        override val imageUrl: String?,
        override val date: Instant?,
        override val section: String?,
    ): NewsSearchItemViewData
}
