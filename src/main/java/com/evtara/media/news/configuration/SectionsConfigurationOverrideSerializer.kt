/*
 * Reads a sections configuration from JSON one field at a time. The data source goes through its
 * generated serializer. Each custom feed goes through SectionsFeedConfigurationOverrideSerializer
 * with this serializer's platform and form factor, so feed entries are decoded for the same
 * target. A field that comes back null takes its value from a default SectionsConfiguration.
 * Writing uses the plain generated serializer.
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

@Suppress("unused")
class SectionsConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<SectionsConfiguration>(platform, formFactor) {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("SectionsConfigurationOverrideSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): SectionsConfiguration {
        // Works only with a JSON decoder; any other format makes this cast throw.
        val jsonDecoder = decoder as JsonDecoder
        // The input must be a JSON object; every field below is pulled from this tree by key.
        val tree = jsonDecoder.decodeJsonElement().jsonObject

        val dataSource = deserializeJsonObject<SectionsConfiguration.SectionsDataSource>(
            decodedJson = tree,
            key = "dataSource",
            json = jsonDecoder.json,
            strategy = SectionsConfiguration.SectionsDataSource.serializer()
        )

        // A new feed override serializer is built on each call from the platform and form factor
        // held by the base class.
        val customFeeds = deserializeJsonArray<SectionsFeedConfiguration>(
            decodedJson = tree,
            key = "customFeeds",
            json = jsonDecoder.json,
            strategy = SectionsFeedConfigurationOverrideSerializer(platform, formFactor)
        )

        // If both helpers return null, the result equals SectionsConfiguration().
        val default = SectionsConfiguration()
        return SectionsConfiguration(
            dataSource = dataSource ?: default.dataSource,
            customFeeds = customFeeds ?: default.customFeeds
        )
    }

    override fun serialize(encoder: Encoder, value: SectionsConfiguration) {
        // Encoding skips the override helpers and writes every field with the generated
        // serializer.
        encoder.encodeSerializableValue(SectionsConfiguration.serializer(), value)
    }
}
