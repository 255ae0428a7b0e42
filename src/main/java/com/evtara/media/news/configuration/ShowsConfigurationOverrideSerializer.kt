/*
 * Decodes a ShowsConfiguration from a JSON object by reading only its showsMetadata array with the
 * generated ShowMetadata serializer. When that read yields nothing, it falls back to the empty
 * default list. Encoding goes through the generated ShowsConfiguration serializer.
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

class ShowsConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<ShowsConfiguration>(platform, formFactor) {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ShowsConfigurationOverrideSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): ShowsConfiguration {
        // Works only under a JSON format; any other decoder makes this cast throw
        // ClassCastException.
        val jsonDecoder = decoder as JsonDecoder
        val jsonObject = jsonDecoder.decodeJsonElement().jsonObject

        val showsMetadata = deserializeJsonArray(
            jsonObject,
            "showsMetadata",
            jsonDecoder.json,
            ShowMetadata.serializer()
        )

        // A null result keeps the default, an empty list, rather than failing.
        val defaultValues = ShowsConfiguration()
        return ShowsConfiguration(
            showsMetadata ?: defaultValues.showsMetadata
        )
    }

    override fun serialize(encoder: Encoder, value: ShowsConfiguration) {
        // Writes the ordinary object form; the transient Arc and Capi lists are left out.
        encoder.encodeSerializableValue(ShowsConfiguration.serializer(), value)
    }
}
