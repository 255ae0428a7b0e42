/*
 * Declares the DLAR beaconing contract. It covers sending one beacon event at a playback
 * timestamp, and starting telemetry monitoring driven by the live state and the brand
 * configuration.
 */
package ca.zenvazo.jasper.dlar

import ca.zenvazo.jasper.api.capi.models.dlar.JasperDLARManifestQueryParameters
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdDLARConfiguration
import ca.zenvazo.jasper.api.dlar.DLAREventType
import ca.zenvazo.jasper.telemetry.listeners.dlar.DLARBeaconingTelemetryListener
import com.dralanor.trikot.streams.cancellable.CancellableManager
import kotlin.time.Duration
import org.reactivestreams.Publisher

interface DLARBeaconingUseCase {
    /**
     * The implementation sends the timestamp as whole milliseconds.
     */
    fun sendBeacon(
        eventType: DLAREventType,
        timestamp: Duration,
        dlarParameters: JasperDLARManifestQueryParameters
    )

    /**
     * The subscription and any monitoring it starts are tied to cancellableManager.
     */
    fun startDLARBeaconing(
        dlarBrandConfiguration: Publisher<JasperBrandAdvertisingVideoAdDLARConfiguration>,
        dlarBeaconingTelemetryListener: DLARBeaconingTelemetryListener,
        isLive: Publisher<Boolean>,
        cancellableManager: CancellableManager
    )
}
