/*
 * Converts each backend configuration variant to and from one flat JSON object, where a "type"
 * string picks the variant and the brand and environment are stored by enum constant name. Both
 * directions build or parse a whole JsonObject tree instead of encoding field by field, so they
 * work only with JSON encoders and decoders.
 */
package ca.zenvazo.jasper.api.config.snapshot

import ca.zenvazo.jasper.api.config.JasperBrand
import ca.zenvazo.jasper.api.config.JasperBrandConfigurationEnvironment
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Holds no state, so one instance serves every call. Each key and type string written in serialize
 * has to match the one deserialize looks up.
 */
internal object JasperBackendConfigurationSerializer : KSerializer<JasperBackendConfiguration> {
    /**
     * Neither method reads this descriptor, because both move a complete JsonElement.
     * destinationCode is marked optional because the Flexmon variant omits it.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("JasperBackendConfiguration") {
        element<String>("type")
        element<String>("destinationCode", isOptional = true)
        element<String>("brand")
        element<String>("brandConfigurationEnvironment")
    }

    override fun deserialize(decoder: Decoder): JasperBackendConfiguration {
        // Fails at once with IllegalArgumentException under any non-JSON format, because the
        // method below needs the JsonElement tree.
        require(decoder is JsonDecoder) { "This class can be loaded only by JSON" }
        // jsonObject throws IllegalArgumentException when the input is an array or a primitive
        // rather than an object.
        val jsonObject = decoder.decodeJsonElement().jsonObject
        // The type is checked first, so input missing both type and brand reports "Missing type".
        val content = jsonObject["type"]?.jsonPrimitive?.content ?: throw IllegalArgumentException("Missing type")

        // Brand and environment are required by every variant, so they are parsed before the type
        // is dispatched; an unknown type with a missing brand reports the missing brand. valueOf
        // needs the exact, case-sensitive constant name, which is what serialize writes.
        val brand = JasperBrand.valueOf(
            jsonObject["brand"]?.jsonPrimitive?.content ?: throw IllegalArgumentException("Missing brand")
        )
        val brandConfigurationEnvironment = JasperBrandConfigurationEnvironment.valueOf(
            jsonObject["brandConfigurationEnvironment"]?.jsonPrimitive?.content
                ?: throw IllegalArgumentException("Missing brandConfigurationEnvironment")
        )

        // Only "CAPI", "CapiWithFlexmonSecurity" and "Flexmon" are read back; any other type
        // string throws IllegalStateException.
        return when (content) {
            "CAPI" -> JasperBackendConfiguration.CAPI(
                jsonObject["destinationCode"]?.jsonPrimitive?.content
                    ?: throw IllegalArgumentException("Missing destinationCode"),
                brand,
                brandConfigurationEnvironment
            )

            "CapiWithFlexmonSecurity" -> JasperBackendConfiguration.CapiWithFlexmonSecurity(
                jsonObject["destinationCode"]?.jsonPrimitive?.content
                    ?: throw IllegalArgumentException("Missing destinationCode"),
                jsonObject["destinationId"]?.jsonPrimitive?.content
                    ?: throw IllegalArgumentException("Missing destinationId"),
                brand,
                brandConfigurationEnvironment
            )

            "Flexmon" -> JasperBackendConfiguration.Flexmon(
                brand,
                brandConfigurationEnvironment
            )

            else -> error("Unknown type: $content")
        }
    }

    override fun serialize(encoder: Encoder, value: JasperBackendConfiguration) {
        require(encoder is JsonEncoder) { "This class can be saved only by JSON" }
        // This when has no else branch, so the compiler requires these three cases to cover every
        // JasperBackendConfiguration subtype. A new subtype will not compile until it gets a case
        // here.
        val jsonObject = when (value) {
            is JasperBackendConfiguration.CAPI -> JsonObject(
                mapOf(
                    "type" to JsonPrimitive("CAPI"),
                    "destinationCode" to JsonPrimitive(value.destinationCode),
                    "brand" to JsonPrimitive(value.brand.name),
                    "brandConfigurationEnvironment" to JsonPrimitive(value.brandConfigurationEnvironment.name)
                )
            )

            is JasperBackendConfiguration.CapiWithFlexmonSecurity -> JsonObject(
                mapOf(
                    "type" to JsonPrimitive("CapiWithFlexmonSecurity"),
                    "brand" to JsonPrimitive(value.brand.name),
                    "destinationCode" to JsonPrimitive(value.destinationCode),
                    "destinationId" to JsonPrimitive(value.destinationId),
                    "brandConfigurationEnvironment" to JsonPrimitive(value.brandConfigurationEnvironment.name)
                )
            )

            is JasperBackendConfiguration.Flexmon -> JsonObject(
                mapOf(
                    "type" to JsonPrimitive("Flexmon"),
                    "brand" to JsonPrimitive(value.brand.name),
                    "brandConfigurationEnvironment" to JsonPrimitive(value.brandConfigurationEnvironment.name)
                )
            )
        }
        // The object is written in mapOf insertion order; for Flexmon that is type, brand,
        // brandConfigurationEnvironment.
        encoder.encodeJsonElement(jsonObject)
    }
}
