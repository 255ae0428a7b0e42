/*
 * Turns a JSON object carrying an "Items" array into a plain list. It reads the raw JSON element,
 * decodes it as CapiListResponse with the given item serializer, and returns only the items.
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

internal class CapiListResponseSerializer<T>(
    private val itemSerializer: KSerializer<T>
) : KSerializer<List<T>> {

    /**
     * This instance's settings, not the outer decoder's, govern the inner decode, so extra keys
     * beside "Items" are skipped.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "CapiListResponse",
        PrimitiveKind.STRING
    )

    override fun serialize(encoder: Encoder, value: List<T>) {
        // we don't serialize capis
    }

    override fun deserialize(decoder: Decoder): List<T> {
        // The cast means this serializer works only under a JSON decoder, and any other format
        // throws ClassCastException.
        val jsonElement = (decoder as JsonDecoder).decodeJsonElement()
        return json
            .decodeFromJsonElement(CapiListResponse.serializer(itemSerializer), jsonElement)
            .items
    }
}
