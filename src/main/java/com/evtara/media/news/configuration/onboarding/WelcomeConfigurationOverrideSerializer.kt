/*
 * Reads a welcome configuration from a JSON object one field at a time. Any field that the
 * base-class helpers return as null takes its value from a default WelcomeConfiguration. Writing
 * goes straight through the generated serializer. The platform and form factor are passed
 * unchanged to the base class.
 */
package com.evtara.media.news.configuration.onboarding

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

internal class WelcomeConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<WelcomeConfiguration>(platform, formFactor) {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = "WelcomeConfigurationOverrideSerializer",
        kind = PrimitiveKind.STRING
    )

    override fun deserialize(decoder: Decoder): WelcomeConfiguration {
        // Only JSON input works here, because any other decoder fails this cast with a
        // ClassCastException.
        val jsonDecoder = decoder as JsonDecoder
        // The decoded element must be a JSON object, since jsonObject throws for any other
        // element.
        val jsonObject = jsonDecoder.decodeJsonElement().jsonObject

        val isEnabled =
            deserializePrimitiveBool(jsonObject, "isEnabled")

        // Items are decoded with the generated item serializer, using the decoder's own Json
        // instance and its settings.
        val config =
            deserializeJsonArray(
                jsonObject,
                "config",
                jsonDecoder.json,
                WelcomeItemConfiguration.serializer()
            )

        // Missing fields fall back to the defaults of WelcomeConfiguration
        val default = WelcomeConfiguration()

        // Each field falls back on its own; for example, {"isEnabled": true} gives isEnabled true
        // with an empty config list.
        return WelcomeConfiguration(
            isEnabled = isEnabled ?: default.isEnabled,
            config = config ?: default.config
        )
    }

    /**
     * Encoding uses the generated serializer, so none of the field-by-field fallback above applies
     * when writing.
     */
    override fun serialize(encoder: Encoder, value: WelcomeConfiguration) {
        encoder.encodeSerializableValue(WelcomeConfiguration.serializer(), value)
    }
}
