/*
 * Serves fixed show-page content for previews, chosen by a PreviewState held in a state flow.
 * getShowData maps each state value to a pending, data or error DataState. refresh drives that
 * same state from loading to data, so any collector of getShowData sees the switch. Both methods
 * ignore the show id, so every id yields the same page.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.usecase.ContentFeedItemViewData
import com.evtara.media.news.usecase.GetShowPageContentsUseCase
import com.evtara.media.news.usecase.ShowPageContentViewData
import com.evtara.media.news.usecase.ShowPageEpisodeContent
import com.evtara.media.news.usecase.ShowPageViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.stateDataData
import com.dralanor.trikot.datasources.stateDataError
import com.dralanor.trikot.datasources.stateDataPending
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

class GetShowPageContentsUseCasePreview(
    previewState: PreviewState,
) : GetShowPageContentsUseCase {
    /**
     * Starts at the constructor's state and only refresh writes it. Because it is a state flow, a
     * collector first receives the current value and then each later change.
     */
    private val state = MutableStateFlow<PreviewState>(previewState)

    override fun getShowData(id: String): Flow<DataState<ShowPageViewData, Throwable>> {
        // Each emission builds the page again, including both horizontal rows, rather than reusing
        // one instance.
        return state.map {
            when (it) {
                PreviewState.LOADING -> stateDataPending()
                // The page runs in this order: a header with the latest episode, then a titled
                // block of four single videos with ids 1 to 4, then two titled horizontal rows,
                // then a titled article. Section titles and section ids on the items are left
                // empty.
                PreviewState.DATA ->
                    stateDataData(
                        ShowPageViewData(
                            imageUrl = "https://images.example/sandbox/QITSANLEFFCOPHITREPTDHQJ3E.jpeg",
                            "Show titlet",
                            listOf(
                                ShowPageContentViewData.Header(
                                    title = "Market Call",
                                    subheadline = "Daily at 3pm ET",
                                    "Wrapping up the trading day, drilling deeper into the top business stories and looking ahead to what will move markets tomorrow.",
                                    latestEpisodeVideo =
                                        ShowPageEpisodeContent(
                                            videoId = "1",
                                            shareUrl = null,
                                            axisId = 1,
                                            isLive = false,
                                            isLocked = false,
                                            entitlements = emptyList(),
                                        ),
                                ),
                                ShowPageContentViewData.SectionTitle("Today's Highlights"),
                                ShowPageContentViewData.Video(
                                    video = UseCasePreviewHelper.buildContentFeedItemVideo("1"),
                                    sectionTitle = "",
                                    sectionId = "",
                                ),
                                ShowPageContentViewData.Video(
                                    video = UseCasePreviewHelper.buildContentFeedItemVideo("2"),
                                    sectionTitle = "",
                                    sectionId = "",
                                ),
                                ShowPageContentViewData.Video(
                                    video = UseCasePreviewHelper.buildContentFeedItemVideo("3"),
                                    sectionTitle = "",
                                    sectionId = "",
                                ),
                                ShowPageContentViewData.Video(
                                    video = UseCasePreviewHelper.buildContentFeedItemVideo("4"),
                                    sectionTitle = "",
                                    sectionId = "",
                                ),
                                ShowPageContentViewData.SectionTitle("More Clips"),
                                buildHorizontalVideos(),
                                ShowPageContentViewData.SectionTitle("More Full Episodes"),
                                buildHorizontalVideos(),
                                ShowPageContentViewData.SectionTitle("Today's Market Outlook"),
                                ShowPageContentViewData.Article(
                                    article = UseCasePreviewHelper.buildContentFeedItemArticle("article"),
                                    sectionTitle = "",
                                    sectionId = "",
                                ),
                            ),
                        ),
                    )
                // The error carries a plain Throwable with no message or cause.
                PreviewState.ERROR -> stateDataError(Throwable())
            }
        }
    }

    /**
     * Builds one row of 15 videos with ids "1" to "15". The second argument is true only for even
     * ids, so id 4 passes true and id 7 passes false. Both calls in getShowData give rows with the
     * same ids.
     */
    private fun buildHorizontalVideos(): ShowPageContentViewData.HorizontalVideos {
        val totalItems = 15
        val items =
            ArrayList<ContentFeedItemViewData.Video>().apply {
                (1..totalItems).forEach {
                    val item = UseCasePreviewHelper.buildContentFeedItemVideo(it.toString(), it % 2 == 0)
                    add(item)
                }
            }

        return ShowPageContentViewData.HorizontalVideos(items, sectionTitle = "", sectionId = "")
    }

    // Simulates a reload: loading for one second, then data
    override suspend fun refresh(id: String) {
        // Writing LOADING first makes collectors emit pending, even if the state was ERROR. After
        // the one-second suspension, DATA is written unconditionally, so an error preview turns
        // into data after any refresh. If the calling coroutine is cancelled during the delay, the
        // state stays LOADING.
        state.value = PreviewState.LOADING
        delay(1.seconds)
        state.value = PreviewState.DATA
    }
}
