/*
 * Stores an Instant as whole seconds since the epoch, as a long primitive. Decoding multiplies by
 * 1000 and encoding divides by 1000, dropping any fraction of a second.
 */
package ca.zenvazo.jasper.jwt

import kotlin.time.Instant

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object JasperEpochInSecondsInstantSerializer : KSerializer<Instant> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("EpochDateInSeconds", PrimitiveKind.LONG)

    /**
     * Any failure while decoding is rethrown as SerializationException with the original cause
     * attached. That includes a value that isn't a number.
     */
    override fun deserialize(decoder: Decoder): Instant = try {
        val millis = decoder.decodeLong() * 1000
        Instant.fromEpochMilliseconds(millis)
    } catch (exception: Throwable) {
        throw SerializationException("Could not parse date", exception)
    }

    /**
     * Integer division truncates, so 1700000000999 ms encodes as 1700000000.
     */
    override fun serialize(encoder: Encoder, value: Instant) = encoder.encodeLong(value.toEpochMilliseconds() / 1000)
}
