/*
 * Serves fixed section content whose state lives in one MutableStateFlow of PreviewState. items
 * maps each state change to a DataState, and refresh pushes that same flow from loading to data,
 * so open collectors see both steps.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.usecase.ContentFeedItemViewData
import com.evtara.media.news.usecase.GetSectionContentUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.stateDataData
import com.dralanor.trikot.datasources.stateDataError
import com.dralanor.trikot.datasources.stateDataPending
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlin.time.Duration.Companion.seconds

internal class GetSectionContentUseCasePreview(initialState: PreviewState) : GetSectionContentUseCase {
    /**
     * Shared by every items() flow, so a refresh for any sectionId updates them all; sectionId is
     * never read.
     */
    private val stateFlow = MutableStateFlow(initialState)

    override fun items(sectionId: String): Flow<DataState<List<ContentFeedItemViewData>, Throwable>> = stateFlow.map { state ->
        when (state) {
            // Five fixed items with ids 1 to 5: two videos, then three articles.
            PreviewState.DATA -> stateDataData(
                listOf(
                    UseCasePreviewHelper.buildContentFeedItemVideo("1"),
                    UseCasePreviewHelper.buildContentFeedItemVideo("2"),
                    UseCasePreviewHelper.buildContentFeedItemArticle("3"),
                    UseCasePreviewHelper.buildContentFeedItemArticle("4"),
                    UseCasePreviewHelper.buildContentFeedItemArticle("5"),
                )
            )
            PreviewState.LOADING -> stateDataPending()
            PreviewState.ERROR -> stateDataError(Throwable())
        }
    }

    override suspend fun refresh(sectionId: String) {
        // Collectors see pending for about one second, then data, even when the flow began in
        // ERROR.
        stateFlow.value = PreviewState.LOADING
        delay(1.seconds)
        stateFlow.value = PreviewState.DATA
    }
}
