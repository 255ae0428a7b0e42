package com.evtara.media.feed.usecase.model

/**
 * An ad placed in a feed: the ad unit and the slot that gives its size, an optional style and its
 * alignment.
 */
data class FeedAd(
    val adUnit: String,
    val slotName: String,
    val style: String?,
    val alignment: Alignment,
) {
    enum class Alignment {
        START,
        CENTER,
        END,
    }
}
