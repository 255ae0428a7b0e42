/*
 * True only for PLAYING or PAUSED; every other player state gives false.
 */
package com.evtara.media.news.android.extensions

import ca.zenvazo.jasper.player.JasperPlayerState

fun JasperPlayerState.isPlayingOrPaused(): Boolean {
    return this == JasperPlayerState.PLAYING || this == JasperPlayerState.PAUSED
}
