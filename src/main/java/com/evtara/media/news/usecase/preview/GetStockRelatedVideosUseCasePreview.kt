/*
 * Supplies related videos for previews from the PreviewState fixed at construction. Unlike the
 * state-flow previews, relatedVideos picks its branch once per call and returns a single-value
 * flow that completes after its one emission. The data branch holds one video with placeholder
 * text, a sample thumbnail address and no entitlements. The error branch carries a plain
 * Throwable, and the loading branch emits a bare pending state. refresh does nothing but report
 * success.
 */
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
     * The returned flows depend only on previewState, so this success never changes what
     * relatedVideos later emits.
     */
    override suspend fun refresh(symbol: String): Result<Unit> {
        return Result.success(Unit)
    }

    /**
     * previewState is a val, so every call takes the same branch. Each call still builds a new
     * flow, and collecting it twice replays the same one value.
     */
    override fun relatedVideos(symbol: String): Flow<DataState<List<ContentFeedItemViewData.Video>, Throwable>> = when (previewState) {
        // flowOf evaluates its argument eagerly, so displayDate is the time relatedVideos was
        // called, not when the flow is collected.
        PreviewState.DATA -> flowOf(
            stateDataData(
                listOf(
                    ContentFeedItemViewData.Video(
                        id = "1",
                        title = "Video 1",
                        subtitle = null,
                        description = null,
                        thumbnailImage = FeedSourceResizableImage(
                            sourceImageUrl = "https://example.com/video1.jpg"
                        ),
                        displayDate = Clock.System.now(),
                        sectionId = null,
                        sectionName = "Category 1",
                        duration = "1:00",
                        axisId = 1,
                        isRead = false,
                        isLive = false,
                        shareUrl = "www.google.ca",
                        isLocked = false,
                        entitlements = emptyList(),
                        status = null,
                    )
                )
            )
        )

        PreviewState.ERROR -> flowOf(
            stateDataError(Throwable(""))
        )

        PreviewState.LOADING -> flowOf(
            stateDataPending()
        )
    }
}
