/*
 * Properties for a loaded display ad, carrying only the required debug message.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
data class JasperPlatformDisplayAdLoadedTelemetryEventProperties(
    override val debugMessage: String,
) : JasperTelemetryEventProperties
