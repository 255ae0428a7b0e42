/*
 * Turns player keyboard shortcuts into actions that read the current player state and send
 * commands through the dependencies provider. Every key property is a stream that holds a single
 * ViewModelAction bound to a private handler. Handlers that need state build a Promise from the
 * matching stream and act in onSuccess, so the command runs only once a value arrives. Toggles
 * read the current value and write its opposite, fullscreen and mute changes also report a
 * telemetry interaction, and volume moves in steps of 10 within 0 to 100.
 */
package ca.zenvazo.jasper.viewmodels.player.keyboardshortcuts.impl

import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType
import ca.zenvazo.jasper.viewmodels.player.keyboardshortcuts.JasperKeyboardShortcutsViewModel
import ca.zenvazo.jasper.viewmodels.player.keyboardshortcuts.JasperKeyboardShortcutsViewModelDependenciesProvider

import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import kotlin.math.max
import kotlin.math.min
import kotlin.time.Duration
import kotlin.time.DurationUnit

class JasperKeyboardShortcutsViewModelImpl(
    keyboardShortcutsDependencies: JasperKeyboardShortcutsViewModelDependenciesProvider
) : JasperKeyboardShortcutsViewModel {

    private val dependencies = keyboardShortcutsDependencies

    override val spacebarAction = just(ViewModelAction(this::onSpacebarTogglePlayPause))

    override val enterAction = just(ViewModelAction(this::onEnterTogglePlayPause))

    override val fKeyAction = just(ViewModelAction(this::onFKeyToggleFullscreen))

    /**
     * The pressed digit reaches onNumKeySeek as the action context, and it is the only handler
     * that reads that context.
     */
    override val numKeyAction = just(ViewModelAction(this::onNumKeySeek))

    override val escapeKeyAction = just(ViewModelAction(this::onEscapeCloseOpenedPanel))

    override val mKeyAction = just(ViewModelAction(this::onMKeyToggleMute))

    override val upArrowAction = just(ViewModelAction(this::onUpArrowIncreaseVolume))

    override val downArrowAction = just(ViewModelAction(this::onDownArrowDecreaseVolume))

    override val rightArrowAction = just(ViewModelAction(this::onRightArrowSkipForward))

    override val leftArrowAction = just(ViewModelAction(this::onLeftArrowSkipBackward))

    override val cKeyAction = just(ViewModelAction(this::onCKeyToggleClosedCaptions))

    override val dKeyAction = just(ViewModelAction(this::onDKeyToggleDescribedVideo))

    private fun onSpacebarTogglePlayPause(actionContext: Any?) {
        dependencies.togglePlayPause()
    }

    private fun onEnterTogglePlayPause(actionContext: Any?) {
        dependencies.togglePlayPause()
    }

    private fun onFKeyToggleFullscreen(actionContext: Any?) {
        // When fullscreen is not enabled, the F key does nothing.
        if (dependencies.isFullscreenEnabled) {
            // The state is read before toggling, so the telemetry names the state being left: true
            // reports EXIT_FULLSCREEN.
            Promise.from(dependencies.isFullscreen).onSuccess { isFullscreen ->
                dependencies.toggleFullscreen()
                val telemetryEventType = if (isFullscreen) {
                    JasperUserInteractionType.EXIT_FULLSCREEN
                } else {
                    JasperUserInteractionType.ENTER_FULLSCREEN
                }
                dependencies.onUserInteraction(telemetryEventType.toUserInteraction())
            }
        }
    }

    private fun onNumKeySeek(actionContext: Any?) {
        Promise.from(dependencies.mediaDuration).onSuccess { mediaDuration ->
            val totalDuration = mediaDuration.value
            // With no known duration, the number key is ignored.
            if (totalDuration != null) {
                // actionContext must be the pressed digit as an Int; any other type throws on the cast.
                seekToPosition(actionContext as Int, totalDuration)
            }
        }
    }

    private fun onEscapeCloseOpenedPanel(actionContext: Any?) {
        dependencies.closeOpenedPanel()
    }

    private fun onMKeyToggleMute(actionContext: Any?) {
        // The volume and mute streams are combined into a pair: first is the volume, second is the
        // muted flag.
        Promise.from(dependencies.volume.safeCombine(dependencies.isMuted)).onSuccess {
            toggleMute(it.first, it.second)
        }
    }

    private fun onUpArrowIncreaseVolume(actionContext: Any?) {
        Promise.from(dependencies.volume.safeCombine(dependencies.isMuted)).onSuccess {
            increaseVolume(it.first, it.second)
        }
    }

    private fun onDownArrowDecreaseVolume(actionContext: Any?) {
        Promise.from(dependencies.volume.safeCombine(dependencies.isMuted)).onSuccess {
            decreaseVolume(it.first, it.second)
        }
    }

    private fun onRightArrowSkipForward(actionContext: Any?) {
        dependencies.skipForward()
    }

    private fun onLeftArrowSkipBackward(actionContext: Any?) {
        dependencies.skipBackward()
    }

    private fun onCKeyToggleClosedCaptions(actionContext: Any?) {
        Promise.from(dependencies.isClosedCaptionsActive).onSuccess { isClosedCaptionsActive ->
            toggleClosedCaptions(isClosedCaptionsActive)
        }
    }

    private fun onDKeyToggleDescribedVideo(actionContext: Any?) {
        Promise.from(dependencies.isDescribedVideoActive).onSuccess { isDescribedVideoActive ->
            toggleDescribedVideo(isDescribedVideoActive)
        }
    }

    // The number key selects a tenth of the total duration to seek to
    private fun seekToPosition(positionInPercent: Int, totalDuration: Duration) {
        // For example, digit 3 on a 120000 ms duration gives 120000 * 3 / 10 = 36000 ms, and digit
        // 0 seeks to the start; toLong then drops any fractional millisecond.
        val targetPosition = (totalDuration.toDouble(DurationUnit.MILLISECONDS) * positionInPercent) / 10
        dependencies.seekTo(targetPosition.toLong()) {
        }
    }

    private fun toggleMute(volume: Int, isMuted: Boolean) {
        // Unmuting at volume 0 would still be silent, so the volume is raised to 10 first.
        if (isMuted && volume == 0) {
            dependencies.setVolume(10)
        }

        dependencies.setMute(!isMuted)

        // The telemetry type comes from the state before the toggle.
        val telemetryEventType = if (isMuted) {
            JasperUserInteractionType.UNMUTE
        } else {
            JasperUserInteractionType.MUTE
        }
        dependencies.onUserInteraction(telemetryEventType.toUserInteraction())
    }

    private fun increaseVolume(volume: Int, isMuted: Boolean) {
        // A muted press first unmutes. If the volume was 0, toggleMute has already set it to 10,
        // so the step below is skipped. Muted at 0 gives 10, muted at 40 gives 50, and unmuted at
        // 95 is capped at 100.
        if (isMuted) {
            toggleMute(volume, isMuted)
        }
        if (!isMuted || volume != 0) {
            val newVolume = min(volume + 10, 100)
            dependencies.setVolume(newVolume)
        }
    }

    private fun decreaseVolume(volume: Int, isMuted: Boolean) {
        // A muted press first unmutes and then lowers the volume from the original value. Muted at
        // 0 briefly sets 10 and unmutes, then sets 0 and mutes again. Unmuted at 10 gives 0 and
        // mute.
        if (isMuted) {
            toggleMute(volume, isMuted)
        }
        val newVolume = max(volume - 10, 0)
        dependencies.setVolume(newVolume)
        // Reaching 0 also sets mute, so a later M or up-arrow press restores an audible level
        // through toggleMute.
        if (newVolume == 0) {
            dependencies.setMute(true)
        }
    }

    private fun toggleClosedCaptions(isCcActive: Boolean) {
        dependencies.setClosedCaptionsActive(!isCcActive)
    }

    private fun toggleDescribedVideo(isDvActive: Boolean) {
        dependencies.setDescribedVideoActive(!isDvActive)
    }

    companion object
}
