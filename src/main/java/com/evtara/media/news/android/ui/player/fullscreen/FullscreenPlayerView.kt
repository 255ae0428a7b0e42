/*
 * Shows the player fullscreen on a black background inside the safe drawing area, wrapped in a
 * PilotLifecycleView bound to the view model. One remembered player state is shared by four users:
 * an effect that pauses for interstitials, a stop-event observer that saves the playback position,
 * the orientation handler and the PlayerView itself. All of them therefore act on the same player.
 */
package com.evtara.media.news.android.ui.player.fullscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import com.evtara.media.news.android.extensions.defaultOrientation
import com.evtara.media.news.android.extensions.isPlayingOrPaused
import com.evtara.media.news.android.extensions.isTablet
import com.evtara.media.news.android.ui.player.PlayerView
import com.evtara.media.news.android.ui.shared.components.LocalInterstitialState
import com.evtara.media.news.android.ui.utils.LifecycleEffect
import com.evtara.media.news.viewmodel.player.fullscreen.PlayerFullscreenViewModel
import com.evtara.media.player.android.JasperComposePlayerState
import com.evtara.media.player.android.fullscreen.FullscreenPlayerOrientation
import com.evtara.media.player.android.rememberJasperPlayerState
import com.dralanor.pilot.components.ui.PilotLifecycleView

@Composable
fun FullscreenPlayerView(
    model: PlayerFullscreenViewModel,
    modifier: Modifier = Modifier,
) {
    PilotLifecycleView(model = model) {
        renderFullscreenContent(
            modifier = modifier,
            model = model,
        )
    }
}

@Composable
private fun renderFullscreenContent(
    modifier: Modifier,
    model: PlayerFullscreenViewModel,
) {
    Box(
        modifier =
            modifier
                .background(Color.Black)
                // Keep fullscreen playback inside the safe drawing area.
                .safeDrawingPadding(),
    ) {
        val state = rememberJasperPlayerState()
        val interstitialState = LocalInterstitialState.current
        LaunchedEffect(state, interstitialState) {
            // snapshotFlow emits a new pair whenever the player state or the interstitial
            // visibility read here changes, and the effect restarts if the state or interstitial
            // state object is replaced.
            snapshotFlow { Pair(state.playerState, interstitialState.isVisible) }
                .collect(
                    PauseOnInterstitialCollector(state = state),
                )
        }

        FullscreenPlayerWindowSettings()
        observePlaybackLifecycle(model = model, state = state)
        // The context's default orientation is passed as the one to restore.
        FullscreenPlayerOrientation(
            state = state,
            restoreOrientation = LocalContext.current.defaultOrientation,
        )

        // enabled is false, so setupOnShown is off. On tablets closeFullscreenOnBack is false, so
        // back always goes to the content's navigation callback.
        PlayerView(
            content = model.content,
            state = state,
            enabled = false,
            modifier = Modifier.fillMaxSize(),
            closeFullscreenOnBack = !isTablet(),
            onPlayerStateChanged = model.content.onPlayerStateChanged,
        )
    }
}

@Composable
private fun observePlaybackLifecycle(
    model: PlayerFullscreenViewModel,
    state: JasperComposePlayerState,
) {
    LifecycleEffect { _, event ->
        if (event == Lifecycle.Event.ON_STOP) {
            // Only non-live content that is playing or paused keeps its position: a clip paused at
            // 125 seconds saves 125, while live content, null content or any other player state
            // saves 0.
            model.savePlaybackPositionInSeconds(
                positionInSeconds =
                    if (state.content?.isLive == false && state.playerState.isPlayingOrPaused()) {
                        state.playbackPositionInSeconds
                    } else {
                        0
                    },
            )
        }
    }
}
