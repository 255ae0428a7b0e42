/*
 * Keeps bookmarked items available offline by copying each one from the remote repositories into
 * two optional permanent file caches, one for the full item and one for its view data. Adding or
 * reloading bookmarks fetches and saves into both caches, then increments a counter. Each new
 * counter value makes bookmarkItems read the cache again, so a list that is being observed
 * refreshes after writes. When a cache is null, the steps for it are skipped and its reads yield
 * nothing.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.datasources.ArcxpPermanentFileSystemDataSource
import com.evtara.media.arcxp.data.datasources.ArcxpViewPermanentFileSystemDataSource
import com.evtara.media.arcxp.data.model.ArcxpError
import com.evtara.media.arcxp.data.model.ArcxpItem
import com.evtara.media.arcxp.data.model.ArcxpSuccess
import com.evtara.media.arcxp.data.model.arcXpItemIdToCacheableId
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.supervisorScope
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.koin.core.annotation.Single

@Single
internal class ArcxpBookmarkRepositoryImpl(
    private val repository: ArcxpRepository,
    private val viewRepository: ArcxpViewRepository,
    private val permanentFileSystemDataSource: ArcxpPermanentFileSystemDataSource?,
    private val viewPermanentFileSystemDataSource: ArcxpViewPermanentFileSystemDataSource?,
) : ArcxpBookmarkRepository {
    // Every change bumps this counter so that bookmarkItems reads the cache again.
    private val bookmarkCountFlow = MutableStateFlow(0)

    private val Long.Companion.never: Long get() = 0L
    private fun String.toId(): String = arcXpItemIdToCacheableId(this)
    /**
     * Builds a cache request keyed by the cacheable id, with a one-day lifetime of 86,400,000 ms.
     */
    private fun <T> String.toRequest(): ExpiringExecutableFlowDataSourceRequest<T> {
        return ExpiringExecutableFlowDataSourceRequest(
            arcXpItemIdToCacheableId(this),
            1.toDuration(DurationUnit.DAYS).inWholeMilliseconds
        ) {
            throw IllegalStateException() // Only cached values are read; fetching is not supported.
        }
    }

    /**
     * The item is saved, then the view data, one after the other, and only then is the counter
     * bumped. Fetch errors go to the handler but do not stop the bump.
     */
    override suspend fun bookmarkAdded(itemId: String, itemHttpErrorHandler: ((Throwable) -> Unit)?) {
        downloadAndSaveArcxpItem(itemId, itemHttpErrorHandler)
        downloadAndSaveArcxpViewItem(itemId, itemHttpErrorHandler)
        bookmarkCountFlow.emit(bookmarkCountFlow.value + 1)
    }

    override suspend fun bookmarkDeleted(itemId: String) {
        permanentFileSystemDataSource?.delete(itemId.toId())
        viewPermanentFileSystemDataSource?.delete(itemId.toId())
    }

    /**
     * Every counter value reads all ids in parallel from the item cache and keeps the stories in
     * id order. Ids with no cached entry are dropped, and an empty id list gives an empty list.
     */
    override fun bookmarkItems(itemIds: List<String>): Flow<List<ArcxpItem>> {
        return bookmarkCountFlow.map {
            coroutineScope {
                itemIds.map { id ->
                    async {
                        // Waits for the first Data or Error state rather than taking the first
                        // state emitted, so states that are neither are skipped.
                        permanentFileSystemDataSource?.read(id.toRequest())
                            ?.filter { it is DataState.Data || it is DataState.Error }
                            ?.first()
                            ?.value()
                            ?.value
                            ?.story
                    }
                }.awaitAll().filterNotNull()
            }
        }
    }

    private suspend fun downloadAndSaveArcxpItem(itemId: String, itemHttpErrorHandler: ((Throwable) -> Unit)?) {
        // With no item cache there is nowhere to save, so the remote fetch is skipped entirely.
        permanentFileSystemDataSource ?: return
        when (val result = repository.fetchItemSync(itemId, true)) {
            is ArcxpSuccess -> {
                // The value is saved with Long.never, which is 0L, as its second argument.
                permanentFileSystemDataSource.save(
                    itemId.toRequest(),
                    FlowDataSourceExpiringValue(
                        result.success,
                        Long.never
                    )
                )
            }
            is ArcxpError -> {
                itemHttpErrorHandler?.invoke(result.failure)
            }
        }
    }

    private suspend fun downloadAndSaveArcxpViewItem(itemId: String, itemHttpErrorHandler: ((Throwable) -> Unit)?) {
        viewPermanentFileSystemDataSource ?: return
        // Only the first Data or Error from the view fetch counts. Any other state leaves the
        // cache untouched and the handler is not called.
        when (val result = viewRepository.fetchItem(itemId, true).filter { it is DataState.Data || it is DataState.Error }.first()) {
            is DataState.Data -> {
                viewPermanentFileSystemDataSource.save(
                    itemId.toRequest(),
                    FlowDataSourceExpiringValue(
                        result.value,
                        Long.never
                    )
                )
            }
            is DataState.Error -> {
                itemHttpErrorHandler?.invoke(result.error)
            }
            else -> {}
        }
    }

    /**
     * The parameter shadows the nullable field, so callers must pass a non-null view cache. The
     * result is the cached entry's data, or null when nothing is cached.
     */
    private suspend fun fetchItemFromCache(permanentFileSystemDataSource: ArcxpViewPermanentFileSystemDataSource, id: String) =
        permanentFileSystemDataSource.read(id.toRequest())
            .filter { it is DataState.Data || it is DataState.Error }
            .first()
            .value()
            ?.value
            ?.data

    override suspend fun loadNotSavedBookmarkItems(
        itemIds: List<String>,
        itemHttpErrorHandler: ((Throwable, String) -> Unit)?
    ) {
        // Within supervisorScope, a failing child does not cancel the other children, but awaitAll
        // still rethrows that failure to the caller.
        supervisorScope {
            val arcXpFuturesList = permanentFileSystemDataSource?.let {
                itemIds.map {
                    async {
                        permanentFileSystemDataSource.read(it.toRequest())
                            .filter { state -> state is DataState.Data || state is DataState.Error }
                            .first()
                            .value()
                            ?.value
                    }
                }.awaitAll().zip(itemIds).filter { (item, _) ->
                    item == null
                }
            }

            val viewFuturesList = viewPermanentFileSystemDataSource?.let {
                itemIds.map {
                    async { fetchItemFromCache(viewPermanentFileSystemDataSource, it) }
                }.awaitAll().zip(itemIds).filter { (item, _) ->
                    item == null
                }
            }
            // isNullOrEmpty covers both an absent cache and the case where nothing is missing. In
            // either case there are no downloads and no refresh.
            if (!viewFuturesList.isNullOrEmpty() || !arcXpFuturesList.isNullOrEmpty()) {
                // Each handler call is wrapped so that it also receives the id that failed. All
                // view downloads finish before the item downloads start.
                viewFuturesList?.map { (_, id) -> async { downloadAndSaveArcxpViewItem(id, itemHttpErrorHandler?.let { { error: Throwable -> itemHttpErrorHandler(error, id) } }) } }?.awaitAll()
                arcXpFuturesList?.map { (_, id) -> async { downloadAndSaveArcxpItem(id, itemHttpErrorHandler?.let { { error: Throwable -> itemHttpErrorHandler(error, id) } }) } }?.awaitAll()
                // The counter is bumped once after all downloads, not once per item.
                bookmarkCountFlow.emit(bookmarkCountFlow.value + 1)
            }
        }
    }
}
