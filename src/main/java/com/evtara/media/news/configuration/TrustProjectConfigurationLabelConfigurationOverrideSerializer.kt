/*
 * Reads a TrustProjectConfiguration.LabelConfiguration override from a JSON object. It takes
 * learnMoreUrl as a string and labelDefinitionMap as a map of strings when the base-class helpers
 * return them, and otherwise uses the values of a no-argument LabelConfiguration.
 * TrustProjectConfigurationOverrideSerializer uses it for its label field. Serialize writes the
 * whole value through the generated serializer.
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
public class TrustProjectConfigurationLabelConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor,
) : OverrideSerializer<TrustProjectConfiguration.LabelConfiguration>(platform, formFactor) {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = "TrustProjectConfigurationLabelConfigurationOverrideSerializer",
        PrimitiveKind.STRING,
    )

    override fun deserialize(decoder: Decoder): TrustProjectConfiguration.LabelConfiguration {
        // Throws unless it is given a JSON decoder and the payload is a JSON object, because both
        // the cast and jsonObject fail otherwise.
        val jsonDecoder = decoder as JsonDecoder
        val jsonObject = jsonDecoder.decodeJsonElement().jsonObject
        val learnMoreUrl = deserializePrimitiveString(jsonObject, "learnMoreUrl")
        val labelDefinitionMap =
            deserializeMapObject(jsonObject, "labelDefinitionMap", decoder.json,
                String.serializer())
        val defaults = TrustProjectConfiguration.LabelConfiguration()
        // withoutNullValues runs only on a non-null map. A null map takes
        // defaults.labelDefinitionMap whole, so the decoded entries are never merged with the
        // default map.
        return TrustProjectConfiguration.LabelConfiguration(
            learnMoreUrl = learnMoreUrl ?: defaults.learnMoreUrl,
            labelDefinitionMap = labelDefinitionMap?.withoutNullValues() ?: defaults.labelDefinitionMap,
        )
    }

    /**
     * Encoding skips the override helpers and writes the value with its generated serializer.
     */
    override fun serialize(encoder: Encoder, value: TrustProjectConfiguration.LabelConfiguration) {
        encoder.encodeSerializableValue(TrustProjectConfiguration.LabelConfiguration.serializer(), value)
    }
}
