/*
 * Converts the media Type to and from a JSON string using each constant's lowercase value.
 * Decoding yields null instead of failing on an unfamiliar type string.
 */
package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object JasperCapiMediaTypeSerializer : KSerializer<JasperCapiMedia.Type?> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("JasperMediaType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder) = try {
        JasperCapiMedia.Type.fromTypeValue(decoder.decodeString())
    } catch (e: Throwable) {
        // unknown or malformed values deserialize to null
        null
    }

    override fun serialize(encoder: Encoder, value: JasperCapiMedia.Type?) {
        if (value == null) {
            encoder.encodeNull()
        } else {
            // Writes the lowercase value, so SERIES becomes "series", which fromTypeValue maps
            // back to SERIES on decode.
            encoder.encodeString(value.value)
        }
    }
}
