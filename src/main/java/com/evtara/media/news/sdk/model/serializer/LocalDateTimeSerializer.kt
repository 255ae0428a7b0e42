/*
 * Decodes nullable LocalDateTime values, treating both JSON null and a blank string as null.
 * Encoding goes through the library's nullable LocalDateTime serializer.
 */
package com.evtara.media.news.sdk.model.serializer

import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class LocalDateTimeSerializer : KSerializer<kotlinx.datetime.LocalDateTime?> {
    private val serializer = LocalDateTime.serializer().nullable
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("EmptyManagedLocalDateTime", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: kotlinx.datetime.LocalDateTime?) {
        serializer.serialize(encoder, value)
    }

    override fun deserialize(decoder: Decoder): kotlinx.datetime.LocalDateTime? {
        // A false not-null mark means the input holds null, which decodeNull consumes before
        // returning null.
        return if (decoder.decodeNotNullMark()) {
            // Input such as "" or "   " gives null. Any other text goes to LocalDateTime.parse,
            // which throws if the text is not an ISO date-time.
            decoder.decodeString().takeIf { it.isNotBlank() }?.let { string ->
                LocalDateTime.parse(string)
            }
        } else decoder.decodeNull()
    }
}
