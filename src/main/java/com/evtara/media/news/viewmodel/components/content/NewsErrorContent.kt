/*
 * Describes an error screen; a null icon or retryButton means that part is not shown.
 */
package com.evtara.media.news.viewmodel.components.content

import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotImageResource

data class NewsErrorContent(
    val title: String,
    val message: String,
    val icon: PilotImageResource? = null,
    val retryButton: PilotButton<String>? = null
)
