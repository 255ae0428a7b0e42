/*
 * Converts the kill-switch configuration between JSON and its domain type. Decoding reads the
 * whole JSON element and parses it into the response model with its own Json instance. It then
 * copies the fields across, turning each "%2C" in a device name back into a comma, so "a%2Cb"
 * becomes "a,b". Encoding writes fields by index against the descriptor, so the indexes in
 * serialize must match the element order declared there.
 */
package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.listSerialDescriptor
import kotlinx.serialization.descriptors.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonDecoder

internal object JasperBrandPlayerKillSwitchConfigurationSerializer : KSerializer<JasperBrandPlayerKillSwitchConfiguration> {
    val json = Json {
        configureJson()
    }
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("JasperBrandPlayerKillSwitchConfiguration") {
        describeElements()
    }

    private fun JsonBuilder.configureJson() {
        // Unknown keys in the payload are skipped instead of failing the decode, and lenient mode
        // also accepts unquoted strings.
        ignoreUnknownKeys = true
        isLenient = true
    }

    private fun ClassSerialDescriptorBuilder.describeElements() {
        element("enabled", Boolean.serializer().descriptor.nullable)
        element("excludedDevices", listSerialDescriptor(String.serializer().descriptor).nullable)
    }

    override fun deserialize(decoder: Decoder): JasperBrandPlayerKillSwitchConfiguration {
        // Decoding only works with a JSON format, because this cast throws ClassCastException for
        // any other decoder.
        val jsonElement = (decoder as JsonDecoder).decodeJsonElement()
        val response = json.decodeFromJsonElement(JasperBrandPlayerKillSwitchConfigurationResponse.serializer(), jsonElement)
        return JasperBrandPlayerKillSwitchConfiguration(
            enabled = response.enabled,
            // Commas in device names arrive URL-encoded.
            excludedDevices = response.excludedDevices?.map { device ->
                device.replace("%2C", ",")
            }?.toTypedArray(),
        )
    }

    override fun serialize(encoder: Encoder, value: JasperBrandPlayerKillSwitchConfiguration) {
        encoder.encodeStructure(descriptor) {
            // A null enabled is left out of the output, while excludedDevices below is written
            // even when it is null.
            value.enabled?.let { enabled ->
                encodeBooleanElement(descriptor, 0, enabled)
            }
            encodeNullableSerializableElement(
                descriptor,
                1,
                ArraySerializer(String.serializer()),
                value.excludedDevices,
            )
        }
    }
}
