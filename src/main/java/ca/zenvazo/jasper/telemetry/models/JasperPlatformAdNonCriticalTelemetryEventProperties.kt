/*
 * Holds a debug message and a required non-null code for a non-critical platform-ad event, with no
 * separate message field.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
data class JasperPlatformAdNonCriticalTelemetryEventProperties(
    override val debugMessage: String,
    val code: String
): JasperTelemetryEventProperties
