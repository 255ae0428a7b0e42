/*
 * Reads a show page configuration from a JSON object for a given platform and form factor, falling
 * back to the data class default when the count is absent. Writing goes through the generated
 * serializer, so the output is the plain object form.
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

class ShowPageConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor,
) : OverrideSerializer<ShowPageConfiguration>(platform, formFactor) {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("ShowPageConfigurationOverrideSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): ShowPageConfiguration {
        // The cast throws if the decoder is not a JSON decoder, and jsonObject throws if the
        // element is not an object.
        val jsonElement = (decoder as JsonDecoder).decodeJsonElement().jsonObject

        val mapping = deserializePrimitiveInt(jsonElement, "horizontalVideoListMaxCount")

        // When the lookup yields null, a default-constructed instance supplies 15.
        return ShowPageConfiguration(
            horizontalVideoListMaxCount = mapping ?: ShowPageConfiguration().horizontalVideoListMaxCount,
        )
    }

    override fun serialize(encoder: Encoder, value: ShowPageConfiguration) {
        encoder.encodeSerializableValue(ShowPageConfiguration.serializer(), value)
    }
}
