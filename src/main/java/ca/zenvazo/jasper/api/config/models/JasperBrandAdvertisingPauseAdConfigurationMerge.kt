/*
 * Merges two pause ad configurations field by field: each non-null field of other replaces the
 * receiver's, and null fields keep the receiver's value.
 */
@file:JvmName("JasperBrandAdvertisingPauseAdConfigurationKt")

package ca.zenvazo.jasper.api.config.models

/**
 * Values set in [other] take precedence over those of the receiver.
 */
fun JasperBrandAdvertisingPauseAdConfiguration?.mergeWith(
    other: JasperBrandAdvertisingPauseAdConfiguration
): JasperBrandAdvertisingPauseAdConfiguration {
    // With no receiver there is nothing to fall back to, so other is used whole.
    return if (this == null) {
        other
    } else {
        // Elvis only checks for null, so a value set in other always wins, and other cannot clear
        // a field back to null.
        JasperBrandAdvertisingPauseAdConfiguration(
            enabledForLive = other.enabledForLive ?: enabledForLive,
            enabledForVOD = other.enabledForVOD ?: enabledForVOD,
            width = other.width ?: width,
            height = other.height ?: height,
            adUnitOverride = other.adUnitOverride ?: adUnitOverride,
            minimumWidthThreshold = other.minimumWidthThreshold ?: minimumWidthThreshold,
        )
    }
}
