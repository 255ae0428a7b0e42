/*
 * Turns the player's telemetry stream into DLAR beacons. startMonitoring gets a fresh cancellable
 * manager and puts two subscriptions to the same telemetry publisher on it. One handles user mute
 * and unmute actions. The other handles deduplicated playback events: READY_TO_PLAY sends a mute
 * or unmute beacon based on the player's mute state, PLAYING sends play and PAUSED sends pause. A
 * beacon is stamped with the current timestamp and goes out only when the current playback carries
 * DLAR manifest query parameters. stopMonitoring cancels that manager so monitoring can be started
 * again.
 */
package ca.zenvazo.jasper.telemetry.listeners.dlar.impl

import ca.zenvazo.jasper.api.dlar.DLAREventType
import ca.zenvazo.jasper.dlar.DLARBeaconingUseCase
import ca.zenvazo.jasper.player.models.JasperPlaybackInformation
import ca.zenvazo.jasper.telemetry.TelemetryEventPublisher
import ca.zenvazo.jasper.telemetry.listeners.dlar.DLARBeaconingTelemetryListener
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackTelemetryEventType
import ca.zenvazo.jasper.telemetry.models.JasperTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlin.time.Duration
import org.reactivestreams.Publisher

public class DLARBeaconingTelemetryListenerImpl(
    private val telemetryEventPublisher: TelemetryEventPublisher,
    private val dlarBeaconingUseCase: DLARBeaconingUseCase,
    private val currentTimestamp: Publisher<Duration>,
    private val isPlayerMuted: Publisher<Boolean>,
    private val getCurrentPlaybackInformation: () -> JasperPlaybackInformation?,
    cancellableManager: CancellableManager,
) : DLARBeaconingTelemetryListener {
    /**
     * Guards against subscribing twice: start does nothing while true, and stop does nothing while
     * false.
     */
    private var monitoring = false
    private lateinit var dlarCancellableManager: CancellableManager
    /**
     * The provider is registered with the constructor's manager, so cancelling that manager also
     * cancels whichever monitoring manager is current.
     */
    private val cancellableManagerProvider = CancellableManagerProvider().also {
        cancellableManager.add(it)
    }

    override fun startMonitoring(cancellableManager: CancellableManager) {
        if (monitoring) {
            return
        }
        monitoring = true

        // Cancels any earlier monitoring manager before creating the one that both subscriptions
        // and every pending promise are bound to.
        dlarCancellableManager = cancellableManagerProvider.cancelPreviousAndCreate()
        monitorEvents()
    }

    override fun stopMonitoring() {
        if (!monitoring) {
            return
        }

        if (::dlarCancellableManager.isInitialized) {
            // Cancelling here ends both subscriptions and any unresolved mute or timestamp
            // promises, so no beacon is sent after stopping.
            dlarCancellableManager.cancel()
        }
        monitoring = false
    }

    private fun monitorEvents() {
        // This unfiltered subscription only acts on user-interaction events; playback events are
        // left to the deduplicated pipeline below.
        telemetryEventPublisher.telemetryEventPublisher.subscribe(dlarCancellableManager) {
            handleTelemetryEvent(it)
        }

        // Only playback events, ignoring consecutive duplicates
        telemetryEventPublisher.telemetryEventPublisher.filter { it is JasperPlaybackTelemetryEvent }
            .map { it as JasperPlaybackTelemetryEvent }.distinctUntilChanged()
            .subscribe(dlarCancellableManager) {
                handlePlaybackEvent(it)
            }
    }

    private fun handleTelemetryEvent(event: JasperTelemetryEvent) {
        when (event) {
            is JasperPlaybackTelemetryEvent -> {}
            is JasperUserInteractionTelemetryEvent -> dispatchUserInteractionEvent(event)
        }
    }

    private fun handlePlaybackEvent(event: JasperPlaybackTelemetryEvent) {
        when (event.type) {
            JasperPlaybackTelemetryEventType.READY_TO_PLAY -> {
                // Sends the initial mute state when the player becomes ready, alongside the
                // beacons that explicit mute interactions send.
                Promise.from(isPlayerMuted, dlarCancellableManager).onSuccess {
                    sendMuteBeacon(it)
                }
            }

            JasperPlaybackTelemetryEventType.PLAYING -> sendPlayBeacon()
            JasperPlaybackTelemetryEventType.PAUSED -> sendPauseBeacon()
            else -> {}
        }
    }

    private fun sendMuteBeacon(isMuted: Boolean) {
        sendBeacon(if (isMuted) DLAREventType.MUTE else DLAREventType.UNMUTE)
    }

    private fun sendPauseBeacon() {
        sendBeacon(DLAREventType.PAUSE)
    }

    private fun sendPlayBeacon() {
        sendBeacon(DLAREventType.PLAY)
    }

    private fun sendBeacon(dlarEventType: DLAREventType) {
        // If playback information, its manifest metadata or its DLAR parameters is null, the
        // beacon is silently dropped.
        getCurrentPlaybackInformation()?.manifestMetadata?.dlarManifestQueryParameters?.let {
            dlarManifestQueryParameters ->
            Promise.from(currentTimestamp, dlarCancellableManager).onSuccess { currentTimestamp ->
                dlarBeaconingUseCase.sendBeacon(dlarEventType, currentTimestamp, dlarManifestQueryParameters)
            }
        }
    }

    private fun dispatchUserInteractionEvent(event: JasperUserInteractionTelemetryEvent) {
        // Only MUTE and UNMUTE interactions produce beacons; every other interaction type is
        // ignored.
        when (event.type) {
            JasperUserInteractionType.MUTE -> sendMuteBeacon(true)
            JasperUserInteractionType.UNMUTE -> sendMuteBeacon(false)
            else -> {}
        }
    }
}
