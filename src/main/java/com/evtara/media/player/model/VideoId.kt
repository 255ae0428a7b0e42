package com.evtara.media.player.model

/**
 * A video is found either in the content hub's video center or in the video content API.
 */
sealed interface VideoId {
    data class ArcxpVideoCenter(val videoCenterId: String) : VideoId

    data class Axis(val axisContentId: AxisContentId) : VideoId
}
