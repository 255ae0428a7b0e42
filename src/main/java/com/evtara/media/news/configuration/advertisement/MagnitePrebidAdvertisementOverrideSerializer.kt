package com.evtara.media.news.configuration.advertisement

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
 * Reading accepts partial JSON: each absent field keeps its own default independently.
 */
class MagnitePrebidAdvertisementOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<MagnitePrebidAdvertisement>(platform, formFactor) {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(
            "MagnitePrebidAdvertisementOverrideSerializer", PrimitiveKind.STRING
        )

    override fun deserialize(decoder: Decoder): MagnitePrebidAdvertisement {
        // Only a JSON decoder is accepted; any other format fails this cast with an exception.
        val jsonDecoder = decoder as JsonDecoder
        // The value must be a JSON object; arrays or primitives throw here.
        val jsonObject = jsonDecoder.decodeJsonElement().jsonObject

        val enabled = jsonObject.deserializePrimitiveBool("enabled")
        val accountId = jsonObject.deserializePrimitiveString("accountId")
        val serverURL = jsonObject.deserializePrimitiveString("prebidServerURL")

        // Slot keys and values are both decoded as strings.
        val slots = jsonObject.deserializeMapObject<String, String>(
            key = "slots",
            json = jsonDecoder.json,
            valueDeserializer = String.serializer()
        )

        // Fields missing from the JSON fall back to the class defaults
        val default = MagnitePrebidAdvertisement()
        return default.copy(
            enabled = enabled ?: default.enabled,
            accountId = accountId ?: default.accountId,
            prebidServerURL = serverURL ?: default.prebidServerURL,
            slots = slots ?: default.slots
        )
    }

    override fun serialize(encoder: Encoder, value: MagnitePrebidAdvertisement) {
        // Writing goes through the generated serializer of the data class, unlike reading.
        encoder.encodeSerializableValue(MagnitePrebidAdvertisement.serializer(), value)
    }
}
