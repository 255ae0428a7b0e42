/*
 * Turns the shared telemetry event stream into the current video ad error held by GAMAdsUseCase.
 * startMonitoring subscribes once under the caller's CancellableManager. Critical ad errors are
 * stored as they are, non-critical ones are rebuilt as AD_ERROR events and stored, and an
 * AD_STARTED event clears the stored error.
 */
package ca.zenvazo.jasper.telemetry.listeners

import ca.zenvazo.jasper.advertising.GAMAdsUseCase
import ca.zenvazo.jasper.telemetry.TelemetryEventPublisher
import ca.zenvazo.jasper.telemetry.models.JasperAdEventType
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdErrorTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdErrorTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdNonCriticalTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdTelemetryEventType
import ca.zenvazo.jasper.telemetry.models.JasperTelemetryEvent

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.subscribe

internal class VideoAdErrorTelemetryListener(
    private val telemetryEventPublisher: TelemetryEventPublisher,
    private val adsUseCase: GAMAdsUseCase,
) : TelemetryListener {
    fun subscribeToEvents(cancellableManager: CancellableManager) {
        // distinctUntilChanged drops an event equal to the one just before it, so a repeated
        // identical event is not handled twice in a row.
        telemetryEventPublisher.telemetryEventPublisher.distinctUntilChanged().subscribe(
            cancellableManager,
        ) { event: JasperTelemetryEvent ->
            when (event) {
                is JasperPlatformAdErrorTelemetryEvent ->
                    adsUseCase.setVideoAdError(event)
                is JasperPlatformAdNonCriticalTelemetryEvent ->
                    adsUseCase.setVideoAdError(
                        JasperPlatformAdErrorTelemetryEvent(
                            type = JasperPlatformAdTelemetryEventType.AD_ERROR,
                            properties =
                                JasperPlatformAdErrorTelemetryEventProperties(
                                    debugMessage = event.properties.debugMessage,
                                    code = event.properties.code,
                                    message = event.properties.debugMessage),
                        ),
                    )
                else -> if (event.type == JasperAdEventType.AD_STARTED) adsUseCase.setVideoAdError(null)
            }
        }
    }

    override fun startMonitoring(cancellableManager: CancellableManager) {
        subscribeToEvents(cancellableManager)
    }
}
