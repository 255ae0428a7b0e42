/*
 * Pairs a live-segment event type with its properties as a JasperTelemetryEvent, and instances
 * compare by value.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
data class JasperLiveSegmentTelemetryEvent(
    override val type: JasperLiveSegmentTelemetryEventType,
    override val properties: JasperLiveSegmentTelemetryEventProperties
): JasperTelemetryEvent
