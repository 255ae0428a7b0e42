/*
 * Carries the video page header: title, optional share button and description, and a loading flag.
 */
package com.evtara.media.news.viewmodel.videopage

import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.content.PilotLocalImageContent

data class VideoPageHeader(
    val title: String,
    val sharedButton: PilotButton<PilotLocalImageContent>?,
    val description: String?,
    val isLoading: Boolean
)
