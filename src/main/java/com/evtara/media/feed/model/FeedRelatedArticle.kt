/*
 * Summary of a related article: only the id is required, and every other field defaults to null.
 */
package com.evtara.media.feed.model

import kotlin.time.ExperimentalTime
import kotlin.time.Instant

@OptIn(ExperimentalTime::class)
data class FeedRelatedArticle(
    val id: String,
    val imageUrl: String? = null,
    val title: String? = null,
    val description: String? = null,
    val displayDate: Instant? = null,
    val section: String? = null,
)
