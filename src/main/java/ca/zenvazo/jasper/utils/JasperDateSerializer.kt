/*
 * Converts nullable Date values to and from ISO 8601 strings for kotlinx.serialization, writing
 * null explicitly and returning null for blank or unparseable input instead of throwing.
 */
package ca.zenvazo.jasper.utils

import com.dralanor.trikot.foundation.date.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object JasperDateSerializer : KSerializer<Date?> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Date", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Date?) {
        if (value == null) {
            encoder.encodeNull()
        } else {
            encoder.encodeString(value.toISO8601())
        }
    }

    override fun deserialize(decoder: Decoder): Date? {
        // Delegates to the String overload, so decoding uses the same blank and failure handling.
        return deserialize(decoder.decodeString())
    }

    /**
     * For example, "  " gives null because it is blank, and a malformed date gives null because
     * runCatching absorbs the parse exception.
     */
    fun deserialize(isoDate: String?): Date? {
        return isoDate
            ?.takeIf { it.trim().isNotBlank() }
            ?.let { runCatching { Date.DateFactory.fromISO8601(it) }.getOrNull() }
    }
}
