/*
 * Lists the feed kinds, each carrying the key it needs; Collection and Section also take an
 * optional maxCount that defaults to null.
 */
package com.evtara.media.news.usecase

sealed interface FeedType {
    data object Home : FeedType
    data class Collection(val id: String, val maxCount: Int? = null) : FeedType
    data class Section(val id: String, val maxCount: Int? = null) : FeedType
    data class Local(val id: String) : FeedType
    data class Page(val pageUri: String) : FeedType
    data object Watch : FeedType
}
