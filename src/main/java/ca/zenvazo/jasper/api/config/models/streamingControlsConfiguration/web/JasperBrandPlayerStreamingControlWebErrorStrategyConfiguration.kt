/*
 * Holds serializable retry settings for DRM, manifest and streaming errors, each optional and null
 * when left out.
 */
package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web

import kotlinx.serialization.Serializable

@Serializable
data class JasperBrandPlayerStreamingControlWebErrorStrategyConfiguration(
    val drmRetryParameters: JasperBrandPlayerStreamingControlWebErrorRetryParameters? = null,
    val manifestRetryParameters: JasperBrandPlayerStreamingControlWebErrorRetryParameters? = null,
    val streamingRetryParameters: JasperBrandPlayerStreamingControlWebErrorRetryParameters? = null,
) {
    companion object {
        /**
         * Shared instance whose three retry settings are all null.
         */
        val DEFAULT = JasperBrandPlayerStreamingControlWebErrorStrategyConfiguration()
    }
}
