/*
 * Declares the read side of the news feed content. Each query returns a Flow of DataState that
 * carries either a list of typed feed view data or a Throwable, and each has a suspend refresh
 * twin that takes the same key and size. Queries are keyed by a collection alias, a section id, a
 * collection id for the Capi variant, or a single video id. The refresh functions return Unit, so
 * they hand back no data themselves and are paired with the flow for the same arguments.
 */
package com.evtara.media.news.usecase

import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface GetFeedContentItemsUseCase {
    fun articlesFromCollection(
        collectionAlias: String,
        size: Int? = null
    ): Flow<DataState<List<ContentFeedItemViewData.Article>, Throwable>>
    suspend fun refreshArticlesFromCollection(
        collectionAlias: String,
        size: Int? = null
    )

    fun videosFromCollection(
        collectionAlias: String,
        size: Int? = null
    ): Flow<DataState<List<ContentFeedItemViewData.Video>, Throwable>>
    suspend fun refreshVideosFromCollection(
        collectionAlias: String,
        size: Int? = null
    )

    /**
     * Only videos have a Capi variant, and it is keyed by collection id rather than by alias.
     */
    fun videosFromCapiCollection(
        collectionId: String,
        size: Int? = null
    ): Flow<DataState<List<ContentFeedItemViewData.Video>, Throwable>>
    suspend fun refreshVideosFromCapiCollection(
        collectionId: String,
        size: Int? = null
    )

    fun galleriesFromCollection(
        collectionAlias: String,
        size: Int? = null
    ): Flow<DataState<List<ContentFeedItemViewData.Gallery>, Throwable>>
    /**
     * Unlike the other refreshes, maxCount has no default, so callers must always pass it, even
     * when it is null.
     */
    suspend fun refreshGalleriesFromCollection(
        collectionAlias: String,
        maxCount: Int?
    )

    /**
     * Emits the base ContentFeedItemViewData type, so a single list can hold articles, videos and
     * galleries together.
     */
    fun itemsFromCollection(
        collectionAlias: String,
        size: Int? = null
    ): Flow<DataState<List<ContentFeedItemViewData>, Throwable>>
    suspend fun refreshItemsFromCollection(
        collectionAlias: String,
        size: Int? = null
    )

    fun articlesFromSection(
        sectionId: String,
        size: Int? = null
    ): Flow<DataState<List<ContentFeedItemViewData.Article>, Throwable>>
    suspend fun refreshArticlesFromSection(
        sectionId: String,
        size: Int? = null
    )

    fun videosFromSection(
        sectionId: String,
        size: Int? = null
    ): Flow<DataState<List<ContentFeedItemViewData.Video>, Throwable>>
    suspend fun refreshVideosFromSection(
        sectionId: String,
        size: Int? = null
    )

    fun galleriesFromSection(
        sectionId: String,
        size: Int? = null
    ): Flow<DataState<List<ContentFeedItemViewData.Gallery>, Throwable>>
    suspend fun refreshGalleriesFromSection(
        sectionId: String,
        maxCount: Int?
    )

    fun itemsFromSection(
        sectionId: String,
        size: Int? = null
    ): Flow<DataState<List<ContentFeedItemViewData>, Throwable>>
    suspend fun refreshItemsFromSection(
        sectionId: String,
        size: Int? = null
    )

    fun video(videoId: String): Flow<DataState<ContentFeedItemViewData.Video, Throwable>>
    suspend fun refreshVideo(videoId: String)
}
