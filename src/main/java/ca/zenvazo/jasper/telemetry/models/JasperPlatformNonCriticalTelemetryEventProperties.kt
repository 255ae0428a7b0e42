/*
 * Holds the debug message required by JasperTelemetryEventProperties together with a playerId
 * string; both are non-null.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
data class JasperPlatformNonCriticalTelemetryEventProperties(override val debugMessage: String,
                                                             val playerId: String) :
    JasperTelemetryEventProperties
