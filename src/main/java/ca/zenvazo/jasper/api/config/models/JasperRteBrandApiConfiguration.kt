/*
 * Holds optional brand endpoint settings for kotlinx.serialization; every field defaults to null,
 * so absent keys decode as unset.
 */
package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

@Serializable
data class JasperRteBrandApiConfiguration(
    val baseUrl: String? = null,
    val bookmarkBaseUrl: String? = null,
    val preferencesBaseUrl: String? = null,
    val bookmarkIntervalFallbackInSeconds: Int? = null
) {
    companion object {
        /**
         * Named base URL placeholder; baseUrl itself still defaults to null, not this.
         */
        const val RTE_BASE_URL_DEFAULT = "unconfiguredBaseUrl"
    }
}
