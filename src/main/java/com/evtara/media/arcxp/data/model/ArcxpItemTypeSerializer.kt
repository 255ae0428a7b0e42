/*
 * Applies the same string mapping to ArcxpItem.ItemType. Encoding writes the entry's value, and
 * decoding returns the first entry whose value equals the input, else UNKNOWN.
 */
package com.evtara.media.arcxp.data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ArcxpItemTypeSerializer : KSerializer<ArcxpItem.ItemType> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ArcxpItem.ItemType", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): ArcxpItem.ItemType {
        val decoded = decoder.decodeString()
        // For example, a string that matches no entry, or differs from one only in case, yields
        // UNKNOWN.
        return ArcxpItem.ItemType.entries.firstOrNull {
            it.value == decoded
        } ?: ArcxpItem.ItemType.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: ArcxpItem.ItemType) {
        encoder.encodeString(value.value)
    }
}
