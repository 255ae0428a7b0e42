package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * Configuration for a Brand Video Advertising.
 *
 * @param enabledForVOD Specifies if the advertising is enabled for a video on demand
 * @param enabledForLive Specifies if the advertising is enabled for a live broadcast
 * @param volumePercentage The percentage of video volume used for ad playback
 * @param stallTimeoutInSeconds The stall timeout of an ad, in seconds
 */
@Serializable
data class JasperBrandAdvertisingVideoAdCSAIConfiguration(
    val enabledForVOD: Boolean? = null,
    val enabledForLive: Boolean? = null,
    val ima: IMA? = null,
    val volumePercentage: Int? = null,
    val exclusionRules: JasperBrandAdvertisingVideoAdExclusionRulesConfiguration? = null,
    val stallTimeoutInSeconds: Int? = null
) {

    /**
     * All fields default to null, so a partial or empty IMA object still decodes and absent keys
     * stay null.
     */
    @Serializable
    data class IMA(
        val adMode: String? = null,
        val adTagOverride: String? = null,
        val contentRatingTVPGEnabled: Boolean? = null,
        val indexExchange: JasperBrandAdvertisingVideoAdIndexExchangeConfiguration? = null,
        val masterTag: JasperBrandAdvertisingVideoAdMasterTagConfiguration? = null,
        val renderingSettings: JasperBrandAdvertisingVideoAdRenderingSettingsConfiguration? = null,
    )

    companion object {
        /**
         * Every field is null here, the same result as decoding an empty JSON object.
         */
        val DEFAULT = JasperBrandAdvertisingVideoAdCSAIConfiguration()

        /**
         * Kept separate from the properties, which default to null rather than false.
         */
        const val CSAI_VIDEO_AD_ENABLED_FOR_LIVE_DEFAULT = false
        const val CSAI_VIDEO_AD_ENABLED_FOR_VOD_DEFAULT = false
    }
}
