/*
 * Converts JasperMedia.Type to and from its lowercase string value for kotlinx serialization, so a
 * null type is written as null and a type that can't be read comes back as null instead of
 * failing.
 */
package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object JasperMediaTypeSerializer : KSerializer<JasperMedia.Type?> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = "JasperMediaType", PrimitiveKind.STRING
    )

    override fun serialize(encoder: Encoder, value: JasperMedia.Type?) {
        value?.let {
            encoder.encodeString(it.value)
            return
        }
        encoder.encodeNull()
    }

    /**
     * Any exception from either step, or an unmatched string such as "podcast", ends as null,
     * while "SERIES" matches because fromTypeValue lowercases it.
     */
    override fun deserialize(decoder: Decoder) = runCatching {
        decoder.decodeString()
    }.mapCatching {
        JasperMedia.Type.fromTypeValue(it)
    }.getOrNull()

}
