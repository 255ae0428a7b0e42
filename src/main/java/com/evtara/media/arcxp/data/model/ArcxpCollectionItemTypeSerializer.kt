/*
 * Serializes ArcxpCollectionItem.ItemType as a primitive string through each entry's value field.
 * Decoding maps any unmatched string to UNKNOWN rather than throwing.
 */
package com.evtara.media.arcxp.data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ArcxpCollectionItemTypeSerializer : KSerializer<ArcxpCollectionItem.ItemType> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ArcxpCollectionItem.ItemType", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): ArcxpCollectionItem.ItemType {
        val decoded = decoder.decodeString()
        // The match is exact and case-sensitive, and if two entries share a value, the first
        // declared one wins.
        return ArcxpCollectionItem.ItemType.entries.firstOrNull {
            it.value == decoded
        } ?: ArcxpCollectionItem.ItemType.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: ArcxpCollectionItem.ItemType) {
        // A decoded UNKNOWN writes UNKNOWN's own value, not the string it was read from.
        encoder.encodeString(value.value)
    }
}
