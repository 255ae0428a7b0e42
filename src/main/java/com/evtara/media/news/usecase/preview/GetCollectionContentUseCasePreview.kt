/*
 * Serves fixed feed results from a single PreviewState held in a MutableStateFlow, ignoring the
 * collection alias and the max count. fetchItems maps every state the flow holds to a DataState,
 * and refresh moves that shared state from LOADING to DATA, so collectors of fetchItems see a
 * pending value followed by five items.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.usecase.ContentFeedItemViewData
import com.evtara.media.news.usecase.GetCollectionContentUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.stateDataData
import com.dralanor.trikot.datasources.stateDataError
import com.dralanor.trikot.datasources.stateDataPending
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlin.time.Duration.Companion.seconds

class GetCollectionContentUseCasePreview(
    previewState: PreviewState
): GetCollectionContentUseCase {

    /**
     * Shared by every flow that fetchItems returns, so one refresh reaches all collectors; setting
     * the value it already holds emits nothing new.
     */
    private val stateFlow = MutableStateFlow(previewState)

    override fun fetchItems(
        collectionAlias: String,
        maxCount: Int?
    ): Flow<DataState<List<ContentFeedItemViewData>, Throwable>> {
        return stateFlow.map { state ->
            when (state) {
                // Always the same five items: two videos, then three articles, with ids "1" to
                // "5".
                PreviewState.DATA -> {
                    stateDataData(
                        listOf(
                            UseCasePreviewHelper.buildContentFeedItemVideo("1"),
                            UseCasePreviewHelper.buildContentFeedItemVideo("2"),
                            UseCasePreviewHelper.buildContentFeedItemArticle("3"),
                            UseCasePreviewHelper.buildContentFeedItemArticle("4"),
                            UseCasePreviewHelper.buildContentFeedItemArticle("5")
                        )
                    )
                }

                PreviewState.LOADING -> {
                    stateDataPending()
                }

                PreviewState.ERROR -> {
                    stateDataError(Throwable())
                }
            }
        }
    }

    override suspend fun refresh(collectionAlias: String, maxCount: Int?) {
        stateFlow.value = PreviewState.LOADING
        // Suspends the caller for one second; if the coroutine is cancelled here, the state stays
        // LOADING.
        delay(1.seconds)
        stateFlow.value = PreviewState.DATA
    }
}
