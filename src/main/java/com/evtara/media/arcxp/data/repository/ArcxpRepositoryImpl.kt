/*
 * Serves items, collections, sections and shows by turning each query into an expiring request
 * that the matching data source reads, which may serve a cached value or run the wrapped API call.
 * Each request carries a cache id built from its arguments, an expiry from the companion
 * constants, and a type of USE_CACHE or REFRESH_CACHE, either chosen by toRequestType or fixed per
 * method. Fetch methods return the data source's flow with each value unwrapped. Refresh methods
 * collect the same flow only until the first state that is not Pending. One fetchCollectionItems
 * overload skips the data sources and calls the API directly.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.datasources.ArcxpCollectionDataSource
import com.evtara.media.arcxp.data.datasources.ArcxpCollectionsDataSource
import com.evtara.media.arcxp.data.datasources.ArcxpItemDataSource
import com.evtara.media.arcxp.data.datasources.ArcxpSectionsDataSource
import com.evtara.media.arcxp.data.extensions.asArcxpResult
import com.evtara.media.arcxp.data.http.ArcxpApi
import com.evtara.media.arcxp.data.model.ArcxpCollection
import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.evtara.media.arcxp.data.model.ArcxpCollectionItemType
import com.evtara.media.arcxp.data.model.ArcxpItemResponse
import com.evtara.media.arcxp.data.model.ArcxpResult
import com.evtara.media.arcxp.data.model.ArcxpSection
import com.evtara.media.arcxp.data.model.arcXpItemIdToCacheableId
import com.evtara.media.arcxp.data.model.searchResolver
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import org.koin.core.annotation.Single

@Single
class ArcxpRepositoryImpl(
    private val arcxpApi: ArcxpApi,
    private val itemDataSource: ArcxpItemDataSource,
    private val collectionDataSource: ArcxpCollectionDataSource,
    private val sectionDataSource: ArcxpSectionsDataSource,
    private val collectionsDataSource: ArcxpCollectionsDataSource,
) : ArcxpRepository {

    /**
     * Converts the id with arcXpItemIdToCacheableId, the same conversion makeItemRequest uses, so
     * this targets the entry that fetchItem and refreshItem address.
     */
    override suspend fun deleteItem(id: String) {
        itemDataSource.delete(arcXpItemIdToCacheableId(id))
    }

    /**
     * Always USE_CACHE; a reload is forced only through refreshAllCollections, which builds a
     * request with the same id.
     */
    override fun fetchAllCollections(): Flow<DataState<List<ArcxpCollection>, Throwable>> {
        return collectionsDataSource.read(makeAllCollectionsRequest(FlowDataSourceRequest.Type.USE_CACHE))
            .mapValue { it.value }
    }

    override fun fetchBySectionsAndTags(
        sections: List<String>,
        tags: List<String>,
        from: Int?,
        size: Int?,
        forceRefresh: Boolean,
    ): Flow<DataState<List<ArcxpCollectionItem>, Throwable>> {
        // from and size are passed on as selectedItems and skip, in that order, both into the
        // cache id and into the API call.
        return collectionDataSource.read(
            makeSectionsAndTags(
                sections = sections,
                tags = tags,
                selectedItems = from,
                skip = size,
                requestType = toRequestType(forceRefresh),
            ),
        ).mapValue { it.value }
    }

    override suspend fun fetchCollectionItems(
        collectionAlias: String,
        shouldIgnoreCache: Boolean,
        from: Int?,
        size: Int?,
    ): ArcxpResult<List<ArcxpCollectionItem>, Throwable> {
        // Bypasses every data source: the API is called on each invocation with item type ALL,
        // nothing is cached, and any Throwable from the call comes back as ArcxpResult.error
        // instead of propagating.
        return try {
            val result = arcxpApi.fetchCollection(
                collectionAlias,
                ArcxpCollectionItemType.ALL,
                from,
                size,
            )
            ArcxpResult.success(result)
        } catch (exception: Throwable) {
            ArcxpResult.error(exception)
        }
    }

    override fun fetchCollectionItems(
        collectionAlias: String,
        itemType: ArcxpCollectionItemType,
        from: Int?,
        size: Int?,
        forceRefresh: Boolean,
    ): Flow<DataState<List<ArcxpCollectionItem>, Throwable>> {
        // The cache id combines alias, item type and pagination; alias top, type ALL, from 0 and
        // size 20 give collection/top_ALL_0_20.
        return collectionDataSource.read(
            makeCollectionRequest(
                collectionName = collectionAlias,
                itemType = itemType,
                selectedItems = from,
                skip = size,
                requestType = toRequestType(forceRefresh),
            ),
        ).mapValue { it.value }
    }

    override fun fetchItem(
        id: String,
        forceRefresh: Boolean,
    ): Flow<DataState<ArcxpItemResponse, Throwable>> {
        // The request id comes from arcXpItemIdToCacheableId, so fetchItem, fetchItemSync,
        // refreshItem and deleteItem all address one entry per item.
        return itemDataSource.read(makeItemRequest(id, toRequestType(forceRefresh)))
            .mapValue { it.value }
    }

    override suspend fun fetchItemSync(
        id: String,
        forceRefresh: Boolean,
    ): ArcxpResult<ArcxpItemResponse, Throwable> {
        // Builds the same flow as fetchItem and leaves the reduction of that flow to a single
        // result to asArcxpResult.
        val state = itemDataSource
            .read(makeItemRequest(id = id, requestType = toRequestType(forceRefresh)))
            .mapValue { it.value }

        return state.asArcxpResult()
    }

    override fun fetchSectionItems(
        sectionId: String,
        itemType: ArcxpCollectionItemType,
        from: Int?,
        size: Int?,
        forceRefresh: Boolean,
    ): Flow<DataState<List<ArcxpCollectionItem>, Throwable>> {
        // Uses a section/ id that includes itemType, so it matches refreshSectionItems when the
        // arguments are equal.
        return collectionDataSource.read(
            makeSectionItemsRequest(
                sectionId = sectionId,
                itemType = itemType,
                selectedItems = from,
                skip = size,
                requestType = toRequestType(forceRefresh),
            ),
        ).mapValue { it.value }
    }

    override fun fetchSections(hierarchy: String): Flow<DataState<List<ArcxpSection>, Throwable>> {
        // Keyed as sections/ plus the raw hierarchy string, so each distinct hierarchy gets its
        // own entry; refreshSections rebuilds the same id.
        return sectionDataSource.read(makeSectionRequest(hierarchy, FlowDataSourceRequest.Type.USE_CACHE))
            .mapValue { it.value }
    }

    override fun fetchSectionsItems(
        sectionIds: List<String>,
        from: Int?,
        size: Int?,
        forceRefresh: Boolean,
    ): Flow<DataState<List<ArcxpCollectionItem>, Throwable>> {
        // The id joins sectionIds with underscores in list order, so [a, b] and [b, a] are cached
        // apart, while the executable still receives the whole list.
        return collectionDataSource.read(makeSectionsItemsRequest(
            sectionIds = sectionIds,
            selectedItems = from,
            skip = size,
            requestType = toRequestType(forceRefresh),
        )).mapValue { it.value }
    }

    override fun fetchShows(): Flow<DataState<List<ArcxpSection>, Throwable>> {
        // The fixed id shows means every caller shares one cached entry.
        return sectionDataSource.read(makeShowsRequest(FlowDataSourceRequest.Type.USE_CACHE))
            .mapValue { it.value }
    }

    // The refresh functions wait for the first state that is no longer pending
    override suspend fun refreshAllCollections(): DataState<List<ArcxpCollection>, Throwable> {
        // filter drops Pending states, and first suspends until the next state arrives and then
        // cancels the read; if the flow ends before any non-Pending state, first throws
        // NoSuchElementException.
        return collectionsDataSource.read(makeAllCollectionsRequest(FlowDataSourceRequest.Type.REFRESH_CACHE))
            .filter { it !is DataState.Pending }
            .mapValue { it.value }
            .first()
    }

    override suspend fun refreshBySectionsAndTags(
        sections: List<String>,
        tags: List<String>,
        from: Int?,
        size: Int?,
    ): DataState<List<ArcxpCollectionItem>, Throwable> {
        // Returns the settled state with its value unwrapped, so the caller sees the outcome of
        // the forced reload.
        return collectionDataSource.read(
            makeSectionsAndTags(
                sections = sections,
                tags = tags,
                selectedItems = from,
                skip = size,
                requestType = FlowDataSourceRequest.Type.REFRESH_CACHE,
            ),
        )
            .filter { it !is DataState.Pending }
            .mapValue { it.value }
            .first()
    }

    override suspend fun refreshCollectionItems(
        collectionAlias: String,
        itemType: ArcxpCollectionItemType,
        from: Int?,
        size: Int?,
    ) {
        // The settled state is discarded and the call only waits for the reload; to see the data,
        // a caller reads the Flow overload of fetchCollectionItems, whose request carries the same
        // id for equal arguments.
        collectionDataSource.read(
            makeCollectionRequest(
                collectionName = collectionAlias,
                itemType = itemType,
                selectedItems = from,
                skip = size,
                requestType = FlowDataSourceRequest.Type.REFRESH_CACHE,
            ),
        ).filter { it !is DataState.Pending }.first()
    }

    override suspend fun refreshItem(id: String) {
        // Same id as fetchItem, so both address one cache entry.
        itemDataSource.read(
            makeItemRequest(id, FlowDataSourceRequest.Type.REFRESH_CACHE),
        ).filter { it !is DataState.Pending }.first()
    }

    override suspend fun refreshSearchByTag(
        tag: String,
        itemType: ArcxpCollectionItemType,
        from: Int?,
        size: Int?,
    ) {
        // Same request as searchByTag apart from REFRESH_CACHE, so both address one id.
        collectionDataSource.read(
            makeSearchByTag(
                tag = tag,
                filter = itemType,
                selectedItems = from,
                skip = size,
                requestType = FlowDataSourceRequest.Type.REFRESH_CACHE,
            )
        ).filter { it !is DataState.Pending }.first()
    }

    override suspend fun refreshSectionItems(
        sectionId: String,
        itemType: ArcxpCollectionItemType,
        from: Int?,
        size: Int?,
    ) {
        // Mirrors fetchSectionItems with REFRESH_CACHE; the settled state is dropped.
        collectionDataSource.read(
            makeSectionItemsRequest(
                sectionId = sectionId,
                itemType = itemType,
                selectedItems = from,
                skip = size,
                requestType = FlowDataSourceRequest.Type.REFRESH_CACHE,
            ),
        ).filter { it !is DataState.Pending }.first()
    }

    override suspend fun refreshSections(hierarchy: String) {
        // Mirrors fetchSections with REFRESH_CACHE; the settled state is dropped.
        sectionDataSource.read(makeSectionRequest(hierarchy, FlowDataSourceRequest.Type.REFRESH_CACHE))
            .filter { it !is DataState.Pending }
            .first()
    }

    override suspend fun refreshSectionsItems(
        sectionIds: List<String>,
        from: Int?,
        size: Int?,
    ) {
        // Mirrors fetchSectionsItems with REFRESH_CACHE; the settled state is dropped.
        collectionDataSource.read(makeSectionsItemsRequest(
            sectionIds = sectionIds,
            selectedItems = from,
            skip = size,
            requestType = FlowDataSourceRequest.Type.REFRESH_CACHE,
        )).filter { it !is DataState.Pending }.first()
    }

    override suspend fun refreshShows() {
        // Mirrors fetchShows with REFRESH_CACHE; the settled state is dropped.
        sectionDataSource.read(makeShowsRequest(FlowDataSourceRequest.Type.REFRESH_CACHE))
            .filter { it !is DataState.Pending }
            .first()
    }

    override fun searchByTag(
        tag: String,
        itemType: ArcxpCollectionItemType,
        from: Int?,
        size: Int?,
    ): Flow<DataState<List<ArcxpCollectionItem>, Throwable>> {
        // Has no forceRefresh parameter, so reads always use USE_CACHE; refreshSearchByTag is the
        // way to force a reload.
        return collectionDataSource.read(
            makeSearchByTag(
                tag = tag,
                filter = itemType,
                selectedItems = from,
                skip = size,
                requestType = FlowDataSourceRequest.Type.USE_CACHE,
            ),
        ).mapValue { it.value }
    }

    /**
     * Fixed id collections-for-sections with the 15-minute collections expiry.
     */
    private fun makeAllCollectionsRequest(requestType: FlowDataSourceRequest.Type) =
        ExpiringExecutableFlowDataSourceRequest(
            id = "collections-for-sections",
            expiryInMs = collectionsExpiryMillis,
            dataSourceRequestType = requestType,
            executable = { arcxpApi.fetchAllCollections() },
        )

    private fun makeSectionsAndTags(
        sections: List<String>,
        tags: List<String>,
        selectedItems: Int?,
        skip: Int?,
        requestType: FlowDataSourceRequest.Type,
    ) = ExpiringExecutableFlowDataSourceRequest(
        id = "sections-and-tags" +
                "/sections_${sections.hashCode()}" +
                "_tags_${tags.hashCode()}" +
                (selectedItems?.let { "_$it" } ?: "") +
                (skip?.let { "_$it" } ?: ""),
        expiryInMs = itemsExpiryMillis,
        dataSourceRequestType = requestType,
        executable = { arcxpApi.fetchBySectionsAndTags(sections, tags, selectedItems, skip) },
    )

    /**
     * Unlike makeSectionItemsRequest, this id has no item type, and its executable calls the
     * fetchSectionItems overload that takes the whole list.
     */
    private fun makeSectionsItemsRequest(
        sectionIds: List<String>,
        selectedItems: Int?,
        skip: Int?,
        requestType: FlowDataSourceRequest.Type,
    ) = ExpiringExecutableFlowDataSourceRequest(
        id = "sections/${sectionIds.joinToString("_")}" +
                (selectedItems?.let { "_$it" } ?: "") +
                (skip?.let { "_$it" } ?: ""),
        expiryInMs = itemsExpiryMillis,
        dataSourceRequestType = requestType,
        executable = { arcxpApi.fetchSectionItems(sectionIds, selectedItems, skip) },
    )

    /**
     * The positional arguments follow the order named elsewhere: id, expiry, request type,
     * executable. A null from drops its suffix, so alias top, type ALL, from null and size 20 give
     * collection/top_ALL_20.
     */
    private fun makeCollectionRequest(
        collectionName: String,
        itemType: ArcxpCollectionItemType,
        selectedItems: Int?,
        skip: Int?,
        requestType: FlowDataSourceRequest.Type,
    ) = ExpiringExecutableFlowDataSourceRequest(
        "collection/${collectionName}_${itemType.name}${selectedItems?.let { "_$it" } ?: ""}${skip?.let { "_$it" } ?: ""}",
        itemsExpiryMillis,
        requestType,
        { arcxpApi.fetchCollection(collectionName, itemType, selectedItems, skip) },
    )

    /**
     * The executable gets the raw id, while the cache key is its converted form, so lookups and
     * deleteItem go by the converted id.
     */
    private fun makeItemRequest(id: String, requestType: FlowDataSourceRequest.Type) = ExpiringExecutableFlowDataSourceRequest(
        id = arcXpItemIdToCacheableId(id),
        expiryInMs = itemsExpiryMillis,
        dataSourceRequestType = requestType,
        executable = { arcxpApi.fetchItem(id) },
    )

    /**
     * The id starts with the item type's searchResolver value, then the tag and the pagination
     * suffixes, so the same tag is keyed separately for each searchResolver value.
     */
    private fun makeSearchByTag(
        tag: String,
        filter: ArcxpCollectionItemType,
        selectedItems: Int?,
        skip: Int?,
        requestType: FlowDataSourceRequest.Type,
    ) = ExpiringExecutableFlowDataSourceRequest(
        "${filter.searchResolver}/$tag${selectedItems?.let { "_$it" } ?: ""}${skip?.let { "_$it" } ?: ""}",
        itemsExpiryMillis,
        requestType,
        { arcxpApi.searchByTag(tag, filter, selectedItems, skip) },
    )

    /**
     * itemType is passed to the API and is part of the id. Requests for one section and
     * pagination that differ only in itemType are cached separately.
     */
    private fun makeSectionItemsRequest(
        sectionId: String,
        itemType: ArcxpCollectionItemType,
        selectedItems: Int?,
        skip: Int?,
        requestType: FlowDataSourceRequest.Type,
    ) = ExpiringExecutableFlowDataSourceRequest(
        id = "section/${sectionId}_${itemType.name}${selectedItems?.let { "_$it" } ?: ""}${skip?.let { "_$it" } ?: ""}",
        expiryInMs = itemsExpiryMillis,
        dataSourceRequestType = requestType,
        executable = { arcxpApi.fetchSectionItems(sectionId, itemType, selectedItems, skip) },
    )

    /**
     * Sections and shows share the one-hour expiry, the longest of the three.
     */
    private fun makeSectionRequest(hierarchy: String, requestType: FlowDataSourceRequest.Type) =
        ExpiringExecutableFlowDataSourceRequest(
            id = "sections/$hierarchy",
            expiryInMs = sectionsExpiryMillis,
            dataSourceRequestType = requestType,
            executable = { arcxpApi.fetchSections(hierarchy) },
        )

    private fun makeShowsRequest(requestType: FlowDataSourceRequest.Type) =
        ExpiringExecutableFlowDataSourceRequest(
            id = "shows",
            expiryInMs = sectionsExpiryMillis,
            dataSourceRequestType = requestType,
            executable = { arcxpApi.fetchShows() },
        )

    /**
     * Every fetch method that takes a forceRefresh flag maps it here; methods without that flag
     * fix the type themselves.
     */
    private fun toRequestType(forceRefresh: Boolean) = when (forceRefresh) {
        true -> FlowDataSourceRequest.Type.REFRESH_CACHE
        false -> FlowDataSourceRequest.Type.USE_CACHE
    }

    private companion object {
        /**
         * The expiries are computed once, in milliseconds: 5 minutes is 300000 for items, 1 hour
         * is 3600000 for sections and shows, and 15 minutes is 900000 for collections.
         */
        private val itemsExpiryMillis = 5.toDuration(DurationUnit.MINUTES).inWholeMilliseconds
        private val sectionsExpiryMillis = 1.toDuration(DurationUnit.HOURS).inWholeMilliseconds
        private val collectionsExpiryMillis = 15.toDuration(DurationUnit.MINUTES).inWholeMilliseconds
    }
}
