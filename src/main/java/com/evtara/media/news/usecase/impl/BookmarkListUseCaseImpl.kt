/*
 * Turns the set of bookmarked articles into a stream of bookmark list view data. Each time the
 * bookmarked set changes, the matching Arcxp items are loaded, wrapped as data states and passed
 * to the content-properties decorator, keyed by article id. The decorated items carry read and
 * bookmark flags next to each item. Each resulting list is mapped to feed view data, cut to an
 * optional limit.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.arcxp.data.model.ArcxpItem
import com.evtara.media.arcxp.data.repository.ArcxpBookmarkRepository
import com.evtara.media.arcxp.data.resolver.ArcxpImageResolver
import com.evtara.media.articles.model.AcRelatedArticle
import com.evtara.media.articles.repository.AcBookmarkStatusRepository
import com.evtara.media.feed.model.image
import com.evtara.media.feed.usecase.FeedCollectionItemStatus
import com.evtara.media.news.constants.Sizes
import com.evtara.media.news.repository.ContentId
import com.evtara.media.news.usecase.BookmarkListUseCase
import com.evtara.media.news.usecase.BookmarksViewData
import com.evtara.media.news.usecase.ContentFeedItemViewData
import com.evtara.media.news.usecase.ContentPropertiesApplierUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.filterValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import org.koin.core.annotation.Factory

/**
 * Koin's factory scope gives each injection point a new instance of this use case.
 */
@Factory
class BookmarkListUseCaseImpl(
    private val bookmarkStatusRepository: AcBookmarkStatusRepository,
    private val contentPropertiesApplierUseCase: ContentPropertiesApplierUseCase,
    private val arcxpBookmarkRepository: ArcxpBookmarkRepository,
    private val arcxpImageResolver: ArcxpImageResolver,
) : BookmarkListUseCase {
    /**
     * transformLatest cancels the item lookup for an older bookmark list as soon as a newer list
     * arrives, so results for a stale set are not emitted. distinctUntilChanged drops equal
     * consecutive item lists before they reach the decorator.
     */
    override fun getBookmarks(limit: Int?): Flow<BookmarksViewData> =
        contentPropertiesApplierUseCase
            .decorateCollection(
                itemsFlow = bookmarkStatusRepository
                    .bookmarkedArticlesFlow
                    .transformLatest { bookmarks ->
                        emitAll(
                            arcxpBookmarkRepository
                                .bookmarkItems(bookmarks)
                                .distinctUntilChanged()
                                .map { DataState.data(it) },
                        )
                    },
                idSupplier = { item: ArcxpItem -> ContentId.Article(item.id) },
            ).filterValue()
            .map { articles ->
                val articlesToReturn =
                    if (limit != null) {
                        // take returns the first limit items. A limit of 0 gives an empty list,
                        // and a limit above the size gives the whole list. A negative limit throws
                        // IllegalArgumentException.
                        articles.take(limit)
                    } else {
                        // A null limit shows every bookmarked article.
                        articles
                    }

                // The total count, article ids and related articles always use the full list, so with 12
                // bookmarks and a limit of 3, three items show but count is 12.
                BookmarksViewData(
                    bookmarkList = articlesToReturn.map { article ->
                        ContentFeedItemViewData.Article(
                            id = article.item.id,
                            articleIds = articles.map { it.item.id },
                            related = articles.map {
                                // The related list is rebuilt for each displayed article and
                                // includes that article itself. With 3 shown and 12 bookmarked, 36
                                // related entries are built. The image URL is null when no image
                                // resolves for an item.
                                AcRelatedArticle(
                                    id = it.item.id,
                                    imageUrl = it.item.image(arcxpImageResolver)?.imageUrl(
                                        width = Sizes.RELATED_ARTICLE_IMAGE_WIDTH,
                                        height = Sizes.RELATED_ARTICLE_IMAGE_HEIGHT,
                                    ),
                                    title = it.item.title(),
                                    description = it.item.description(),
                                    displayDate = it.item.displayDate,
                                    section = it.item.primarySectionName(),
                                )
                            },
                            title = article.item.title(),
                            description = article.item.description(),
                            image =
                                article.item.image(
                                    arcxpImageResolver = arcxpImageResolver,
                                ),
                            displayDate = article.item.displayDate,
                            category = article.item.primarySectionName(),
                            isRead = article.isRead,
                            isBookmarked = article.isBookmarked,
                            status = article.item.articleStatus?.let { FeedCollectionItemStatus.from(it) },
                        )
                    },
                    totalCount = articles.size,
                )
            }
}
