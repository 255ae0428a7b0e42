/*
 * Reads an InterstitialSectionConfiguration from a JSON object where each field may be absent,
 * fills any gap from the data class defaults, and writes values back with the class's generated
 * serializer. Platform and form factor go only to the OverrideSerializer base, whose helpers read
 * single fields. Decoding needs a JSON decoder and an object input.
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

/**
 * Override serializer for [InterstitialSectionConfiguration]
 */
class InterstitialSectionConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) :
    OverrideSerializer<InterstitialSectionConfiguration>(
        platform,
        formFactor
    ) {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("InterstitialSectionConfigurationOverrideSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): InterstitialSectionConfiguration {
        // The cast throws ClassCastException for a non-JSON decoder, and jsonObject throws when
        // the element is not an object.
        val jsonObject = (decoder as JsonDecoder).decodeJsonElement().jsonObject

        // Deserialize properties and allow them to be null
        val enabledNullable = deserializePrimitiveBool(jsonObject, "enabled")
        val adUnitSuffixNullable = deserializePrimitiveString(jsonObject, "adUnitSuffix")

        // Only adjust the properties that are not null otherwise leave them as default
        val defaultConfiguration = InterstitialSectionConfiguration()
        // Example: {"enabled": true} yields enabled true with adUnitSuffix at its default, and an
        // empty object yields the defaults.
        return InterstitialSectionConfiguration(
            enabled = enabledNullable ?: defaultConfiguration.enabled,
            adUnitSuffix = adUnitSuffixNullable ?: defaultConfiguration.adUnitSuffix
        )
    }

    override fun serialize(encoder: Encoder, value: InterstitialSectionConfiguration) {
        // Encoding uses the generated serializer, so the output is the class's plain
        // field-by-field form.
        encoder.encodeSerializableValue(InterstitialSectionConfiguration.serializer(), value)
    }
}
