/*
 * Turns a JSON object into a Comscore analytics configuration by reading the enabled and
 * publisherId keys through helpers inherited from OverrideSerializer, which is built with a
 * platform and a form factor. Each key for which a helper returns null falls back to the value in
 * a default-constructed configuration. Serialization hands the value to the data class's generated
 * serializer.
 */
package com.evtara.media.news.configuration.analytics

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

class ComscoreAnalyticsConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor,
) : OverrideSerializer<ComscoreAnalyticsConfiguration>(platform, formFactor) {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = "ComscoreAnalyticsConfigurationOverrideSerializer",
        kind = PrimitiveKind.STRING,
    )

    override fun deserialize(decoder: Decoder): ComscoreAnalyticsConfiguration {
        // Only a JSON decoder works here, and the decoded element must be a JSON object, or
        // jsonObject throws.
        val jsonElement: JsonObject = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        val enabled: Boolean? = deserializePrimitiveBool(jsonElement, "enabled")
        // The JSON key stays publisherId even though the local is named publisher, so renaming the
        // property means changing this string too.
        val publisher: String? = deserializePrimitiveString(jsonElement, "publisherId")
        // For example, {"publisherId": "x"} gives enabled false from the default and publisherId
        // x.
        val default = ComscoreAnalyticsConfiguration()
        return ComscoreAnalyticsConfiguration(
            enabled = enabled ?: default.enabled,
            publisherId = publisher ?: default.publisherId,
        )
    }

    /**
     * Encoding skips this class's descriptor and uses the generated one.
     */
    override fun serialize(encoder: Encoder, value: ComscoreAnalyticsConfiguration) {
        encoder.encodeSerializableValue(ComscoreAnalyticsConfiguration.serializer(), value)
    }
}
