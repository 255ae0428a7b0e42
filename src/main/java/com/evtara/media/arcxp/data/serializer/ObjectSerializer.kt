/*
 * Wraps a serializer so that a value decodes only when the JSON element is an object. Arrays,
 * strings, numbers and JSON null yield null instead of reaching the wrapped serializer. Encoding
 * goes through the wrapped serializer and writes null as null.
 */
package com.evtara.media.arcxp.data.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject

abstract class ObjectSerializer<T : Any>(private val serializer: KSerializer<T>) : KSerializer<T?> {
    override val descriptor: SerialDescriptor = serializer.descriptor

    override fun deserialize(decoder: Decoder): T? {
        // With a decoder that is not a JSON decoder, null is returned without reading input.
        val jsonDecoder = decoder as? JsonDecoder ?: return null
        val jsonElement = jsonDecoder.decodeJsonElement()
        val isObject = jsonElement is JsonObject
        return if (isObject) jsonDecoder.json.decodeFromJsonElement(serializer, jsonElement)
        else null
    }

    override fun serialize(encoder: Encoder, value: T?) {
        encoder.encodeNullableSerializableValue(serializer, value)
    }
}
