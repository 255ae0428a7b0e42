/*
 * Decorates content items with read and bookmark flags. Each time the upstream state carries new
 * data, its items are mapped to content ids, read and bookmark status for those ids are combined,
 * and every item is wrapped in ContentProperties. Status lookups follow the latest upstream data.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.articles.repository.AcBookmarkStatusRepository
import com.evtara.media.news.extensions.flatMapLatestStateData
import com.evtara.media.news.repository.ContentId
import com.evtara.media.news.repository.ContentReadStatusRepository
import com.evtara.media.news.usecase.ContentProperties
import com.evtara.media.news.usecase.ContentPropertiesApplierUseCase
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import org.koin.core.annotation.Factory

@Factory
class ContentPropertiesApplierUseCaseImpl(
    private val contentReadStatusRepository: ContentReadStatusRepository,
    private val bookmarkStatusRepository: AcBookmarkStatusRepository,
) : ContentPropertiesApplierUseCase {
    override fun <T> decorateCollection(
        itemsFlow: Flow<DataState<List<T>, Throwable>>,
        filter: (T) -> Boolean,
        idSupplier: (T) -> ContentId
    ): Flow<DataState<List<ContentProperties<T>>, Throwable>> {
        return itemsFlow.flatMapLatestStateData { items ->
            val filteredItems = items.filter(filter)
            // Every id keeps the position of its item in filteredItems, and the read-status result
            // is read by that same index.
            val ids = filteredItems.mapNotNull(idSupplier)
            // Only article ids are sent to the bookmark lookup, so that result's positions differ
            // from those in ids.
            val articleIds = ids.filterIsInstance<ContentId.Article>()
            (combine(
                bookmarkStatusRepository.areArticlesBookmarkedFlow(articleIds.map { it.id }),
                contentReadStatusRepository.isContentRead(ids)
            ) { bookmarkedArray, readStatusArray ->
                // Only articles can be bookmarked; their status is looked up by position among the article ids
                val bookmarked = ids.map {
                    // Example: ids [Article a, Video v, Article b] with bookmarkedArray [false,
                    // true] gives [false, false, true].
                    when (it) {
                        is ContentId.Article -> bookmarkedArray[articleIds.indexOf(it)]
                        is ContentId.Video, is ContentId.Gallery, is ContentId.FeedLink -> false
                    }
                }
                // readStatusArray must hold one entry per id, in the order of ids.
                filteredItems.mapIndexed { index, item ->
                    ContentProperties(
                        isRead = readStatusArray[index],
                        isBookmarked = bookmarked[index] == true,
                        item = item,
                    )
                }
            })
        }
    }

    override fun <T> decorateItem(
        itemFlow: Flow<DataState<T, Throwable>>,
        idSupplier: (T) -> ContentId
    ): Flow<DataState<ContentProperties<T>, Throwable>> =
        itemFlow.flatMapLatestStateData { item ->
            val id = idSupplier(item)
            // The bookmark lookup runs for every kind of id, but its result counts only for
            // articles.
            combine(
                bookmarkStatusRepository.isArticleBookmarkedFlow(id.id),
                contentReadStatusRepository.isContentRead(listOf(id))
            ) { bookmarked, readStatusList ->
                val isBookmarked = when (id) {
                    is ContentId.Article -> bookmarked == true
                    is ContentId.Video, is ContentId.Gallery, is ContentId.FeedLink -> false
                }
                // An empty read-status list counts as unread.
                ContentProperties(
                    isRead = readStatusList.firstOrNull() ?: false,
                    isBookmarked = isBookmarked,
                    item = item,
                )
            }
        }
}
