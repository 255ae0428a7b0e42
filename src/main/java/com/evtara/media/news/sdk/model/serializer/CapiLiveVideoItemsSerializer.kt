/*
 * Turns a JSON object's "LiveVideoContent" entry into a CapiLiveVideoItems list, whether that
 * entry is missing, a single object or an array. Decoding works only through a JsonDecoder: it
 * reads the whole element tree first, then decodes each item separately with the decoder's own
 * Json instance. Encoding is passed on to CapiLiveVideoItems.serializer().
 */
package com.evtara.media.news.sdk.model.serializer

import com.evtara.media.news.sdk.model.capiconfiguration.destination.CapiLiveVideoItems
import com.evtara.media.news.sdk.model.capiconfiguration.destination.LiveVideoContent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

class CapiLiveVideoItemsSerializer : KSerializer<CapiLiveVideoItems> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("CapiLiveVideoItems", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): CapiLiveVideoItems {
        // The cast throws ClassCastException when this serializer is used with a format other than
        // JSON.
        val jsonDecoder = decoder as JsonDecoder
        // Reading the full element first lets the code inspect the entry's shape before choosing
        // how to decode it; jsonObject throws IllegalArgumentException if the input is not an
        // object.
        val jsonObject = jsonDecoder.decodeJsonElement().jsonObject
        // A missing key yields an empty list rather than an error.
        val liveVideoContentElement = jsonObject[KEY] ?: return CapiLiveVideoItems(emptyList())
        // For example, an array of two objects gives two items, while a lone object {...} gives a
        // one-item list.
        val liveVideoContentList = when (liveVideoContentElement) {
            is JsonArray -> {
                // Each element is decoded with the same Json configuration as the parent.
                liveVideoContentElement.map { jsonElement ->
                    // Deserialize directly from this object item, not from the parent's array input
                    jsonDecoder.json.decodeFromJsonElement(
                        LiveVideoContent.serializer(),
                        jsonElement
                    )
                }
            }

            else -> {
                // A single object is wrapped into a one-element list
                val liveVideoContentSingle = jsonDecoder.json.decodeFromJsonElement(
                    LiveVideoContent.serializer(),
                    liveVideoContentElement
                )
                listOf(liveVideoContentSingle)
            }
        }
        return CapiLiveVideoItems(liveVideoContentList)
    }


    override fun serialize(encoder: Encoder, value: CapiLiveVideoItems) {
        encoder.encodeSerializableValue(CapiLiveVideoItems.serializer(), value)
    }

    companion object {
        const val KEY = "LiveVideoContent"
    }
}
