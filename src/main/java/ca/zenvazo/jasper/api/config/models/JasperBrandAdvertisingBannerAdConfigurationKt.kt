/*
 * Merges two banner ad configurations field by field, with the argument's non-null values taking
 * precedence over the receiver's.
 */
@file:JvmName("JasperBrandAdvertisingBannerAdConfigurationKt")

package ca.zenvazo.jasper.api.config.models

internal fun JasperBrandAdvertisingBannerAdConfiguration?.mergeWith(
    other: JasperBrandAdvertisingBannerAdConfiguration
): JasperBrandAdvertisingBannerAdConfiguration {
    // A null receiver returns other unchanged; otherwise a new instance is built, so neither input
    // is modified. For example, receiver width 728 with other width null gives 728, while other
    // width 300 gives 300. Fields null in both stay null, since the companion defaults are not
    // applied here.
    return this?.let {
        JasperBrandAdvertisingBannerAdConfiguration(
            adUnitOverride = other.adUnitOverride ?: it.adUnitOverride,
            dismissAfterInSeconds = other.dismissAfterInSeconds ?: it.dismissAfterInSeconds,
            displayAfterPlaybackSeenInSeconds = other.displayAfterPlaybackSeenInSeconds ?: it.displayAfterPlaybackSeenInSeconds,
            enabledForLive = other.enabledForLive ?: it.enabledForLive,
            enabledForVOD = other.enabledForVOD ?: it.enabledForVOD,
            height = other.height ?: it.height,
            minimumWidthThreshold = other.minimumWidthThreshold ?: it.minimumWidthThreshold,
            width = other.width ?: it.width
        )
    } ?: other
}
