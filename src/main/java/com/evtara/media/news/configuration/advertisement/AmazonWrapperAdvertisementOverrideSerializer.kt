/*
 * Decodes an AmazonWrapperAdvertisement from a JSON object field by field, so a partial config
 * still yields a complete value. Each field read through the inherited helpers may come back null,
 * and then the matching default from a fresh AmazonWrapperAdvertisement() is used. Encoding
 * delegates to the generated serializer.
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

public class AmazonWrapperAdvertisementOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor,
) : OverrideSerializer<AmazonWrapperAdvertisement>(platform, formFactor) {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("AmazonWrapperAdvertisementOverrideSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): AmazonWrapperAdvertisement {
        // This only works under a JSON format; any other decoder makes the cast throw
        // ClassCastException.
        val jsonDecoder = decoder as JsonDecoder
        // The whole value must be a JSON object; jsonObject throws for arrays or primitives.
        val json = jsonDecoder.decodeJsonElement().jsonObject

        val enabled = deserializePrimitiveBool(json, "enabled")
        val appId = deserializePrimitiveString(json, "appId")
        // Slot values are decoded with the string serializer under the decoder's own Json
        // configuration.
        val slots = deserializeMapObject(json, "slots", jsonDecoder.json, String.serializer())

        // The default instance keeps fallback values defined only in the data class.
        val emptyConfig = AmazonWrapperAdvertisement()

        // For example, if enabled decodes to true and the other helpers return null, the result is
        // enabled with an empty appId and no slots.
        return AmazonWrapperAdvertisement(
            enabled = enabled ?: emptyConfig.enabled,
            appId = appId ?: emptyConfig.appId,
            slots = slots?.withoutNullValues() ?: emptyConfig.slots,
        )
    }

    override fun serialize(encoder: Encoder, value: AmazonWrapperAdvertisement) {
        // Writes the fields through the plugin-generated serializer rather than the field-by-field
        // path used for reading.
        encoder.encodeSerializableValue(AmazonWrapperAdvertisement.serializer(), value)
    }
}
