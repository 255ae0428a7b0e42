/*
 * Overlays one blackout configuration onto another, keeping the receiver's value only where
 * other's field is null.
 */
@file:JvmName("JasperBrandPlayerBlackoutConfigurationKt")

package ca.zenvazo.jasper.api.config.models

internal fun JasperBrandPlayerBlackoutConfiguration?.mergeWith(
    other: JasperBrandPlayerBlackoutConfiguration
): JasperBrandPlayerBlackoutConfiguration {

    if(this == null) {
        return other
    }

    // For example, a pulse of 20 under other's null stays 20, and under other's 30 becomes 30.
    return JasperBrandPlayerBlackoutConfiguration(
        enabled = other.enabled ?: this.enabled,
        pulseIntervalInSeconds = other.pulseIntervalInSeconds ?: this.pulseIntervalInSeconds
    )
}
