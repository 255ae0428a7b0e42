/*
 * Telemetry event for a user interaction, narrowing the interface's type and properties to
 * concrete classes.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
public data class JasperUserInteractionTelemetryEvent(
    public override val type: JasperUserInteractionType,
    public override val properties: JasperUserInteractionTelemetryEventProperties,
) : JasperTelemetryEvent
