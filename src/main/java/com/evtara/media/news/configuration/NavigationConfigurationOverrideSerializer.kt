/*
 * Reads a navigation configuration from a JSON object by passing its "tabs" array to a per-tab
 * override serializer that has the same platform and form factor. When that read gives null, the
 * tabs of a default NavigationConfiguration are used instead. Encoding skips the override logic
 * and uses the class's generated serializer.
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

class NavigationConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<NavigationConfiguration>(platform, formFactor) {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("NavigationConfigurationOverrideSerializer", PrimitiveKind.STRING)


    override fun deserialize(decoder: Decoder): NavigationConfiguration {
        // The cast throws ClassCastException for any format other than JSON, and it is needed for
        // decodeJsonElement and decoder.json below.
        decoder as JsonDecoder
        // jsonObject throws if the element is an array or a primitive rather than an object.
        val jsonObject = decoder.decodeJsonElement().jsonObject
        val tabs = deserializeJsonArray(
            jsonObject,
            "tabs",
            decoder.json,
            NavigationTabConfigurationOverrideSerializer(platform, formFactor)
        )
        // The no-argument instance supplies the fallback values, so defaults are defined only in
        // the data class.
        val base = NavigationConfiguration()

        return NavigationConfiguration(
            tabs = tabs ?: base.tabs
        )
    }

    override fun serialize(encoder: Encoder, value: NavigationConfiguration) {
        encoder.encodeSerializableValue(NavigationConfiguration.serializer(), value)
    }
}
