/*
 * A serializable Throwable that carries a license server error code and message, which callers can
 * parse from a response body or throw.
 */
package ca.zenvazo.jasper.api.licenseserver.model

import ca.zenvazo.jasper.JasperInternalAPI
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

@Serializable
@JasperInternalAPI
data class JasperLicenseServerError(
    val code: Int,
    override val message: String? = null
) : Throwable() {
    companion object {
        private fun configureJson(builder: JsonBuilder) {
            builder.isLenient = true
            builder.ignoreUnknownKeys = true
        }

        /**
         * A fixed fallback with code 900 for cases where no parsed error is available.
         */
        internal val unknown = JasperLicenseServerError(
            code = 900,
            message = "An error occurred when trying to fetch the manifest"
        )

        /**
         * The parser is lenient and skips unknown keys, and any failure yields null instead of
         * throwing.
         */
        fun decodeFromString(string: String): JasperLicenseServerError? {
            val json = Json {
                configureJson(this)
            }
            return runCatching {
                json.decodeFromString(serializer(), string)
            }.getOrNull()
        }
    }
}
