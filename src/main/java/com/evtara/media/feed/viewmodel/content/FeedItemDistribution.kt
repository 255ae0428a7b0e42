package com.evtara.media.feed.viewmodel.content

/**
 * Whether an item's image stands above its text or beside it.
 */
enum class FeedItemDistribution {
    VERTICAL,
    HORIZONTAL,
}
