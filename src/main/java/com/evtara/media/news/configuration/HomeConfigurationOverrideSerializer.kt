/*
 * Turns a JSON object into a HomeConfiguration for the config override library. The feed is
 * decoded with FeedConfiguration's serializer and the alias is read as a plain string. Any value
 * that comes back null is replaced from a default-constructed instance. The platform and
 * formFactor arguments are only passed on to the OverrideSerializer base.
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
 * Reads a [HomeConfiguration] from a JSON object, using the defaults for missing properties.
 */
internal class HomeConfigurationOverrideSerializer(
    // do not remove, needed by config override lib
    platform: ConfigOverridePlatform,
    // do not remove, needed by config override lib
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<HomeConfiguration>(platform, formFactor) {
    private val primitiveDescriptor = PrimitiveSerialDescriptor("HomeConfigurationOverrideSerializer", PrimitiveKind.STRING)
    override val descriptor: SerialDescriptor
        get() = primitiveDescriptor

    override fun deserialize(decoder: Decoder): HomeConfiguration {
        // Only JSON input is supported: any other decoder makes this cast throw.
        val jsonDecoder = decoder as JsonDecoder
        // The root must be a JSON object, because the jsonObject accessor throws for arrays and
        // primitives.
        val jsonObject = jsonDecoder.decodeJsonElement().jsonObject

        val feed = deserializeJsonObject(jsonObject, "feed", jsonDecoder.json, FeedConfiguration.serializer())
        val breakingNewsCollectionAlias =
            deserializePrimitiveString(jsonObject, "breakingNewsCollectionAlias")

        // The fallbacks come from a real default instance, so they always match the constructor
        // defaults: a ConfigPage feed and a null alias.
        val defaultValues = HomeConfiguration()

        // For example, {"breakingNewsCollectionAlias":"x"} gives a ConfigPage() feed and the alias
        // "x", while {} equals HomeConfiguration().
        return HomeConfiguration(
            feed = feed ?: defaultValues.feed,
            breakingNewsCollectionAlias = breakingNewsCollectionAlias ?: defaultValues.breakingNewsCollectionAlias
        )
    }

    /**
     * Encoding does not mirror the field-by-field read above; it hands the whole value to
     * HomeConfiguration.serializer().
     */
    override fun serialize(encoder: Encoder, value: HomeConfiguration) {
        encoder.encodeSerializableValue(HomeConfiguration.serializer(), value)
    }
}
