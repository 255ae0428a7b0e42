/*
 * The two shapes a feed's content can take, each exposed as a StateFlow that observers collect.
 */
package com.evtara.media.news.viewmodel.feed

import com.evtara.media.feed.viewmodel.content.PageFeedContent
import kotlinx.coroutines.flow.StateFlow

sealed interface FeedSystemContent {
    data class ConfigFeed(
        val content: StateFlow<FeedCollectionContent>
    ) : FeedSystemContent

    /**
     * Besides its flow, ArcxpFeed carries a plain list of inserted content that does not change
     * over time.
     */
    data class ArcxpFeed(
        val content: StateFlow<PageFeedContent>,
        val insertedContent: List<ArcxpPageInsertedContent>
    ) : FeedSystemContent
}
