/*
 * Turns a stream of player control event types into telemetry events. Each emitted type is mapped
 * to one JasperPlayerControlTelemetryEvent whose debug message names the constant.
 */
package ca.zenvazo.jasper.telemetry.dispatchers

import ca.zenvazo.jasper.telemetry.models.JasperPlayerControlTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlayerControlTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperPlayerControlTelemetryEventType
import ca.zenvazo.jasper.telemetry.models.JasperTelemetryEvent
import com.dralanor.trikot.streams.reactive.map
import org.reactivestreams.Publisher

object PlayerControlTelemetryDispatcher {
    /**
     * For example, MUTE_BUTTON_INTERACTION produces the debug message "Player control
     * MUTE_BUTTON_INTERACTION did occur".
     */
    fun playerControlEvents(playerControlTelemetryEventType: Publisher<JasperPlayerControlTelemetryEventType>): Publisher<JasperTelemetryEvent> =
        playerControlTelemetryEventType.map { playerControlEvent ->
            JasperPlayerControlTelemetryEvent(
                type = playerControlEvent,
                properties = JasperPlayerControlTelemetryEventProperties(
                    debugMessage = "Player control ${playerControlEvent.name} did occur"
                )
            )
        }
}
