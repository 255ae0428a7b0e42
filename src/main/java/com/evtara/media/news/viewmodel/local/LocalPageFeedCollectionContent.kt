/*
 * Groups a page id, its feed content and a breaking-news flow that holds null when there is no
 * message.
 */
package com.evtara.media.news.viewmodel.local

import com.evtara.media.news.viewmodel.breakingnews.BreakingNewsMessageContent
import com.evtara.media.news.viewmodel.feed.FeedSystemContent
import kotlinx.coroutines.flow.StateFlow

data class LocalPageFeedCollectionContent(
    val id: String,
    val feed: FeedSystemContent,
    val breakingNewsMessage: StateFlow<BreakingNewsMessageContent?>,
)
