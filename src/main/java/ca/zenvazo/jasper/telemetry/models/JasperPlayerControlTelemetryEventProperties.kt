/*
 * Carries only the debug text of a player control event, and only this module can construct it.
 */
package ca.zenvazo.jasper.telemetry.models

data class JasperPlayerControlTelemetryEventProperties internal constructor(
    override val debugMessage: String
) : JasperTelemetryEventProperties
