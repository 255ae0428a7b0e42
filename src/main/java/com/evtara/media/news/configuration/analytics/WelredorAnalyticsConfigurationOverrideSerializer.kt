/*
 * Turns an override JSON object into a WelredorAnalyticsConfiguration. Each of enabled, projectId
 * and apiKey comes from the object where the helper finds it, and otherwise from a
 * default-constructed configuration. Writing skips this merge logic and hands the whole value to
 * the configuration's generated serializer, so every field is written out. Platform and form
 * factor are only passed on to the OverrideSerializer base.
 */
package com.evtara.media.news.configuration.analytics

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

class WelredorAnalyticsConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<WelredorAnalyticsConfiguration>(platform, formFactor) {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("WelredorAnalyticsConfigurationOverrideSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): WelredorAnalyticsConfiguration {
        // The cast throws ClassCastException for non-JSON formats, and jsonObject throws if the
        // element is not an object.
        val jsonDecoder = decoder as JsonDecoder
        val jsonObject = jsonDecoder.decodeJsonElement().jsonObject

        // A null result marks the key as unusable, so it falls back below.
        val enabled = deserializePrimitiveBool(jsonObject, "enabled")
        val projectId = deserializePrimitiveString(jsonObject, "projectId")
        val apiKey = deserializePrimitiveString(jsonObject, "apiKey")

        // Gives the fallbacks, so an empty object {} yields the plain defaults.
        val defaultConfig = WelredorAnalyticsConfiguration()

        // Fields are merged one by one: {"enabled": false} keeps the default projectId and apiKey.
        return WelredorAnalyticsConfiguration(
            enabled = enabled ?: defaultConfig.enabled,
            projectId = projectId ?: defaultConfig.projectId,
            apiKey = apiKey ?: defaultConfig.apiKey
        )
    }

    override fun serialize(encoder: Encoder, value: WelredorAnalyticsConfiguration) {
        encoder.encodeSerializableValue(WelredorAnalyticsConfiguration.serializer(), value)
    }
}
