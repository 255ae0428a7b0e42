/*
 * Turns a JSON object into a Chartbeat analytics configuration, reading the enabled, accountId and
 * domain keys one at a time through helpers inherited from OverrideSerializer, whose constructor
 * takes a platform and a form factor. Any key for which a helper returns null keeps the value from
 * a default-constructed configuration. Encoding goes the other way through the data class's
 * generated serializer.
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

class ChartbeatAnalyticsConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor,
) : OverrideSerializer<ChartbeatAnalyticsConfiguration>(platform, formFactor) {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = "ChartbeatAnalyticsConfigurationOverrideSerializer",
        kind = PrimitiveKind.STRING,
    )

    override fun deserialize(decoder: Decoder): ChartbeatAnalyticsConfiguration {
        // The cast needs a JSON decoder, and jsonObject throws if the decoded element is not a
        // JSON object.
        val jsonElement: JsonObject = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        val enabled: Boolean? = deserializePrimitiveBool(jsonElement, "enabled")
        val accountId: String? = deserializePrimitiveString(jsonElement, "accountId")
        val domain: String? = deserializePrimitiveString(jsonElement, "domain")
        // Null results fall back to these defaults, so input {"enabled": true} gives enabled true
        // with an empty accountId and domain whenever the helpers return null for absent keys.
        val default = ChartbeatAnalyticsConfiguration()
        return ChartbeatAnalyticsConfiguration(
            enabled = enabled ?: default.enabled,
            accountId = accountId ?: default.accountId,
            domain = domain ?: default.domain,
        )
    }

    /**
     * Writes the whole object through the generated serializer rather than this class's string
     * descriptor.
     */
    override fun serialize(encoder: Encoder, value: ChartbeatAnalyticsConfiguration) {
        encoder.encodeSerializableValue(ChartbeatAnalyticsConfiguration.serializer(), value)
    }
}
