/*
 * Loads feed articles page by page for Paging, using item offsets as keys. Each load calls the use
 * case on the IO dispatcher from the key's offset, keeps only Article items mapped to view models,
 * and turns use-case failures or thrown exceptions into FeedCollectionException errors.
 */
package com.evtara.media.feed.viewmodel.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.evtara.media.arcxp.data.model.ArcxpError
import com.evtara.media.arcxp.data.model.ArcxpSuccess
import com.evtara.media.feed.usecase.FeedCollectionError
import com.evtara.media.feed.usecase.FeedCollectionItem
import com.evtara.media.feed.usecase.FetchFeedUseCase
import com.evtara.media.feed.viewmodel.FeedCollectionException
import com.evtara.media.feed.viewmodel.FeedCollectionItemViewModel
import com.dralanor.trikot.kword.I18N

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

@Factory
class FeedCollectionPagingSource(
    private val fetchFeedUseCase: FetchFeedUseCase,
    private val i18N: I18N,
    @InjectedParam private val collectionAlias: String,
    @InjectedParam private val pageSize: Int
) : PagingSource<Int, FeedCollectionItemViewModel>() {
    companion object {
        /**
         * The order matches the injected constructor parameters: collection alias first, then page
         * size.
         */
        fun parameters(id: String, pageSize: Int): ParametersHolder = parametersOf(id, pageSize)
    }

    override fun getRefreshKey(state: PagingState<Int, FeedCollectionItemViewModel>): Int? {
        // Rebuilds a start offset from the page nearest the anchor, as prevKey plus pageSize or
        // else nextKey minus pageSize; with pageSize 20, prevKey 20 gives 40, and a first page
        // with nextKey 20 gives 0.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { page ->
                page.prevKey?.plus(pageSize)
                    ?: page.nextKey?.minus(pageSize)
            }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FeedCollectionItemViewModel> = withContext(Dispatchers.IO) {
        try {
            // A null key means the initial load, which starts at offset 0.
            val key = params.key ?: 0
            when (val result = fetchFeedUseCase.fetchCollectionItemsSync(
                collectionAlias = collectionAlias,
                from = key,
                size = params.loadSize
            )) {
                is ArcxpSuccess -> {
                    // Non-article items are dropped, so a page can hold fewer than loadSize
                    // entries.
                    val items = result.success
                        .filterIsInstance<FeedCollectionItem.Article>()
                        .map { article -> article.toViewModel() }

                    // A load at key 40 with loadSize 20 yields prevKey 20 and nextKey 60; key 0
                    // has no previous page.
                    LoadResult.Page(
                        data = items,
                        prevKey = if (key == 0) null else key - params.loadSize,
                        nextKey = if (result.success.isNotEmpty()) {
                            key + params.loadSize
                        } else {
                            null
                        }
                    )
                }

                is ArcxpError -> LoadResult.Error(
                    FeedCollectionException(result.failure, i18N)
                )
            }
        } catch (e: Exception) {
            // Any exception from the fetch or the mapping becomes an UNKNOWN error page instead of
            // propagating.
            LoadResult.Error(
                FeedCollectionException(FeedCollectionError.UNKNOWN, i18N)
            )
        }
    }
}
