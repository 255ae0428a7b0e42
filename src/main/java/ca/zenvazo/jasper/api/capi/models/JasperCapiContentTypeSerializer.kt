/*
 * Converts a content type to and from a single string in serialized data. When decoding, a value
 * that cannot be mapped becomes null, so the rest of the object still decodes. When encoding, a
 * null type is written as an explicit null.
 */
package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object JasperCapiContentTypeSerializer : KSerializer<JasperCapiContentItem.Type?> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = "JasperContentType",
        kind = PrimitiveKind.STRING
    )

    override fun deserialize(decoder: Decoder): JasperCapiContentItem.Type? {
        return try {
            JasperCapiContentItem.Type.fromTypeValue(
                decoder.decodeString()
            )
        } catch (t: Throwable) {
            // Any Throwable, whether from reading the string or from fromTypeValue, is swallowed
            // here and gives null.
            null
        }
    }

    override fun serialize(encoder: Encoder, value: JasperCapiContentItem.Type?) {
        if (value == null) {
            encoder.encodeNull()
        } else {
            encoder.encodeString(value.value)
        }
    }
}
