/*
 * Request properties for a display ad: a required debug message and a non-null isRequested flag.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
data class JasperPlatformDisplayAdRequestedTelemetryEventProperties(
    override val debugMessage: String,
    val isRequested: Boolean,
) : JasperTelemetryEventProperties
