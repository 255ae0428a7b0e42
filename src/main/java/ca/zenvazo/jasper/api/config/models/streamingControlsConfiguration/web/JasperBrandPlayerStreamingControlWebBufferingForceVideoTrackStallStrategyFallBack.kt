package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web

import kotlinx.serialization.Serializable

/**
 * The fallback configuration for the video track stall strategy.
 *
 * @property enabled Indicates whether the fallback strategy is enabled; [DEFAULT] uses [ENABLED_DEFAULT].
 * @property delayInMilliseconds The delay in milliseconds of the fallback strategy; [DEFAULT] uses [DELAY_DEFAULT].
 * @property bufferingValidationDurationInMilliseconds The buffering validation duration in milliseconds; [DEFAULT] uses [BUFFERING_VALIDATION_DURATION_DEFAULT].
 * @property seekingDurationInMilliseconds The seeking duration in milliseconds; [DEFAULT] uses [SEEKING_DURATION_DEFAULT].
 */
@Serializable
public data class JasperBrandPlayerStreamingControlWebBufferingForceVideoTrackStallStrategyFallBack(
    val enabled: Boolean? = null,
    val delayInMilliseconds: Int? = null,
    val bufferingValidationDurationInMilliseconds: Int? = null,
    val seekingDurationInMilliseconds: Int? = null
) {
    /**
     * Times are in milliseconds: 20_000 is 20 seconds and 10_000 is 10 seconds.
     */
    public companion object {
        public const val ENABLED_DEFAULT: Boolean = false
        public const val DELAY_DEFAULT: Int = 20_000
        public const val BUFFERING_VALIDATION_DURATION_DEFAULT: Int = 10_000
        public const val SEEKING_DURATION_DEFAULT: Int = 10_000

        /**
         * Every field is non-null here, so merging a partial override onto DEFAULT gives a fully
         * populated fallback. The strategy merge relies on this when only the override carries a
         * fallback.
         */
        public val DEFAULT: JasperBrandPlayerStreamingControlWebBufferingForceVideoTrackStallStrategyFallBack = JasperBrandPlayerStreamingControlWebBufferingForceVideoTrackStallStrategyFallBack(
            enabled = ENABLED_DEFAULT,
            delayInMilliseconds = DELAY_DEFAULT,
            bufferingValidationDurationInMilliseconds = BUFFERING_VALIDATION_DURATION_DEFAULT,
            seekingDurationInMilliseconds = SEEKING_DURATION_DEFAULT,
        )
    }
}
