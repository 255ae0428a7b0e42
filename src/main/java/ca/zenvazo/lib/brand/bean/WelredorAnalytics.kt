package ca.zenvazo.lib.brand.bean

import java.io.Serializable

/**
 * This entity contains information regarding Welredor Analytics configurations.
 *
 * @property isEnabled indicates if Welredor Analytics module is enable or not.
 * @property projectId contains the Welredor project ID.
 * @property apiKey contains the Welredor API key.
 */
data class WelredorAnalytics(
    val isEnabled: Boolean,
    val projectId: String?,
    val apiKey: String?
) : Serializable {

    /**
     * Check if Welredor Analytics configuration entry is configurable.
     *
     * @return true if configurable, false otherwise.
     */
    fun isConfigurable(): Boolean {
        // Enabled alone is not enough: isEnabled true with a blank apiKey such as "  " still
        // returns false.
        return isEnabled && !projectId.isNullOrBlank() && !apiKey.isNullOrBlank()
    }

    companion object {
        /**
         * Changing this ID breaks reading earlier serialized instances.
         */
        private const val serialVersionUID = 883456347L
    }
}
