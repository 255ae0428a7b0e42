/*
 * Wraps the shared InstantSerializer so that an Instant field can be missing or malformed without
 * failing the whole decode. Decoding falls back to null when the inner serializer rejects the
 * value, and encoding writes an explicit null.
 */
package com.evtara.media.um.serialization

import com.evtara.media.utils.serialization.InstantSerializer
import kotlin.time.Instant
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object OptionalInstantSerializer : KSerializer<Instant?> {

    /**
     * Declared as a string primitive under its own serial name rather than reusing the inner
     * serializer's descriptor.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("InstantWithCustomOptional", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Instant? =
        try {
            // Only an IllegalArgumentException from the inner serializer becomes null; any other
            // exception still reaches the caller.
            InstantSerializer.deserialize(decoder)
        } catch (error: IllegalArgumentException) {
            null
        }

    /**
     * The opt-in is required because encodeNull is marked experimental in kotlinx.serialization.
     */
    @OptIn(ExperimentalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: Instant?) {
        // A null value is written as an explicit null.
        if (value != null) {
            InstantSerializer.serialize(encoder, value)
        } else {
            encoder.encodeNull()
        }
    }
}
