/*
 * Holds a debug message and the ad event itself, typed Any so any object fits.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
data class JasperPlatformAdTelemetryEventProperties(
    override val debugMessage: String,
    val event: Any
) : JasperTelemetryEventProperties
