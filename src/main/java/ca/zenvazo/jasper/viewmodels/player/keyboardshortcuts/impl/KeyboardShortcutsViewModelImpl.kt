/*
 * Maps player keyboard keys to commands on a dependency provider, with each key exposed as a
 * Publisher of ViewModelAction. Most keys emit one fixed action through just(). The number keys
 * and the left and right arrows instead follow the helper's shouldPreventKeyboardSeeking stream,
 * and emit ViewModelAction.None while seeking is blocked. An action that needs player state reads
 * it once through Promise.from on the provider's publishers, scoped to its cancellableManager. It
 * then calls the provider's setters and reports JasperUserInteraction events. The M key and both
 * volume arrows share toggleMute, and volume moves on a 0 to 100 scale in steps of 10.
 */
package ca.zenvazo.jasper.viewmodels.player.keyboardshortcuts.impl

import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.viewmodels.player.keyboardshortcuts.JasperKeyboardShortcutsViewModel
import ca.zenvazo.jasper.viewmodels.player.keyboardshortcuts.JasperKeyboardShortcutsViewModelDependenciesProvider
import ca.zenvazo.jasper.viewmodels.player.keyboardshortcuts.KeyboardShortcutsHelper

import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

import kotlin.math.max
import kotlin.math.min
import kotlin.time.Duration
import kotlin.time.DurationUnit

/**
 * Every action runs against the dependency provider. The helper is not kept as a field: its
 * shouldPreventKeyboardSeeking stream is read only while the seeking properties are built.
 */
