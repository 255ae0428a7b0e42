package com.evtara.media.news.usecase.impl

import com.evtara.media.feed.usecase.FeedCollectionItem
import com.evtara.media.feed.usecase.FetchFeedUseCase
import com.evtara.media.news.repository.ContentId
import com.evtara.media.news.usecase.ContentPropertiesApplierUseCase
import com.evtara.media.news.usecase.NewsFeedCollectionItem
import com.evtara.media.news.usecase.NewsFetchFeedUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Factory

@Factory
class NewsFetchFeedUseCaseImpl(
    private val fetchFeedUseCase: FetchFeedUseCase,
    private val contentPropertiesApplierUseCase: ContentPropertiesApplierUseCase,
) : NewsFetchFeedUseCase {
    /**
     * @return A flow of [DataState] holding the decorated items.
     *
     * @param collectionAlias Collection id[String].
     * @param from            [Int] starting offset for fetching.
     * @param size            [Int] limit for number of objects to fetch.
     *
     */
    override fun fetchCollectionItems(
        collectionAlias: String,
        from: Int?,
        size: Int?,
    ): Flow<DataState<List<NewsFeedCollectionItem>, Throwable>> =
        fetchFeedUseCase.fetchCollectionItems(
            collectionAlias,
            from,
            size,
        ).mapItems()

    /**
     * @return A [Result]
     */
    override suspend fun refreshCollectionItems(
        collectionAlias: String,
        from: Int?,
        size: Int?,
    ): Result<Unit> =
        fetchFeedUseCase.refreshCollectionItems(
            collectionAlias,
            from,
            size,
        )

    /**
     * @return A flow of [DataState] holding the decorated articles.
     *
     * @param collectionAlias Collection id[String].
     * @param size            [Int] limit for number of objects to fetch.
     *
     */
    override fun fetchArticlesCollectionItems(
        collectionAlias: String,
        from: Int?,
        size: Int?,
    ): Flow<DataState<List<NewsFeedCollectionItem.Article>, Throwable>> =
        contentPropertiesApplierUseCase.decorateCollection(
            fetchFeedUseCase.fetchArticlesCollectionItems(
                collectionAlias,
                size = size,
            ),
        ) { articleContentId(it) }
            .mapValue { items ->
                items.map { item ->
                    NewsFeedCollectionItem.Article(
                        item.item as FeedCollectionItem.Article,
                        item.isRead,
                        item.isBookmarked,
                    )
                }
            }

    /**
     * @return A [Result]
     */
    override suspend fun refreshArticlesCollectionItems(
        collectionAlias: String,
        from: Int?,
        size: Int?,
    ): Result<Unit> =
        fetchFeedUseCase.refreshArticlesCollectionItems(
            collectionAlias,
            from,
            size,
        )

    /**
     * @return A flow of [DataState] holding the decorated videos.
     *
     * @param collectionAlias Collection id[String].
     * @param size            [Int] limit for number of objects to fetch.
     *
     */
    override fun fetchVideosCollectionItems(
        collectionAlias: String,
        from: Int?,
        size: Int?,
    ): Flow<DataState<List<NewsFeedCollectionItem.Video>, Throwable>> =
        contentPropertiesApplierUseCase.decorateCollection(
            fetchFeedUseCase.fetchVideosCollectionItems(
                collectionAlias,
                size = size,
            ),
        ) { videoContentId(it) }
            .mapValue { items ->
                items.map { item ->
                    NewsFeedCollectionItem.Video(
                        item.item as FeedCollectionItem.Video,
                        item.isRead,
                    )
                }
            }

    /**
     * @return A [Result]
     */
    override suspend fun refreshVideosCollectionItems(
        collectionAlias: String,
        from: Int?,
        size: Int?,
    ): Result<Unit> =
        fetchFeedUseCase.refreshVideosCollectionItems(
            collectionAlias,
            from,
            size,
        )

    /**
     * @return A flow of [DataState] holding the decorated videos.
     *
     * @param collectionId Collection id[String].
     * @param size         [Int] limit for number of objects to fetch.
     *
     */
    override fun fetchCapiVideosCollectionItems(
        collectionId: String,
        size: Int?,
    ): Flow<DataState<List<NewsFeedCollectionItem.Video>, Throwable>> =
        fetchFeedUseCase.fetchCapiVideosCollectionItems(
            collectionId,
            size,
        ).mapVideoItems()

    /**
     * @return A [Result]
     */
    override suspend fun refreshCapiVideosCollectionItems(
        collectionId: String,
        size: Int?,
    ): Result<Unit> =
        fetchFeedUseCase.refreshCapiVideosCollectionItems(
            collectionId,
            size,
        )

    /**
     * @return A flow of [DataState] holding the decorated galleries.
     *
     * @param collectionAlias Collection id[String].
     * @param size            [Int] limit for number of objects to fetch.
     *
     */
    override fun fetchGalleriesCollectionItems(
        collectionAlias: String,
        from: Int?,
        size: Int?,
    ): Flow<DataState<List<NewsFeedCollectionItem.Gallery>, Throwable>> =
        contentPropertiesApplierUseCase.decorateCollection(
            fetchFeedUseCase.fetchGalleriesCollectionItems(
                collectionAlias,
                size = size,
            ),
        ) { galleryContentId(it) }
            .mapValue { items ->
                items.map { item ->
                    NewsFeedCollectionItem.Gallery(
                        item.item as FeedCollectionItem.Gallery,
                        item.isRead,
                    )
                }
            }

    /**
     * @return A [Result]
     */
    override suspend fun refreshGalleriesCollectionItems(
        collectionAlias: String,
        from: Int?,
        size: Int?,
    ): Result<Unit> =
        fetchFeedUseCase.refreshGalleriesCollectionItems(
            collectionAlias,
            from,
            size,
        )

    /**
     * @return A flow of [DataState] holding the decorated video.
     *
     * @param videoId   The video Id [String].
     *
     */
    override fun fetchVideo(videoId: String): Flow<DataState<NewsFeedCollectionItem.Video, Throwable>> =
        contentPropertiesApplierUseCase.decorateItem(
            fetchFeedUseCase.fetchVideo(
                videoId,
            ),
            ::decoratedVideoContentId,
        ).mapValue { item ->
            NewsFeedCollectionItem.Video(item.item as FeedCollectionItem.Video, item.isRead)
        }

    /**
     * @return A [Result]
     */
    override suspend fun refreshVideo(videoId: String): Result<Unit> = fetchFeedUseCase.refreshVideo(videoId)

    /**
     * @return A flow of [DataState] holding the decorated items, newest display date first.
     *
     * @param sectionId Section id [String].
     * @param from      [Int] starting offset for fetching.
     * @param size      [Int] limit for number of objects to fetch.
     *
     */
    override fun fetchSectionItems(
        sectionId: String,
        from: Int?,
        size: Int?,
    ): Flow<DataState<List<NewsFeedCollectionItem>, Throwable>> =
        fetchFeedUseCase.fetchSectionItems(sectionId, from, size).mapValue { it.sortedByDescending { it.displayDate } }.mapItems()

    /**
     * @return A [Result]
     */
    override suspend fun refreshSectionItems(
        sectionId: String,
        from: Int?,
        size: Int?,
    ): Result<Unit> =
        fetchFeedUseCase.refreshSectionItems(
            sectionId,
            from,
            size,
        )

    /**
     * @return A flow of [DataState] holding the decorated items.
     *
     * @param sectionIds    [List] of sectionId[String]
     * @param from          [Int]  starting offset for fetching.
     * @param size          [Int].limit for number of objects to fetch.
     *
     */
    override fun fetchSectionsItems(
        sectionIds: List<String>,
        from: Int?,
        size: Int?,
    ): Flow<DataState<List<NewsFeedCollectionItem>, Throwable>> =
        fetchFeedUseCase.fetchSectionsItems(
            sectionIds,
            from,
            size,
        ).mapItems()

    /**
     * @return A [Result]
     */
    override suspend fun refreshSectionsItems(
        sectionIds: List<String>,
        from: Int?,
        size: Int?,
    ): Result<Unit> =
        fetchFeedUseCase.refreshSectionsItems(
            sectionIds,
            from,
            size,
        )

    /**
     * @return A flow of [DataState] holding the decorated articles.
     *
     * @param sectionId Section id [String].
     * @param size      [Int] limit for number of objects to fetch.
     *
     */
    override fun fetchArticlesSectionItems(
        sectionId: String,
        from: Int?,
        size: Int?,
    ): Flow<DataState<List<NewsFeedCollectionItem.Article>, Throwable>> =
        fetchFeedUseCase.fetchArticlesSectionItems(
            sectionId,
            size = size,
        ).mapArticleItems()

    /**
     * @return A [Result]
     */
    override suspend fun refreshArticlesSectionItems(
        sectionId: String,
        from: Int?,
        size: Int?,
    ): Result<Unit> =
        fetchFeedUseCase.refreshArticlesSectionItems(
            sectionId,
            from,
            size,
        )

    /**
     * @return A flow of [DataState] holding the decorated galleries.
     *
     * @param sectionId Section id [String].
     * @param size      [Int] limit for number of objects to fetch.
     *
     */
    override fun fetchGalleriesSectionItems(
        sectionId: String,
        from: Int?,
        size: Int?,
    ): Flow<DataState<List<NewsFeedCollectionItem.Gallery>, Throwable>> =
        contentPropertiesApplierUseCase.decorateCollection(
            fetchFeedUseCase.fetchGalleriesSectionItems(
                sectionId,
                size = size,
            ),
        ) { sectionGalleryContentId(it) }
            .mapValue { items ->
                items.map { item ->
                    NewsFeedCollectionItem.Gallery(
                        item.item as FeedCollectionItem.Gallery,
                        item.isRead,
                    )
                }
            }

    /**
     * @return A [Result]
     */
    override suspend fun refreshGalleriesSectionItems(
        sectionId: String,
        from: Int?,
        size: Int?,
    ): Result<Unit> =
        fetchFeedUseCase.refreshGalleriesSectionItems(
            sectionId,
            from,
            size,
        )

    /**
     * @return A flow of [DataState] holding the decorated videos.
     *
     * @param sectionId Section id [String].
     * @param size      [Int] limit for number of objects to fetch.
     *
     */
    override fun fetchVideosSectionItems(
        sectionId: String,
        from: Int?,
        size: Int?,
    ): Flow<DataState<List<NewsFeedCollectionItem.Video>, Throwable>> =
        contentPropertiesApplierUseCase.decorateCollection(
            fetchFeedUseCase.fetchVideosSectionItems(
                sectionId,
                size = size,
            ),
        ) { sectionVideoContentId(it) }
            .mapValue { items ->
                items.map { item ->
                    NewsFeedCollectionItem.Video(
                        item.item as FeedCollectionItem.Video,
                        item.isRead,
                    )
                }
            }

    /**
     * @return A [Result]
     */
    override suspend fun refreshVideosSectionItems(
        sectionId: String,
        from: Int?,
        size: Int?,
    ): Result<Unit> =
        fetchFeedUseCase.refreshVideosSectionItems(
            sectionId,
            from,
            size,
        )

    /**
     * Pure key builders that use no instance state. They decide which stored properties each feed
     * item reads, so two builders returning the same ContentId type share state for equal ids.
     */
    companion object {
        // Article key used by fetchArticlesCollectionItems and by section article fetches through
        // mapArticleItems.
        private fun articleContentId(article: FeedCollectionItem.Article): ContentId.Article = ContentId.Article(article.id)

        // Builds a video key from an article id, so an article keyed with it shares read and
        // bookmark state with the video of the same id, not with the ContentId.Article used by
        // fetchArticlesCollectionItems, mapArticleItems and contentIdOf.
        private fun articleAsVideoContentId(article: FeedCollectionItem.Article): ContentId.Video = ContentId.Video(article.id)

        // Shared by fetchVideosCollectionItems and mapVideoItems. Every video path ends up with
        // ContentId.Video built from the video id.
        private fun videoContentId(video: FeedCollectionItem.Video): ContentId.Video = ContentId.Video(video.id)

        // Gallery key for collection feeds. It matches the key that contentIdOf builds for
        // galleries in mixed feeds.
        private fun galleryContentId(gallery: FeedCollectionItem.Gallery): ContentId.Gallery = ContentId.Gallery(gallery.id)

        // Builds the same key as galleryContentId, so section and collection galleries with equal
        // ids share read state.
        private fun sectionGalleryContentId(gallery: FeedCollectionItem.Gallery): ContentId.Gallery = ContentId.Gallery(gallery.id)

        // Passed by reference to decorateItem in fetchVideo. It builds the same key as
        // videoContentId, so a single video and the same video in a list read the same state.
        private fun decoratedVideoContentId(video: FeedCollectionItem.Video): ContentId.Video = ContentId.Video(video.id)

        // Builds the same key as videoContentId, so a video's read state is the same whether it
        // comes from a section or a collection.
        private fun sectionVideoContentId(video: FeedCollectionItem.Video): ContentId.Video = ContentId.Video(video.id)

        // The when has no else branch, so adding a FeedCollectionItem subtype stops compilation
        // here until it gets a ContentId. mapItems must then gain the matching branch too, or the
        // new items have no NewsFeedCollectionItem form.
        private fun contentIdOf(item: FeedCollectionItem): ContentId =
            when (item) {
                is FeedCollectionItem.Article -> ContentId.Article(item.id)
                is FeedCollectionItem.Video -> ContentId.Video(item.id)
                is FeedCollectionItem.Gallery -> ContentId.Gallery(item.id)
                is FeedCollectionItem.FeedLink -> ContentId.FeedLink(item.id)
            }
    }

    /**
     * Decorates a mixed feed, choosing each item's key by its runtime subtype through contentIdOf.
     * Each decorated item maps to exactly one NewsFeedCollectionItem of the same kind. Only
     * articles carry isBookmarked; for videos, galleries and feed links it is dropped here even if
     * the applier sets it. Any sorting must happen before this call, as fetchSectionItems does
     * with displayDate, since decoration only sees the list it is given.
     */
    private fun Flow<DataState<List<FeedCollectionItem>, Throwable>>.mapItems() =
        contentPropertiesApplierUseCase.decorateCollection(this) { contentIdOf(it) }
            .mapValue { items ->
                items.map { item ->
                    when (val feedItem = item.item) {
                        is FeedCollectionItem.Article ->
                            NewsFeedCollectionItem.Article(feedItem, item.isRead, item.isBookmarked)

                        is FeedCollectionItem.Video ->
                            NewsFeedCollectionItem.Video(feedItem, item.isRead)

                        is FeedCollectionItem.Gallery ->
                            NewsFeedCollectionItem.Gallery(feedItem, item.isRead)

                        is FeedCollectionItem.FeedLink ->
                            NewsFeedCollectionItem.FeedLink(feedItem, item.isRead)
                    }
                }
            }

    // Article properties here are looked up by article content id.
    private fun Flow<DataState<List<FeedCollectionItem.Article>, Throwable>>.mapArticleItems() =
        contentPropertiesApplierUseCase.decorateCollection(this) { articleContentId(it) }
            .mapValue { items ->
                items.map { item ->
                    NewsFeedCollectionItem.Article(
                        item.item as FeedCollectionItem.Article,
                        item.isRead,
                        item.isBookmarked,
                    )
                }
            }

    /**
     * Used for CAPI video collections and keyed with videoContentId, so their read state is shared
     * with videos from the other video feeds. The cast back to FeedCollectionItem.Video relies on
     * decorateCollection returning the same items it received. Any other subtype would throw
     * ClassCastException inside the flow.
     */
    private fun Flow<DataState<List<FeedCollectionItem.Video>, Throwable>>.mapVideoItems() =
        contentPropertiesApplierUseCase.decorateCollection(this) { videoContentId(it) }
            .mapValue { items ->
                items.map { item ->
                    NewsFeedCollectionItem.Video(
                        item.item as FeedCollectionItem.Video,
                        item.isRead,
                    )
                }
            }
}
