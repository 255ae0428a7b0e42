package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * Every field is nullable with a null default, so a key missing from the input stays null and
 * mergeWith can keep the value from the other configuration.
 */
@Serializable
data class JasperBrandAdvertisingBannerAdConfiguration(
    val adUnitOverride: String? = null,
    val dismissAfterInSeconds: Int? = null,
    val displayAfterPlaybackSeenInSeconds: Int? = null,
    val enabledForLive: Boolean? = null,
    val enabledForVOD: Boolean? = null,
    val height: Int? = null,
    val minimumWidthThreshold: Int? = null,
    val width: Int? = null
) {

    /**
     * Default values
     */
    companion object {
        /**
         * The default value for how many seconds to display the banner before dismissing.
         */
        const val BANNER_AD_DISMISS_AFTER_IN_SECONDS_DEFAULT = 8

        /**
         * The default value for how many seconds from playback starts to display the banner.
         */
        const val BANNER_AD_DISPLAY_AFTER_PLAYBACK_SEEN_IN_SECONDS_DEFAULT = 10

        /**
         * Whether the banner will be displayed for live media.
         */
        const val BANNER_AD_ENABLED_FOR_LIVE_DEFAULT = false

        /**
         * Whether the banner will be displayed for vod media.
         */
        const val BANNER_AD_ENABLED_FOR_VOD_DEFAULT = false

        /**
         * The default height / width for the banner size.
         */
        const val BANNER_AD_HEIGHT_DEFAULT = 90
        const val BANNER_AD_WIDTH_DEFAULT = 728
        /**
         * With the default width this is 728 + 97 = 825, and it moves with BANNER_AD_WIDTH_DEFAULT
         * if that changes.
         */
        const val BANNER_AD_MINIMUM_WIDTH_THRESHOLD_DEFAULT = BANNER_AD_WIDTH_DEFAULT + 97

        // NonSerialised
        val DEFAULT = JasperBrandAdvertisingBannerAdConfiguration()
    }
}
