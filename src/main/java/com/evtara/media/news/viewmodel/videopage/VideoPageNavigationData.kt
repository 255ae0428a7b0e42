/*
 * Carries the video id a video page opens on, plus optional video details and a video count that
 * let the page show and track that video before anything loads.
 */
package com.evtara.media.news.viewmodel.videopage

import com.evtara.media.player.model.VideoId

data class VideoPageNavigationData(
    val videoId: VideoId,
    val videoData: VideoData? = null,
    val numberOfVideos: Int? = null,
) {
    data class VideoData(
        val axisId: Int,
        val isLive: Boolean,
        val title: String,
        val subtitle: String?,
        val description: String?,
        val sectionId: String?,
        val shareUrl: String?
    )
}
