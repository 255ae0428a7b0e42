/*
 * Converts between section type text and JasperSSAIMetadata.Section.Type. Decoding uppercases the
 * string and looks up the enum constant by name, and encoding writes the constant's name.
 */
package ca.zenvazo.jasper.api.model

import java.util.Locale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object SectionTypeSerializer : KSerializer<JasperSSAIMetadata.Section.Type> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Type", PrimitiveKind.STRING)

    /**
     * Locale.ROOT keeps the uppercasing independent of the device locale. For example, bumper
     * becomes BUMPER, and a name with no constant makes valueOf throw.
     */
    override fun deserialize(
        decoder: Decoder,
    ) = decoder.decodeString().uppercase(Locale.ROOT).let { JasperSSAIMetadata.Section.Type.valueOf(it) }

    override fun serialize(
        encoder: Encoder,
        value: JasperSSAIMetadata.Section.Type,
    ) = encoder.encodeString(value.name)
}
