/*
 * Turns a JSON object into FallbackCollectionForMoreStories by reading collectionAlias as a string
 * and maxCount as an int through inherited helpers, and encodes with the generated serializer.
 * Platform and form factor are handed straight to the base class.
 */
package com.evtara.media.news.configuration

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

class FallbackCollectionForMoreStoriesOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor,
) : OverrideSerializer<FallbackCollectionForMoreStories>(
    platform = platform,
    formFactor = formFactor,
) {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("FallbackCollectionForMoreStoriesOverrideSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): FallbackCollectionForMoreStories {
        // Throws if the decoder is not JSON or the element is not an object, since both the cast
        // and jsonObject demand it.
        val jsonElement = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        val collectionAlias =
            deserializePrimitiveString(decodedJson = jsonElement, key = "collectionAlias")
        val maxCount =
            deserializePrimitiveInt(decodedJson = jsonElement, key = "maxCount")
        // Each null read falls back to a default instance's field, so an empty object {} yields
        // both fields at the constructor defaults.
        val defaultFallback = FallbackCollectionForMoreStories()
        return FallbackCollectionForMoreStories(
            collectionAlias = collectionAlias ?: defaultFallback.collectionAlias,
            maxCount = maxCount ?: defaultFallback.maxCount,
        )
    }

    override fun serialize(encoder: Encoder, value: FallbackCollectionForMoreStories) {
        // Writes the generated object form, so both fields are encoded as declared and the
        // override helpers are not involved.
        encoder.encodeSerializableValue(
            FallbackCollectionForMoreStories.serializer(),
            value = value,
        )
    }
}
