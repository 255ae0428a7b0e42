/*
 * Decodes a JSON string into a nullable JasperPapiImage.ImageType through fromTypeValue, giving
 * null rather than failing when the string does not map to a type. Encoding writes nothing.
 */
package ca.zenvazo.jasper.api.papi.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object JasperPapiImageTypeSerializer : KSerializer<JasperPapiImage.ImageType?> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("PapiImageType", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: JasperPapiImage.ImageType?) {
        // This Serializer is not needed for encoding
    }
    override fun deserialize(decoder: Decoder): JasperPapiImage.ImageType? {
        // runCatching also catches exceptions from decodeString, so an unknown type string becomes
        // null instead of aborting decoding of the enclosing object.
        return runCatching { JasperPapiImage.ImageType.fromTypeValue(decoder.decodeString()) }
            .getOrNull()
    }
}
