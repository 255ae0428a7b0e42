/*
 * Decodes JSON text with the shared HttpConfiguration.json instance. Any Throwable thrown while
 * decoding is logged with the full input text and the error message, and the call returns null, so
 * callers check for null rather than catching.
 */
package ca.zenvazo.jasper.utils

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import com.dralanor.trikot.http.HttpConfiguration
import kotlinx.serialization.DeserializationStrategy

@JasperInternalAPI
internal object JasperHttpConfigurationUtils {
    fun <T> decodeFromString(deserializer: DeserializationStrategy<T>, string: String): T? =
        try {
            HttpConfiguration.json.decodeFromString(deserializer, string)
        } catch (throwable: Throwable) {
            JasperLogger.instance.e("JasperHttpConfigurationUtils", "Failed to deserialize string: \"$string\". Reason: \"${throwable.message}\"")
            null
        }
}
