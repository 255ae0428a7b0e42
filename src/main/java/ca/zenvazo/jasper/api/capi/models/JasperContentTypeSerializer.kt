/*
 * Converts a content item type to and from its plain string value, so a type appears in the data
 * as a string rather than as a nested object. Serializing writes the type's value string, or an
 * explicit null when there is no type. Deserializing reads a string and hands it to the type's
 * value lookup.
 */
package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object JasperContentTypeSerializer : KSerializer<JasperContentItem.Type?> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("JasperContentType", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: JasperContentItem.Type?) {
        if (value != null) {
            encoder.encodeString(value.value)
        } else {
            encoder.encodeNull()
        }
    }

    // Unknown or unreadable type values decode to null instead of failing.
    override fun deserialize(decoder: Decoder): JasperContentItem.Type? {
        // runCatching wraps both the string read and the lookup, so an error from either one ends
        // as null.
        return kotlin.runCatching {
            JasperContentItem.Type.fromTypeValue(
                decoder.decodeString()
            )
        }.getOrNull()
    }
}
