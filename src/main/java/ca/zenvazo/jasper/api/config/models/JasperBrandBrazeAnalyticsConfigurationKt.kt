/*
 * Overlays one Braze analytics configuration onto another, field by field.
 */
@file:JvmName("JasperBrandBrazeAnalyticsConfigurationKt")

package ca.zenvazo.jasper.api.config.models

fun JasperBrandBrazeAnalyticsConfiguration?.mergeWith(
    other: JasperBrandBrazeAnalyticsConfiguration,
) = if (this == null) {
    other
} else {
    // Non-null fields of other win, so other.enabled = null keeps this enabled = true.
    JasperBrandBrazeAnalyticsConfiguration(
        enabled = other.enabled ?: enabled,
        activeForLive = other.activeForLive ?: activeForLive,
    )
}
