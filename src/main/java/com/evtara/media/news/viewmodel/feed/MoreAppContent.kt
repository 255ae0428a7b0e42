package com.evtara.media.news.viewmodel.feed

import com.evtara.media.news.viewmodel.NewsImageResource
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo

/**
 * Bundles an app image, its accessibility information and the action run when it is tapped.
 */
data class MoreAppContent(
    val appImage: NewsImageResource,
    val accessibilityInfo: PilotAccessibilityInfo,
    val tapAction: () -> Unit,
)
