/*
 * Decodes a ChromecastConfiguration from JSON through the OverrideSerializer base, which is
 * constructed with a platform and a form factor. Decoding reads the element as a JSON object, asks
 * the base helper for applicationId and falls back to the data class default. Encoding hands the
 * value to the generated serializer unchanged.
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

class ChromecastConfigurationOverrideSerializer(platform: ConfigOverridePlatform, formFactor: ConfigOverrideFormFactor) :
    OverrideSerializer<ChromecastConfiguration>(platform, formFactor) {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("ChromecastConfigurationOverrideSerializer", PrimitiveKind.STRING)

    /**
     * The helper is given the whole object and the key; when it returns null, a new
     * ChromecastConfiguration is built only to read its default applicationId.
     */
    override fun deserialize(decoder: Decoder): ChromecastConfiguration {
        // The cast works only with a JSON decoder, and any other format throws ClassCastException;
        // jsonObject throws if the element is not an object.
        val jsonLocalOverride = (decoder as JsonDecoder)
            .decodeJsonElement()
            .jsonObject
        // Checks the original json object for configuration override
        return ChromecastConfiguration(
            applicationId = deserializePrimitiveString(jsonLocalOverride, "applicationId")
                ?: ChromecastConfiguration().applicationId
        )
    }

    /**
     * Encoding skips the override lookup and writes the plain object form produced by the
     * generated serializer.
     */
    override fun serialize(encoder: Encoder, value: ChromecastConfiguration) {
        encoder.encodeSerializableValue(ChromecastConfiguration.serializer(), value)
    }
}
