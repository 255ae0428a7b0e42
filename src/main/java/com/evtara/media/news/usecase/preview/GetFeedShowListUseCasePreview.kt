/*
 * Supplies a fixed show list for previews, driven by a single state flow instead of a data source.
 * The state starts from the constructor argument. shows maps each state value to a pending, error
 * or data result. refresh moves the state to loading and then, after two seconds, to data, so
 * collectors of shows see both steps.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.configuration.ShowListConfigurationDataSource
import com.evtara.media.news.usecase.GetFeedShowListUseCase
import com.evtara.media.news.usecase.ShowCardViewData
import com.evtara.media.news.usecase.ShowsViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.stateDataData
import com.dralanor.trikot.datasources.stateDataError
import com.dralanor.trikot.datasources.stateDataPending
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class GetFeedShowListUseCasePreview(previewState: PreviewState) : GetFeedShowListUseCase {

    /**
     * Shared by shows and refresh; every collector of shows gets a new result when refresh changes
     * this value.
     */
    private val state = MutableStateFlow(previewState)

    private fun buildShowsViewData() =
        ShowsViewData(
            shows = buildShowList()
        )

    private fun buildShowCard(id: String, showTitle: String) =
        ShowCardViewData(
            id = id,
            title = showTitle,
            thumbnailImageUrl = null,
            posterImageUrl = null,
            tagline = null,
            description = null
        )

    private fun buildShowList(): List<ShowCardViewData> {
        // Yields 21 cards: one fully filled card first, then 20 title-only cards, e.g. index 0
        // gives id_0 titled Show Title 2 and index 19 gives id_19 titled Show Title 21.
        return listOf(
            ShowCardViewData(
                id = "market-call",
                title = "Market Call",
                thumbnailImageUrl = "https://images.example/preview/show-image.jpeg",
                posterImageUrl = "https://images.example/preview/show-image.jpeg",
                tagline = "Daily at 3pm ET",
                description = "Wrapping up the trading day, drilling deeper into the top business stories and looking ahead to what will move markets tomorrow."
            )
        ) + (0 until 20).map { buildShowCard("id_$it", "Show Title ${it + 2}") }
    }

    override fun shows(
        dataSource: ShowListConfigurationDataSource,
        title: String?
    ): Flow<DataState<ShowsViewData, Throwable>> {
        // dataSource and title are never read, so the result depends only on the current state
        // value.
        return state.map {
            when (it) {
                PreviewState.DATA -> stateDataData(buildShowsViewData())
                PreviewState.LOADING -> stateDataPending()
                // The error result carries a new Throwable with no message or cause.
                PreviewState.ERROR -> stateDataError(Throwable())
            }
        }
    }

    override suspend fun refresh() {
        state.value = PreviewState.LOADING
        delay(2.toDuration(DurationUnit.SECONDS))
        state.value = PreviewState.DATA
    }
}
