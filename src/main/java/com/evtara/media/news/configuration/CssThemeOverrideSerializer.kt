/*
 * Turns a JSON object into a CssTheme by reading its lightTheme and darkTheme keys through the
 * inherited string helper, and writes a CssTheme back with the generated serializer. The platform
 * and form factor are only handed up to the base class.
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

class CssThemeOverrideSerializer(platform: ConfigOverridePlatform, formFactor: ConfigOverrideFormFactor) :
    OverrideSerializer<CssTheme>(
        platform = platform,
        formFactor = formFactor,
    ) {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("CssThemeOverrideSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): CssTheme {
        // Needs a JSON decoder and an object element: another decoder fails the cast, and a
        // non-object element makes jsonObject throw.
        val jsonElement = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        val lightTheme = deserializePrimitiveString(decodedJson = jsonElement, "lightTheme")
        val darkTheme = deserializePrimitiveString(decodedJson = jsonElement, "darkTheme")
        // A key that yields null takes its value from a no-argument CssTheme, so changed
        // constructor defaults apply here too.
        val defaultCssTheme = CssTheme()
        return CssTheme(
            lightTheme = lightTheme ?: defaultCssTheme.lightTheme,
            darkTheme = darkTheme ?: defaultCssTheme.darkTheme,
        )
    }

    override fun serialize(encoder: Encoder, value: CssTheme) {
        encoder.encodeSerializableValue(CssTheme.serializer(), value = value)
    }
}
