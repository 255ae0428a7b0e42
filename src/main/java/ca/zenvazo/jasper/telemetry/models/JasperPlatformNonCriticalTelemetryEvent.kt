/*
 * Pairs a platform telemetry event type with non-critical properties, fulfilling
 * JasperTelemetryEvent through the overridden type and properties.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
data class JasperPlatformNonCriticalTelemetryEvent(override val type: JasperPlatformTelemetryEventType,
                                                   override val properties: JasperPlatformNonCriticalTelemetryEventProperties) :
    JasperTelemetryEvent
