/*
 * Generic wrapper attaching read and bookmarked flags to any content item.
 */
package com.evtara.media.news.usecase

data class ContentProperties<T>(
    val isRead: Boolean,
    val isBookmarked: Boolean,
    val item: T,
)
