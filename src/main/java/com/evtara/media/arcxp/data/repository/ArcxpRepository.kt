/*
 * Declares the contract for loading Arcxp content: collections, collection items, single items,
 * sections, shows and tag searches. Most queries come in pairs: a non-suspending method that
 * returns a Flow of DataState with a Throwable error type, and a suspend refresh method that takes
 * the same filters. Paging uses the nullable from and size arguments.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.model.ArcxpCollection
import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.evtara.media.arcxp.data.model.ArcxpCollectionItemType
import com.evtara.media.arcxp.data.model.ArcxpItemResponse
import com.evtara.media.arcxp.data.model.ArcxpResult
import com.evtara.media.arcxp.data.model.ArcxpSection
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface ArcxpRepository {

    /**
     * Streams states for every collection. Unlike most refresh methods here, its suspend
     * counterpart hands the resulting state back to the caller.
     */
    fun fetchAllCollections(): Flow<DataState<List<ArcxpCollection>, Throwable>>
    /**
     * itemType defaults to ALL, so results are filtered by type only when the caller passes one.
     */
    fun fetchCollectionItems(
        collectionAlias: String,
        itemType: ArcxpCollectionItemType = ArcxpCollectionItemType.ALL,
        from: Int? = null,
        size: Int? = null,
        forceRefresh: Boolean = false
    ): Flow<DataState<List<ArcxpCollectionItem>, Throwable>>

    fun fetchBySectionsAndTags(
        sections: List<String> = listOf(),
        tags: List<String> = listOf(),
        from: Int? = null,
        size: Int? = null,
        forceRefresh: Boolean = false
    ): Flow<DataState<List<ArcxpCollectionItem>, Throwable>>

    suspend fun refreshAllCollections(): DataState<List<ArcxpCollection>, Throwable>
    /**
     * Returns nothing, so the outcome is not handed back to the caller.
     */
    suspend fun refreshCollectionItems(
        collectionAlias: String,
        itemType: ArcxpCollectionItemType = ArcxpCollectionItemType.ALL,
        from: Int? = null,
        size: Int? = null
    )

    suspend fun refreshBySectionsAndTags(
        sections: List<String> = listOf(),
        tags: List<String> = listOf(),
        from: Int? = null,
        size: Int? = null
    ): DataState<List<ArcxpCollectionItem>, Throwable>

    /**
     * This overload suspends and returns a single ArcxpResult. The type of the second argument,
     * Boolean rather than an item type, selects it over the Flow version.
     */
    suspend fun fetchCollectionItems(
        collectionAlias: String,
        shouldIgnoreCache: Boolean = false,
        from: Int? = null,
        size: Int? = null
    ): ArcxpResult<List<ArcxpCollectionItem>, Throwable>

    fun fetchItem(
        id: String,
        forceRefresh: Boolean = false
    ): Flow<DataState<ArcxpItemResponse, Throwable>>

    /**
     * Suspending one-shot form of fetchItem that returns one result instead of a stream of states.
     */
    suspend fun fetchItemSync(
        id: String,
        forceRefresh: Boolean = false
    ): ArcxpResult<ArcxpItemResponse, Throwable>

    suspend fun refreshItem(
        id: String
    )

    fun fetchSections(
        hierarchy: String
    ): Flow<DataState<List<ArcxpSection>, Throwable>>

    suspend fun refreshSections(
        hierarchy: String
    )


    /**
     * Takes several section ids at once, while fetchSectionItems takes one id plus an item type
     * filter.
     */
    fun fetchSectionsItems(
        sectionIds: List<String>,
        from: Int? = null,
        size: Int? = null,
        forceRefresh: Boolean = false
    ): Flow<DataState<List<ArcxpCollectionItem>, Throwable>>

    suspend fun refreshSectionsItems(
        sectionIds: List<String>,
        from: Int? = null,
        size: Int? = null
    )

    fun fetchSectionItems(
        sectionId: String,
        itemType: ArcxpCollectionItemType = ArcxpCollectionItemType.ALL,
        from: Int? = null,
        size: Int? = null,
        forceRefresh: Boolean = false
    ): Flow<DataState<List<ArcxpCollectionItem>, Throwable>>

    suspend fun refreshSectionItems(
        sectionId: String,
        itemType: ArcxpCollectionItemType = ArcxpCollectionItemType.ALL,
        from: Int? = null,
        size: Int? = null
    )

    /**
     * Shows come back as ArcxpSection lists, like fetchSections, but need no hierarchy argument.
     */
    fun fetchShows(): Flow<DataState<List<ArcxpSection>, Throwable>>
    suspend fun refreshShows()

    /**
     * Has no forceRefresh flag. Its refresh counterpart requires itemType instead of defaulting to
     * ALL.
     */
    fun searchByTag(
        tag: String,
        itemType: ArcxpCollectionItemType = ArcxpCollectionItemType.ALL,
        from: Int? = null,
        size: Int? = null
    ): Flow<DataState<List<ArcxpCollectionItem>, Throwable>>

    suspend fun refreshSearchByTag(
        tag: String,
        itemType: ArcxpCollectionItemType,
        from: Int? = null,
        size: Int? = null)

    /**
     * Takes one item id and returns nothing to the caller.
     */
    suspend fun deleteItem(id: String)
}
