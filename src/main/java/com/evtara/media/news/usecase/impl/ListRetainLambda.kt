/*
 * Suspend function for any element type that returns the same list instance.
 */
package com.evtara.media.news.usecase.impl

internal class ListRetainLambda<T> : suspend (List<T>) -> List<T> {
    override suspend operator fun invoke(list: List<T>): List<T> {
        return list
    }
}
