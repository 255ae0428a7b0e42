/*
 * Decodes the top-level interstitial configuration from a JSON object. The delay is read as an
 * integer, and customRules is decoded through the nested rules serializer, which is built with the
 * same platform and form factor. Any value that comes back null falls back to a
 * default-constructed configuration. Encoding goes through the generated serializer.
 */
package com.evtara.media.news.configuration.advertisement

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

class InterstitialConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<InterstitialConfiguration>(platform, formFactor) {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("InterstitialConfigurationOverrideSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): InterstitialConfiguration {
        // The cast works only with the Json format; any other decoder throws ClassCastException.
        val jsonDecoder = decoder as JsonDecoder
        val jsonObject = jsonDecoder.decodeJsonElement().jsonObject

        val minimumDelayBetweenAdsInSeconds =
            deserializePrimitiveInt(jsonObject, "minimumDelayBetweenAdsInSeconds")
        val customRules =
            deserializeJsonObject(jsonObject, "customRules", jsonDecoder.json, InterstitialConfigurationInterstitialCustomRulesOverrideSerializer(platform, formFactor))

        // The default customRules is null, so when customRules yields null the result has no
        // rules: a delay of 30 with null rules gives 30 and null, and if nothing yields a value
        // the result is 60 and null.
        val defaults = InterstitialConfiguration()
        return InterstitialConfiguration(
            minimumDelayBetweenAdsInSeconds = minimumDelayBetweenAdsInSeconds ?: defaults.minimumDelayBetweenAdsInSeconds,
            customRules = customRules ?: defaults.customRules
        )
    }

    override fun serialize(encoder: Encoder, value: InterstitialConfiguration) {
        encoder.encodeSerializableValue(InterstitialConfiguration.serializer(), value)
    }
}
