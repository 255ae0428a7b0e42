/*
 * Holds display data for one related gallery item: image, accessibility info, title, and an action
 * callback.
 */
package com.evtara.media.articles.viewmodel.gallery

import com.dralanor.pilot.components.PilotResizableRemoteImage
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo

/**
 * Section and displayDate are nullable, so either may be missing for an item.
 */
data class AcRelatedGalleryItemContent(
    val id: String,
    val accessibility: PilotAccessibilityInfo,
    val image: PilotResizableRemoteImage,
    val title: String,
    val section: String?,
    val displayDate: String?,
    val actionBlock: () -> Unit,
)
