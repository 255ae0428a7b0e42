package com.evtara.media.feed.analytics

import com.evtara.media.utils.analytics.BmAnalyticsContext

/**
 * The feed's analytics events. Every member has an empty default body, so a receiver overrides
 * only the events it tracks. Its shelf and interaction types are the feed's own, apart from the
 * app receiver's types of the same names.
 */
interface FeedAnalyticsReceiver {

    /**
     * Called when a content of a feed shelf is viewed.
     *
     * @param shelfContentCategory the category of the content, as the feed names it
     * @param mediaTitle the title of the media the content belongs to, when there is one
     */
    fun onShelfContentViewed(
        analyticsContext: BmAnalyticsContext,
        shelfId: String,
        shelfName: String,
        contentId: String,
        contentName: String,
        shelfContentCategory: String,
        shelfType: ShelfType,
        interactionType: InteractionType,
        positionVertical: Int,
        positionHorizontal: Int,
        mediaTitle: String?,
    ) { }

    enum class ShelfType(val value: String) {
        GRID("grid"),
        ROTATOR("rotator"),
        LIST("list"),
        SHELF("shelf"),
    }

    enum class InteractionType(val value: String) {
        PAGE_SCREEN("page/screen"),
        PLAYTHROUGH("play-through"),
    }
}
