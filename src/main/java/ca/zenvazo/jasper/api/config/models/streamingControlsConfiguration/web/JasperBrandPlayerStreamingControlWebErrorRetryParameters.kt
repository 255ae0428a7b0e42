/*
 * Serializable holder of optional retry settings; each field defaults to null, so input may omit
 * any and null marks it unset.
 */
package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web

import kotlinx.serialization.Serializable

@Serializable
data class JasperBrandPlayerStreamingControlWebErrorRetryParameters(
    val maxAttempts: Int? = null,
    val baseDelay: Int? = null,
    val backoffFactor: Int? = null,
    val fuzzFactor: Float? = null,
    val timeout: Int? = null,
    val stallTimeout: Int? = null,
    val connectionTimeout: Int? = null
)
