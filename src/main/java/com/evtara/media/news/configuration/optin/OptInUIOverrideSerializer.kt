/*
 * Builds an OptInUI from a JSON object by handing each named field to its own override-aware
 * serializer. All nested serializers receive the same platform and form factor as this one. Each
 * field comes back nullable. A missing logo falls back to the default from a no-argument OptInUI.
 * Every other missing field falls back to MissingValueHandler.report(). Writing uses the generated
 * OptInUI serializer.
 */
package com.evtara.media.news.configuration.optin

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject
import unnamed.MissingValueHandler

class OptInUIOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor,
) : OverrideSerializer<OptInUI>(platform, formFactor) {

    override val descriptor = PrimitiveSerialDescriptor("OptInUIOverrideSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): OptInUI {
        val jsonDecoder = decoder as JsonDecoder
        val element = jsonDecoder.decodeJsonElement().jsonObject
        // Each field gets a fresh nested serializer built with this serializer's platform and
        // formFactor, so nested values resolve overrides for the same target. The decoder's Json
        // instance is passed along.
        val logo = deserializeJsonObject(element, "logo", jsonDecoder.json, OptInUILogoOverrideSerializer(platform, formFactor))
        val toolbar = deserializeJsonObject(element, "toolbar", jsonDecoder.json, OptInColorOverrideSerializer(platform, formFactor))
        val statusbar = deserializeJsonObject(element, "statusbar", jsonDecoder.json, OptInColorOverrideSerializer(platform, formFactor))
        val window = deserializeJsonObject(element, "window", jsonDecoder.json, OptInColorOverrideSerializer(platform, formFactor))
        val optInButton = deserializeJsonObject(element, "optInButton", jsonDecoder.json, OptInUIButtonOverrideSerializer(platform, formFactor))
        val optOutButton = deserializeJsonObject(element, "optOutButton", jsonDecoder.json, OptInUIButtonOverrideSerializer(platform, formFactor))
        val html = deserializeJsonObject(element, "html", jsonDecoder.json, OptInUIHtmlOverrideSerializer(platform, formFactor))
        // The no-argument instance only supplies the default logo for input without a "logo" key.
        val optInUI = OptInUI()
        // For example, input with all keys except "logo" yields the default logo, while input
        // missing "html" falls back to MissingValueHandler.report() for that field.
        return OptInUI(
            logo = logo ?: optInUI.logo,
            toolbar = toolbar ?: MissingValueHandler.report(),
            statusbar = statusbar ?: MissingValueHandler.report(),
            window = window ?: MissingValueHandler.report(),
            optInButton = optInButton ?: MissingValueHandler.report(),
            optOutButton = optOutButton ?: MissingValueHandler.report(),
            html = html ?: MissingValueHandler.report()
        )
    }

    override fun serialize(encoder: Encoder, value: OptInUI) {
        // Encoding writes the generated form of OptInUI, not the override-aware shape read above.
        encoder.encodeSerializableValue(OptInUI.serializer(), value)
    }
}
