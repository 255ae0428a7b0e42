/*
 * Declares how the feed builds its error state with a retry callback and its empty state from an
 * optional navigation listener.
 */
package com.evtara.media.feed.factories

import com.evtara.media.feed.viewmodel.PageFeedViewNavigationListener
import com.evtara.media.feed.viewmodel.content.FeedErrorContent

interface FeedErrorContentFactory {
    fun createErrorContent(
        throwable: Throwable?,
        retryAction: () -> Unit,
    ): FeedErrorContent

    fun createEmptyContent(
        navigationListener: PageFeedViewNavigationListener?,
    ): FeedErrorContent
}
