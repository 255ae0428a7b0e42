package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * Configuration of the VOD Content Switcher.
 */
@Serializable
data class JasperBrandPlayerVodContentSwitcherConfiguration(
    /**
     * Boolean flag indicating whether the Content Switcher is enabled for VOD content.
     */
    val enabled: Boolean? = null,
    /**
     * Boolean flag indicating whether the Content Switcher should show upselling prompts.
     */
    val enableUpselling: Boolean? = null,
    /**
     * Boolean flag indicating whether the Content Switcher should display unsubscribed VOD content.
     */
    val displayUnsubscribedContent: Boolean? = null,
) {
    /**
     * Constants regarding the Jasper VOD Content Switcher.
     */
    companion object {

        /**
         * These constants are not applied in DEFAULT, whose fields stay null. Merging DEFAULT as
         * the newer instance therefore never overwrites an older value with false.
         */
        internal const val VOD_CONTENT_SWITCHER_ENABLED_DEFAULT = false

        internal const val VOD_CONTENT_SWITCHER_ENABLE_UPSELLING_DEFAULT = false

        internal const val VOD_CONTENT_SWITCHER_DISPLAY_UNSUBSCRIBED_CONTENT_DEFAULT = false

        /**
         * Default value, with every option left unset.
         */
        val DEFAULT = JasperBrandPlayerVodContentSwitcherConfiguration()

    }

}
