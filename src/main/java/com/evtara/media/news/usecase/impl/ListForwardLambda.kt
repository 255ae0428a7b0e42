/*
 * Suspend function object that returns the given list unchanged, without copying.
 */
package com.evtara.media.news.usecase.impl

internal class ListForwardLambda<T : FeedItemViewData> : suspend (List<T>) -> List<T> {
    override suspend fun invoke(list: List<T>): List<T> {
        return list
    }
}
