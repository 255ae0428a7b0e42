/*
 * Holds a brand's advertising settings as four optional serializable sections, which the mergeWith
 * extensions overlay section by section.
 */
package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * Null defaults let serialized data omit any section, and mergeWith treats a null section as
 * unset.
 */
@Serializable
data class JasperBrandAdvertisingConfiguration(
    val adUnit: JasperBrandAdvertisingAdUnitConfiguration? = null,
    val bannerAd: JasperBrandAdvertisingBannerAdConfiguration? = null,
    val pauseAd: JasperBrandAdvertisingPauseAdConfiguration? = null,
    val videoAd: JasperBrandAdvertisingVideoAdConfiguration? = null,
)
