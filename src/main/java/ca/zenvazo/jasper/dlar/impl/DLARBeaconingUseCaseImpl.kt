/*
 * Sends DLAR beacon events through the repository and switches the beaconing telemetry listener on
 * or off. sendBeacon converts the timestamp to milliseconds, hands it to the repository and logs
 * the outcome through JasperLogger. startDLARBeaconing pairs the live flag with the brand
 * configuration and, for each pair, restarts the listener only when both allow it. One cancellable
 * manager scopes both the subscription and any monitoring the listener starts.
 */
package ca.zenvazo.jasper.dlar.impl

import ca.zenvazo.jasper.api.capi.models.dlar.JasperDLARManifestQueryParameters
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdDLARConfiguration
import ca.zenvazo.jasper.api.dlar.DLAREventType
import ca.zenvazo.jasper.api.dlar.DLARRepository
import ca.zenvazo.jasper.dlar.DLARBeaconingUseCase
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.telemetry.listeners.dlar.DLARBeaconingTelemetryListener
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.subscribe
import kotlin.time.Duration
import org.reactivestreams.Publisher

internal class DLARBeaconingUseCaseImpl(private val repository: DLARRepository) : DLARBeaconingUseCase {

    override fun sendBeacon(
        eventType: DLAREventType,
        timestamp: Duration,
        dlarParameters: JasperDLARManifestQueryParameters
    ) {
        // inWholeMilliseconds truncates, so 2.7499 seconds is sent as 2749. Both branches only
        // log, and nothing is returned to the caller.
        repository.sendBeaconingEvent(eventType, timestamp.inWholeMilliseconds, dlarParameters)
            .onSuccess {
                logBeaconSuccess(eventType, timestamp, dlarParameters, it)
            }.onError {
                logBeaconError(eventType, timestamp, dlarParameters, it)
            }
    }

    override fun startDLARBeaconing(
        dlarBrandConfiguration: Publisher<JasperBrandAdvertisingVideoAdDLARConfiguration>,
        dlarBeaconingTelemetryListener: DLARBeaconingTelemetryListener,
        isLive: Publisher<Boolean>,
        cancellableManager: CancellableManager
    ) {
        // Each pair carries the live flag first and the configuration second, and the subscription
        // is bound to cancellableManager.
        isLive.safeCombine(dlarBrandConfiguration)
            .subscribe(cancellableManager) { configPair ->
                updateMonitoring(dlarBeaconingTelemetryListener, cancellableManager, configPair)
            }
    }

    private fun logBeaconSuccess(
        eventType: DLAREventType,
        timestamp: Duration,
        dlarParameters: JasperDLARManifestQueryParameters,
        issuerString: String
    ) {
        JasperLogger.instance.d(
            tag = "DLARBeaconingUseCase",
            message = "Successfully sent DLAR beaconing event: $eventType, timestamp: $timestamp, dlarParameters: $dlarParameters"
        )
    }

    private fun logBeaconError(
        eventType: DLAREventType,
        timestamp: Duration,
        dlarParameters: JasperDLARManifestQueryParameters,
        error: Throwable
    ) {
        JasperLogger.instance.e(
            tag = "DLARBeaconingUseCase",
            message = "Error when sending DLAR beaconing event: $eventType, timestamp: $timestamp, dlarParameters: $dlarParameters, error: ${error.message}"
        )
    }

    private fun updateMonitoring(
        dlarBeaconingTelemetryListener: DLARBeaconingTelemetryListener,
        cancellableManager: CancellableManager,
        configPair: Pair<Boolean, JasperBrandAdvertisingVideoAdDLARConfiguration>
    ) {
        val (isLive, dlarConfig) = configPair
        // Monitoring is stopped on every pair. A change such as live turning false therefore
        // leaves it off, and a repeated allowed pair restarts it rather than starting it a second
        // time.
        dlarBeaconingTelemetryListener.stopMonitoring()
        // enabledForLive is nullable, and null counts as disabled, so monitoring starts only for a
        // true flag on a live stream.
        if (dlarConfig.enabledForLive == true && isLive) {
            dlarBeaconingTelemetryListener.startMonitoring(cancellableManager = cancellableManager)
        }
    }

    companion object
}
