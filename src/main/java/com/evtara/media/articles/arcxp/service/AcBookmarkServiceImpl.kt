/*
 * Copies local bookmark changes to the remote bookmark repository. Koin creates the singleton at
 * startup, so its init starts two collectors right away. Removals become remote deletions and
 * additions become remote adds, and null emissions are skipped. If a remote add fails with a 404,
 * the article is also unbookmarked locally.
 */
package com.evtara.media.articles.arcxp.service

import com.evtara.media.arcxp.data.repository.ArcxpBookmarkRepository
import com.evtara.media.articles.repository.AcBookmarkStatusRepository
import com.evtara.media.articles.usecase.AcBookmarkUseCase
import io.ktor.client.plugins.ClientRequestException
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.annotation.Single

@Single(createdAtStart = true)
internal class AcBookmarkServiceImpl(arcxpBookmarkRepository: ArcxpBookmarkRepository, bookmarkStatusRepository: AcBookmarkStatusRepository, bookmarkUseCase: AcBookmarkUseCase) {

    /**
     * Unconfined runs each collector on the emitting thread until it first suspends, and
     * SupervisorJob stops one collector's failure from cancelling the other.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined + SupervisorJob())

    init {
        scope.launch {
            bookmarkStatusRepository.bookmarkRemovedFlow.collect {
                if (it != null) arcxpBookmarkRepository.bookmarkDeleted(it)
            }
        }
        scope.launch {
            bookmarkStatusRepository.bookmarkAddedFlow.collect {
                if (it != null) arcxpBookmarkRepository.bookmarkAdded(it) { e ->
                    // The article no longer exists remotely, so drop the local bookmark too
                    if (e is ClientRequestException && e.response.status == HttpStatusCode.NotFound)
                        bookmarkUseCase.unbookmarkArticle(it, null)
                }
            }
        }
    }

}
