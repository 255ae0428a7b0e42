package com.evtara.media.utils.serialization

import kotlin.time.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * An instant as its ISO-8601 text, e.g. "2024-05-01T12:30:00Z". The serialization plugin of this
 * build doesn't know kotlin.time.Instant, so models that hold one name this serializer
 * (`@file:UseSerializers(InstantSerializer::class)`).
 */
object InstantSerializer : KSerializer<Instant> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("com.evtara.media.utils.serialization.Instant", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Instant = Instant.parse(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: Instant) = encoder.encodeString(value.toString())
}

@Suppress("UnusedReceiverParameter")
fun Instant.Companion.serializer(): KSerializer<Instant> = InstantSerializer
