/*
 * Pairs a lifecycle event type with its properties; only this module can create instances, and
 * equality compares both fields.
 */
package ca.zenvazo.jasper.telemetry.models

data class JasperPlayerLifecycleTelemetryEvent internal constructor(
        override val type: JasperPlayerLifecycleTelemetryEventType,
        override val properties: JasperPlayerLifecycleTelemetryEventProperties
) : JasperTelemetryEvent
