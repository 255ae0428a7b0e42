/*
 * Builds a SmartIdConfiguration from a JSON object one field at a time. Each of its seven keys is
 * read with the matching primitive helper, and any key that yields null is replaced by the value
 * from a default-constructed SmartIdConfiguration. Encoding goes straight through the generated
 * serializer, so the output is the complete object.
 */
package com.evtara.media.news.configuration

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

class SmartIdConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<SmartIdConfiguration>(platform, formFactor) {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("SmartIdConfigurationOverrideSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): SmartIdConfiguration {
        val jsonDecoder = decoder as JsonDecoder
        // A non-object input such as an array or a string throws here, since jsonObject accepts
        // only JSON objects.
        val jsonObject = jsonDecoder.decodeJsonElement().jsonObject
        val publisherId = deserializePrimitiveString(jsonObject, "publisherId")
        val apiKey = deserializePrimitiveString(jsonObject, "apiKey")
        val apiSecret = deserializePrimitiveString(jsonObject, "apiSecret")
        val baseUrl = deserializePrimitiveString(jsonObject, "baseUrl")
        val ipResolutionUrl = deserializePrimitiveString(jsonObject, "ipResolutionUrl")
        val enabled = deserializePrimitiveBool(jsonObject, "enabled")
        val timeBetweenRefreshInMinutes = deserializePrimitiveInt(jsonObject, "timeBetweenRefreshInMinutes")

        // Fallback is per field: input {"enabled": false} gives enabled false, because only null
        // triggers the default, and takes every other field from this instance.
        val defaultValues = SmartIdConfiguration()
        // Arguments are positional, so their order must match the SmartIdConfiguration
        // constructor; reordering its parameters would silently swap same-typed strings.
        return SmartIdConfiguration(
            publisherId ?: defaultValues.publisherId,
            apiKey ?: defaultValues.apiKey,
            apiSecret ?: defaultValues.apiSecret,
            baseUrl ?: defaultValues.baseUrl,
            ipResolutionUrl ?: defaultValues.ipResolutionUrl,
            enabled ?: defaultValues.enabled,
            timeBetweenRefreshInMinutes ?: defaultValues.timeBetweenRefreshInMinutes
        )
    }

    override fun serialize(encoder: Encoder, value: SmartIdConfiguration) {
        encoder.encodeSerializableValue(SmartIdConfiguration.serializer(), value)
    }
}
