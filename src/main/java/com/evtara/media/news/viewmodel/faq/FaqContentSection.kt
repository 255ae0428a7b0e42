/*
 * Groups FAQ item buttons under one section header string.
 */
package com.evtara.media.news.viewmodel.faq

import com.dralanor.pilot.components.PilotButton

data class FaqContentSection(
    val header: String,
    val items: List<PilotButton<FaqItemContent>>,
)
