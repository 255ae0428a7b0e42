/*
 * Serializes AdType as a bare string: encoding writes its name, and decoding hands the string to
 * AdType.from.
 */
package com.evtara.media.news.sdk.serializer

import com.evtara.media.news.sdk.model.capiconfiguration.destination.AdType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object AdTypeSafeSerializer : KSerializer<AdType> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("AdType", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: AdType) {
        encoder.encodeString(value.name)
    }

    override fun deserialize(decoder: Decoder): AdType {
        // Round trips hold only if AdType.from maps each name written by serialize back to the
        // same value, and its handling of unknown strings decides how decoding fails.
        return AdType.from(decoder.decodeString())
    }
}
