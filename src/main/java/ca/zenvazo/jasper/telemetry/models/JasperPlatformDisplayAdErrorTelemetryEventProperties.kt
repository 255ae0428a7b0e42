/*
 * Error details for a display ad; code and message may be null, but debugMessage is required.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
data class JasperPlatformDisplayAdErrorTelemetryEventProperties(
    override val debugMessage: String,
    val code: String?,
    val message: String?
) : JasperTelemetryEventProperties
