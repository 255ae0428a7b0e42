/*
 * Bundles a platform ad event type with its properties into one telemetry event with data-class
 * value equality.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
data class JasperPlatformAdTelemetryEvent(
    override val type: JasperPlatformAdTelemetryEventType,
    override val properties: JasperPlatformAdTelemetryEventProperties
) : JasperTelemetryEvent
