/*
 * Builds an IntervalsConfiguration from a JSON object whose three integer fields are each
 * optional. Any field left null keeps the data class default of 60. Values are encoded with the
 * class's generated serializer. Platform and form factor are passed only to the OverrideSerializer
 * base, which supplies the per-field reading helper. Decoding needs a JSON decoder and an object
 * input.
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
 * Override serializer for [IntervalsConfiguration]
 */
class IntervalsConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) :
    OverrideSerializer<IntervalsConfiguration>(
        platform,
        formFactor
    ) {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("IntervalsConfigurationOverrideSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): IntervalsConfiguration {
        // A non-JSON decoder fails the cast with ClassCastException, and a non-object element
        // makes jsonObject throw.
        val jsonObject = (decoder as JsonDecoder).decodeJsonElement().jsonObject

        // Deserialize properties and allow them to be null
        val symbolsNullable = deserializePrimitiveInt(jsonObject, "symbols")
        val arcXpContentNullable = deserializePrimitiveInt(jsonObject, "arcXpContent")
        val breakingNewsNullable = deserializePrimitiveInt(jsonObject, "breakingNews")

        // Only adjust the properties that are not null otherwise leave them as default
        val defaultConfiguration = IntervalsConfiguration()
        // Each field falls back on its own: {"symbols": 30} gives symbols 30, arcXpContent 60 and
        // breakingNews 60, and an empty object gives all three defaults.
        return IntervalsConfiguration(
            symbols = symbolsNullable ?: defaultConfiguration.symbols,
            arcXpContent = arcXpContentNullable ?: defaultConfiguration.arcXpContent,
            breakingNews = breakingNewsNullable ?: defaultConfiguration.breakingNews
        )
    }

    override fun serialize(encoder: Encoder, value: IntervalsConfiguration) {
        // Delegating to the generated serializer writes all three fields as a plain object,
        // without the fallback logic used when reading.
        encoder.encodeSerializableValue(IntervalsConfiguration.serializer(), value)
    }
}
