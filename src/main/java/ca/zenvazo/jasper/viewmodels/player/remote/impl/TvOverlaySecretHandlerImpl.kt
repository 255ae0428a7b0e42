/*
 * Tracks remote presses against the key sequence of the given overlay type and runs a callback
 * once the whole sequence has been matched in order. Each matching press advances an index and is
 * pushed into a behavior subject. A debounced subscription on that subject resets the index once
 * no matching press has arrived for 500 ms. Any press that does not match resets the index at
 * once. When advanced settings availability is NEVER, the handler is disabled and ignores every
 * action.
 */
package ca.zenvazo.jasper.viewmodels.player.remote.impl

import ca.zenvazo.jasper.api.config.models.JasperAdvancedSettingsAvailability
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.player.remote.TvOverlaySecretHandler
import ca.zenvazo.jasper.viewmodels.player.remote.TvOverlaySecretHandlerType
import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.debounce
import com.dralanor.trikot.streams.reactive.subscribe
import io.ktor.util.reflect.instanceOf
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.atomicfu.atomic

internal class TvOverlaySecretHandlerImpl(
    cancellableManager: CancellableManager,
    advancedSettingsAvailability: JasperAdvancedSettingsAvailability,
    private val overlayType: TvOverlaySecretHandlerType,
    timerFactory: TimerFactory = FoundationConfiguration.timerFactory,
) : TvOverlaySecretHandler {
    /**
     * Index in keySequence of the next expected action. It is written both by acknowledgeAction
     * and by the debounced callback.
     */
    private var keyIndex: Int by atomic(0)
    private var isEnabled: Boolean by atomic(true)
    private val lastAction = Publishers.behaviorSubject<JasperTvGenericRemoteAction>()

    init {
        // The debounce subscription is created only when the handler is enabled, so a disabled
        // handler holds no timer.
        if (advancedSettingsAvailability == JasperAdvancedSettingsAvailability.NEVER) {
            isEnabled = false
        } else {
            lastAction
                .debounce(gestureTimeout, timerFactory).subscribe(cancellableManager) { onDebouncedAction(it) }
        }
    }

    override fun acknowledgeAction(remoteAction: JasperTvGenericRemoteAction, onSecretGestureCompleted: () -> Unit) {
        if (isEnabled) {
            // getOrNull sends an index with no entry, such as one into an empty sequence, to the
            // reset branch instead of throwing.
            val expectedAction = overlayType.keySequence.getOrNull(keyIndex)
            // Matching is by class only, so any instance of the expected action's type counts.
            if (expectedAction != null && remoteAction.instanceOf(expectedAction::class)) {
                keyIndex++
                if (keyIndex == overlayType.keySequence.size) {
                    // The index is reset before the callback runs, so the next press starts a new
                    // sequence.
                    keyIndex = 0
                    onSecretGestureCompleted()
                }
                // Emitting each matched press restarts the debounce window, so the reset fires 500
                // ms after the last matching key.
                lastAction.value = remoteAction
            } else {
                keyIndex = 0
            }
        }
    }

    // Resets the gesture once no action was received for the timeout.
    private fun onDebouncedAction(action: JasperTvGenericRemoteAction) {
        keyIndex = 0
    }

    private companion object {
        val gestureTimeout = 500.toDuration(DurationUnit.MILLISECONDS)
    }
}
