/*
 * Merges ad zone configurations field by field: each non-null field in other replaces the
 * receiver's.
 */
@file:JvmName("JasperAdZoneConfigurationKt")

package ca.zenvazo.jasper.api.config.models

internal fun JasperAdZoneConfiguration?.mergeWith(other: JasperAdZoneConfiguration): JasperAdZoneConfiguration {
    // A null receiver returns other unchanged.
    this ?: return other

    return JasperAdZoneConfiguration(
        enabled = other.enabled ?: enabled,
        adCategories = other.adCategories ?: adCategories
    )
}
