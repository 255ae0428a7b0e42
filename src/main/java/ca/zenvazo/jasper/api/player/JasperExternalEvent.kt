/*
 * Pairs a telemetry event type with an array of key/value contexts. Arrays compare by identity, so
 * equals and hashCode are overridden to compare contents: events with equal types and element-wise
 * equal contexts are equal and hash alike.
 */
package ca.zenvazo.jasper.api.player

import ca.zenvazo.jasper.telemetry.models.JasperTelemetryEventType

data class JasperExternalEvent(
    val type: JasperTelemetryEventType,
    val context: Array<JasperExternalEventContext>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || JasperExternalEvent::class.java != other::class.java) return false

        other as JasperExternalEvent

        if (type != other.type) return false
        return context.contentEquals(other.context)
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + context.contentHashCode()
        return result
    }
}
