/*
 * Couples a playback-session-changed event type with its properties; as a data class, two events
 * with equal type and properties compare equal.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
data class JasperPlaybackSessionChangedTelemetryEvent(override val type: JasperPlaybackSessionChangedTelemetryEventType,
                                                      override val properties: JasperPlaybackSessionChangedTelemetryEventProperties) :
    JasperTelemetryEvent
