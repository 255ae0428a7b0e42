package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * Configuration values for pulse analytics events.
 *
 * @param enabled Whether to send pulse events.
 * @param frequencyDuringAdsInSeconds Frequency to send pulse events during ads.
 * @param frequencyDuringPlaybackInSeconds Frequency to send pulse events during playback.
 */
@Serializable
public data class JasperMParticleAnalyticsPulseConfiguration(
    val enabled: Boolean? = null,
    val frequencyDuringAdsInSeconds: Int? = null,
    val frequencyDuringPlaybackInSeconds: Int? = null
) {
    /**
     * DEFAULT has every property null, not the values of these constants, because the constructor
     * never applies them. A null property is left for the reader to resolve, so
     * DEFAULT.frequencyDuringAdsInSeconds is null, not 5.
     */
    public companion object {
        /**
         * Default value of 'enabled' property.
         */
        public const val PULSE_ENABLED_DEFAULT: Boolean = false

        /**
         * Default value of 'frequencyDuringAdsInSeconds' property.
         */
        public const val PULSE_FREQUENCY_DURING_ADS_IN_SECONDS_DEFAULT: Int = 5

        /**
         * Default value of 'frequencyDuringPlaybackInSeconds' property.
         */
        public const val PULSE_FREQUENCY_DURING_PLAYBACK_IN_SECONDS_DEFAULT: Int = 30

        /**
         * The default instance of 'JasperMParticleAnalyticsPulseConfiguration'.
         */
        public val DEFAULT: JasperMParticleAnalyticsPulseConfiguration = JasperMParticleAnalyticsPulseConfiguration()
    }
}
