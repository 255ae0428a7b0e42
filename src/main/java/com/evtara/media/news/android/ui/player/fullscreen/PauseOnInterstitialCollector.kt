/*
 * Collects pairs of player state and interstitial visibility, and pauses the player view when a
 * pair shows both a visible interstitial and active playback.
 */
package com.evtara.media.news.android.ui.player.fullscreen

import ca.zenvazo.jasper.player.JasperPlayerState
import com.evtara.media.player.android.JasperComposePlayerState
import kotlinx.coroutines.flow.FlowCollector

// Pauses playback while an interstitial is shown.
internal class PauseOnInterstitialCollector(
    private val state: JasperComposePlayerState,
) : FlowCollector<Pair<JasperPlayerState, Boolean>> {
    override suspend fun emit(value: Pair<JasperPlayerState, Boolean>) {
        val (playerState, isInterstitialVisible) = value
        // It never resumes playback afterwards, and does nothing while the player view is null.
        if (isInterstitialVisible && playerState.isPlaying) {
            state.jasperMobilePlayerView?.pause()
        }
    }
}
