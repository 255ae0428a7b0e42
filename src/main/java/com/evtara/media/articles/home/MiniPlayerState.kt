package com.evtara.media.articles.home

import ca.zenvazo.jasper.player.JasperPlayerState

/**
 * Playing, ad, buffering and ready states always allow collapse; any other state returns
 * stayCollapsed.
 */
fun JasperPlayerState.canCollapse(stayCollapsed: Boolean = false): Boolean = when (this) {
    JasperPlayerState.PLAYING,
    JasperPlayerState.PLAYING_AD,
    JasperPlayerState.BUFFERING,
    JasperPlayerState.READY_TO_PLAY -> true
    else -> stayCollapsed
}

/**
 * Where the article's video player stands: full size at the top, or out of the way (collapsed to
 * the mini player, or hidden) while the reader scrolls.
 */
enum class MiniPlayerState {
    EXPANDED,
    HIDDEN_OR_COLLAPSED,
}
