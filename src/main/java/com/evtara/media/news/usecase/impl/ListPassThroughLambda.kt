/*
 * Suspend function over FeedItemViewData lists that returns its argument as is, without copying.
 */
package com.evtara.media.news.usecase.impl

internal class ListPassThroughLambda : suspend (List<FeedItemViewData>) -> List<FeedItemViewData> {
    override suspend fun invoke(list: List<FeedItemViewData>): List<FeedItemViewData> {
        return list
    }
}
