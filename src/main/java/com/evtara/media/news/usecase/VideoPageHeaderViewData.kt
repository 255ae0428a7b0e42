/*
 * Holds what a video page header shows; subtitle, description, section id and share URL may be
 * null.
 */
package com.evtara.media.news.usecase

import com.evtara.media.player.model.VideoId

data class VideoPageHeaderViewData(
    val videoId: VideoId,
    val isLive: Boolean,
    val axisId: Int,
    val title: String,
    val subtitle: String?,
    val description: String?,
    val sectionId: String?,
    val shareUrl: String?,
)
