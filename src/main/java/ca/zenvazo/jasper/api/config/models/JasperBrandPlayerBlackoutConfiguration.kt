/*
 * Serializable blackout settings whose nullable fields mean unset when null; the companion keeps
 * fallback values of enabled and 20 seconds.
 */
package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

@Serializable
data class JasperBrandPlayerBlackoutConfiguration(
    val enabled: Boolean? = null,
    val pulseIntervalInSeconds: Int? = null
) {

    companion object {

        const val BLACKOUT_ENABLED_DEFAULT = true
        const val BLACKOUT_PULSE_INTERVAL_DEFAULT = 20

        /**
         * Both fields are null here.
         */
        val DEFAULT = JasperBrandPlayerBlackoutConfiguration()
    }
}
