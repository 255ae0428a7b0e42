package com.evtara.media.feed.usecase.model

/**
 * The place a cluster keeps for its widget.
 */
enum class ClusterWidgetSlot {
    TALL,
    WIDE,
    STANDALONE,
}
