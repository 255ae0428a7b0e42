/*
 * User-interaction properties: a required debug message plus string context pairs, empty by
 * default.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
public data class JasperUserInteractionTelemetryEventProperties(
    public override val debugMessage: String,
    public val context: Map<String, String> = mapOf(),
) : JasperTelemetryEventProperties
