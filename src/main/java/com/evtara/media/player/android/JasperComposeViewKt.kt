/*
 * Embeds a Jasper mobile player view in Compose and keeps it in step with a
 * JasperComposePlayerState in both directions. The AndroidView factory builds the view, sets it up
 * either right away or when it is first shown, and installs listeners that write player state,
 * content, position and overlay visibility into the state object and forward navigation and
 * blackout events to the caller's callbacks. Effects push later changes back into the view: new
 * playback requests (only after setup has completed), the overlay-disabled flag and fullscreen.
 * KeepScreenOn manages the window's keep-screen-on flag through a counter shared by every live
 * instance.
 */
package com.evtara.media.player.android

import android.util.Log
import android.view.WindowManager

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.gestures.awaitDragOrCancellation
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitTouchSlopOrCancellation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner

import ca.zenvazo.jasper.analytics.JasperHostApplicationAnalyticsInformation
import ca.zenvazo.jasper.api.capi.models.JasperCustomMetadata
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.player.JasperUpNextContext
import ca.zenvazo.jasper.common.player.JasperDrmLevel
import ca.zenvazo.jasper.common.ui.JasperMobilePlayerView
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperPlayerErrorListener
import ca.zenvazo.jasper.player.JasperPlayerEventListener
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperContent
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import ca.zenvazo.jasper.player.models.ad.JasperAdEvent
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction

import com.evtara.media.player.android.extensions.getActivity

