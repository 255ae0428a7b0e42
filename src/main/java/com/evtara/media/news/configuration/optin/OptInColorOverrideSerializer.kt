/*
 * Builds an OptInColor from a JSON object read straight from the decoder, requiring a
 * backgroundColor and taking any absent textColor from the data class default. Encoding hands the
 * value to the generated OptInColor serializer.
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
import kotlinx.serialization.json.jsonObject
import unnamed.missingChildren

/**
 * Custom serializer for [OptInColor]
 */
class OptInColorOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<OptInColor>(platform, formFactor) {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = "OptInColorOverrideSerializer",
        kind = PrimitiveKind.STRING
    )

    override fun deserialize(decoder: Decoder): OptInColor {
        // The cast throws for any decoder that is not a JSON decoder, and jsonObject throws when
        // the element is not an object.
        val jsonObject = (decoder as JsonDecoder).decodeJsonElement().jsonObject

        val backgroundColor = deserializePrimitiveString(jsonObject, "backgroundColor")
        val textColor = deserializePrimitiveString(jsonObject, "textColor")
        val defaultValue = OptInColor()

        return when {
            // Given backgroundColor "#FFF" and no textColor, this yields OptInColor("#FFF", null);
            // a null backgroundColor falls through to missingChildren() instead.
            backgroundColor != null -> OptInColor(
                backgroundColor = backgroundColor,
                textColor = textColor ?: defaultValue.textColor,
            )
            else -> missingChildren()
        }
    }

    override fun serialize(encoder: Encoder, value: OptInColor) {
        // Encoding reuses the generated serializer, so the output is OptInColor's own field
        // layout.
        encoder.encodeSerializableValue(OptInColor.serializer(), value)
    }
}
