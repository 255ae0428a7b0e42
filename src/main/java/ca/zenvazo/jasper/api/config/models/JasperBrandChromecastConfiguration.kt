/*
 * Serializable Chromecast settings whose five fields are all nullable and default to null, plus
 * false constants for three of the flags.
 */
package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

@Serializable
data class JasperBrandChromecastConfiguration(
    val enabled: Boolean? = null,
    val configPath: String? = null,
    val buttonVisibleDuringAds: Boolean? = null,
    val surroundSoundEnabled: Boolean? = null,
    val receiverPlayerVersion: String? = null,
) {
    /**
     * Constants cover only the three Boolean flags, and the two String fields have none.
     */
    companion object {
        const val CHROMECAST_ENABLED_DEFAULT = false
        const val CHROMECAST_BUTTON_VISIBLE_DURING_ADS_DEFAULT = false
        const val CHROMECAST_SURROUND_SOUND_ENABLED_DEFAULT = false
    }
}
