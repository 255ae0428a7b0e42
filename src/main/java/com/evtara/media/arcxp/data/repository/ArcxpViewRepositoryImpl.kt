/*
 * Serves ArcXP collection lists and single items through two data sources. Each call builds an
 * expiring request whose cache id comes from its arguments and whose executor calls the view API.
 * Fetch methods return the data source flow mapped down to the payload, and a flag picks between
 * using the cache and refreshing it. Refresh methods always force a refresh and suspend until the
 * flow emits its first non-pending state.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.datasources.ArcxpCollectionDataSource
import com.evtara.media.arcxp.data.datasources.ArcxpViewItemDataSource
import com.evtara.media.arcxp.data.http.ArcxpViewApi
import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.evtara.media.arcxp.data.model.ArcxpViewItem
import com.evtara.media.arcxp.data.model.arcXpItemIdToCacheableId
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import org.koin.core.annotation.Single
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Single
internal class ArcxpViewRepositoryImpl(
    private val viewApi: ArcxpViewApi,
    private val itemDataSource: ArcxpViewItemDataSource,
    private val collectionDataSource: ArcxpCollectionDataSource,
) : ArcxpViewRepository {

    private companion object {
        /**
         * Five minutes in milliseconds (300000), the expiration given to every request built by
         * both builders below.
         */
        private val cacheTtlMillis: Long = 5.toDuration(DurationUnit.MINUTES).inWholeMilliseconds
    }

    private fun createCollectionRequest(
        collectionAlias: String,
        from: Int?,
        size: Int?,
        requestType: FlowDataSourceRequest.Type,
    ) = ExpiringExecutableFlowDataSourceRequest(
        cacheableId = buildString {
            // The alias and each non-null paging argument are appended to the cache id, so
            // different pages are cached under separate keys. For example, alias "news" with from
            // 0 and size 20 gives "view_api/collection/news_0_20".
            append("view_api/collection/")
            append(collectionAlias)
            if (from != null) append("_").append(from)
            if (size != null) append("_").append(size)
        },
        expiration = cacheTtlMillis,
        requestType = requestType,
    ) {
        // Executor the data source invokes for this request; the alias is passed as the
        // collections URL.
        viewApi.fetchCollection(
            collectionsUrl = collectionAlias,
            from = from,
            size = size,
        )
    }

    private fun createItemRequest(
        id: String,
        requestType: FlowDataSourceRequest.Type,
    ) = ExpiringExecutableFlowDataSourceRequest(
        cacheableId = arcXpItemIdToCacheableId(id),
        expiration = cacheTtlMillis,
        requestType = requestType,
    ) {
        viewApi.fetchItem(id = id)
    }

    /**
     * true maps to REFRESH_CACHE and false to USE_CACHE.
     */
    private fun Boolean.toRequestType(): FlowDataSourceRequest.Type =
        if (this) FlowDataSourceRequest.Type.REFRESH_CACHE else FlowDataSourceRequest.Type.USE_CACHE

    override fun fetchCollectionItems(
        collectionAlias: String,
        from: Int?,
        size: Int?,
        forceRefresh: Boolean,
    ): Flow<DataState<List<ArcxpCollectionItem>, Throwable>> =
        collectionDataSource.read(
            createCollectionRequest(
                collectionAlias = collectionAlias,
                from = from,
                size = size,
                requestType = forceRefresh.toRequestType(),
            ),
        ).mapValue { it.value }

    override suspend fun refreshCollectionItems(collectionAlias: String, from: Int?, size: Int?) {
        // Dropping pending states and taking the first one suspends until the forced read settles,
        // then stops collecting. The emitted state is discarded.
        collectionDataSource.read(
            createCollectionRequest(
                collectionAlias = collectionAlias,
                from = from,
                size = size,
                requestType = FlowDataSourceRequest.Type.REFRESH_CACHE,
            ),
        ).filter { !it.isPending() }.first()
    }

    override fun fetchItem(
        id: String,
        forceRefresh: Boolean,
    ): Flow<DataState<ArcxpViewItem, Throwable>> =
        itemDataSource.read(
            createItemRequest(
                id = id,
                requestType = forceRefresh.toRequestType(),
            ),
        ).mapValue { it.value }

    override suspend fun refreshItem(id: String) {
        // Waits in the same way as refreshCollectionItems, but on the item data source.
        itemDataSource.read(
            createItemRequest(
                id = id,
                requestType = FlowDataSourceRequest.Type.REFRESH_CACHE,
            ),
        ).filter { !it.isPending() }.first()
    }
}
