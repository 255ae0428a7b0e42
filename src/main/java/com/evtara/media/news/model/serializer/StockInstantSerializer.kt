/*
 * Converts an Instant to and from a date-time string with no offset, by reading and writing its
 * wall-clock time in UTC.
 */
package com.evtara.media.news.model.serializer

import kotlin.time.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes an [Instant] as a local date-time string in UTC.
 */
object StockInstantSerializer : KSerializer<Instant> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Instant", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Instant {
        // Text without an offset is taken as UTC; text that carries an offset or zone fails
        // LocalDateTime parsing and throws.
        return LocalDateTime.parse(decoder.decodeString()).toInstant(TimeZone.UTC)
    }

    override fun serialize(encoder: Encoder, value: Instant) {
        // This mirrors deserialize, so encoding and then decoding returns the same instant.
        encoder.encodeString(value.toLocalDateTime(TimeZone.UTC).toString())
    }
}
