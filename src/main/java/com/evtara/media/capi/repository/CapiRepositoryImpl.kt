/*
 * Serves video collections and single videos through two data sources, each request carrying a
 * lambda that calls the API. forceRefresh chooses between cached and refreshed reads, and the
 * refresh methods wait for a forced reload to settle. Every request shares one expiry and is
 * identified by a string built from its arguments.
 */
package com.evtara.media.capi.repository

import com.evtara.media.capi.datasources.CapiCollectionDataSource
import com.evtara.media.capi.datasources.CapiVideoDataSource
import com.evtara.media.capi.http.CapiApi
import com.evtara.media.capi.models.CapiVideoItem
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import org.koin.core.annotation.Single

@Single
internal class CapiRepositoryImpl(
    private val api: CapiApi,

    private val collectionDataSource: CapiCollectionDataSource,
    private val videoDataSource: CapiVideoDataSource,
) : CapiRepository {

    override fun fetchCollection(collectionId: String, size: Int?, forceRefresh: Boolean): Flow<DataState<List<CapiVideoItem>, Throwable>> {
        // mapValue keeps the DataState status and swaps the wrapped value for its value property,
        // so callers see the plain item list.
        return collectionDataSource.read(
            request = createCollectionRequest(
                collectionId = collectionId,
                requestType = requestType(forceRefresh),
                size = size
            )
        ).mapValue { it.value }
    }

    override fun fetchVideo(
        axisId: String,
        forceRefresh: Boolean
    ): Flow<DataState<CapiVideoItem, Throwable>> {
        return videoDataSource.read(
            request = createContentRequest(
                axisId = axisId,
                requestType = requestType(forceRefresh)
            )
        ).mapValue { it.value }
    }

    // Suspends until the refreshed state is no longer pending
    override suspend fun refreshCapiVideo(axisId: String) {
        // filter then first() waits for the first non-pending state and discards it; if the flow
        // ends without one, first() throws NoSuchElementException.
        videoDataSource.read(
            request = createContentRequest(
                axisId = axisId,
                requestType = FlowDataSourceRequest.Type.REFRESH_CACHE
            )
        ).filter { listState ->
            listState.isPending().not()
        }.first()
    }

    // Suspends until the refreshed state is no longer pending
    override suspend fun refreshCollection(collectionId: String, size: Int?) {
        // This waits the same way as refreshCapiVideo, passing size so the request string matches
        // that of a fetchCollection call with the same arguments.
        collectionDataSource.read(
            request = createCollectionRequest(
                collectionId = collectionId,
                requestType = FlowDataSourceRequest.Type.REFRESH_CACHE,
                size = size
            )
        ).filter { listState ->
            listState.isPending().not()
        }.first()
    }

    private fun createCollectionRequest(collectionId: String, requestType: FlowDataSourceRequest.Type, size: Int?): ExpiringExecutableFlowDataSourceRequest<List<CapiVideoItem>> {
        // Size is appended only when present: collectionId "news" with size 10 gives
        // "collection/news_10", and with a null size gives "collection/news", so each size is kept
        // apart.
        return ExpiringExecutableFlowDataSourceRequest("collection/${collectionId}${size?.let { "_$size" } ?: ""}", cacheExpiryMillis, requestType) {
            api.fetchCollection(collectionId, size).items
        }
    }

    private fun createContentRequest(
        axisId: String,
        requestType: FlowDataSourceRequest.Type
    ): ExpiringExecutableFlowDataSourceRequest<CapiVideoItem> {
        // Video request strings take the form "contents/<axisId>", distinct from the collection
        // prefix.
        return ExpiringExecutableFlowDataSourceRequest("contents/${axisId}", cacheExpiryMillis, requestType) {
            api.fetchContent(axisId)
        }
    }

    /**
     * true maps to REFRESH_CACHE and false to USE_CACHE; the refresh methods bypass this and pass
     * REFRESH_CACHE directly.
     */
    private fun requestType(forceRefresh: Boolean): FlowDataSourceRequest.Type =
        if (forceRefresh) FlowDataSourceRequest.Type.REFRESH_CACHE else FlowDataSourceRequest.Type.USE_CACHE

    private companion object {
        /**
         * 5 minutes becomes 300000 milliseconds, the expiry given to every request built here.
         */
        private val cacheExpiryMillis = 5.minutes.inWholeMilliseconds
    }
}
