/*
 * Pages a linear feed for Jetpack Paging, turning each page of feed items from one data source
 * into list components. load works out a start offset from the page key and load size, then
 * fetches through fetchItems. It waits for the first result that is not pending. It also keeps a
 * cumulative list of articles with no repeated ids, which is cleared whenever page 0 loads, so it
 * spans all pages of one paging pass.
 */
package com.evtara.media.feed.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.evtara.media.feed.model.ArcxpDataSource
import com.evtara.media.feed.model.FeedRelatedArticle
import com.evtara.media.feed.usecase.FeedCollectionItem
import com.evtara.media.feed.usecase.FetchFeedUseCase
import com.evtara.media.feed.usecase.model.LinearFeedComponent
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.datasources.stateDataData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

@Factory
class LinearFeedPagingSource(
    private val fetchFeedUseCase: FetchFeedUseCase,
    @InjectedParam private val dataSource: ArcxpDataSource
) : PagingSource<Int, LinearFeedComponent>() {
    companion object {
        /**
         * Wraps the data source for Koin, which passes it into the InjectedParam constructor
         * parameter.
         */
        fun parameters(dataSource: ArcxpDataSource): ParametersHolder = parametersOf(dataSource)
    }

    // Keep track of all articles loaded to have a cumulative list of articles that is unique
    private val loadedArticles = ArrayList<FeedRelatedArticle>()

    fun fetchItems(
        dataSource: ArcxpDataSource,
        from: Int,
        size: Int,
        forceRefresh: Boolean
    ): Flow<DataState<List<FeedCollectionItem>, Throwable>> {
        // NoDataSource emits one data state holding an empty list, so page 0 shows the Empty
        // component.
        return when (dataSource) {
            is ArcxpDataSource.Section -> fetchFeedUseCase.fetchSectionItems(dataSource.sectionId, from, size, forceRefresh)
            is ArcxpDataSource.Collection -> fetchFeedUseCase.fetchCollectionItems(dataSource.collectionAlias, from, size, forceRefresh)
            is ArcxpDataSource.SectionsAndTags -> fetchFeedUseCase.fetchBySectionsAndTags(
                dataSource.sections,
                dataSource.tags,
                from,
                size,
                forceRefresh
            )
            is ArcxpDataSource.NoDataSource -> flowOf(stateDataData(emptyList()))
        }
    }

    override fun getRefreshKey(state: PagingState<Int, LinearFeedComponent>): Int? {
        // Rebuilds the key of the page nearest the anchor from its neighbours: a prevKey of 2
        // gives 3, and with no prevKey a nextKey of 4 gives 3.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1) ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(
                1
            )
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, LinearFeedComponent> {
        // A null key means the first load, which starts at page 0.
        val page = params.key ?: 0
        if (page == 0) loadedArticles.clear()
        // With loadSize 20, page 2 fetches from offset 40. Every load forces a refresh. If the
        // first non-pending state carries no value, the load fails.
        val sectionVideos = fetchItems(
            dataSource,
            (page * params.loadSize),
            params.loadSize,
            true
        ).filter { !it.isPending() }.first().value

        return if (sectionVideos != null) {
            val articles = sectionVideos.filterIsInstance<FeedCollectionItem.Article>().map {
                FeedRelatedArticle(
                    id = it.id,
                    imageUrl = it.image?.sourceImageUrl,
                    title = it.title,
                    description = it.description,
                    displayDate = it.displayDate,
                    section = it.sectionName
                )
            }
            // Adds only articles whose id is not already in the list, so an article repeated
            // across pages appears once.
            articles.forEach { article ->
                if (loadedArticles.none { it.id == article.id }) {
                    loadedArticles.add(
                        article
                    )
                }
            }

            // An empty first page becomes a single Empty component, while an empty later page
            // yields no components.
            val videos = if (sectionVideos.isEmpty() && page == 0) {
                listOf(LinearFeedComponent.Empty)
            } else {
                // Indexes run across pages, so page 2 with loadSize 20 gives 40 to 59.
                sectionVideos.mapIndexed { i, it ->
                    LinearFeedComponent.Content(
                        item = it,
                        index = (page * params.loadSize) + i,
                        relatedArticles = loadedArticles
                    )
                }
            }

            // Page 0 has no previous key. An empty page has no next key, which ends paging.
            LoadResult.Page(
                videos,
                if (page == 0) null else page.minus(1),
                if (sectionVideos.isNotEmpty()) page.plus(1) else null,
            )
        } else {
            LoadResult.Error(Exception("Data not available"))
        }
    }
}
