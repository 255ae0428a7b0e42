/*
 * Carries an icon to draw over a promo image, with an optional label and a type that defaults to
 * NONE.
 */
package com.evtara.media.feed.viewmodel.content

import com.dralanor.pilot.components.content.PilotLocalImageContent

data class FeedPromoImageOverlay(
    val icon: PilotLocalImageContent,
    val label: String? = null,
    val type: FeedPromoImageOverlayType = FeedPromoImageOverlayType.NONE,
)
