/*
 * Overlays one brand API configuration onto a possibly null base. The rules match the analytics
 * merge, and the JvmName annotation names the Java facade class.
 */
@file:JvmName("JasperBrandApiConfigurationKt")

package ca.zenvazo.jasper.api.config.models

/**
 * Example: receiver capi A with other capi null keeps A; receiver null with other B gives B; both
 * set calls A.mergeWith(B).
 */
internal fun JasperBrandApiConfiguration?.mergeWith(other: JasperBrandApiConfiguration): JasperBrandApiConfiguration {
    if (this == null)
        return other

    // Values from other win; nested configurations present on both sides are merged.
    return JasperBrandApiConfiguration(
        dlarBeaconingUrl = other.dlarBeaconingUrl ?: dlarBeaconingUrl,
        capiBrandApiConfiguration = other.capiBrandApiConfiguration?.let { capiBrandApiConfiguration?.mergeWith(it) ?: it } ?: capiBrandApiConfiguration,
        flexmonBrandApiConfiguration = other.flexmonBrandApiConfiguration?.let { flexmonBrandApiConfiguration?.mergeWith(it) ?: it } ?: flexmonBrandApiConfiguration,
    )
}
