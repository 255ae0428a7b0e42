/*
 * Reads an AdvertisementConfiguration from a JSON object one key at a time. Nested blocks go to
 * their own override serializers, built with the same platform and form factor, and shared helpers
 * read the map, list and string fields. Any field whose helper yields null is taken from a
 * default-constructed AdvertisementConfiguration. Writing delegates to the generated serializer.
 */
package com.evtara.media.news.configuration.advertisement

import com.evtara.media.news.configuration.withoutNullValues
import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

/**
 * Advertisement configuration override serializer
 */
class AdvertisementConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<AdvertisementConfiguration>(platform, formFactor) {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("AdvertisementConfigurationOverrideSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): AdvertisementConfiguration {
        // Only the kotlinx Json format works here: any other decoder makes this cast throw
        // ClassCastException.
        val jsonDecoder = decoder as JsonDecoder
        // The whole element is read at once and must be a JSON object, otherwise jsonObject throws
        // IllegalArgumentException.
        val jsonObject = jsonDecoder.decodeJsonElement().jsonObject
        // Nested serializers get this serializer's platform and form factor, so the same override
        // target applies at every level.
        val adMob = deserializeJsonObject(
            jsonObject, "adMob", jsonDecoder.json,
            AdMobAdvertisementOverrideSerializer(platform, formFactor)
        )
        val amazonWrapper = deserializeJsonObject(
            jsonObject, "amazonWrapper", jsonDecoder.json,
            AmazonWrapperAdvertisementOverrideSerializer(platform, formFactor)
        )
        val magnite = deserializeJsonObject(
            jsonObject, "magnite", jsonDecoder.json,
            MagnitePrebidAdvertisementOverrideSerializer(platform, formFactor)
        )
        val adSizes = deserializeMapObject(jsonObject, "adSizes", jsonDecoder.json, AdSize.serializer())
        val articleAdPlacementIndexes = deserializeJsonArray(
            jsonObject, "articleAdPlacementIndexes", jsonDecoder.json, Int.serializer()
        )
        val interstitial = deserializeJsonObject(
            jsonObject, "interstitial", jsonDecoder.json,
            InterstitialConfigurationOverrideSerializer(platform, formFactor)
        )
        val feedDefaultAdUnitTemplate = deserializePrimitiveString(jsonObject, "feedDefaultAdUnitTemplate")

        // Missing values fall back to the defaults of the configuration
        val defaults = AdvertisementConfiguration()
        // Example: input {"articleAdPlacementIndexes":[3,7]} gives indexes [3,7]. When the other
        // helpers yield null for absent keys, every other field comes from defaults, such as the
        // template "/landingpage/na_{page}".
        return AdvertisementConfiguration(
            adMob ?: defaults.adMob,
            amazonWrapper ?: defaults.amazonWrapper,
            magnite ?: defaults.magnite,
            adSizes?.withoutNullValues() ?: defaults.adSizes,
            articleAdPlacementIndexes ?: defaults.articleAdPlacementIndexes,
            interstitial ?: defaults.interstitial,
            feedDefaultAdUnitTemplate ?: defaults.feedDefaultAdUnitTemplate
        )
    }

    /**
     * Output uses the generated serializer, so the value is written as an ordinary object rather
     * than through the per-field reading above.
     */
    override fun serialize(encoder: Encoder, value: AdvertisementConfiguration) {
        encoder.encodeSerializableValue(AdvertisementConfiguration.serializer(), value)
    }
}
