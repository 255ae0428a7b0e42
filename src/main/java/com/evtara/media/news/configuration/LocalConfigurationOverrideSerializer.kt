/*
 * Reads a LocalConfiguration from a JSON object using field helpers inherited from
 * OverrideSerializer. It hands the same platform and form factor to LocalRegionOverrideSerializer,
 * which decodes the region list. Any field the helpers return as null is filled from a
 * default-constructed instance. Writing takes a separate path: serialize passes the value to the
 * generated serializer.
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

@Suppress("NestedBlockDepth")
class LocalConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<LocalConfiguration>(platform, formFactor) {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("LocalConfigurationOverrideSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): LocalConfiguration {
        // The cast works only with a JSON decoder and throws ClassCastException for any other
        // format; jsonObject then rejects input that is not an object.
        val jsonDecoder = decoder as JsonDecoder
        val element = jsonDecoder.decodeJsonElement().jsonObject

        val defaultLocalSectionId = deserializePrimitiveString(element, "defaultLocalSectionId")
        // Each region entry is decoded with this serializer's platform and form factor, so nested
        // values follow the same override context.
        val list = deserializeJsonArray(
            element,
            "list",
            jsonDecoder.json,
            LocalRegionOverrideSerializer(platform, formFactor)
        )

        // Missing fields fall back to the data class defaults.
        val defaults = LocalConfiguration()
        return LocalConfiguration(
            defaultLocalSectionId = defaultLocalSectionId ?: defaults.defaultLocalSectionId,
            list = list ?: defaults.list
        )
    }

    /**
     * Encoding goes through the generated serializer, not the override helpers.
     */
    override fun serialize(encoder: Encoder, value: LocalConfiguration) {
        encoder.encodeSerializableValue(
            serializer = LocalConfiguration.serializer(),
            value = value
        )
    }
}
