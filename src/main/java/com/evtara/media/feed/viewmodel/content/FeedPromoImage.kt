/*
 * Pairs a feed image with an optional overlay for promo display.
 */
package com.evtara.media.feed.viewmodel.content

data class FeedPromoImage(
    val image: FeedImage,
    val overlay: FeedPromoImageOverlay? = null
)