@Composable
fun JasperComposeView(
    playbackRequest: JasperPlaybackRequest?,
    state: JasperComposePlayerState,
    configuration: JasperBackendConfiguration,
    setupOnShown: Boolean,
    modifier: Modifier = Modifier,
    playbackRequests: List<JasperPlaybackRequest> = listOfNotNull(playbackRequest),
    brandConfiguration: JasperBrandConfiguration? = JasperBrandConfiguration.notConfigured,
    analyticsInformation: JasperHostApplicationAnalyticsInformation? = null,
    customMetadata: JasperCustomMetadata? = null,
    drmLevel: JasperDrmLevel? = null,
    backHandlerEnabled: Boolean = true,
    onNavigateBack: () -> Unit = { },
    onNavigationToSignIn: () -> Unit = { },
    onUpNextSignIn: (JasperUpNextContext) -> Unit = { },
    onNavigationToWifiSetting: () -> Unit = { },
    onNavigationToSubscription: () -> Unit = { },
    onViewCreated: (JasperMobilePlayerView) -> Unit = { },
    onViewRelease: (JasperMobilePlayerView) -> Unit = { },
    onPlayerState: (JasperPlayerState) -> Unit = { },
    onBlackout: () -> Unit = { },
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // This is null until the factory below has created the view and stored it in the state, so the
    // effects that drive the view are skipped until then.
    val jasperMobilePlayerView = state.jasperMobilePlayerView

    KeepScreenOn(state)

    // Back presses are intercepted only to leave fullscreen; outside fullscreen, or when the
    // caller disables it, other back handlers receive them.
    BackHandler(enabled = state.fullscreen && backHandlerEnabled) {
        state.fullscreen = false
    }

    if (jasperMobilePlayerView != null) {
        // Keyed on the view, the requested content id and the setup flag, so it runs again when
        // the caller asks for different content or when setup finishes; requests for the content
        // the player already reports in state.content are ignored.
        LaunchedEffect(jasperMobilePlayerView, playbackRequest?.contentId, state.playerSetupCompleted) {
            if (playbackRequest != null && state.playerSetupCompleted && playbackRequest.contentId != state.content?.contentId) {
                // With requests for A, B and C and a request for B, the index is 1, which is below
                // 2, so the queue [B, C] is handed over; a request for C (the last item) or for an
                // id not in the list (-1) sets only that single request.
                val startingIndex = playbackRequests.indexOfFirst { it.contentId == playbackRequest.contentId }

                if (startingIndex != -1 && startingIndex < playbackRequests.size - 1) {
                    val remainingPlaybackRequests = playbackRequests.subList(startingIndex, playbackRequests.size)
                    jasperMobilePlayerView.setPlaybackRequests(remainingPlaybackRequests)
                } else {
                    playbackRequest?.let { jasperMobilePlayerView.setPlaybackRequest(it) }
                }

                state.playbackRequest = playbackRequest
            }
        }

        LaunchedEffect(jasperMobilePlayerView, state) {
            // snapshotFlow emits whenever the observed state property changes, so each new value
            // is forwarded to the view; the collector restarts if the view or the state object is
            // replaced.
            snapshotFlow { state.overlaysAndControlsDisabled }
                .collect { jasperMobilePlayerView.setOverlaysAndControlsDisabled(it) }
        }

        LaunchedEffect(jasperMobilePlayerView, state) {
            // If korePlayer is null when a value arrives, that value is not applied.
            snapshotFlow { state.fullscreen }
                .collect { jasperMobilePlayerView.korePlayer?.setIsFullscreen(it) }
        }
    }


    AndroidView(
        factory = { context ->
            val mobilePlayerView = SmartJasperMobilePlayerView(context)

            if (setupOnShown) {
                // Both setup paths receive the same requests and configuration; only the timing of
                // setup differs, and each completion callback marks setup done so the request
                // effect above can start acting.
                mobilePlayerView.setupOnShown(
                    playbackRequests,
                    lifecycleOwner,
                    configuration,
                    brandConfiguration ?: JasperBrandConfiguration.notConfigured,
                    analyticsInformation,
                    customMetadata,
                    drmLevel,
                ) {
                    completeSetup(state, playbackRequest)
                }
            } else {
                mobilePlayerView.configure(
                    lifecycleOwner,
                    configuration,
                    playbackRequests,
                    brandConfiguration ?: JasperBrandConfiguration.notConfigured,
                    analyticsInformation,
                    customMetadata,
                    drmLevel,
                ) {
                    completeSetup(state, playbackRequest)
                }
            }

            mobilePlayerView.setErrorListener(object : JasperPlayerErrorListener {
                // Every error is logged; blackout and geolocation manifest constraints are also
                // reported through onBlackout, and the method returns false for every error type.
                override fun handleError(jasperPlayerError: JasperPlayerError): Boolean {
                    Log.e("JasperComposeView", jasperPlayerError.toString())

                    when (jasperPlayerError.type) {
                        JasperPlayerErrorType.MANIFEST_BLACKOUT_CONSTRAINTS,
                        JasperPlayerErrorType.MANIFEST_GEOLOCATION_CONSTRAINTS -> onBlackout()

                        else -> {}
                    }

                    return false
                }
            })

            mobilePlayerView.addPlayerEventListener(object : JasperPlayerEventListener {
                // Overrides that only call super keep the listener's default behaviour.
                override fun onAdEvent(adEvent: JasperAdEvent?) {
                    super.onAdEvent(adEvent)
                }

                override fun handleNavigationToSignIn() {
                    onNavigationToSignIn()
                }

                override fun handleNavigationToSignInForUpNext(upNextContext: JasperUpNextContext) {
                    onUpNextSignIn(upNextContext)
                }

                // The content id is not passed to the caller's callback.
                override fun handleNavigationToSubscription(contentId: String) {
                    onNavigationToSubscription()
                }

                override fun handleNavigationToWifiOnlySetting() {
                    onNavigationToWifiSetting()
                }

                // Toggling the state is enough: the fullscreen effect forwards the new value to
                // the player.
                override fun handleFullscreen() {
                    state.fullscreen = !state.fullscreen
                }

                override fun handleMultiplex() {
                    super.handleMultiplex()
                }

                override fun handleNavigateBack() {
                    onNavigateBack()
                }

                override fun onBookmark(bookmark: String?, progressPercentage: Int) {
                    super.onBookmark(bookmark, progressPercentage)
                }

                override fun onUserInteraction(userInteraction: JasperUserInteraction?) {
                    super.onUserInteraction(userInteraction)
                }

                override fun onPlaybackSessionEnded() {
                    super.onPlaybackSessionEnded()
                }

                override fun onControlsOverlayVisibilityChanged(isOverlayVisible: Boolean) {
                    // The pointer handler below reads this flag on every event to decide whether
                    // to swallow drags.
                    state.controlsOverlayVisible = isOverlayVisible
                }

                override fun onPlaybackPositionChanged(playbackPositionInSeconds: Int) {
                    state.playbackPositionInSeconds = playbackPositionInSeconds
                }

                // onBlackout can be reached both from this state and from the error listener; the
                // state is updated before onPlayerState runs, so the callback sees the new value.
                override fun onPlayerStateChanged(playerState: JasperPlayerState) {
                    super.onPlayerStateChanged(playerState)
                    if (playerState == JasperPlayerState.BLACKOUT) onBlackout()
                    state.playerState = playerState
                    onPlayerState(playerState)
                }

                override fun onContentChanged(newContent: JasperContent?) {
                    state.content = newContent
                }
            })

            state.jasperMobilePlayerView = mobilePlayerView
            onViewCreated(mobilePlayerView)

            mobilePlayerView
        },
        // Swallows drag gestures while the controls overlay is visible
        modifier = modifier.pointerInput(Unit) {
            // The down is taken in the Main pass even if a child consumed it, so drags are tracked
            // over the whole player; pointerInput(Unit) never restarts, and the overlay flag is
            // read again for each event.
            awaitEachGesture {
                val down = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Main)
                var consumed = awaitTouchSlopOrCancellation(down.id) { drag, _ ->
                    if (state.controlsOverlayVisible) drag.consume()
                }

                // The loop ends when the pointer lifts or the drag is cancelled (null); if the
                // overlay hides mid-drag, the remaining moves are left unconsumed.
                while (consumed != null && consumed.pressed) {
                    consumed = awaitDragOrCancellation(consumed.id)
                    if (consumed != null && consumed.pressed && state.controlsOverlayVisible) {
                        consumed.consume()
                    }
                }
            }
        },
        onRelease = onViewRelease,
        update = {
            it.gestureScaleOffset = state.gestureScaleOffset
        }
    )
}

