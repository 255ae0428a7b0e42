/*
 * Ties a JasperComposeView's playback to whether the player takes up any area on screen. A
 * positioning callback records visibility in a remembered flag. A lifecycle observer resumes play
 * on ON_RESUME only while that flag is true. A coroutine watches the shared state's playerState
 * and handles only the first change to PLAYING: it pauses if off screen, turns captions on,
 * disables overlays and controls, then marks autoplay done so later PLAYING states are ignored.
 * Back presses leave fullscreen before reaching the caller.
 */
package com.evtara.media.player.android

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.common.ui.JasperMobilePlayerView
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest

import com.evtara.media.utils.ui.LifecycleEffect

@Composable
fun AutoPlayInViewJasperComposeView(
    modifier: Modifier = Modifier,
    request: JasperPlaybackRequest?,
    state: JasperComposePlayerState,
    configuration: JasperBackendConfiguration,
    brandConfiguration: JasperBrandConfiguration? = JasperBrandConfiguration.notConfigured,
    enabled: Boolean,
    exitFullscreenOnBack: Boolean = true,
    onBackPressed: () -> Unit = {},
    onDismiss: () -> Unit = {},
    onViewInit: (JasperMobilePlayerView) -> Unit = {},
    onViewRelease: (JasperMobilePlayerView) -> Unit = {},
    onStateChanged: (JasperPlayerState) -> Unit = {},
) {

    val playerState = state
    // Written by the onGloballyPositioned modifier below and read by both effects. It starts
    // false, so an ON_RESUME before the first layout does not start playback.
    val viewPortState = remember { mutableStateOf(false) }

    // One-shot flag: once true, the collector below ignores every later player state for as long
    // as this composable stays in composition.
    val autoPlayed = remember { mutableStateOf(false) }

    LifecycleEffect { owner: LifecycleOwner, event: Lifecycle.Event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // A resume while the player has no visible area leaves it as it is rather than
                // starting it.
                if (viewPortState.isInViewport()) {
                    playerState.jasperMobilePlayerView?.play()
                }
            }

            else -> Unit
        }
    }

    // Keyed on the state object, so passing a different JasperComposePlayerState restarts
    // collection. autoPlayed is remembered without keys and is not reset by that restart.
    LaunchedEffect(playerState) {
        // Emits whenever the snapshot value changes. For example, NOT_SET followed by PLAYING
        // emits PLAYING and triggers the branch below.
        snapshotFlow {
            playerState.playerState
        }.collect { currentState ->
            // The first time playback starts, pause it when off screen and switch to the captioned preview mode
            if (!autoPlayed.isAutoPlayed()) {
                when (currentState) {
                    JasperPlayerState.PLAYING -> {
                        // Autoplay may begin while the view is scrolled out. In that case it is
                        // paused at once, but captions and disabled controls are still applied.
                        if (!viewPortState.isInViewport()) {
                            playerState.jasperMobilePlayerView?.pause()
                        }

                        playerState.jasperMobilePlayerView?.setClosedCaptionsActive(true)
                        playerState.jasperMobilePlayerView?.setOverlaysAndControlsDisabled(true)

                        autoPlayed.setAutoPlayed(true)
                    }

                    else -> Unit
                }
            }
        }
    }

    // The player counts as in the viewport while its bounds in the root have a non-zero size
    val autoPlayModifier = modifier.onGloballyPositioned { coordinates ->
        val bounds = coordinates.boundsInRoot()
        // boundsInRoot is clipped to the root, so a player scrolled fully out has zero height
        // (bottom - top = 0) and is marked out of the viewport.
        viewPortState.setInViewport(
            bounds.bottom - bounds.top > 0
                    && bounds.right - bounds.left > 0
        )
    }

    // The player sets itself up once shown while autoplay is on (the in-view checks above then
    // pause or resume it); back leaves fullscreen first when asked to.
    JasperComposeView(
        playbackRequest = request,
        state = playerState,
        configuration = configuration,
        setupOnShown = enabled,
        modifier = autoPlayModifier,
        brandConfiguration = brandConfiguration,
        backHandlerEnabled = exitFullscreenOnBack,
        onNavigateBack = {
            if (playerState.fullscreen && exitFullscreenOnBack) {
                // Only fullscreen is cleared here; the caller's onBackPressed is not called for
                // this press.
                playerState.fullscreen = false
            } else {
                onBackPressed()
            }
        },
        onViewCreated = onViewInit,
        onViewRelease = onViewRelease,
        onPlayerState = onStateChanged,
    )
}

/**
 * Plain reads and writes of the Boolean state. They give the two flags readable names at their
 * call sites.
 */
private fun MutableState<Boolean>.isAutoPlayed() = this.value
private fun MutableState<Boolean>.setAutoPlayed(value: Boolean) {
    this.value = value
}

private fun MutableState<Boolean>.isInViewport() = this.value
private fun MutableState<Boolean>.setInViewport(value: Boolean) {
    this.value = value
}
