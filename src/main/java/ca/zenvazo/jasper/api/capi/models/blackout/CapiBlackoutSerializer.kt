package ca.zenvazo.jasper.api.capi.models.blackout

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder

/**
 * Reads a blackout constraint response ({"Constraints": {"Blackouts": {...}}, "PastBlackouts": [...]})
 * into a [CapiBlackout]. A missing Allowed flag allows playback.
 */
internal object CapiBlackoutSerializer : KSerializer<CapiBlackout> {
    private val json = Json { ignoreUnknownKeys = true }

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("CapiBlackout", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): CapiBlackout {
        val element = (decoder as JsonDecoder).decodeJsonElement()
        val response = json.decodeFromJsonElement(CapiBlackoutResponse.serializer(), element)
        val blackouts = response.constraints?.blackouts
        return CapiBlackout(
            restrict = blackouts?.allowed ?: true,
            image = blackouts?.image?.imageUrl,
            currentBlackouts = blackouts?.timeRanges ?: emptyList(),
            pastBlackouts = response.pastBlackouts ?: emptyList(),
        )
    }

    override fun serialize(encoder: Encoder, value: CapiBlackout) {
        // Blackouts are only read.
    }
}

/** Reads the blackouts of a content package fetched with its past blackouts included. */
internal object CapiPastBlackoutSerializer : KSerializer<CapiBlackout> by CapiBlackoutSerializer
