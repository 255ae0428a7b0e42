/*
 * Decodes a SplashConfiguration from a JSON object by handing its interstitial member to a nested
 * InterstitialSectionConfigurationOverrideSerializer. When that yields null, it uses the default
 * section. Encoding goes through the generated SplashConfiguration serializer.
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

class SplashConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<SplashConfiguration>(platform, formFactor) {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("SplashConfigurationOverrideSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): SplashConfiguration {
        val jsonDecoder = decoder as JsonDecoder
        val jsonObject = jsonDecoder.decodeJsonElement().jsonObject

        // The nested serializer is built with the same platform and formFactor values as this
        // outer one, so the interstitial section is decoded under the same settings as the splash
        // object around it.
        val interstitial = deserializeJsonObject(
            jsonObject,
            "interstitial",
            jsonDecoder.json,
            InterstitialSectionConfigurationOverrideSerializer(
                this.platform,
                this.formFactor
            )
        )

        // Only a null from the helper falls back; a present interstitial object is used exactly as
        // the nested serializer returned it.
        val defaultValues = SplashConfiguration()
        return SplashConfiguration(
            interstitial ?: defaultValues.interstitial
        )
    }

    override fun serialize(encoder: Encoder, value: SplashConfiguration) {
        encoder.encodeSerializableValue(SplashConfiguration.serializer(), value)
    }
}
