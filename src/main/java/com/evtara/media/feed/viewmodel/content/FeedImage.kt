/*
 * Pairs a resizable remote image with its aspect ratio, which is either fixed or Auto.
 */
package com.evtara.media.feed.viewmodel.content

import com.dralanor.pilot.components.PilotResizableRemoteImage

data class FeedImage(
    val resizableRemoteImage: PilotResizableRemoteImage,
    val aspectRatio: FeedAspectRatio
)
