/*
 * Reads and writes NewsCapiConfiguration for the config-override system, with platform and form
 * factor handed to the OverrideSerializer base. Writing uses the class's generated serializer,
 * while reading takes a JSON object and pulls out only its baseUrl field.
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

internal class NewsCapiConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<NewsCapiConfiguration>(platform, formFactor) {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("NewsCapiConfigurationOverrideSerializer", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: NewsCapiConfiguration) {
        encoder.encodeSerializableValue(NewsCapiConfiguration.serializer(), value)
    }

    override fun deserialize(decoder: Decoder): NewsCapiConfiguration {
        // The cast ties reading to the kotlinx Json format, so any other decoder fails here with a
        // ClassCastException.
        val jsonPrimitiveDecoder = decoder as JsonDecoder
        return jsonPrimitiveDecoder.decodeJsonElement().jsonObject.run {
            // When the baseUrl lookup returns null, the default instance's baseUrl is used, and
            // all other constructor parameters keep their defaults.
            NewsCapiConfiguration(
                baseUrl = deserializePrimitiveString(this, "baseUrl") ?: NewsCapiConfiguration().baseUrl
            )
        }
    }
}
