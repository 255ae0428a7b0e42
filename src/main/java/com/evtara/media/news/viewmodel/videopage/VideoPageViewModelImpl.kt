package com.evtara.media.news.viewmodel.videopage

import com.evtara.media.news.usecase.VideoPageHeaderViewData

/**
 * Returns null when no videoData was passed, since videoId alone cannot fill the header.
 */
internal fun VideoPageNavigationData.toHeaderViewData(): VideoPageHeaderViewData? {
    val videoData = videoData ?: return null
    return VideoPageHeaderViewData(
        videoId = videoId,
        isLive = videoData.isLive,
        axisId = videoData.axisId,
        title = videoData.title,
        subtitle = videoData.subtitle,
        description = videoData.description,
        sectionId = videoData.sectionId,
        shareUrl = videoData.shareUrl,
    )
}

/**
 * Example: 3 Video items plus one HorizontalVideos holding 4 videos gives 1 + 3 + 4 = 8.
 */
internal fun VideoPageContent.Data.numberOfVideos(): Int = 1 + // The current video
    items.value.count { it is VideoPageItem.Video } +
    items.value.filterIsInstance<VideoPageItem.HorizontalVideos>().sumOf { it.videos.size } // On the first page, the "Featured videos" section is also a video page item
