/*
 * Holds a debug message plus an ad error code and message, and either of the last two may be null.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
data class JasperPlatformAdErrorTelemetryEventProperties(
    override val debugMessage: String,
    val code: String?,
    val message: String?
): JasperTelemetryEventProperties
