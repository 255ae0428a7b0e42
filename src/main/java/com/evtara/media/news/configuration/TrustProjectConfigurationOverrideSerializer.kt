/*
 * Reads a TrustProjectConfiguration override from a JSON object. It combines scalar fields read by
 * base-class helpers with two nested objects, each read by its own override serializer. Each
 * nested serializer is built with this instance's platform and formFactor and receives
 * decoder.json, so the nested reads share the same settings. Any null result falls back to the
 * matching value of a default TrustProjectConfiguration.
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

@Suppress("Indentation")
public class TrustProjectConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor,
) : OverrideSerializer<TrustProjectConfiguration>(platform, formFactor) {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = "TrustProjectConfigurationOverrideSerializer",
        PrimitiveKind.STRING,
    )

    override fun deserialize(decoder: Decoder): TrustProjectConfiguration {
        // The cast and jsonObject both throw unless the decoder is a JSON decoder and the payload
        // is a JSON object.
        val jsonDecoder = decoder as JsonDecoder
        val jsonObject = jsonDecoder.decodeJsonElement().jsonObject
        val enabled = deserializePrimitiveBool(jsonObject, "enabled")
        // A new nested serializer is created on each call. It fills any subfields it gets null for
        // from ReportAnErrorConfiguration() rather than from this class's defaults.
        val reportAnError =
            deserializeJsonObject(jsonObject, "reportAnError", decoder.json,
                TrustProjectConfigurationReportAnErrorConfigurationOverrideSerializer(platform, formFactor))
        val editorialStandardsUrl = deserializePrimitiveString(jsonObject, "editorialStandardsUrl")
        val whyTrustUsUrl = deserializePrimitiveString(jsonObject, "whyTrustUsUrl")
        val label = deserializeJsonObject(jsonObject, "label", decoder.json,
            TrustProjectConfigurationLabelConfigurationOverrideSerializer(platform, formFactor))
        // A non-null label has already been completed from LabelConfiguration() defaults, while a
        // null label takes defaults.label whole. The two fallbacks therefore come from different
        // instances.
        val defaults = TrustProjectConfiguration()
        return TrustProjectConfiguration(
            enabled = enabled ?: defaults.enabled,
            reportAnError = reportAnError ?: defaults.reportAnError,
            editorialStandardsUrl = editorialStandardsUrl ?: defaults.editorialStandardsUrl,
            whyTrustUsUrl = whyTrustUsUrl ?: defaults.whyTrustUsUrl,
            label = label ?: defaults.label,
        )
    }

    /**
     * Output uses the generated serializer, so the nested override serializers take part only in
     * reading.
     */
    override fun serialize(encoder: Encoder, value: TrustProjectConfiguration) {
        encoder.encodeSerializableValue(TrustProjectConfiguration.serializer(), value)
    }
}
