/*
 * Maps a string to a content type via ContentType.fromTypeValue; any exception while reading or
 * mapping is swallowed and the field decodes as null.
 */
package ca.zenvazo.jasper.api.papi.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object JasperPapiContentTypeSerializer : KSerializer<JasperPapiContent.ContentType?> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("PapiContentType", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: JasperPapiContent.ContentType?) {
    }

    override fun deserialize(decoder: Decoder): JasperPapiContent.ContentType? {
        // runCatching turns a thrown exception into a failed Result, and getOrNull then yields
        // null for it.
        return runCatching {
            JasperPapiContent.ContentType.fromTypeValue(decoder.decodeString())
        }.getOrNull()
    }
}
