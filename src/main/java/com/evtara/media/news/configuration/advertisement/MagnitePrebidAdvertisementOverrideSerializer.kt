/*
 * Reads a Magnite Prebid ad config from a JSON object one key at a time using the base class
 * helpers. Any key for which a helper returns null is filled from a default instance. Writing goes
 * through the generated serializer instead, so encoding and decoding take different paths.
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

class MagnitePrebidAdvertisementOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<MagnitePrebidAdvertisement>(platform, formFactor) {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(
            "MagnitePrebidAdvertisementOverrideSerializer", PrimitiveKind.STRING
        )

    override fun deserialize(decoder: Decoder): MagnitePrebidAdvertisement {
        // The cast requires a JSON format; any other decoder fails here with a ClassCastException
        // before any field is read.
        val jsonDecoder = decoder as JsonDecoder
        val jsonObject = jsonDecoder.decodeJsonElement().jsonObject

        val enabled = deserializePrimitiveBool(jsonObject, "enabled")
        val accountId = deserializePrimitiveString(jsonObject, "accountId")
        val serverURL = deserializePrimitiveString(jsonObject, "prebidServerURL")

        // Slot values are decoded with String.serializer through the decoder's own Json instance,
        // so that instance's settings also apply to the nested map.
        val slots = deserializeMapObject(
            jsonObject,
            "slots",
            jsonDecoder.json,
            String.serializer()
        )

        // Fields missing from the JSON fall back to the class defaults
        val default = MagnitePrebidAdvertisement()
        // Each null result falls back on its own: JSON holding only enabled true yields enabled
        // true, an empty accountId, an empty URL and an empty slot map.
        return default.copy(
            enabled = enabled ?: default.enabled,
            accountId = accountId ?: default.accountId,
            prebidServerURL = serverURL ?: default.prebidServerURL,
            slots = slots?.withoutNullValues() ?: default.slots
        )
    }

    /**
     * Output uses the plugin-generated field encoding, not the per-key helpers used when reading.
     */
    override fun serialize(encoder: Encoder, value: MagnitePrebidAdvertisement) {
        encoder.encodeSerializableValue(MagnitePrebidAdvertisement.serializer(), value)
    }
}
