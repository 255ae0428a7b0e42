/*
 * Pairs a milestone event type with its properties as a JasperTelemetryEvent, and instances
 * compare by value.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
data class JasperMilestoneTelemetryEvent(
    override val type: JasperMilestoneTelemetryEventType,
    override val properties: JasperMilestoneTelemetryEventProperties
): JasperTelemetryEvent
