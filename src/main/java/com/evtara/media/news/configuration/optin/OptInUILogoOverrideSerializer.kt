/*
 * Reads an opt-in logo from a JSON object whose "name" field is a string, using the platform and
 * form factor given to the base OverrideSerializer. Writing goes back through the generated
 * OptInUILogo serializer.
 */
package com.evtara.media.news.configuration.optin

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject
import unnamed.MissingValueHandler

class OptInUILogoOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor,
) : OverrideSerializer<OptInUILogo>(platform, formFactor) {

    override val descriptor = PrimitiveSerialDescriptor("OptInUILogoOverrideSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): OptInUILogo {
        // Only a JSON decoder is supported; any other decoder makes this cast throw
        // ClassCastException.
        val jsonDecoder = decoder as JsonDecoder
        val element = jsonDecoder.decodeJsonElement().jsonObject
        // A missing "name" has no default here, so the value falls back to
        // MissingValueHandler.report().
        val name = deserializePrimitiveString(element, "name") ?: MissingValueHandler.report()
        return OptInUILogo(name = name)
    }

    override fun serialize(encoder: Encoder, value: OptInUILogo) {
        // Encoding skips the override logic and writes the plain generated form of the data class.
        encoder.encodeSerializableValue(OptInUILogo.serializer(), value)
    }
}
