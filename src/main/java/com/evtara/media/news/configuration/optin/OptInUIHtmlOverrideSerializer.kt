/*
 * Deserializes an OptInUIHtml by taking the JSON object's termsAndConditions entry through the
 * base class helper, and serializes it with the generated OptInUIHtml serializer.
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

class OptInUIHtmlOverrideSerializer(platform: ConfigOverridePlatform, formFactor: ConfigOverrideFormFactor) :
    OverrideSerializer<OptInUIHtml>(platform, formFactor) {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("OptInUIHtmlOverrideSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): OptInUIHtml {
        // A non-JSON decoder fails this cast with ClassCastException.
        val jsonDecoder = (decoder as JsonDecoder)
        val jsonObject: JsonObject = decoder.decodeJsonElement().jsonObject

        // The nested text is decoded with the same Json instance as the surrounding input, so its
        // settings carry over.
        val termsAndConditions: OptinLocalizedText? =
            deserializeJsonObject(jsonObject, "termsAndConditions", jsonDecoder.json, OptinLocalizedText.serializer())
        // A null result from the helper throws NullPointerException here instead of producing an
        // empty object.
        return OptInUIHtml(termsAndConditions!!)
    }

    override fun serialize(encoder: Encoder, value: OptInUIHtml) {
        // Output comes from the generated serializer as an object, not the string kind the
        // descriptor declares.
        encoder.encodeSerializableValue(OptInUIHtml.serializer(), value)
    }
}
