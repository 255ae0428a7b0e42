/*
 * Turns each user interaction from the given publisher into a telemetry event by mapping it
 * one-to-one through JasperUserInteraction.toTelemetryEvent, keeping the source publisher's
 * timing.
 */
package ca.zenvazo.jasper.telemetry.dispatchers

import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.telemetry.models.JasperTelemetryEvent
import com.dralanor.trikot.streams.reactive.map
import org.reactivestreams.Publisher

object UserInteractionTelemetryDispatcher {
    fun userInteractionEvents(
        userInteractionPublisher: Publisher<JasperUserInteraction>
    ): Publisher<JasperTelemetryEvent> = userInteractionPublisher.map(JasperUserInteraction::toTelemetryEvent)
}
