/*
 * Reads an ArticleConfiguration from JSON with platform and form-factor overrides applied, and
 * writes it back out in the plain generated shape. Reading pulls each field out of one JSON object
 * through the base class's typed helpers, which are given this serializer's platform and form
 * factor. Nested objects use their own override serializers built with the same platform and form
 * factor, so one setting applies across the whole tree. A field the helpers do not resolve falls
 * back to the constructor default.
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
 * Serializer for [ArticleConfiguration].
 * Handles serialization/deserialization with platform and form-factor override support.
 */
public class ArticleConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor,
) : OverrideSerializer<ArticleConfiguration>(platform, formFactor) {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "ArticleConfigurationOverrideSerializer",
        PrimitiveKind.STRING
    )

    /**
     * Writing skips override handling and delegates to the generated serializer.
     */
    override fun serialize(encoder: Encoder, value: ArticleConfiguration) {
        encoder.encodeSerializableValue(ArticleConfiguration.serializer(), value)
    }

    override fun deserialize(decoder: Decoder): ArticleConfiguration {
        // Only JSON input works here: any other decoder fails this cast with a ClassCastException.
        val jsonDecoder = decoder as JsonDecoder
        // The input must be a JSON object; any other element makes jsonObject throw.
        val jsonObject = jsonDecoder.decodeJsonElement().jsonObject

        val autoPlayEnabled = deserializePrimitiveBool(jsonObject, "autoPlayEnabled")
        val patternToDeepLink = deserializeMapObject(jsonObject, "patternToDeepLink", jsonDecoder.json, String.serializer())
        val css = deserializeJsonObject(jsonObject, "css", jsonDecoder.json, CssThemeOverrideSerializer(platform, formFactor))
        val webviewDefaultBaseUrl = deserializePrimitiveString(jsonObject, "webviewDefaultBaseUrl")
        val metaAppId = deserializePrimitiveString(jsonObject, "metaAppId")
        val metaClientToken = deserializePrimitiveString(jsonObject, "metaClientToken")
        val trustProject = deserializeJsonObject(jsonObject, "trustProject", jsonDecoder.json, TrustProjectConfigurationOverrideSerializer(platform, formFactor))
        val maxStoriesFromContext = deserializePrimitiveInt(jsonObject, "maxStoriesFromContext")
        val maxStoriesFromRelatedStories = deserializePrimitiveInt(jsonObject, "maxStoriesFromRelatedStories")
        val fallbackCollectionForMoreStories = deserializeJsonObject(jsonObject, "fallbackCollectionForMoreStories", jsonDecoder.json, FallbackCollectionForMoreStoriesOverrideSerializer(platform, formFactor))

        // A no-argument instance supplies each field's default value.
        val defaults = ArticleConfiguration()
        // Each helper result that is null takes the default. For example, input holding only
        // "maxStoriesFromContext": 5 gives 5 for that field, an empty deep-link map, empty Meta
        // strings and null elsewhere. Null entries are removed from the deep-link map before it is
        // stored.
        return ArticleConfiguration(
            autoPlayEnabled = autoPlayEnabled ?: defaults.autoPlayEnabled,
            patternToDeepLink = patternToDeepLink?.withoutNullValues() ?: defaults.patternToDeepLink,
            css = css ?: defaults.css,
            webviewDefaultBaseUrl = webviewDefaultBaseUrl ?: defaults.webviewDefaultBaseUrl,
            metaAppId = metaAppId ?: defaults.metaAppId,
            metaClientToken = metaClientToken ?: defaults.metaClientToken,
            trustProject = trustProject ?: defaults.trustProject,
            maxStoriesFromContext = maxStoriesFromContext ?: defaults.maxStoriesFromContext,
            maxStoriesFromRelatedStories = maxStoriesFromRelatedStories ?: defaults.maxStoriesFromRelatedStories,
            fallbackCollectionForMoreStories = fallbackCollectionForMoreStories ?: defaults.fallbackCollectionForMoreStories,
        )
    }
}
