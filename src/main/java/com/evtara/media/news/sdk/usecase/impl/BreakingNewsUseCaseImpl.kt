/*
 * Keeps a locally stored list of breaking-news content ids. getSaved emits each stored id in turn
 * and ends empty if the read fails.
 */
package com.evtara.media.news.sdk.usecase.impl

import com.evtara.media.news.sdk.storage.breakingnews.BreakingNewsLocalStorage
import com.evtara.media.news.sdk.usecase.BreakingNewsUseCase
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.onErrorResumeNext
import com.dralanor.trikot.streams.reactive.onErrorReturn
import com.dralanor.trikot.streams.reactive.switchMap
import org.reactivestreams.Publisher

class BreakingNewsUseCaseImpl(private val breakingNewsLocalStorage: BreakingNewsLocalStorage) : BreakingNewsUseCase {
    override fun getSaved(): Publisher<String> = breakingNewsLocalStorage
        .read()
        .switchMap(Publishers::fromIterable)
        .onErrorResumeNext { Publishers.empty() }

    /**
     * A failed read counts as an empty list, so the write would then store only this id. Ids are
     * appended without any duplicate check, and only the first write result is emitted.
     */
    override fun save(contentId: String): Publisher<Any> = breakingNewsLocalStorage
        .read()
        .onErrorReturn { emptyList() }
        .map { breakingNews -> breakingNews + contentId }
        .switchMap(breakingNewsLocalStorage::write)
        .first()
}
