/*
 * Builds the feed item list for a feed type as a Flow.
 */
package com.evtara.media.news.usecase

import kotlinx.coroutines.flow.Flow

interface FeedContentFactory {
    fun items(feedType: FeedType): Flow<List<FeedItemViewData>>
}
