/*
 * Builds an InAppRatingConfiguration from a JSON override object, taking each field from the JSON
 * when its helper returns a value and from the data class default otherwise. Platform and form
 * factor are passed to the OverrideSerializer base, whose deserializePrimitiveBool and
 * deserializePrimitiveInt helpers do the per-key reads; encoding goes through the data class's own
 * generated serializer.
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

/**
 * A class for defining how the configuration values should overridden using nullable properties
 */
class InAppRatingConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor,
) : OverrideSerializer<InAppRatingConfiguration>(
    platform = platform,
    formFactor = formFactor,
) {
    /**
     * Declared as a primitive string kind named after this serializer.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = "InAppRatingConfigurationOverrideSerializer",
        kind = PrimitiveKind.STRING,
    )

    override fun deserialize(decoder: Decoder): InAppRatingConfiguration {
        // The cast works only with a JSON decoder; any other decoder throws ClassCastException,
        // and a non-object element makes jsonObject throw.
        val jsonObject = (decoder as JsonDecoder).decodeJsonElement().jsonObject

        // JSON keys come from the property names, so renaming a property also renames its key. For
        // example, {"enabled": true, "numberOfSessions": 3} yields enabled true and
        // numberOfSessions 3, with daysSinceInstall 14 and every other field at its default.
        return InAppRatingConfiguration().let { defaultValue ->
            InAppRatingConfiguration(
                enabled = deserializePrimitiveBool(jsonObject, InAppRatingConfiguration::enabled.name)
                    ?: defaultValue.enabled,
                daysSinceInstall = deserializePrimitiveInt(jsonObject, InAppRatingConfiguration::daysSinceInstall.name)
                    ?: defaultValue.daysSinceInstall,
                numberOfSessions = deserializePrimitiveInt(jsonObject, InAppRatingConfiguration::numberOfSessions.name)
                    ?: defaultValue.numberOfSessions,
                minutesBetweenSessions = deserializePrimitiveInt(
                    jsonObject,
                    InAppRatingConfiguration::minutesBetweenSessions.name
                )
                    ?: defaultValue.minutesBetweenSessions,
                daysBeforeRetry = deserializePrimitiveInt(jsonObject, InAppRatingConfiguration::daysBeforeRetry.name)
                    ?: defaultValue.daysBeforeRetry,
                numberOfVideoOrArticleOpen = deserializePrimitiveInt(
                    jsonObject,
                    InAppRatingConfiguration::numberOfVideoOrArticleOpen.name
                )
                    ?: defaultValue.numberOfVideoOrArticleOpen,
                numberOfFavoriteSection = deserializePrimitiveInt(
                    jsonObject,
                    InAppRatingConfiguration::numberOfFavoriteSection.name
                )
                    ?: defaultValue.numberOfFavoriteSection,
            )
        }
    }

    override fun serialize(encoder: Encoder, value: InAppRatingConfiguration) {
        // Writing uses the data class's generated serializer, so the per-key fallback above plays
        // no part in encoding.
        encoder.encodeSerializableValue(InAppRatingConfiguration.serializer(), value)
    }
}
