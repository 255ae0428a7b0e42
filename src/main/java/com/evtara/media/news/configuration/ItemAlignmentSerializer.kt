/*
 * Converts ItemAlignment to and from a string, writing the constant name such as "CENTER".
 */
package com.evtara.media.news.configuration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ItemAlignmentSerializer : KSerializer<ItemAlignment> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("ItemAlignment", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ItemAlignment) {
        encoder.encodeString(value.name)
    }

    override fun deserialize(decoder: Decoder): ItemAlignment {
        // Only "leading", "center" and "CENTER" are matched; anything else, such as "LEADING" or
        // "Center", falls back to LEADING, so decoding never fails and both written names read
        // back correctly.
        return when (decoder.decodeString()) {
            "leading" -> ItemAlignment.LEADING
            "center", "CENTER" -> ItemAlignment.CENTER
            else -> ItemAlignment.LEADING
        }
    }
}
