/*
 * Reads a FeedConfiguration from a JSON object field by field and writes it back with the
 * generated FeedConfiguration serializer. Wherever a field helper returns null, the value from a
 * default-constructed FeedConfiguration is used, so a partial object such as one holding only
 * mainCollectionTitle still yields a complete configuration. Platform and form factor are only
 * passed on to the OverrideSerializer constructor.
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

class FeedConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor,
) : OverrideSerializer<FeedConfiguration>(platform, formFactor) {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("FeedConfigurationOverrideSerializer", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: FeedConfiguration) {
        encoder.encodeSerializableValue(FeedConfiguration.serializer(), value)
    }

    override fun deserialize(decoder: Decoder): FeedConfiguration {
        // The cast requires a JSON decoder; any other format throws ClassCastException here.
        val jsonDecoder = decoder as JsonDecoder
        // The input must be a JSON object; jsonObject throws IllegalArgumentException for arrays
        // or primitives.
        val jsonObject = jsonDecoder.decodeJsonElement().jsonObject
        // Built once so every absent field falls back to the class's own default.
        val defaultValue = FeedConfiguration()

        val mainCollectionAlias =
            deserializePrimitiveString(jsonObject, "mainCollectionAlias")
                ?: defaultValue.mainCollectionAlias
        val mainCollectionTitle =
            deserializePrimitiveString(jsonObject, "mainCollectionTitle")
                ?: defaultValue.mainCollectionTitle
        val mainCollectionMaxCount =
            deserializePrimitiveInt(jsonObject, "mainCollectionMaxCount")
                ?: defaultValue.mainCollectionMaxCount
        // Items are decoded with the decoder's own Json instance and the item serializer; a null
        // result keeps the default list.
        val items =
            deserializeJsonArray(
                jsonObject,
                "items",
                jsonDecoder.json,
                FeedConfigurationItem.serializer())
                ?: defaultValue.items

        return FeedConfiguration(
            mainCollectionAlias = mainCollectionAlias,
            mainCollectionTitle = mainCollectionTitle,
            mainCollectionMaxCount = mainCollectionMaxCount,
            items = items,
        )
    }
}
