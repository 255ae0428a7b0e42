/*
 * Holds the observable state of one embedded player as Compose snapshot state, so composables that
 * read a property recompose when it changes. Each public property is a thin accessor over a
 * private state holder. Callers may set fullscreen, overlaysAndControlsDisabled and
 * gestureScaleOffset. The other properties have internal setters, so they can be written only
 * within this module.
 */
package com.evtara.media.player.android

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

import ca.zenvazo.jasper.common.ui.JasperMobilePlayerView
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperContent
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest

/**
 * Reads and writes go through snapshot state, so changes are reported to composition as the Stable
 * contract expects.
 */
@Stable
class JasperComposePlayerState(
    fullscreen: Boolean = false,
    overlaysAndControlsDisabled: Boolean = false
) {
    /**
     * The constructor arguments only seed these two initial values; later changes go through the
     * property setters.
     */
    private val fullscreenState: MutableState<Boolean> = mutableStateOf(fullscreen)
    private val isOverlaysAndControlsDisabledState: MutableState<Boolean> = mutableStateOf(overlaysAndControlsDisabled)
    /**
     * Uses the float specialization so reads and writes avoid boxing; the initial value is 1F, not
     * 0.
     */
    private val gestureScaleOffsetState : MutableFloatState = mutableFloatStateOf(1F)
    private val playerSetupCompletedState: MutableState<Boolean> = mutableStateOf(false)
    private val playbackRequestState: MutableState<JasperPlaybackRequest?> = mutableStateOf(null)
    private val contentState: MutableState<JasperContent?> = mutableStateOf(null)
    /**
     * Stays NOT_SET until a state is written. The auto-play wrapper waits for this value to become
     * PLAYING.
     */
    private val playerStateState: MutableState<JasperPlayerState> = mutableStateOf(JasperPlayerState.NOT_SET)
    /**
     * Null until a view is stored. Callers use safe calls, so play, pause and other calls are
     * skipped while it is null.
     */
    private val jasperMobilePlayerViewState: MutableState<JasperMobilePlayerView?> = mutableStateOf(null)
    /**
     * Int specialization holding whole seconds, starting at 0.
     */
    private val playbackPositionInSecondsState: MutableIntState = mutableIntStateOf(0)
    private val controlsOverlayVisibilityState: MutableState<Boolean> = mutableStateOf(false)

    var fullscreen: Boolean
        get() = fullscreenState.value
        set (value) { fullscreenState.value = value }

    var overlaysAndControlsDisabled: Boolean
        get() = isOverlaysAndControlsDisabledState.value
        set (value) { isOverlaysAndControlsDisabledState.value = value }

    /**
     * Public read with an internal setter: code outside the module can observe setup completion
     * but cannot change it.
     */
    var playerSetupCompleted: Boolean
        get() = playerSetupCompletedState.value
        internal set (value) { playerSetupCompletedState.value = value }

    var playbackRequest: JasperPlaybackRequest?
        get() = playbackRequestState.value
        internal set (value) { playbackRequestState.value = value }

    var content: JasperContent?
        get() = contentState.value
        internal set (value) { contentState.value = value }

    var playerState: JasperPlayerState
        get() = playerStateState.value
        internal set (value) { playerStateState.value = value }

    var jasperMobilePlayerView: JasperMobilePlayerView?
        get() = jasperMobilePlayerViewState.value
        internal set (value) { jasperMobilePlayerViewState.value = value }

    var playbackPositionInSeconds: Int
        get() = playbackPositionInSecondsState.intValue
        internal set (value) { playbackPositionInSecondsState.intValue = value }

    var controlsOverlayVisible: Boolean
        get() = controlsOverlayVisibilityState.value
        internal set (value) {controlsOverlayVisibilityState.value = value}

    var gestureScaleOffset: Float
        get() = gestureScaleOffsetState.floatValue
        set (value) { gestureScaleOffsetState.floatValue = value}
}
