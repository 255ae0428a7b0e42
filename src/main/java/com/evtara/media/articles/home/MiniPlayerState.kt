package com.evtara.media.articles.home

/**
 * Where the article's video player stands: full size at the top, or out of the way (collapsed to
 * the mini player, or hidden) while the reader scrolls.
 */
enum class MiniPlayerState {
    EXPANDED,
    HIDDEN_OR_COLLAPSED,
}
