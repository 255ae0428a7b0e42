/*
 * Feed collection state as either a list of feed items or a single error to show.
 */
package com.evtara.media.news.viewmodel.feed

import com.evtara.media.news.viewmodel.components.content.NewsErrorContent

sealed interface FeedCollectionContent {
    data class Data(
        val items: List<FeedContent>,
    ) : FeedCollectionContent

    data class Error(
        val error: NewsErrorContent,
    ) : FeedCollectionContent
}
