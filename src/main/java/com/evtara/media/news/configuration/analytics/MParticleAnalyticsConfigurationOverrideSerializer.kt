/*
 * Reads a partial JSON override for the MParticle analytics settings and merges it onto the
 * defaults of MParticleAnalyticsConfiguration. deserialize reads each of the five fields from the
 * JSON object through the inherited primitive helpers. It then builds a new configuration in which
 * each field that came back null keeps its default. Platform and form factor are only passed to
 * the base class. Writing goes through the data class's generated serializer, so every field is
 * encoded, not just the overridden ones.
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
import kotlinx.serialization.json.jsonObject

class MParticleAnalyticsConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor,
) : OverrideSerializer<MParticleAnalyticsConfiguration>(platform, formFactor) {
    override val descriptor =
        PrimitiveSerialDescriptor("MParticleAnalyticsConfigurationOverrideSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MParticleAnalyticsConfiguration {
        // Only JSON input is accepted: any other decoder fails the cast, and a JSON value that is
        // not an object fails at jsonObject.
        val element =
            (decoder as JsonDecoder).decodeJsonElement().jsonObject

        // The keys looked up here must match the property names, because serialize writes the same
        // names through the generated serializer.
        val enabled: Boolean? = deserializePrimitiveBool(element, "enabled")
        val key: String? = deserializePrimitiveString(element, "key")
        val secret: String? = deserializePrimitiveString(element, "secret")
        val dataPlanVersion: Int? = deserializePrimitiveInt(element, "dataPlanVersion")
        val dataPlanId: String? = deserializePrimitiveString(element, "dataPlanId")

        // Each value is overridden if it is not null and falls back to the default value otherwise
        val instance = MParticleAnalyticsConfiguration()
        // For example, the input {"enabled": true, "dataPlanVersion": 3} gives enabled true and
        // dataPlanVersion 3, while key, secret and dataPlanId keep the defaults of a configuration
        // built with no arguments.
        return MParticleAnalyticsConfiguration(
            enabled = enabled ?: instance.enabled,
            key = key ?: instance.key,
            secret = secret ?: instance.secret,
            dataPlanVersion = dataPlanVersion ?: instance.dataPlanVersion,
            dataPlanId = dataPlanId ?: instance.dataPlanId,
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: MParticleAnalyticsConfiguration,
    ) {
        return encoder.encodeSerializableValue(MParticleAnalyticsConfiguration.serializer(), value)
    }
}
