package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * Immutable data class modeling concurrency configuration for a brand player.
 *
 * All parameters are optional, and such parameters should default to empty field rather than
 * any sort of default value.
 */
@Serializable
data class JasperBrandPlayerConcurrencyConfiguration(

    /**
     * Is concurrency enabled
     */
    val enabled: Boolean? = null,

    /**
     * How often the pulse should happen
     */
    val pulseIntervalInSeconds: Int? = null,

    ) {
    /**
     * These constants are not used by DEFAULT, which leaves both fields null; merging two all-null
     * configurations also yields nulls.
     */
    companion object {
        const val CONCURRENCY_ENABLED_DEFAULT = false
        const val CONCURRENCY_PULSE_INTERVAL_DEFAULT = 30

        /**
         * Defines default configuration globally.
         */
        val DEFAULT = JasperBrandPlayerConcurrencyConfiguration()
    }

}
