package com.evtara.media.news.usecase.preview

import com.evtara.media.feed.model.FeedSourceResizableImage
import com.evtara.media.news.usecase.ContentFeedItemViewData
import com.evtara.media.news.usecase.GetStockRelatedVideosUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.stateDataData
import com.dralanor.trikot.datasources.stateDataError
import com.dralanor.trikot.datasources.stateDataPending
import kotlin.time.Clock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class GetStockRelatedVideosUseCasePreview(
    val previewState: PreviewState,
) : GetStockRelatedVideosUseCase {

    /**
     * Always succeeds and emits nothing new.
     */
    override suspend fun refresh(symbol: String): Result<Unit> {
        return Result.success(Unit)
    }

    /**
     * previewState is fixed at construction, so each branch emits exactly one value and then
     * completes. symbol is ignored.
     */
    override fun relatedVideos(symbol: String): Flow<DataState<List<ContentFeedItemViewData.Video>, Throwable>> = when (previewState) {
        // flowOf evaluates its argument eagerly, so publishDate is the time relatedVideos was
        // called, not when the flow is collected.
        PreviewState.DATA -> flowOf(
            stateDataData(
                listOf(
                    ContentFeedItemViewData.Video(
                        source = "1",
                        headline = "Video 1",
                        timeToReadLabel = null,
                        contentDescription = null,
                        image = FeedSourceResizableImage(
                            sourceImageUrl = "https://example.com/video1.jpg"
                        ),
                        publishDate = Clock.System.now(),
                        openCommentText = null,
                        category = "Category 1",
                        duration = "1:00",
                        viewCount = 84675,
                        hasBreakingNewsBanner = false,
                        shouldShowThumbsDown = false,
                        playbackUrl = "www.google.ca",
                        showSponsoredVideoLabel = false,
                        sponsoredBy = emptyList(),
                        id = null,
                    )
                )
            )
        )

        // The error carries no fallback list, so collectors get no videos in this state.
        PreviewState.ERROR -> flowOf(
            stateDataError(Throwable(""))
        )

        PreviewState.LOADING -> flowOf(
            stateDataPending()
        )
    }
}
