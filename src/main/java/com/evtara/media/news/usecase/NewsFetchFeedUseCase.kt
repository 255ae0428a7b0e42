/*
 * Declares the contract for loading news feed items by collection alias, by section id, by a list
 * of section ids, or by a single video id. Every fetch method is non-suspending and returns a Flow
 * of DataState with Throwable as the error type. Every fetch also has a suspend refresh partner
 * that takes the same key and paging arguments and returns only Result<Unit>. Typed variants
 * narrow the items to the Video, Article or Gallery subtypes of NewsFeedCollectionItem. The paging
 * arguments from and size are nullable and default to null, so callers may leave them out.
 */
package com.evtara.media.news.usecase

import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface NewsFetchFeedUseCase {

    /**
     * Yields no items, only Unit on success or a failure inside Result, so a caller that needs the
     * list reads it through fetchCollectionItems.
     */
    suspend fun refreshCollectionItems(
        collectionAlias: String,
        from: Int? = null,
        size: Int? = null
    ): Result<Unit>

    /**
     * Returns a Flow instead of suspending, so it can be called outside a coroutine, and results
     * are observed by collecting it.
     */
    fun fetchCollectionItems(
        collectionAlias: String,
        from: Int? = null,
        size: Int? = null
    ): Flow<DataState<List<NewsFeedCollectionItem>, Throwable>>


    suspend fun refreshSectionItems(
        sectionId: String,
        from: Int? = null,
        size: Int? = null
    ): Result<Unit>

    fun fetchSectionItems(
        sectionId: String,
        from: Int? = null,
        size: Int? = null
    ): Flow<DataState<List<NewsFeedCollectionItem>, Throwable>>

    /**
     * Nothing in the signature rejects an empty sectionIds list, so what an empty list produces is
     * left to the implementation.
     */
    suspend fun refreshSectionsItems(
        sectionIds: List<String>,
        from: Int? = null,
        size: Int? = null
    ): Result<Unit>

    fun fetchSectionsItems(
        sectionIds: List<String>,
        from: Int? = null,
        size: Int? = null
    ): Flow<DataState<List<NewsFeedCollectionItem>, Throwable>>

    /**
     * Narrows the element type to NewsFeedCollectionItem.Video, so callers get videos without
     * casting.
     */
    fun fetchVideosCollectionItems(
        collectionAlias: String,
        from: Int? = null,
        size: Int? = null
    ): Flow<DataState<List<NewsFeedCollectionItem.Video>, Throwable>>

    /**
     * Keyed by collectionId rather than an alias and has no from parameter, so only the page size
     * can be chosen.
     */
    fun fetchCapiVideosCollectionItems(
        collectionId: String,
        size: Int? = null
    ): Flow<DataState<List<NewsFeedCollectionItem.Video>, Throwable>>

    fun fetchArticlesCollectionItems(
        collectionAlias: String,
        from: Int? = null,
        size: Int? = null
    ): Flow<DataState<List<NewsFeedCollectionItem.Article>, Throwable>>

    fun fetchGalleriesCollectionItems(
        collectionAlias: String,
        from: Int? = null,
        size: Int? = null
    ): Flow<DataState<List<NewsFeedCollectionItem.Gallery>, Throwable>>

    fun fetchVideosSectionItems(
        sectionId: String,
        from: Int? = null,
        size: Int? = null
    ): Flow<DataState<List<NewsFeedCollectionItem.Video>, Throwable>>

    fun fetchArticlesSectionItems(
        sectionId: String,
        from: Int? = null,
        size: Int? = null
    ): Flow<DataState<List<NewsFeedCollectionItem.Article>, Throwable>>

    fun fetchGalleriesSectionItems(
        sectionId: String,
        from: Int? = null,
        size: Int? = null
    ): Flow<DataState<List<NewsFeedCollectionItem.Gallery>, Throwable>>

    // video

    suspend fun refreshVideo(
        videoId: String
    ): Result<Unit>

    /**
     * Emits a single Video rather than a list.
     */
    fun fetchVideo(
        videoId: String
    ): Flow<DataState<NewsFeedCollectionItem.Video, Throwable>>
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

    /**
     * Matches fetchCapiVideosCollectionItems in taking a collectionId and size with no from.
     */
    suspend fun refreshCapiVideosCollectionItems(
        collectionId: String,
        size: Int? = null
    ): Result<Unit>

    suspend fun refreshGalleriesCollectionItems(
        collectionAlias: String,
        from: Int? = null,
        size: Int? = null
    ): Result<Unit>

    suspend fun refreshVideosSectionItems(
        sectionId: String,
        from: Int? = null,
        size: Int? = null
    ): Result<Unit>

    suspend fun refreshArticlesSectionItems(
        sectionId: String,
        from: Int? = null,
        size: Int? = null
    ): Result<Unit>

    suspend fun refreshGalleriesSectionItems(
        sectionId: String,
        from: Int? = null,
        size: Int? = null
    ): Result<Unit>
}