/**
 * Keeps the screen awake while this player is in the composition or playing, and lets it sleep on
 * pause.
 */
@Composable
private fun KeepScreenOn(state: JasperComposePlayerState) {
    val context = LocalContext.current
    val activity = context.getActivity()

    // Only playing and the two paused states change the flag; any other state, such as buffering,
    // leaves it as it was.
    LaunchedEffect(state.playerState) {
        if (state.playerState.isPlaying) {
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else if (
            state.playerState == JasperPlayerState.PAUSED ||
            state.playerState == JasperPlayerState.PAUSED_AD
        ) {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    // The flag is only cleared once the last player view leaves the composition
    DisposableEffect(activity) {
        // The counter is shared by all instances, and entering the composition sets the flag
        // whatever the player state is.
        JasperComposeViewCounter.counter.incrementAndGet()
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        onDispose {
            // With two players on screen, disposing the first takes the count from 2 to 1 and
            // keeps the flag; disposing the second takes it to 0 and clears it.
            if (JasperComposeViewCounter.counter.decrementAndGet() == 0) {
                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }
}

/**
 * The request is stored before the setup flag flips, because flipping the flag reruns the request
 * effect, which compares the requested content with the state.
 */
private fun completeSetup(
    state: JasperComposePlayerState,
    playbackRequest: JasperPlaybackRequest?
) {
    state.playbackRequest = playbackRequest
    state.playerSetupCompleted = true
}

@Composable
fun rememberJasperPlayerState(
    fullscreen: Boolean = false,
    playerSetupCompleted: Boolean = false,
): JasperComposePlayerState {
    // remember has no keys, so the arguments only seed the state on first composition; different
    // values passed later are ignored.
    return remember { JasperComposePlayerState(fullscreen, playerSetupCompleted) }
}
