/*
 * Pauses players through the LocalPauseableScope when the pager page changes or when a given
 * player starts playing. Also pauses a player's view when its lifecycle owner stops.
 */
package com.evtara.media.articles.ui.components

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.evtara.media.articles.utils.LifecycleEffect
import com.evtara.media.player.android.JasperComposePlayerState

@Composable
fun JasperPauseHandler(pagerState: PagerState) {
    val pauseableState = LocalPauseableScope.current
    LaunchedEffect(key1 = pauseableState, key2 = pagerState) {
        // snapshotFlow emits the current page once when collection starts and again on each
        // change. So pauseAll also runs each time the effect starts or restarts with new keys.
        snapshotFlow { pagerState.currentPage }
            .collect(PageChangeCollector(pauseableState))
    }
}


@Composable
fun JasperPauseHandler(state: JasperComposePlayerState) {
    val pauseableState = LocalPauseableScope.current
    PauseOnStop(state)
    LaunchedEffect(key1 = pauseableState, key2 = state) {
        // Every playing state of this player calls pauseAll with the player's own view. The effect
        // restarts if the scope or the state object changes.
        snapshotFlow { state.playerState }
            .collect(
                PlaybackPauseCollector(
                    pauseableState,
                    state
                )
            )
    }
}

@Composable
fun PauseOnStop(state: JasperComposePlayerState) {
    LifecycleEffect { owner, event -> state.onLifecycleEvent(owner, event) }
}

private fun JasperComposePlayerState.onLifecycleEvent(
    owner: LifecycleOwner,
    event: Lifecycle.Event
) {
    when (event) {
        // jasperMobilePlayerView may be null, in which case nothing is paused. All other events
        // are ignored.
        Lifecycle.Event.ON_STOP -> jasperMobilePlayerView?.pause()
        else -> {
            //no-op
        }
    }
}
