/*
 * Pages through 1,000 generated search articles, or fails according to the preview state. Each
 * instance builds its list once, with titles taken from the query. The page key is a page index,
 * and load slices the list by that index times loadSize.
 */
package com.evtara.media.news.usecase.preview

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.evtara.media.news.usecase.NewsSearchItemViewData
import com.evtara.media.news.usecase.SearchViewData
import kotlinx.coroutines.delay
import kotlin.math.min
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days

class SearchPagingDataSourcePreview(
    private val state: PreviewState,
    private val query: String
) : PagingSource<Int, SearchViewData>() {
    private val items = mutableListOf<SearchViewData.NewsContent>().apply {
        for (i in 0 until 1_000) {
            add(
                SearchViewData.NewsContent(
                    NewsSearchItemViewData.NewsSearchArticleViewData(
                        id = i.toString(),
                        title = "$query $i",
                        description = "Description $i",
                        imageUrl = null,
                        date = Clock.System.now(),
                        section = "Section $i"
                    )
                )
            )
        }
    }

    override fun getRefreshKey(state: PagingState<Int, SearchViewData>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val closestPage = state.closestPageToPosition(anchorPosition)

        // Recovers the anchored page's index from a neighbour key: a prevKey of 2 gives 3, and
        // page 0, with no prevKey and nextKey 1, gives 0.
        return closestPage?.prevKey?.plus(1) ?: closestPage?.nextKey?.minus(1)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SearchViewData> {
        when (state) {
            PreviewState.LOADING -> {
                // LOADING suspends for a day, so the list stays in its loading state; ERROR fails
                // at once.
                delay(1.days)
                return LoadResult.Error(Throwable())
            }
            PreviewState.ERROR -> return LoadResult.Error(Throwable())
            else -> Unit
        }

        val pageNum = params.key ?: 0
        val nextPageNum = pageNum + 1
        // For example, loadSize 20 and key 3 give items 60 until 80; the end is capped at the list
        // size.
        val startIndex = params.loadSize * pageNum
        val endIndex = min(params.loadSize * nextPageNum, items.size)
        val newItems = items.subList(startIndex, endIndex)

        return LoadResult.Page(
            data = newItems,
            prevKey = pageNum.let { if (it == 0) null else it - 1 },
            nextKey = if (newItems.size >= params.loadSize) nextPageNum else null
        )
    }
}
