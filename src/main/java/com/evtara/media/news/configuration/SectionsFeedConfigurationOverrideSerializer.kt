/*
 * Decodes one section feed from a JSON object, using helpers from the override base class. It
 * reads sectionId as a primitive string, and topAppBarImage and feed through their generated
 * serializers. A field that comes back null keeps its value from SectionsFeedConfiguration(), so a
 * feed with no id gets an empty sectionId and a ConfigPage feed.
 * SectionsConfigurationOverrideSerializer uses this class for each element of customFeeds.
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
class SectionsFeedConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<SectionsFeedConfiguration>(platform, formFactor) {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(
            "SectionsFeedConfigurationOverrideSerializer",
            PrimitiveKind.STRING
        )

    override fun deserialize(decoder: Decoder): SectionsFeedConfiguration {
        // Only JSON input is supported: another decoder makes this cast throw, and a non-object
        // element fails on the next line.
        val jsonDecoder = decoder as JsonDecoder
        val tree = jsonDecoder.decodeJsonElement().jsonObject

        val sectionId = deserializePrimitiveString(tree, "sectionId")

        val topAppBarImage = deserializeJsonObject<ImageConfiguration>(
            decodedJson = tree,
            key = "topAppBarImage",
            json = jsonDecoder.json,
            strategy = ImageConfiguration.serializer()
        )

        val feed = deserializeJsonObject<FeedConfiguration>(
            decodedJson = tree,
            key = "feed",
            json = jsonDecoder.json,
            strategy = FeedConfiguration.serializer()
        )

        // Example: if only sectionId "sports" resolves, the result has that id with a default
        // ImageConfiguration() and a FeedConfiguration.ConfigPage() feed.
        val default = SectionsFeedConfiguration()
        return SectionsFeedConfiguration(
            sectionId = sectionId ?: default.sectionId,
            topAppBarImage = topAppBarImage ?: default.topAppBarImage,
            feed = feed ?: default.feed,
        )
    }

    override fun serialize(encoder: Encoder, value: SectionsFeedConfiguration) {
        // Encoding skips the override helpers and writes every field with the generated
        // serializer.
        encoder.encodeSerializableValue(SectionsFeedConfiguration.serializer(), value)
    }
}
