/*
 * Describes one ad placement with an optional visible label, that label's text style and an
 * accessibility label.
 */
package com.evtara.media.feed.viewmodel.content

data class FeedAdvertisementBanner(
    val adUnit: String,
    val slotName: String,
    val adLabel: String?,
    val adLabelTextStyle: FeedTextStyle,
    val accessibilityLabel: String
)
