/*
 * Converts between Date and a long count of whole seconds since the epoch for
 * kotlinx.serialization.
 */
package ca.zenvazo.jasper.jwt

import com.dralanor.trikot.foundation.date.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes a date as an epoch in seconds.
 */
object JasperEpochInSecondsDateSerializer : KSerializer<Date> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("EpochDateInSeconds", PrimitiveKind.LONG)

    /**
     * The epoch value is integer-divided by 1000, so an epoch of 1500999 encodes as 1500 and
     * decodes back to 1500000 milliseconds; sub-second precision is lost on a round trip.
     */
    override fun serialize(encoder: Encoder, value: Date) = encoder.encodeLong(value.epoch / 1000)

    /**
     * Any failure while reading the long or building the date is rethrown as
     * SerializationException, with the original as cause.
     */
    override fun deserialize(decoder: Decoder): Date = try {
        Date.fromEpochMillis(decoder.decodeLong() * 1000)
    } catch (t: Throwable) {
        throw SerializationException("Could not parse date", t)
    }
}
