package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * Configure settings related to Welredor Analytics.
 *
 * @property enabled: Indicates whether Welredor Analytics is enabled.
 */
@Serializable
data class JasperBrandWelredorAnalyticsConfiguration(
    val enabled: Boolean? = null,
) {

    /**
     * ENABLED_DEFAULT is never applied here; an unset enabled stays null through mergeWith.
     */
    companion object {
        /**
         * Indicates whether Welredor Analytics is enabled by default.
         */
        const val ENABLED_DEFAULT =false
    }
}
