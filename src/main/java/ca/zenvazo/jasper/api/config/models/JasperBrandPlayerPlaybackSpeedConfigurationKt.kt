/*
 * Merges two playback-speed configurations field by field, so the argument's non-null values
 * override the receiver's.
 */
@file:JvmName("JasperBrandPlayerPlaybackSpeedConfigurationKt")

package ca.zenvazo.jasper.api.config.models

public fun JasperBrandPlayerPlaybackSpeedConfiguration?.mergeWith(
    other: JasperBrandPlayerPlaybackSpeedConfiguration
): JasperBrandPlayerPlaybackSpeedConfiguration {
    // A null receiver returns other itself rather than a copy.
    return this?.let {
        JasperBrandPlayerPlaybackSpeedConfiguration(
            enabled = other.enabled ?: it.enabled,
            speeds = other.speeds ?: it.speeds,
        )
    } ?: other
}
