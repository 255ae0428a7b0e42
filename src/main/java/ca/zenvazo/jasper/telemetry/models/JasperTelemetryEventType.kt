/*
 * Sealed root for event types, serializable with kotlinx.serialization.
 */
package ca.zenvazo.jasper.telemetry.models

import kotlinx.serialization.Serializable

@Serializable
public sealed interface JasperTelemetryEventType
