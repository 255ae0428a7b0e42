/*
 * Serializable settings holder whose fields all default to null, so keys missing from decoded
 * input stay null, while the companion supplies concrete fallback values and a fully populated
 * DEFAULT instance.
 */
package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web

import kotlinx.serialization.Serializable

@Serializable
data class JasperBrandPlayerStreamingControlWebBufferingForceVideoTrackStallStrategy(
    val enabled: Boolean? = null,
    val os: Array<String>? = null,
    val delayInMilliseconds: Int? = null,
    val fallbackStrategy: JasperBrandPlayerStreamingControlWebBufferingForceVideoTrackStallStrategyFallBack? = null,
) {
    companion object {
        const val ENABLED_DEFAULT = false
        val OS_DEFAULT = arrayOf<String>()
        /**
         * A 30000 millisecond default, which is 30 seconds.
         */
        const val DELAY_DEFAULT = 30000

        /**
         * Companion properties initialize top to bottom, so the constants above must stay declared
         * before this instance.
         */
        val DEFAULT = JasperBrandPlayerStreamingControlWebBufferingForceVideoTrackStallStrategy(
            enabled = ENABLED_DEFAULT,
            os = OS_DEFAULT,
            delayInMilliseconds = DELAY_DEFAULT,
            fallbackStrategy = JasperBrandPlayerStreamingControlWebBufferingForceVideoTrackStallStrategyFallBack.DEFAULT
        )
    }
}
