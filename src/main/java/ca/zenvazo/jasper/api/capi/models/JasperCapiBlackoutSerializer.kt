/*
 * Decodes the blackout JSON into a JasperCapiBlackout by first reading it as a
 * JasperCapiBlackoutResponse, then flattening the nested constraints.blackouts section and the
 * top-level past blackouts into the model's fields.
 */
package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder

object JasperCapiBlackoutSerializer : KSerializer<JasperCapiBlackout> {
    /**
     * Extra keys in the response are ignored instead of making decoding fail.
     */
    private val json = Json { ignoreUnknownKeys = true }

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("JasperCapiBlackout", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): JasperCapiBlackout {
        // The cast only works when decoding JSON, and any other decoder throws a
        // ClassCastException here.
        val element = (decoder as JsonDecoder).decodeJsonElement()

        val response = json.decodeFromJsonElement(JasperCapiBlackoutResponse.serializer(), element)
        val blackoutsConstraint = response.constraints?.blackouts

        // If constraints or blackouts are absent, allowed defaults to true and both lists default
        // to empty, so a response with no blackout data permits playback.
        return JasperCapiBlackout(
            allowed = blackoutsConstraint?.allowed ?: true,
            imageUrl = blackoutsConstraint?.image?.imageUrl,
            timeRanges = blackoutsConstraint?.timeRanges ?: emptyList(),
            pastBlackouts = response.pastBlackouts ?: emptyList()
        )
    }

    override fun serialize(encoder: Encoder, value: JasperCapiBlackout) {
        // Serialization is not supported.
    }
}
