/*
 * Tracks opened content ids in local storage as a map from id to an expiry time in epoch
 * milliseconds. All reads go through openedContent, which drops expired entries and turns read
 * errors into an empty map. save adds an entry and writes the whole filtered map back, so expired
 * entries are pruned on every save.
 */
package com.evtara.media.news.sdk.usecase.impl

import com.evtara.media.news.sdk.storage.opened.OpenedContentLocalStorage
import com.evtara.media.news.sdk.usecase.OpenedContentUseCase
import com.dralanor.trikot.foundation.date.Date
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.onErrorReturn
import com.dralanor.trikot.streams.reactive.switchMap
import org.reactivestreams.Publisher

internal class OpenedContentUseCaseImpl(
    private val openedContentLocalStorage: OpenedContentLocalStorage,
    private val expiryTimeThresholdMs: Long,
) : OpenedContentUseCase {
    override fun isOpened(contentId: String): Publisher<Boolean> {
        return openedContent().map { it.containsKey(contentId) }.first()
    }

    override fun save(contentId: String): Publisher<Any> {
        val currentOpenedContent =
            openedContent().map { it.plus(contentId to now() + expiryTimeThresholdMs) }
        return currentOpenedContent.switchMap(openedContentLocalStorage::write).first()
    }

    override fun openedContentIds(): Publisher<List<String>> {
        return openedContent().map { it.keys.toList() }
    }

    // Keeps only the entries whose expiry time is still in the future.
    private fun openedContent(): Publisher<Map<String, Long>> {
        val currentDate = now()
        return openedContentLocalStorage.read().map {
            it.filter { openedContentIdDateMilliSeconds ->
                openedContentIdDateMilliSeconds.value > currentDate
            }
        }.onErrorReturn { emptyMap() }
    }

    internal fun now(): Long = Date.now.epoch
}
