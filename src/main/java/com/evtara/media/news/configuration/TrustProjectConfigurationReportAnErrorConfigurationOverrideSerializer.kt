/*
 * Reads a TrustProjectConfiguration.ReportAnErrorConfiguration override from a JSON object. It
 * takes defaultUrl as a string and sectionUrls as a map read with String.serializer(). Each falls
 * back to the value of ReportAnErrorConfiguration() when its helper returns null.
 * TrustProjectConfigurationOverrideSerializer uses it for the reportAnError field, and writing
 * goes through the generated serializer.
 */
package com.evtara.media.news.configuration

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

@Suppress("Indentation")
public class TrustProjectConfigurationReportAnErrorConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor,
) : OverrideSerializer<TrustProjectConfiguration.ReportAnErrorConfiguration>(platform, formFactor) {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = "TrustProjectConfigurationReportAnErrorConfigurationOverrideSerializer",
        PrimitiveKind.STRING,
    )

    override fun deserialize(decoder: Decoder): TrustProjectConfiguration.ReportAnErrorConfiguration {
        // Throws unless it is given a JSON decoder and a JSON object payload.
        val jsonDecoder = decoder as JsonDecoder
        val jsonObject = jsonDecoder.decodeJsonElement().jsonObject
        val defaultUrl = deserializePrimitiveString(jsonObject, "defaultUrl")
        val sectionUrls =
            deserializeMapObject(jsonObject, "sectionUrls", decoder.json, String.serializer())
        val defaults = TrustProjectConfiguration.ReportAnErrorConfiguration()
        // sectionUrls is all-or-nothing. A non-null map is used after withoutNullValues and
        // replaces the default map entirely, with no merging per key.
        return TrustProjectConfiguration.ReportAnErrorConfiguration(
            defaultUrl = defaultUrl ?: defaults.defaultUrl,
            sectionUrls = sectionUrls?.withoutNullValues() ?: defaults.sectionUrls,
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: TrustProjectConfiguration.ReportAnErrorConfiguration,
    ) {
        // Encoding skips the override helpers and writes the value with its generated serializer.
        encoder.encodeSerializableValue(TrustProjectConfiguration.ReportAnErrorConfiguration.serializer(), value)
    }
}
