/*
 * Declares feed-loading operations that implementations provide for collections (by alias),
 * sections (by id or list of ids), sections combined with tags, and single items or videos. Most
 * fetch methods return a Flow of DataState carrying either the item list or a Throwable, and most
 * have a matching suspend refresh method that reports only success or failure as Result<Unit>.
 * fetchCollectionItemsSync is the exception: it suspends and returns an ArcxpResult with a
 * FeedCollectionError instead of emitting states.
 */
package com.evtara.media.feed.usecase

import com.evtara.media.arcxp.data.model.ArcxpResult
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface FetchFeedUseCase {
    fun fetchCollectionItems(
        collectionAlias: String,
        from: Int? = null,
        size: Int? = null,
        forceRefresh: Boolean = false
    ): Flow<DataState<List<FeedCollectionItem>, Throwable>>

    /**
     * The Gallery, Video and Article variants narrow the element type to that subtype of
     * FeedCollectionItem, so callers receive no mixed lists.
     */
    fun fetchGalleriesCollectionItems(
        collectionAlias: String,
        from: Int? = null,
        size: Int? = null,
        forceRefresh: Boolean = false
    ): Flow<DataState<List<FeedCollectionItem.Gallery>, Throwable>>

    fun fetchVideosCollectionItems(
        collectionAlias: String,
        from: Int? = null,
        size: Int? = null,
        forceRefresh: Boolean = false
    ): Flow<DataState<List<FeedCollectionItem.Video>, Throwable>>

    /**
     * The flag comes second here, ahead of from and size, unlike the trailing forceRefresh of the
     * flow methods, so positional arguments do not carry over between the two styles. Callers
     * should name the arguments.
     */
    suspend fun fetchCollectionItemsSync(
        collectionAlias: String,
        shouldIgnoreCache: Boolean = false,
        from: Int? = null,
        size: Int? = null
    ): ArcxpResult<List<FeedCollectionItem>, FeedCollectionError>

    fun fetchArticlesCollectionItems(
        collectionAlias: String,
        from: Int? = null,
        size: Int? = null,
        forceRefresh: Boolean = false
    ): Flow<DataState<List<FeedCollectionItem.Article>, Throwable>>

    fun fetchArticlesSectionItems(
        sectionId: String,
        from: Int? = null,
        size: Int? = null,
        forceRefresh: Boolean = false
    ): Flow<DataState<List<FeedCollectionItem.Article>, Throwable>>

    fun fetchGalleriesSectionItems(
        sectionId: String,
        from: Int? = null,
        size: Int? = null,
        forceRefresh: Boolean = false
    ): Flow<DataState<List<FeedCollectionItem.Gallery>, Throwable>>

    fun fetchVideosSectionItems(
        sectionId: String,
        from: Int? = null,
        size: Int? = null,
        forceRefresh: Boolean = false
    ): Flow<DataState<List<FeedCollectionItem.Video>, Throwable>>

    fun fetchSectionItems(
        sectionId: String,
        from: Int? = null,
        size: Int? = null,
        forceRefresh: Boolean = false
    ): Flow<DataState<List<FeedCollectionItem>, Throwable>>

    /**
     * Takes several section ids and returns one combined list type rather than one list per
     * section.
     */
    fun fetchSectionsItems(
        sectionIds: List<String>,
        from: Int? = null,
        size: Int? = null,
        forceRefresh: Boolean = false
    ): Flow<DataState<List<FeedCollectionItem>, Throwable>>

    /**
     * Both filters default to empty lists, so the signature allows a call with neither sections
     * nor tags.
     */
    fun fetchBySectionsAndTags(
        sections: List<String> = listOf(),
        tags: List<String> = listOf(),
        from: Int? = null,
        size: Int? = null,
        forceRefresh: Boolean = false
    ): Flow<DataState<List<FeedCollectionItem>, Throwable>>

    /**
     * Has no from parameter, unlike the alias-based collection fetches, so only the size can be
     * set.
     */
    fun fetchCapiVideosCollectionItems(
        collectionId: String,
        size: Int? = null,
        forceRefresh: Boolean = false
    ): Flow<DataState<List<FeedCollectionItem.Video>, Throwable>>

    /**
     * Takes the same collectionId and size as fetchCapiVideosCollectionItems, so a refresh can be
     * issued for the same arguments a flow was opened with.
     */
    suspend fun refreshCapiVideosCollectionItems(
        collectionId: String,
        size: Int? = null
    ): Result<Unit>

    /**
     * Identifies the video by videoId, whereas fetchCapiVideo takes an axisId. Each has its own
     * refresh method taking the same id.
     */
    fun fetchVideo(
        videoId: String,
        forceRefresh: Boolean = false
    ): Flow<DataState<FeedCollectionItem.Video, Throwable>>

    suspend fun refreshVideo(videoId: String): Result<Unit>

    fun fetchCapiVideo(
        axisId: String,
        forceRefresh: Boolean = false
    ): Flow<DataState<FeedCollectionItem.Video, Throwable>>

    suspend fun refreshCapiVideo(axisId: String): Result<Unit>

    suspend fun refreshCollectionItems(
        collectionAlias: String,
        from: Int? = null,
        size: Int? = null
    ): Result<Unit>

    /**
     * from and size have no defaults here, unlike the other refresh methods, so callers must pass
     * them, even as null.
     */
    suspend fun refreshGalleriesCollectionItems(
        collectionAlias: String,
        from: Int?,
        size: Int?
    ): Result<Unit>

    suspend fun refreshVideosCollectionItems(
        collectionAlias: String,
        from: Int? = null,
        size: Int? = null
    ): Result<Unit>

    suspend fun refreshArticlesCollectionItems(
        collectionAlias: String,
        from: Int? = null,
        size: Int? = null
    ): Result<Unit>

    suspend fun refreshArticlesSectionItems(
        sectionId: String,
        from: Int? = null,
        size: Int? = null
    ): Result<Unit>

    /**
     * As with the gallery collection refresh, from and size must be passed explicitly.
     */
    suspend fun refreshGalleriesSectionItems(
        sectionId: String,
        from: Int?,
        size: Int?
    ): Result<Unit>

    suspend fun refreshVideosSectionItems(
        sectionId: String,
        from: Int? = null,
        size: Int? = null
    ): Result<Unit>

    suspend fun refreshSectionItems(
        sectionId: String,
        from: Int? = null,
        size: Int? = null
    ): Result<Unit>

    suspend fun refreshSectionsItems(
        sectionIds: List<String>,
        from: Int? = null,
        size: Int? = null
    ): Result<Unit>

    /**
     * Emits a single FeedCollectionItem of any subtype instead of a list. refreshItem takes the
     * same id.
     */
    fun fetchItem(id: String, forceRefresh: Boolean = false): Flow<DataState<FeedCollectionItem, Throwable>>

    suspend fun refreshItem(id: String): Result<Unit>
}