class KeyboardShortcutsViewModelImpl(
    private val keyboardShortcutsDependencies: JasperKeyboardShortcutsViewModelDependenciesProvider,
    keyboardShortcutsHelper: KeyboardShortcutsHelper
) : JasperKeyboardShortcutsViewModel {

    // ====================================================================================
    // SPACEBAR
    // ====================================================================================
    private val togglePlayPauseAction: Publisher<ViewModelAction> = ViewModelAction {
        // The toggle is requested before the promise is created. The interaction passed to
        // onUserInteraction is then taken from nextUserInteractionOnTogglePlayPause.
        keyboardShortcutsDependencies.togglePlayPause()
        Promise.from(keyboardShortcutsDependencies.nextUserInteractionOnTogglePlayPause)
            .onSuccess { keyboardShortcutsDependencies.onUserInteraction(it) }
    }.just()

    override val spacebarAction = togglePlayPauseAction
    /**
     * Enter reuses the spacebar publisher, so both keys emit the same action and toggle play and
     * pause.
     */
    override val enterAction = spacebarAction

    // ====================================================================================
    // F KEY
    // ====================================================================================
    override val fKeyAction = ViewModelAction {
        // When fullscreen is not enabled, the key does nothing: no state is read, nothing is
        // toggled and no interaction is reported.
        if (!keyboardShortcutsDependencies.isFullscreenEnabled) {
            return@ViewModelAction
        }
        Promise.from(keyboardShortcutsDependencies.isFullscreen, keyboardShortcutsDependencies.cancellableManager)
            .onSuccess { isFullscreen ->
                keyboardShortcutsDependencies.toggleFullscreen()
                // isFullscreen holds the state from before the toggle, so true means this press
                // leaves fullscreen and ExitFullscreen is reported.
                if (isFullscreen) {
                    keyboardShortcutsDependencies.onUserInteraction(JasperUserInteraction.ExitFullscreen)
                } else {
                    keyboardShortcutsDependencies.onUserInteraction(JasperUserInteraction.EnterFullscreen)
                }
            }
    }.just()

    // ====================================================================================
    // NUMBER KEYS
    // ====================================================================================
    override val numKeyAction = keyboardShortcutsHelper.shouldPreventKeyboardSeeking.map { shouldPreventKeyboardSeeking ->
        if (shouldPreventKeyboardSeeking) {
            // While seeking is prevented, the key maps to None. Otherwise the action receives the
            // pressed digit as its argument.
            ViewModelAction.None
        } else ViewModelAction { value ->
            Promise.from(keyboardShortcutsDependencies.mediaDuration, keyboardShortcutsDependencies.cancellableManager)
                .onSuccess { duration ->
                    if (duration.value != null) {
                        // A null duration value skips the seek entirely. The action argument must
                        // be an Int, or this cast throws.
                        seekTo(value as Int, duration.value!!)
                    }
                }
        }
    }

    // ====================================================================================
    // ESCAPE KEY
    // ====================================================================================
    override val escapeKeyAction = ViewModelAction {
        keyboardShortcutsDependencies.closeOpenedPanel()
    }.just()

    // ====================================================================================
    // M KEY
    // ====================================================================================
    override val mKeyAction = ViewModelAction {
        // Volume and mute state are combined, so toggleMute receives both as one pair read at the
        // moment of the key press.
        Promise.from(
            keyboardShortcutsDependencies.volume.safeCombine(keyboardShortcutsDependencies.isMuted),
            keyboardShortcutsDependencies.cancellableManager
        ).onSuccess { (volume, isMuted) ->
            toggleMute(volume, isMuted)
        }
    }.just()

    // ====================================================================================
    // UP ARROW
    // ====================================================================================
    override val upArrowAction = ViewModelAction {
        Promise.from(
            keyboardShortcutsDependencies.volume.safeCombine(keyboardShortcutsDependencies.isMuted),
            keyboardShortcutsDependencies.cancellableManager
        ).onSuccess { (volume, isMuted) ->
            increaseVolume(volume, isMuted)
        }
    }.just()

    // ====================================================================================
    // DOWN ARROW
    // ====================================================================================
    override val downArrowAction = ViewModelAction {
        Promise.from(
            keyboardShortcutsDependencies.volume.safeCombine(keyboardShortcutsDependencies.isMuted),
            keyboardShortcutsDependencies.cancellableManager
        ).onSuccess { (volume, isMuted) ->
            decreaseVolume(volume, isMuted)
        }
    }.just()

    // ====================================================================================
    // RIGHT ARROW
    // ====================================================================================
    override val rightArrowAction = keyboardShortcutsHelper.shouldPreventKeyboardSeeking.map { shouldPreventKeyboardSeeking ->
        if (shouldPreventKeyboardSeeking) {
            ViewModelAction.None
        } else ViewModelAction {
            keyboardShortcutsDependencies.skipForward()
        }
    }

    // ====================================================================================
    // LEFT ARROW
    // ====================================================================================
    override val leftArrowAction = keyboardShortcutsHelper.shouldPreventKeyboardSeeking.map { shouldPreventKeyboardSeeking ->
        if (shouldPreventKeyboardSeeking) {
            ViewModelAction.None
        } else ViewModelAction {
            keyboardShortcutsDependencies.skipBackward()
        }
    }

    // ====================================================================================
    // C KEY
    // ====================================================================================
    override val cKeyAction = ViewModelAction {
        // The flag is read before the change, so each press inverts it: active captions are turned
        // off and inactive ones turned on.
        Promise.from(keyboardShortcutsDependencies.isClosedCaptionsActive, keyboardShortcutsDependencies.cancellableManager)
            .onSuccess { isClosedCaptionsActive ->
                keyboardShortcutsDependencies.setClosedCaptionsActive(!isClosedCaptionsActive)
            }
    }.just()

    // ====================================================================================
    // D KEY
    // ====================================================================================
    override val dKeyAction = ViewModelAction {
        // This is the same read-then-invert step as the C key, applied to described video.
        Promise.from(keyboardShortcutsDependencies.isDescribedVideoActive, keyboardShortcutsDependencies.cancellableManager)
            .onSuccess { isDescribedVideoActive ->
                keyboardShortcutsDependencies.setDescribedVideoActive(!isDescribedVideoActive)
            }
    }.just()

    /**
     * Unmuting with volume 0 first sets the volume to 10, so unmuting does not leave the volume at
     * 0. For example, muted at 0 gives volume 10, mute off and Unmute reported. Muting leaves the
     * volume unchanged.
     */
    private fun toggleMute(volume: Int, isMuted: Boolean) {
        if (isMuted && volume == 0) {
            keyboardShortcutsDependencies.setVolume(FALLBACK_VOLUME)
        }
        keyboardShortcutsDependencies.setMute(!isMuted)

        if (isMuted) {
            keyboardShortcutsDependencies.onUserInteraction(JasperUserInteraction.Unmute)
        } else {
            keyboardShortcutsDependencies.onUserInteraction(JasperUserInteraction.Mute)
        }
    }

    // Number keys seek to a tenth of the media duration per key value
    private fun seekTo(value: Int, duration: Duration) {
        // Key 5 with a 123457 ms duration gives 61728.5, which toLong truncates to 61728 ms. Key 0
        // seeks to the start. The key value is not range-checked here.
        val newPosition = duration.toDouble(DurationUnit.MILLISECONDS) * value / 10.0
        keyboardShortcutsDependencies.seekTo(newPosition.toLong()) {

        }
    }

    /**
     * Steps down by 10 from the volume passed in, floored at 0, and mutes on reaching 0. For
     * example, 35 becomes 25, and 5 becomes 0 and muted.
     */
    private fun decreaseVolume(volume: Int, isMuted: Boolean) {
        // A muted press first unmutes through toggleMute, but the new volume still comes from the
        // original argument. So muted at 0 ends at 0 and muted again, while muted at 40 ends
        // unmuted at 30.
        if (isMuted) {
            toggleMute(volume, isMuted)
        }

        val newVolume = max(volume - VOLUME_STEP, DESTINATION_MIN_VOLUME)
        keyboardShortcutsDependencies.setVolume(newVolume)
        if (newVolume == DESTINATION_MIN_VOLUME) {
            keyboardShortcutsDependencies.setMute(true)
        }
    }

    private fun increaseVolume(volume: Int, isMuted: Boolean) {
        // A muted press unmutes first, so muted at 40 ends unmuted at 50.
        if (isMuted) {
            toggleMute(volume, isMuted)
        }
        // A muted 0 is not stepped, as toggleMute has raised it to 10. Otherwise the step is 10,
        // capped at 100, so 95 gives 100.
        if (!isMuted || volume != DESTINATION_MIN_VOLUME) {
            val newVolume = min(volume + VOLUME_STEP, DESTINATION_MAX_VOLUME)
            keyboardShortcutsDependencies.setVolume(newVolume)
        }
    }

    /**
     * Volumes use a 0 to 100 scale, matching the clamps in the volume methods. FALLBACK_VOLUME is
     * what toggleMute restores when unmuting from 0.
     */
    companion object {
        private const val FALLBACK_VOLUME = 10
        private const val VOLUME_STEP = 10
        private const val DESTINATION_MIN_VOLUME = 0
        private const val DESTINATION_MAX_VOLUME = 100
    }
}
