package com.evtara.media.um.serialization

import com.dralanor.trikot.foundation.date.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DateSerializer : KSerializer<Date> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("WithCustomDefault", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Date) {
        encoder.encodeString(value.toISO8601())
    }

    override fun deserialize(decoder: Decoder): Date {
        try {
            // Fractional seconds are stripped before parsing, and any offset after them is kept:
            // "T12:30:45.250+02:00" parses as "T12:30:45+02:00".
            return Date.DateFactory.fromISO8601(decoder.decodeString().removeFractionalSeconds())
        } catch (t: Throwable) {
            // Any failure, including a missing string, surfaces as SerializationException.
            throw SerializationException("Could not parse date", t)
        }
    }
}

// Drops the digits after the last "." and keeps the offset after them; no offset marks the time as UTC.
fun String.removeFractionalSeconds(): String =
    if (lastIndexOf(".") != -1)
        substringBeforeLast(".") + substringAfterLast(".").dropWhile { it.isDigit() }.ifEmpty { "Z" }
    else
        this
