/*
 * Error state for the feed with a title, a message and a local icon, plus a retry button that
 * defaults to none.
 */
package com.evtara.media.feed.viewmodel.content

import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.content.PilotLocalImageContent

data class FeedErrorContent(
    val title: String,
    val message: String,
    val icon: PilotLocalImageContent,
    val retryButton: PilotButton<String>? = null
)
