/*
 * Pairs a milestone event type with its milestone properties into one telemetry event value.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
data class JasperAdMilestoneTelemetryEvent(
    override val type: JasperAdMilestoneTelemetryEventType,
    override val properties: JasperAdMilestoneTelemetryEventProperties
) : JasperTelemetryEvent
