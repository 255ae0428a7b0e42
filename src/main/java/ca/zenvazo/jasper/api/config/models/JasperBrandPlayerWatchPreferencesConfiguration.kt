package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * Configuration of the Watch Preferences.
 */
@Serializable
data class JasperBrandPlayerWatchPreferencesConfiguration(
    /**
     * Boolean flag indicating whether the Watch Preferences are enabled.
     */
    val enabled: Boolean? = null,
) {
    /**
     * Constants regarding the Jasper Watch Preferences.
     */
    companion object {

        /**
         * DEFAULT keeps enabled null, not this false, so merging DEFAULT as the newer instance
         * leaves an older enabled value intact.
         */
        internal const val WATCH_PREFERENCES_ENABLED_DEFAULT = false

        /**
         * Default value, with every option left unset.
         */
        val DEFAULT = JasperBrandPlayerWatchPreferencesConfiguration()

    }

}
