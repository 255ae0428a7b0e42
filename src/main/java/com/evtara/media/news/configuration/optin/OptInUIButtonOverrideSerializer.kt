/*
 * Deserializes an OptInUIButton from a JSON object, reading each field through the base
 * OverrideSerializer helpers, and serializes it with the class's generated serializer.
 */
package com.evtara.media.news.configuration.optin

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

class OptInUIButtonOverrideSerializer(platform: ConfigOverridePlatform, formFactor: ConfigOverrideFormFactor) :
    OverrideSerializer<OptInUIButton>(platform, formFactor) {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("OptInUIButtonOverrideSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): OptInUIButton {
        // The cast throws ClassCastException for any non-JSON decoder, so this serializer only
        // works with JSON input.
        val jsonDecoder = (decoder as JsonDecoder)
        val jsonObject: JsonObject = decoder.decodeJsonElement().jsonObject

        // The label is decoded as a nested object with the decoder's own Json configuration and
        // OptinLocalizedText's serializer.
        val label: OptinLocalizedText? = deserializeJsonObject(jsonObject, "label", jsonDecoder.json, OptinLocalizedText.serializer())
        val backgroundColor: String? = deserializePrimitiveString(jsonObject, "backgroundColor")
        val textColor: String? = deserializePrimitiveString(jsonObject, "textColor")
        // Each helper result is nullable; any null makes !! throw NullPointerException, so no
        // partially filled button is ever returned.
        return OptInUIButton(label!!, backgroundColor!!, textColor!!)
    }

    override fun serialize(encoder: Encoder, value: OptInUIButton) {
        // Writing uses the generated serializer, so the output is the three-field object rather
        // than this descriptor's string kind.
        encoder.encodeSerializableValue(OptInUIButton.serializer(), value)
    }
}
