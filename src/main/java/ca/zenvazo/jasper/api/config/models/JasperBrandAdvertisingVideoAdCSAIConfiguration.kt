/*
 * Defines nullable video ad settings with a nested IMA block, and layers two copies of them into
 * one. Each mergeWith builds a new instance in which a non-null field of `other` overrides the
 * receiver's field, so the receiver acts as the base and `other` as the override. When both sides
 * hold a nested config block, the blocks are merged through that block type's own mergeWith.
 * Otherwise, whichever side is non-null is kept.
 */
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
     * Every field is nullable, so null means "not set" and lets the receiver's value show through
     * during a merge.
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
         * All fields are null, so DEFAULT.mergeWith(x) yields x's values.
         */
        val DEFAULT = JasperBrandAdvertisingVideoAdCSAIConfiguration()

        /**
         * mergeWith never substitutes these constants, so an enabledForLive that is null on both
         * sides stays null after merging.
         */
        const val CSAI_VIDEO_AD_ENABLED_FOR_LIVE_DEFAULT = false
        const val CSAI_VIDEO_AD_ENABLED_FOR_VOD_DEFAULT = false
    }
}

public fun JasperBrandAdvertisingVideoAdCSAIConfiguration?.mergeWith(
    other: JasperBrandAdvertisingVideoAdCSAIConfiguration
): JasperBrandAdvertisingVideoAdCSAIConfiguration {
    // A null base returns the same `other` instance unchanged rather than a copy.
    if (this == null) return other

    // For example, a base volumePercentage of 50 and an override of null gives 50, while an
    // override of 80 gives 80.
    return JasperBrandAdvertisingVideoAdCSAIConfiguration(
        enabledForVOD = other.enabledForVOD ?: this.enabledForVOD,
        enabledForLive = other.enabledForLive ?: this.enabledForLive,
        ima = when {
            // The first two branches leave both sides non-null for the else branch, which the
            // nested mergeWith call requires.
            other.ima == null -> this.ima
            this.ima == null -> other.ima
            else -> this.ima.mergeWith(other.ima)
        },
        volumePercentage = other.volumePercentage ?: this.volumePercentage,
        exclusionRules = when {
            other.exclusionRules == null -> this.exclusionRules
            this.exclusionRules == null -> other.exclusionRules
            else -> this.exclusionRules.mergeWith(other.exclusionRules)
        },
        stallTimeoutInSeconds = other.stallTimeoutInSeconds ?: this.stallTimeoutInSeconds
    )
}

public fun JasperBrandAdvertisingVideoAdCSAIConfiguration.IMA?.mergeWith(
    other: JasperBrandAdvertisingVideoAdCSAIConfiguration.IMA
): JasperBrandAdvertisingVideoAdCSAIConfiguration.IMA {
    // A null base IMA returns the same `other` instance unchanged.
    if (this == null) return other

    return JasperBrandAdvertisingVideoAdCSAIConfiguration.IMA(
        adMode = other.adMode ?: this.adMode,
        adTagOverride = other.adTagOverride ?: this.adTagOverride,
        contentRatingTVPGEnabled = other.contentRatingTVPGEnabled ?: this.contentRatingTVPGEnabled,
        indexExchange = when {
            // If the override has no indexExchange, the base's indexExchange is kept whole,
            // including null.
            other.indexExchange == null -> this.indexExchange
            this.indexExchange == null -> other.indexExchange
            else -> this.indexExchange.mergeWith(other.indexExchange)
        },
        masterTag = when {
            other.masterTag == null -> this.masterTag
            this.masterTag == null -> other.masterTag
            else -> this.masterTag.mergeWith(other.masterTag)
        },
        renderingSettings = when {
            other.renderingSettings == null -> this.renderingSettings
            this.renderingSettings == null -> other.renderingSettings
            else -> this.renderingSettings.mergeWith(other.renderingSettings)
        },
    )
}
