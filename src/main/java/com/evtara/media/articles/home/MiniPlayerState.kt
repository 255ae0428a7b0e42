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
