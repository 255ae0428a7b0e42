/*
 * Decodes a LocalRegion from a JSON override object one field at a time, taking each key that is
 * present from the object and each missing one from a fresh LocalRegion(). Decoding takes the
 * whole element as a JSON object, and the feed field goes through FeedConfiguration's own
 * serializer with the decoder's Json instance. Encoding does not mirror this and hands the value
 * to the generated LocalRegion serializer instead.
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

class LocalRegionOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor,
) : OverrideSerializer<LocalRegion>(platform, formFactor) {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "LocalRegionOverrideSerializer",
        PrimitiveKind.STRING,
    )

    override fun deserialize(decoder: Decoder): LocalRegion {
        // Only JSON decoders work here: any other Decoder makes this cast throw
        // ClassCastException, and jsonObject throws if the element is not an object.
        decoder as JsonDecoder
        val element = decoder.decodeJsonElement().jsonObject
        // Keys come from the property names, so renaming a LocalRegion property also changes the
        // JSON key read here.
        val id = deserializePrimitiveString(element, LocalRegion::id.name)
        val arcxpSectionId =
            deserializePrimitiveString(element, LocalRegion::arcxpSectionId.name)
        val name = deserializePrimitiveString(element, LocalRegion::name.name)
        val feed =
            deserializeJsonObject(
                element,
                LocalRegion::feed.name,
                decoder.json,
                FeedConfiguration.serializer()
            )
        val breakingNewsCollectionAlias =
            deserializePrimitiveString(element, LocalRegion::breakingNewsCollectionAlias.name)

        // Fields missing from the override fall back to the defaults
        val defaultRegion = LocalRegion()
        // Example: {"name":"North"} yields a region named North with every other field equal to
        // LocalRegion().
        return LocalRegion(
            id = id ?: defaultRegion.id,
            arcxpSectionId = arcxpSectionId ?: defaultRegion.arcxpSectionId,
            name = name ?: defaultRegion.name,
            feed = feed ?: defaultRegion.feed,
            breakingNewsCollectionAlias = breakingNewsCollectionAlias
                ?: defaultRegion.breakingNewsCollectionAlias
        )
    }

    override fun serialize(encoder: Encoder, value: LocalRegion) {
        encoder.encodeSerializableValue(LocalRegion.serializer(), value)
    }
}
