/*
 * Maps a field whose JSON value is a string holding an encoded object, such as "{\"k\":\"v\"}", to
 * a Map<String, String> and back. The descriptor is a primitive string, so the outer format sees
 * plain text. The inner text is parsed and written with the default Json instance, not the
 * caller's configuration, and parsing fails unless it is an object of string values.
 */
package com.evtara.media.arcxp.data.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json

internal object MapFromJsonStringSerializer : KSerializer<Map<String, String>> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MapFromJsonString", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Map<String, String>) {
        val jsonString = Json.encodeToString(MapSerializer(String.serializer(), String.serializer()), value)
        encoder.encodeString(jsonString)
    }

    override fun deserialize(decoder: Decoder): Map<String, String> {
        val jsonString = decoder.decodeString()
        return Json.decodeFromString(MapSerializer(String.serializer(), String.serializer()), jsonString)
    }
}
