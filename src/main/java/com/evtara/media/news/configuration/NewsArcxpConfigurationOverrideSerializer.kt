/*
 * Reads a JSON object into a NewsArcxpConfiguration in which every key is optional. Each key's
 * value goes through a helper inherited from OverrideSerializer. Any result that comes back null
 * is replaced by the matching field of a configuration built with its no-argument constructor.
 * Writing does not use this logic and delegates to the class's generated serializer. Platform and
 * form factor are only passed on to the base class.
 */
package com.evtara.media.news.configuration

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
 * An override strategy for ARC / XP Config overrides.
 */
class NewsArcxpConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<NewsArcxpConfiguration>(platform, formFactor) {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = "NewsArcxpConfigurationOverrideSerializer",
        kind = PrimitiveKind.STRING
    )

    override fun deserialize(decoder: Decoder): NewsArcxpConfiguration {
        // Only JSON formats are supported; any other decoder makes this cast throw
        // ClassCastException.
        val jsonDecoder = decoder as JsonDecoder
        // The whole element is read at once so each key can be looked up by name; a non-object
        // element makes jsonObject throw IllegalArgumentException.
        val jsonObject = jsonDecoder.decodeJsonElement().jsonObject

        val baseUrl = deserializePrimitiveString(jsonObject, "baseUrl")
        val outboundFeedsPath = deserializePrimitiveString(jsonObject, "outboundFeedsPath")
        val mobileHierarchy = deserializePrimitiveString(jsonObject, "mobileHierarchy")
        val resizerV2BaseUrl = deserializePrimitiveString(jsonObject, "resizerV2BaseUrl")
        val videoApiBaseUrl = deserializePrimitiveString(jsonObject, "videoApiBaseUrl")
        val viewApiBaseUrl = deserializePrimitiveString(jsonObject, "viewApiBaseUrl")
        val viewApiKey = deserializePrimitiveString(jsonObject, "viewApiKey")
        val viewApiWebsite = deserializePrimitiveString(jsonObject, "viewApiWebsite")

        // Passing the decoder's own Json instance decodes the list's elements with the same
        // configuration as the outer document.
        val feedDefaultPageSections = deserializeJsonArray(
            jsonObject,
            "feedDefaultPageSections",
            jsonDecoder.json,
            String.serializer()
        )

        val feedWebViewHardwareAccelerationEnabled = deserializePrimitiveBool(jsonObject, "feedWebViewHardwareAccelerationEnabled")

        // Built once, this supplies the fallback for every field left null above.
        val defaultConfiguration = NewsArcxpConfiguration()

        // For example, input {"baseUrl":"x"} gives baseUrl "x", provided the helper returns null
        // for the absent keys, and every other field keeps its default.
        return NewsArcxpConfiguration(
            baseUrl = baseUrl ?: defaultConfiguration.baseUrl,
            outboundFeedsPath = outboundFeedsPath ?: defaultConfiguration.outboundFeedsPath,
            mobileHierarchy = mobileHierarchy ?: defaultConfiguration.mobileHierarchy,
            resizerV2BaseUrl = resizerV2BaseUrl ?: defaultConfiguration.resizerV2BaseUrl,
            videoApiBaseUrl = videoApiBaseUrl ?: defaultConfiguration.videoApiBaseUrl,
            viewApiBaseUrl = viewApiBaseUrl ?: defaultConfiguration.viewApiBaseUrl,
            viewApiKey = viewApiKey ?: defaultConfiguration.viewApiKey,
            viewApiWebsite = viewApiWebsite ?: defaultConfiguration.viewApiWebsite,
            feedDefaultPageSections = feedDefaultPageSections ?: defaultConfiguration.feedDefaultPageSections,
            feedWebViewHardwareAccelerationEnabled = feedWebViewHardwareAccelerationEnabled ?: defaultConfiguration.feedWebViewHardwareAccelerationEnabled
        )
    }

    /**
     * Encoding uses the generated serializer, so the fallback-merging rules apply only when
     * reading.
     */
    override fun serialize(encoder: Encoder, value: NewsArcxpConfiguration) {
        encoder.encodeSerializableValue(
            serializer = NewsArcxpConfiguration.serializer(),
            value = value
        )
    }
}
