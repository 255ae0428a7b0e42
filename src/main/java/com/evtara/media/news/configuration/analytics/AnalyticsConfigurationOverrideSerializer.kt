/*
 * Builds an AnalyticsConfiguration from a JSON object by handing each of the four analytics
 * sections to its own override serializer, built with the same platform and form factor.
 * deserialize reads the whole object once and asks the inherited deserializeJsonObject helper for
 * each keyed section. It falls back to the default section for any result that is null. Encoding
 * uses the plain generated serializer.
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

class AnalyticsConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
): OverrideSerializer<AnalyticsConfiguration>(platform, formFactor) {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("AnalyticsConfigurationOverrideSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): AnalyticsConfiguration {
        // Only JSON input is supported: any other Decoder makes this cast throw
        // ClassCastException.
        val jsonDecoder = decoder as JsonDecoder
        // jsonObject throws IllegalArgumentException when the top-level element is an array,
        // primitive or JSON null instead of an object.
        val jsonElement = jsonDecoder.decodeJsonElement().jsonObject

        // Each section is looked up by its own key, and the four lookups are independent, so their
        // order does not matter; a null result is replaced below.
        val mParticleConfig = deserializeJsonObject(
            jsonElement,
            "mParticle",
            jsonDecoder.json,
            MParticleAnalyticsConfigurationOverrideSerializer(
                platform,
                formFactor
            )
        )
        val chartbeatConfig = deserializeJsonObject(
            jsonElement,
            "chartbeat",
            jsonDecoder.json,
            ChartbeatAnalyticsConfigurationOverrideSerializer(
                platform,
                formFactor
            )
        )
        val comscoreConfig = deserializeJsonObject(
            jsonElement,
            "comscore",
            jsonDecoder.json,
            ComscoreAnalyticsConfigurationOverrideSerializer(
                platform,
                formFactor
            )
        )
        val welredorConfig = deserializeJsonObject(
            jsonElement,
            "welredor",
            jsonDecoder.json,
            WelredorAnalyticsConfigurationOverrideSerializer(
                platform,
                formFactor
            )
        )

        // One default instance supplies every missing section: if only chartbeatConfig is
        // non-null, the result keeps that chartbeat value and takes mParticle, comscore and
        // welredor from the defaults.
        return AnalyticsConfiguration().let {
            AnalyticsConfiguration(
                mParticle = mParticleConfig ?: it.mParticle,
                chartbeat = chartbeatConfig ?: it.chartbeat,
                comscore = comscoreConfig ?: it.comscore,
                welredor = welredorConfig ?: it.welredor,
            )
        }
    }

    override fun serialize(
        encoder: Encoder,
        value: AnalyticsConfiguration
    ) {
        // Encodes with the generated serializer, so platform and formFactor play no part in the
        // output.
        encoder.encodeSerializableValue(AnalyticsConfiguration.serializer(), value)
    }
}
