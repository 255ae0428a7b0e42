/*
 * Holds the arguments for opening the fullscreen player as one serializable value.
 */
package com.evtara.media.news.viewmodel.player.fullscreen

import com.evtara.media.player.model.AxisContentId
import kotlinx.serialization.Serializable

/**
 * Only videoId, isLive, axisContentId and title are required, since the other fields default to
 * null; AxisContentId must also be serializable.
 */
@Serializable
data class PlayerFullscreenNavigationData(
    val videoId: String,
    val isLive: Boolean,
    val axisContentId: AxisContentId,
    val title: String,
    val subtitle: String? = null,
    val description: String? = null,
    val sectionId: String? = null,
    val shareUrl: String? = null,
)
