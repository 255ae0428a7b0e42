/*
 * Builds application update settings from a JSON object by reading its forceUpdate and
 * recommendedUpdate entries. Each entry goes through deserializeJsonObject with a fresh
 * ApplicationUpdateDataOverrideSerializer that gets this serializer's platform and form factor.
 * When that call returns null, the default from a plain ApplicationUpdates is used instead.
 * Encoding does not apply the override logic and writes through the generated ApplicationUpdates
 * serializer.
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
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

class ApplicationUpdatesOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<ApplicationUpdates>(platform, formFactor) {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "ApplicationUpdatesOverrideSerializer", PrimitiveKind.STRING
    )

    override fun deserialize(decoder: Decoder): ApplicationUpdates {
        // The cast throws ClassCastException for any non-JSON decoder, and jsonObject throws if
        // the element is not an object.
        val jsonDecoder = decoder as JsonDecoder
        val jsonObject: JsonObject = jsonDecoder.decodeJsonElement().jsonObject

        // The fallbacks come from the data class defaults, so changing those defaults changes what
        // a missing entry yields.
        val baseApplicationUpdates = ApplicationUpdates()

        return ApplicationUpdates(
            forceUpdate = deserializeJsonObject(
                jsonObject,
                "forceUpdate",
                jsonDecoder.json,
                ApplicationUpdateDataOverrideSerializer(
                    platform,
                    formFactor
                )
            )
                ?: baseApplicationUpdates.forceUpdate,
            recommendedUpdate = deserializeJsonObject(
                jsonObject,
                "recommendedUpdate",
                jsonDecoder.json,
                ApplicationUpdateDataOverrideSerializer(
                    platform,
                    formFactor
                )
            )
                ?: baseApplicationUpdates.recommendedUpdate,
        )
    }

    /**
     * Output takes the data class's own generated shape, not the one this serializer's descriptor
     * declares.
     */
    override fun serialize(encoder: Encoder, value: ApplicationUpdates) {
        encoder.encodeSerializableValue(ApplicationUpdates.serializer(), value)
    }
}
