/*
 * Supplies preset For You feed rows for previews, picked from a state flow seeded by the
 * constructor. items maps each state to a fixed list of rows; when emptyList is set, the same
 * three rows come out for every state. refresh moves the state to loading and, after one second,
 * to data. startAutoRefresh starts a job with an empty body that does no refreshing.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.base.usecase.viewdata.FavoritesStockViewData
import com.evtara.media.news.usecase.FeedType
import com.evtara.media.news.usecase.ForYouItemViewData
import com.evtara.media.news.usecase.ForYouItemViewData.ContentItem
import com.evtara.media.news.usecase.ForYouItemViewData.EmptyFavorites
import com.evtara.media.news.usecase.ForYouItemViewData.ErrorMyNews
import com.evtara.media.news.usecase.ForYouItemViewData.LoadingArticle
import com.evtara.media.news.usecase.ForYouItemViewData.MyBookmarks
import com.evtara.media.news.usecase.ForYouItemViewData.MyNewsSectionTitle
import com.evtara.media.news.usecase.ForYouItemViewData.MyStockListWidget
import com.evtara.media.news.usecase.GetForYouItemUseCase
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class GetForYouItemUseCasePreview(private val emptyList: Boolean, previewState: PreviewState) : GetForYouItemUseCase {

    private val state = MutableStateFlow(previewState)

    /**
     * Recomputed for each state value, so a refresh makes collectors receive the loading list and
     * then the data list; with emptyList set they receive two equal lists.
     */
    override val items = state.map {
        if (emptyList) {
            listOf(
                MyStockListWidget(DataState.data(FavoritesStockViewData.mock())),
                MyNewsSectionTitle,
                EmptyFavorites
            )
        } else {
            when (it) {
                PreviewState.DATA -> {
                    // listOfNotNull drops nothing here since every row is non-null; the data case
                    // yields five rows: one article item and one video item after the widget,
                    // bookmarks and section title.
                    listOfNotNull(
                        MyStockListWidget(DataState.data(FavoritesStockViewData.mock())),
                        MyBookmarks,
                        MyNewsSectionTitle,
                        ContentItem(UseCasePreviewHelper.buildContentFeedItemArticle("1")),
                        ContentItem(UseCasePreviewHelper.buildContentFeedItemVideo("2")),
                    )
                }

                PreviewState.LOADING -> {
                    // Four LoadingArticle placeholders stand in for content, while the stock
                    // widget carries a pending state that still holds mock data.
                    listOf(
                        MyStockListWidget(DataState.pending(FavoritesStockViewData.mock())),
                        MyBookmarks,
                        MyNewsSectionTitle,
                        LoadingArticle,
                        LoadingArticle,
                        LoadingArticle,
                        LoadingArticle,
                    )
                }

                PreviewState.ERROR -> {
                    // The stock widget and the news section both show an error, each with its own
                    // empty Throwable, while the bookmarks and title rows stay in place.
                    listOf(
                        MyStockListWidget(DataState.error(Throwable())),
                        MyBookmarks,
                        MyNewsSectionTitle,
                        ErrorMyNews(Throwable())
                    )
                }
            }
        }
    }

    override suspend fun refresh() {
        state.value = PreviewState.LOADING
        delay(1.toDuration(DurationUnit.SECONDS))
        state.value = PreviewState.DATA
    }

    override fun startAutoRefresh(
        coroutineScope: CoroutineScope,
        refreshOnStart: Boolean,
        feedType: FeedType
    ): Job {
        // refreshOnStart and feedType are ignored, and the launched job has an empty body, so it
        // never refreshes anything.
        return coroutineScope.launch { }
    }
}
