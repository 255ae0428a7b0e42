/*
 * Turns news feed fetches into view data for videos, articles, galleries and mixed items, and
 * passes refresh requests on to the same fetch use case. Each read method takes a flow from
 * NewsFetchFeedUseCase and uses mapValue to convert the data inside each DataState into
 * ContentFeedItemViewData. It then drops items with repeated ids. The class keeps no state of its
 * own: it shares only the injected fetch use case and the I18N instance that gallery conversion
 * needs.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.usecase.ContentFeedItemViewData
import com.evtara.media.news.usecase.GetFeedContentItemsUseCase
import com.evtara.media.news.usecase.NewsFetchFeedUseCase
import com.evtara.media.news.usecase.toContentFeedItemViewData
import com.evtara.media.news.usecase.toViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Factory

@Factory
internal class GetFeedContentItemsUseCaseImpl(
    private val fetchFeedUseCase: NewsFetchFeedUseCase,
    @Suppress("SpellCheckingInspection")
    private val i18N: I18N
) : GetFeedContentItemsUseCase {

    /**
     * Items are converted one by one, and distinctBy then keeps the first element for each id in
     * list order, so ids [a, b, a] become [a, b]. Size is forwarded unchanged, including null.
     */
    override fun videosFromCollection(collectionAlias: String, size: Int?): Flow<DataState<List<ContentFeedItemViewData.Video>, Throwable>> =
        fetchFeedUseCase.fetchVideosCollectionItems(collectionAlias = collectionAlias, size = size)
            .mapValue { collectionItems -> collectionItems.map { it.toContentFeedItemViewData() }.distinctBy(ContentFeedItemViewData::id) }

    /**
     * Same conversion and deduplication as videosFromCollection, but the source is looked up by
     * collection id through the Capi fetch rather than by alias.
     */
    override fun videosFromCapiCollection(collectionId: String, size: Int?): Flow<DataState<List<ContentFeedItemViewData.Video>, Throwable>> =
        fetchFeedUseCase.fetchCapiVideosCollectionItems(collectionId = collectionId, size = size)
            .mapValue { collectionItems -> collectionItems.map { it.toContentFeedItemViewData() }.distinctBy(ContentFeedItemViewData::id) }

    override fun videosFromSection(sectionId: String, size: Int?): Flow<DataState<List<ContentFeedItemViewData.Video>, Throwable>> =
        fetchFeedUseCase.fetchVideosSectionItems(sectionId = sectionId, size = size)
            .mapValue { collectionItems -> collectionItems.map { it.toContentFeedItemViewData() }.distinctBy(ContentFeedItemViewData::id) }

    /**
     * A single video has nothing to deduplicate, so only the value inside the DataState is
     * converted.
     */
    override fun video(videoId: String): Flow<DataState<ContentFeedItemViewData.Video, Throwable>> =
        fetchFeedUseCase.fetchVideo(videoId = videoId).mapValue { it.toContentFeedItemViewData() }

    /**
     * Each article's converter also receives the whole fetched list, so one item's view data can
     * depend on the other items. Deduplication runs after conversion, on the view-data ids.
     */
    override fun articlesFromCollection(collectionAlias: String, size: Int?): Flow<DataState<List<ContentFeedItemViewData.Article>, Throwable>> =
        fetchFeedUseCase.fetchArticlesCollectionItems(collectionAlias = collectionAlias, size = size).mapValue { collectionItems ->
            collectionItems.map { it.toContentFeedItemViewData(collectionItems) }.distinctBy(ContentFeedItemViewData::id)
        }

    override fun articlesFromSection(sectionId: String, size: Int?): Flow<DataState<List<ContentFeedItemViewData.Article>, Throwable>> =
        fetchFeedUseCase.fetchArticlesSectionItems(sectionId = sectionId, size = size).mapValue { collectionItems ->
            collectionItems.map { it.toContentFeedItemViewData(collectionItems) }.distinctBy(ContentFeedItemViewData::id)
        }

    /**
     * Gallery conversion takes the injected I18N instance in place of the list.
     */
    override fun galleriesFromCollection(collectionAlias: String, size: Int?): Flow<DataState<List<ContentFeedItemViewData.Gallery>, Throwable>> =
        fetchFeedUseCase.fetchGalleriesCollectionItems(collectionAlias = collectionAlias, size = size).mapValue { collectionItems ->
            collectionItems.map { it.toContentFeedItemViewData(i18N) }.distinctBy(ContentFeedItemViewData::id)
        }

    override fun galleriesFromSection(sectionId: String, size: Int?): Flow<DataState<List<ContentFeedItemViewData.Gallery>, Throwable>> =
        fetchFeedUseCase.fetchGalleriesSectionItems(sectionId = sectionId, size = size).mapValue { collectionItems ->
            collectionItems.map { it.toContentFeedItemViewData(i18N) }.distinctBy(ContentFeedItemViewData::id)
        }

    /**
     * mapNotNull drops every item whose toViewData returns null before deduplication runs. For
     * example, five fetched items, one of which fails to convert and one of which repeats an id,
     * give three results.
     */
    override fun itemsFromCollection(collectionAlias: String, size: Int?): Flow<DataState<List<ContentFeedItemViewData>, Throwable>> =
        fetchFeedUseCase.fetchCollectionItems(collectionAlias = collectionAlias, size = size).mapValue { collectionItems ->
            collectionItems.mapNotNull { it.toViewData(collectionItems) }.distinctBy(ContentFeedItemViewData::id)
        }

    /**
     * Same filtering and deduplication as itemsFromCollection, fed by the section fetch.
     */
    override fun itemsFromSection(sectionId: String, size: Int?): Flow<DataState<List<ContentFeedItemViewData>, Throwable>> =
        fetchFeedUseCase.fetchSectionItems(sectionId = sectionId, size = size).mapValue { collectionItems ->
            collectionItems.mapNotNull { it.toViewData(collectionItems) }.distinctBy(ContentFeedItemViewData::id)
        }

    /**
     * Only forwards the refresh to the fetch use case. Nothing is returned, and an exception
     * thrown by that call reaches the caller.
     */
    override suspend fun refreshVideosFromCollection(collectionAlias: String, size: Int?) {
        fetchFeedUseCase.refreshVideosCollectionItems(collectionAlias = collectionAlias, size = size)
    }

    override suspend fun refreshVideosFromCapiCollection(collectionId: String, size: Int?) {
        fetchFeedUseCase.refreshCapiVideosCollectionItems(collectionId = collectionId, size = size)
    }

    override suspend fun refreshVideosFromSection(sectionId: String, size: Int?) {
        fetchFeedUseCase.refreshVideosSectionItems(sectionId = sectionId, size = size)
    }

    override suspend fun refreshVideo(videoId: String) {
        fetchFeedUseCase.refreshVideo(videoId = videoId)
    }

    override suspend fun refreshArticlesFromCollection(collectionAlias: String, size: Int?) {
        fetchFeedUseCase.refreshArticlesCollectionItems(collectionAlias = collectionAlias, size = size)
    }

    override suspend fun refreshArticlesFromSection(sectionId: String, size: Int?) {
        fetchFeedUseCase.refreshArticlesSectionItems(sectionId = sectionId, size = size)
    }

    /**
     * The interface's maxCount parameter is passed to the fetch as its size argument, the same
     * argument the other refresh methods fill from their size.
     */
    override suspend fun refreshGalleriesFromCollection(collectionAlias: String, maxCount: Int?) {
        fetchFeedUseCase.refreshGalleriesCollectionItems(collectionAlias = collectionAlias, size = maxCount)
    }

    override suspend fun refreshGalleriesFromSection(sectionId: String, maxCount: Int?) {
        fetchFeedUseCase.refreshGalleriesSectionItems(sectionId = sectionId, size = maxCount)
    }

    /**
     * The mixed-item refresh forwards alias and size to the fetch use case's collection refresh.
     */
    override suspend fun refreshItemsFromCollection(collectionAlias: String, size: Int?) {
        fetchFeedUseCase.refreshCollectionItems(collectionAlias = collectionAlias, size = size)
    }

    override suspend fun refreshItemsFromSection(sectionId: String, size: Int?) {
        fetchFeedUseCase.refreshSectionItems(sectionId = sectionId, size = size)
    }
}
