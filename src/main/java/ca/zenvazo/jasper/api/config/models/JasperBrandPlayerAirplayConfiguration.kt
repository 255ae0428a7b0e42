/*
 * Holds nullable AirPlay flags for live, VOD and ad-rule disabling, serializable with
 * kotlinx.serialization; a null flag means unset.
 */
package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

@Serializable
data class JasperBrandPlayerAirplayConfiguration(
    val enabledForLive: Boolean? = null,
    val enabledForVOD: Boolean? = null,
    val disableAirplayBasedOnAdRule: Boolean? = null
) {

    companion object {

        const val AIRPLAY_ENABLED_FOR_LIVE_DEFAULT = true
        const val AIRPLAY_ENABLED_FOR_VOD_DEFAULT = true
        const val DISABLE_AIRPLAY_BASED_ON_AD_RULE_DEFAULT = true

        /**
         * All three flags are null here, not the true constants above.
         */
        val DEFAULT = JasperBrandPlayerAirplayConfiguration()
    }
}
