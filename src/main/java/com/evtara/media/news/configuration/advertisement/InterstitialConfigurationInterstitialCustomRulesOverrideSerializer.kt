/*
 * Decodes the custom interstitial rules from a JSON object. Each of the three integer thresholds
 * is read with deserializePrimitiveInt, and any that comes back null falls back to a
 * default-constructed rules object. Encoding skips the override logic and writes the whole value
 * through the generated serializer. The class gets a platform and a form factor and passes both to
 * its base.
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

class InterstitialConfigurationInterstitialCustomRulesOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<InterstitialConfiguration.InterstitialCustomRules>(platform, formFactor) {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("InterstitialConfigurationInterstitialCustomRulesOverrideSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): InterstitialConfiguration.InterstitialCustomRules {
        // The cast works only with the Json format; any other decoder throws ClassCastException.
        val jsonDecoder = decoder as JsonDecoder
        // jsonObject throws if the element is not a JSON object, for example a number or an array.
        val jsonObject = jsonDecoder.decodeJsonElement().jsonObject

        val numberOfArticlesOpened =
            deserializePrimitiveInt(jsonObject, "numberOfArticlesOpened")
        val timeSpentInsideVideoOrLiveInSeconds =
            deserializePrimitiveInt(jsonObject, "timeSpentInsideVideoOrLiveInSeconds")
        val numberOfVideosViewed =
            deserializePrimitiveInt(jsonObject, "numberOfVideosViewed")

        // The default instance supplies the fallbacks: if only numberOfVideosViewed yields a
        // value, say 5, the result is 4 articles, 1200 seconds and 5 videos.
        val defaults = InterstitialConfiguration.InterstitialCustomRules()
        return InterstitialConfiguration.InterstitialCustomRules(
            numberOfArticlesOpened = numberOfArticlesOpened ?: defaults.numberOfArticlesOpened,
            timeSpentInsideVideoOrLiveInSeconds = timeSpentInsideVideoOrLiveInSeconds ?: defaults.timeSpentInsideVideoOrLiveInSeconds,
            numberOfVideosViewed = numberOfVideosViewed ?: defaults.numberOfVideosViewed
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: InterstitialConfiguration.InterstitialCustomRules
    ) {
        // Writes every field through the plugin-generated serializer, not this class, so the
        // output does not depend on platform or form factor.
        encoder.encodeSerializableValue(InterstitialConfiguration.InterstitialCustomRules.serializer(), value)
    }
}
