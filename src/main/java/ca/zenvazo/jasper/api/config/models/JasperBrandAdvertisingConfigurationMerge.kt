/*
 * Overlays one configuration on another, taking each section from other when set and merging
 * sections present on both sides through their own mergeWith.
 */
@file:JvmName("JasperBrandAdvertisingConfigurationKt")

package ca.zenvazo.jasper.api.config.models

/**
 * Values set in [other] take precedence; sections present on both sides are merged recursively.
 */
fun JasperBrandAdvertisingConfiguration?.mergeWith(
    other: JasperBrandAdvertisingConfiguration
): JasperBrandAdvertisingConfiguration {
    // A null receiver contributes nothing, so other is returned as the same instance.
    return if (this == null) {
        other
    } else {
        // Each section has three cases: only this keeps it, only other takes it, and both merge
        // it.
        JasperBrandAdvertisingConfiguration(
            adUnit = other.adUnit?.let { adUnit?.mergeWith(it) ?: it } ?: adUnit,
            bannerAd = other.bannerAd?.let { bannerAd?.mergeWith(it) ?: it } ?: bannerAd,
            pauseAd = other.pauseAd?.let { pauseAd?.mergeWith(it) ?: it } ?: pauseAd,
            videoAd = other.videoAd?.let { videoAd?.mergeWith(it) ?: it } ?: videoAd,
        )
    }
}
