/*
 * Binds a playback telemetry event type to its playback properties, exposing both through the
 * JasperTelemetryEvent overrides.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
data class JasperPlaybackTelemetryEvent(override val type: JasperPlaybackTelemetryEventType,
                                        override val properties: JasperPlaybackTelemetryEventProperties) :
    JasperTelemetryEvent
