/*
 * Serializes nullable Instants as ISO-8601 strings for kotlinx.serialization, under a primitive
 * string descriptor named "Date". Decoding never throws on bad content: blank or unparsable text
 * becomes null. The public string overload applies the same rule outside a decoder.
 */
package ca.zenvazo.jasper.utils

import ca.zenvazo.jasper.JasperInternalAPI
import kotlin.time.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@JasperInternalAPI
object JasperInstantSerializer : KSerializer<Instant?> {

    private val dateDescriptor = PrimitiveSerialDescriptor(
        serialName = "Date",
        kind = PrimitiveKind.STRING
    )

    override val descriptor: SerialDescriptor
        get() = dateDescriptor

    override fun deserialize(decoder: Decoder): Instant? = deserialize(decoder.decodeString())

    /**
     * The trimmed text is used only for the blank test; the untrimmed text is what gets parsed. So
     * "   " gives null through takeIf, and "abc" gives null because runCatching swallows the parse
     * failure.
     */
    fun deserialize(isoDate: String?): Instant? = isoDate?.run {
        takeIf { it.trim().isNotBlank() }
    }?.runCatching {
        Instant.parse(this)
    }?.getOrNull()

    override fun serialize(encoder: Encoder, value: Instant?) {
        // A null Instant is written as an explicit null rather than an empty string.
        if (value == null) {
            encoder.encodeNull()
        } else {
            encoder.encodeString(value.toString())
        }
    }
}
