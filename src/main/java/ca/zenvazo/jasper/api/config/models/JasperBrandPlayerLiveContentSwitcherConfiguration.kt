/*
 * Holds live content switcher settings whose fields are all nullable, so null means unset and
 * mergeWith keeps a field only when the other configuration leaves it null.
 */
package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * Configuration of the Content Switcher for Live Content.
 */
@Serializable
data class JasperBrandPlayerLiveContentSwitcherConfiguration(
    val enabled: Boolean? = null,
    val collectionId: String? = null,
    val enableUpselling: Boolean? = null,
    val displayUnsubscribedContent: Boolean? = null,
) {
    /**
     * DEFAULT leaves every field null, so merging it in changes nothing.
     */
    companion object {
        /**
         * The default configuration.
         */
        val DEFAULT = JasperBrandPlayerLiveContentSwitcherConfiguration()

        /**
         * These false values are separate from DEFAULT, whose fields stay null.
         */
        const val LIVE_CONTENT_SWITCHER_ENABLED_DEFAULT = false
        const val LIVE_CONTENT_SWITCHER_ENABLE_UPSELLING_DEFAULT = false
        const val LIVE_CONTENT_SWITCHER_DISPLAY_UNSUBSCRIBED_CONTENT_DEFAULT = false
    }
}
