/*
 * Wraps a serializer so that a JSON value of "" decodes to null, while any other value goes to the
 * wrapped serializer. Encoding also goes through the wrapped serializer, so null is written as
 * null, not as an empty string.
 */
package com.evtara.media.arcxp.data.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive

abstract class EmptyStringAsNullSerializer<T : Any>(private val serializer: KSerializer<T>) :
    KSerializer<T?> {

    override val descriptor: SerialDescriptor = serializer.descriptor

    override fun deserialize(decoder: Decoder): T? {
        // With a decoder that is not a JSON decoder, nothing is read and null is returned.
        val jsonDecoder = decoder as? JsonDecoder ?: return null
        val jsonElement = jsonDecoder.decodeJsonElement()
        // Only a quoted empty string matches; a 0 or a blank " " still goes to the wrapped
        // serializer.
        val isEmptyString = jsonElement is JsonPrimitive && jsonElement.isString && jsonElement.content.isEmpty()
        return if (isEmptyString) null
        else jsonDecoder.json.decodeFromJsonElement(serializer, jsonElement)
    }

    override fun serialize(encoder: Encoder, value: T?) {
        encoder.encodeNullableSerializableValue(serializer, value)
    }
}
