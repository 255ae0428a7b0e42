/*
 * Builds an OptInConfiguration from a JSON object by reading each property with typed helpers
 * inherited from OverrideSerializer. Then enabled, authToken, useTLS and language fall back to a
 * default-constructed OptInConfiguration, while every other property is force-unwrapped. The
 * constructor's platform and form factor are passed on to OptInUIOverrideSerializer for the nested
 * ui object. Encoding skips this path and uses the generated OptInConfiguration serializer.
 */
package com.evtara.media.news.configuration.optin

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

internal class OptInConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<OptInConfiguration>(platform, formFactor) {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "OptInConfigurationOverrideSerializer",
        PrimitiveKind.STRING
    )

    override fun deserialize(decoder: Decoder): OptInConfiguration {
        // The cast throws ClassCastException for any non-JSON decoder, so this serializer works
        // only with the kotlinx Json format.
        val jsonDecoder = decoder as JsonDecoder
        // The element must be a JSON object, because the jsonObject accessor throws
        // IllegalArgumentException for a primitive or array.
        val jsonObject = jsonDecoder.decodeJsonElement().jsonObject

        // OptInConfiguration properties with exact serial names
        val enabledOverride = deserializePrimitiveBool(jsonObject, "enabled")
        val authTokenOverride = deserializePrimitiveString(jsonObject, "authToken")
        val useTLSOverride = deserializePrimitiveBool(jsonObject, "useTLS")
        val languageOverride = deserializePrimitiveString(jsonObject, "language")
        // From here through ui each value is force-unwrapped below, so a null from its helper
        // throws NullPointerException while building the result. For example, an object holding
        // only "enabled": true first fails on applicationId.
        val applicationIdOverride = deserializePrimitiveString(jsonObject, "applicationId")
        val smartIdBaseUrlOverride = deserializePrimitiveString(jsonObject, "smartIdBaseUrl")
        val smartIdApiKeyOverride = deserializePrimitiveString(jsonObject, "smartIdApiKey")
        val smartIdApiSecretOverride = deserializePrimitiveString(jsonObject, "smartIdApiSecret")
        val flowTypeOverride = deserializePrimitiveString(jsonObject, "flowType")
        val decisionStateExpiryDaysOverride = deserializePrimitiveInt(jsonObject, "decisionStateExpiryDays")
        val decisionStateUrlOverride = deserializePrimitiveString(jsonObject, "decisionStateUrl")
        val connectionTimeoutMsOverride = deserializePrimitiveLong(jsonObject, "connectionTimeoutMs")
        // Entries are decoded with the String serializer and the decoder's own Json instance, so
        // that instance's settings apply to the elements.
        val affiliateBDUsOverride = deserializeJsonArray<String>(
            jsonObject, "affiliateBDUs",
            jsonDecoder.json,
            String.serializer()
        )
        // The ui object is decoded by an override serializer built with this serializer's platform
        // and form factor.
        val uiOverride = deserializeJsonObject<OptInUI>(
            jsonObject, "ui",
            jsonDecoder.json,
            OptInUIOverrideSerializer(platform, formFactor)
        )

        // OptInConfiguration with defaults
        val defaultOptInConfiguration = OptInConfiguration()

        // OptInConfiguration with overrides applied or using defaults as fallback;
        // properties without a default must be present in the override
        return OptInConfiguration(
            enabled = enabledOverride ?: defaultOptInConfiguration.enabled,
            authToken = authTokenOverride ?: defaultOptInConfiguration.authToken,
            useTLS = useTLSOverride ?: defaultOptInConfiguration.useTLS,
            language = languageOverride ?: defaultOptInConfiguration.language,
            applicationId = applicationIdOverride!!,
            smartIdBaseUrl = smartIdBaseUrlOverride!!,
            smartIdApiKey = smartIdApiKeyOverride!!,
            smartIdApiSecret = smartIdApiSecretOverride!!,
            flowType = flowTypeOverride!!,
            decisionStateExpiryDays = decisionStateExpiryDaysOverride!!,
            decisionStateUrl = decisionStateUrlOverride!!,
            connectionTimeoutMs = connectionTimeoutMsOverride!!,
            affiliateBDUs = affiliateBDUsOverride!!,
            ui = uiOverride!!
        )
    }

    override fun serialize(encoder: Encoder, value: OptInConfiguration) {
        // Writes the plain generated form of the value rather than reversing the override reading
        // above.
        encoder.encodeSerializableValue(OptInConfiguration.serializer(), value)
    }
}
