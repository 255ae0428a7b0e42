package ca.zenvazo.jasper.player.coordinator

import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction

import com.dralanor.trikot.streams.cancellable.CancellableManager

import org.reactivestreams.Publisher

/**
 * Contract for resuming playback after buffering. Monitoring lives as long as the given
 * CancellableManager, and reset returns the coordinator to its initial state.
 */
interface PlaybackAfterBufferingCoordinator {
    /**
     * Emits when the user interacts with the play/pause button.
     */
    val nextUserInteractionOnTogglePlayPause: Publisher<JasperUserInteraction>

    /**
     * Emits when the playback should start playing the moment it is ready.
     */
    val shouldPlayWhenResuming: Publisher<Boolean>

    /**
     * Starts the monitoring flows and processes them.
     */
    fun startMonitoring(cancellableManager: CancellableManager)

    /**
     * Resets the state of the coordinator.
     */
    fun reset()
}
