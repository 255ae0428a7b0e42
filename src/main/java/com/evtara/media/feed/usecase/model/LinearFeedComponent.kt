/*
 * Defines the entries a linear feed can hold: a real item with its position and related articles,
 * an ad with its position, a loading placeholder, or a data-free empty marker. The companion
 * builds a run of Loading entries, each wrapping a stub article, so callers can fill a list before
 * real content arrives.
 */
package com.evtara.media.feed.usecase.model

import com.evtara.media.feed.model.FeedRelatedArticle
import com.evtara.media.feed.model.FeedSourceResizableImage
import com.evtara.media.feed.usecase.FeedCollectionItem
import kotlin.time.Clock
import kotlin.time.Instant

sealed interface LinearFeedComponent {

    /**
     * The index is stored as given; nothing here checks it against other entries.
     */
    data class Content(
        val item: FeedCollectionItem,
        val index: Int,
        val relatedArticles: List<FeedRelatedArticle>,
    ) : LinearFeedComponent

    data class AdContent(
        val item: FeedAd,
        val index: Int
    ) : LinearFeedComponent

    /**
     * Pairs a stub item with its position; createLoadingComponents builds these.
     */
    data class Loading(
        val item: FeedCollectionItem,
        val index: Int,
    ) : LinearFeedComponent

    /**
     * Carries no data; being a data object, every reference is the same instance.
     */
    data object Empty : LinearFeedComponent

    companion object  {
        /**
         * Builds count placeholders indexed from 0, with distinct ids such as "loading-article-0".
         * A count of zero or less yields an empty list. Each call reads the clock, so displayDate
         * differs between calls.
         */
        fun createLoadingComponents(count: Int = 20): List<Loading> =
            (0 until count).map { index ->
                Loading(
                    item = FeedCollectionItem.Article(
                        id = "loading-article-$index",
                        title = "Loading article content...",
                        subtitle = null,
                        description = null,
                        displayDate = Clock.System.now(),
                        sectionName = "Abcdef",
                        status = null,
                        image = FeedSourceResizableImage(""),
                        authors = emptyList()
                    ),
                    index = index
                )
            }
    }
}
