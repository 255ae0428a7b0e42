package com.evtara.media.news.viewmodel.feed

import com.dralanor.pilot.components.PilotRemoteImage

/**
 * Holds a feed item's id, remote image, title and the action run on tap.
 */
data class ShowFeedItemContent(
    val id: String,
    val remoteImage: PilotRemoteImage,
    val title: String,
    val tapAction: () -> Unit,
)
