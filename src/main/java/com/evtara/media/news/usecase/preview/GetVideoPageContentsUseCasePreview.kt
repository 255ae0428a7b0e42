/*
 * Implements GetVideoPageContentsUseCase with cold flows that first emit a loading form and then,
 * after one second, fixed content, so a video page can be rendered through both phases. Every
 * video row and carousel entry is built by UseCasePreviewHelper.buildContentFeedItemVideo, with
 * ids one through five. getVideoData copies the given videoId into the header it emits. refresh
 * changes nothing and returns success.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.usecase.GetVideoPageContentsUseCase
import com.evtara.media.news.usecase.VideoPageHeaderViewData
import com.evtara.media.news.usecase.VideoPageItemViewData
import com.evtara.media.news.usecase.VideoPageItemViewData.HorizontalVideos
import com.evtara.media.news.usecase.VideoPageItemViewData.LoadingVideo
import com.evtara.media.news.usecase.VideoPageItemViewData.SectionTitle
import com.evtara.media.player.model.VideoId
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.stateDataData
import com.dralanor.trikot.datasources.stateDataPending
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetVideoPageContentsUseCasePreview : GetVideoPageContentsUseCase {

    /**
     * Wraps a helper-built content item as a single Video row with empty section title and section
     * id strings.
     */
    private fun buildVideoItem(id: String): VideoPageItemViewData.Video {
        return VideoPageItemViewData.Video(
            content = UseCasePreviewHelper.buildContentFeedItemVideo(
                id = id
            ),
            sectionTitle = "",
            sectionId = ""
        )
    }

    override fun getItems(selectedVideoId: VideoId, sectionId: String?): Flow<List<VideoPageItemViewData>> {
        // The same SectionTitle instance heads both emissions, so the title stays the first
        // element when the loading rows are replaced.
        val title = SectionTitle("More Like This")
        // The flow is cold: each collector starts again at the loading list and waits its own
        // second.
        return flow {
            // The five LoadingVideo entries take the places that the five Video rows fill in the
            // second emission.
            emit(listOf(
                title,
                LoadingVideo,
                LoadingVideo,
                LoadingVideo,
                LoadingVideo,
                LoadingVideo
            ))
            delay(1.seconds)
            // The final list has ten elements: the title, five Video rows, then two SectionTitle
            // and HorizontalVideos pairs, each carousel holding five items.
            emit(
                listOf(
                    title,
                    buildVideoItem(id = "1"),
                    buildVideoItem(id = "2"),
                    buildVideoItem(id = "3"),
                    buildVideoItem(id = "4"),
                    buildVideoItem(id = "5"),
                    SectionTitle("Investing"),
                    HorizontalVideos(
                        videos = listOf(
                            UseCasePreviewHelper.buildContentFeedItemVideo(id = "1"),
                            UseCasePreviewHelper.buildContentFeedItemVideo(id = "2"),
                            UseCasePreviewHelper.buildContentFeedItemVideo(id = "3"),
                            UseCasePreviewHelper.buildContentFeedItemVideo(id = "4"),
                            UseCasePreviewHelper.buildContentFeedItemVideo(id = "5")
                        ),
                        sectionTitle = "",
                        sectionId = ""
                    ),
                    SectionTitle("Personal Finance"),
                    HorizontalVideos(
                        videos = listOf(
                            UseCasePreviewHelper.buildContentFeedItemVideo(id = "1"),
                            UseCasePreviewHelper.buildContentFeedItemVideo(id = "2"),
                            UseCasePreviewHelper.buildContentFeedItemVideo(id = "3"),
                            UseCasePreviewHelper.buildContentFeedItemVideo(id = "4"),
                            UseCasePreviewHelper.buildContentFeedItemVideo(id = "5")
                        ),
                        sectionTitle = "",
                        sectionId = "")
                )
            )
        }
    }

    /**
     * Emits pending, then after one second a header built around the requested videoId, with
     * isLive false and a null shareUrl; every other field is fixed.
     */
    override fun getVideoData(videoId: VideoId): Flow<DataState<VideoPageHeaderViewData, Throwable>> = flow {
        emit(stateDataPending())
        delay(1.seconds)
        emit(
            stateDataData(
                VideoPageHeaderViewData(
                    videoId = videoId,
                    isLive = false,
                    axisId = 1,
                    title = "Market Call for Wednesday, August 30, 2023",
                    subtitle = "Lorem ipsum dolor sit amet",
                    description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Quisque " +
                            "quis tortor sapien. Morbi quis leo pretium mi ullamcorper tempor a id augue.",
                    sectionId = "collectionAlias",
                    shareUrl = null
                )
            )
        )
    }

    /**
     * Returns success at once without touching either flow, so a refresh never changes what
     * collectors receive.
     */
    override suspend fun refresh(videoId: VideoId): Result<Unit> = Result.success(Unit)
}
