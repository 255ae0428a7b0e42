/*
 * Collects player states and, whenever an emitted state is playing, calls pauseAll on the scope
 * with this player's view. States that are not playing are ignored.
 */
package com.evtara.media.articles.ui.components

import ca.zenvazo.jasper.player.JasperPlayerState

import com.evtara.media.player.android.JasperComposePlayerState

import kotlinx.coroutines.flow.FlowCollector

class PlaybackPauseCollector(
    private val pauseable: PauseableScope,
    private val player: JasperComposePlayerState
) : FlowCollector<JasperPlayerState> {
    override suspend fun emit(value: JasperPlayerState) {
        if (value.isPlaying)
            pauseable.pauseAll(player.jasperMobilePlayerView)
    }
}
