/*
 * Holds everything needed to show one feed item: its id, position, a tap callback, style
 * breakpoints and optional text, images, accessibility data and bookmark button. The date and
 * byline are private and only exposed through one combined string.
 */
package com.evtara.media.feed.viewmodel.content

import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import kotlinx.coroutines.flow.StateFlow

data class FeedItemContent(
    val id: String,
    val index: Int,
    val navigationAction: () -> Unit,
    val styles: List<FeedItemStylesBreakpoint>,
    val overline: String? = null,
    val headline: String? = null,
    val description: String? = null,
    private val displayDate: String? = null,
    val displayDateFlow: StateFlow<TimestampDisplay>? = null,
    val promoImage: FeedPromoImage? = null,
    private val byline: String? = null,
    val galleryImages: List<FeedImage>? = null,
    val accessibility: PilotAccessibilityInfo? = null,
    val bookmarkButton: BookmarkButton? = null
) {
    /**
     * Null when both date and byline are null; otherwise it joins whichever are present with " -
     * ", giving "date - byline" or just one of them.
     */
    val displayDateAndByLine = listOfNotNull(displayDate, byline)
        .takeIf { it.isNotEmpty() }
        ?.joinToString(" - ")
}
