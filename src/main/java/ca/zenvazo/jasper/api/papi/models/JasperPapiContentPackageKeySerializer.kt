/*
 * Decodes a package key from a plain string through Key.fromTypeValue, returning null instead of
 * failing when reading or mapping the string throws.
 */
package ca.zenvazo.jasper.api.papi.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object JasperPapiContentPackageKeySerializer : KSerializer<JasperPapiContentPackageDetails.Key?> {

    /**
     * The string primitive kind tells formats such as JSON to expect a bare string value, not a
     * nested object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("PapiContentPackageKey", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: JasperPapiContentPackageDetails.Key?) {
    }

    override fun deserialize(decoder: Decoder): JasperPapiContentPackageDetails.Key? {
        return runCatching {
            JasperPapiContentPackageDetails.Key.fromTypeValue(decoder.decodeString())
        }.getOrNull()
    }
}
