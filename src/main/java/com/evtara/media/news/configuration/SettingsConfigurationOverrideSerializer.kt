/*
 * Decodes a SettingsConfiguration from a JSON object one field at a time. Any field the base-class
 * helpers return as null is filled from a default-constructed instance, so a partial override
 * payload still yields a complete object. Encoding delegates to the generated serializer, and
 * decoding works only with a JSON decoder.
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

class SettingsConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<SettingsConfiguration>(platform, formFactor) {
    override fun deserialize(decoder: Decoder): SettingsConfiguration {
        // The cast throws ClassCastException for any decoder that is not a JsonDecoder, so this
        // serializer runs only under kotlinx Json.
        val jsonDecoder = decoder as JsonDecoder
        val decodedJson = jsonDecoder.decodeJsonElement().jsonObject

        val about = deserializePrimitiveString(decodedJson, "about")
        val termsAndConditions = deserializePrimitiveString(decodedJson, "termsAndConditions")
        val accessibilityUrl = deserializePrimitiveString(decodedJson, "accessibilityUrl")
        // The decoder's own Json instance is passed, so the FAQ elements are decoded with the same
        // configuration.
        val faq = deserializeJsonArray(decodedJson, "faq", jsonDecoder.json, Faq.serializer())

        // Each null result falls back to this instance's value; for example, a null faq becomes an
        // empty list.
        val default = SettingsConfiguration()
        return SettingsConfiguration(
            about = about ?: default.about,
            termsAndConditions = termsAndConditions ?: default.termsAndConditions,
            accessibilityUrl = accessibilityUrl ?: default.accessibilityUrl,
            faq = faq ?: default.faq
        )
    }

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("SettingsConfigurationOverrideSerializer", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: SettingsConfiguration) {
        encoder.encodeSerializableValue(SettingsConfiguration.serializer(), value)
    }
}
