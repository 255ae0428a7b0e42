/*
 * Holds four optional adaptive-bitrate tuning numbers, each null by default, meaning unset.
 */
package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web

import kotlinx.serialization.Serializable

@Serializable
public data class JasperBrandPlayerStreamingWebPlaybackAbrAdvancedConfiguration(
    val minTotalBytes: Int? = null,
    val minBytes: Int? = null,
    val fastHalfLife: Int? = null,
    val slowHalfLife: Int? = null,
) {
    public companion object {
        /**
         * An instance with every field null, used as the merge base when no advanced settings
         * exist yet.
         */
        public val DEFAULT: JasperBrandPlayerStreamingWebPlaybackAbrAdvancedConfiguration =
            JasperBrandPlayerStreamingWebPlaybackAbrAdvancedConfiguration()
    }
}
