/*
 * Decodes a ForYouConfiguration from a JSON object one key at a time, using helpers inherited from
 * OverrideSerializer, so that any field a helper returns null for keeps the data class default.
 * Encoding skips this logic and uses the generated serializer. Platform and form factor go only to
 * the base class here.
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

internal class ForYouConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<ForYouConfiguration>(platform, formFactor) {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("ForYouConfigurationOverrideSerializer", PrimitiveKind.STRING)

    /**
     * Works only with JSON decoding: the cast fails for any other Decoder, and jsonObject throws
     * if the element is not a JSON object.
     */
    override fun deserialize(decoder: Decoder) = with((decoder as JsonDecoder)) {
        val jsonElement = decodeJsonElement()
        val jsonObject = jsonElement.jsonObject

        val itemsMaxCount: Int? = deserializePrimitiveInt(
            decodedJson = jsonObject,
            key = "itemsMaxCount",
        )

        // Nested ads are decoded with the decoder's own Json instance and AdConfig's generated
        // serializer, so they follow the same format settings as the outer document.
        val underTopWidgetAd: AdConfig? = deserializeJsonObject(
            decodedJson = jsonObject,
            key = "underTopWidgetAd",
            json = json,
            strategy = AdConfig.serializer())

        val showLocalNews: Boolean? = deserializePrimitiveBool(
            decodedJson = jsonObject,
            key = "showLocalNews",
        )

        val contentSectionAds: List<AdConfig>? = deserializeJsonArray(
            decodedJson = jsonObject,
            key = "contentSectionAds",
            json = json,
            strategy = AdConfig.serializer())

        // Each null field falls back to this default instance; if only showLocalNews comes back as
        // true, the result is 20 items, no top ad, local news on and no section ads.
        val defaultValue = ForYouConfiguration()

        ForYouConfiguration(
            itemsMaxCount = itemsMaxCount ?: defaultValue.itemsMaxCount,
            underTopWidgetAd = underTopWidgetAd ?: defaultValue.underTopWidgetAd,
            showLocalNews = showLocalNews ?: defaultValue.showLocalNews,
            contentSectionAds = contentSectionAds ?: defaultValue.contentSectionAds,
        )
    }

    /**
     * Encoding delegates to the generated serializer, so the output has the plain data class
     * object shape.
     */
    override fun serialize(encoder: Encoder, value: ForYouConfiguration) =
        encoder.encodeSerializableValue(ForYouConfiguration.serializer(), value)
}
