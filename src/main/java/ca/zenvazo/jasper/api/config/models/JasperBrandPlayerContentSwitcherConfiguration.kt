package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * Immutable data class modeling content switcher configuration for a brand player.
 *
 * All parameters are optional, and such parameters should default to empty field rather than
 * any sort of default value.
 */
@Serializable
data class JasperBrandPlayerContentSwitcherConfiguration(
    /**
     * Configuration modeling live page configuration for the content switcher.
     */
    val live: JasperBrandPlayerLiveContentSwitcherConfiguration? = null,

    /**
     * Configuration modeling VoD page configuration for the content switcher.
     */
    val vod: JasperBrandPlayerVodContentSwitcherConfiguration? = null
) {
    /**
     * DEFAULT has both sections null, so as a merge receiver it supplies no section of its own.
     */
    companion object {

        /**
         * Defines default configuration globally.
         */
        val DEFAULT = JasperBrandPlayerContentSwitcherConfiguration()
    }
}
