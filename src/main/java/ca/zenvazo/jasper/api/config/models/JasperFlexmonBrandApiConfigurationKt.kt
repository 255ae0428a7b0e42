package ca.zenvazo.jasper.api.config.models

/**
 * The function merges the provided [JasperFlexmonBrandApiConfiguration] object with another one.
 *
 * If both the [JasperFlexmonBrandApiConfiguration] and [other] have non-null properties, the
 * two properties are merged, with the values in [other] taking precedence.
 *
 * If the [JasperFlexmonBrandApiConfiguration] is null, the function will return the [other].
 *
 * @param other The source [JasperFlexmonBrandApiConfiguration] object.
 *
 * @return The new merged [JasperFlexmonBrandApiConfiguration].
 */
fun JasperFlexmonBrandApiConfiguration?.mergeWith(other: JasperFlexmonBrandApiConfiguration): JasperFlexmonBrandApiConfiguration {
    // A null receiver returns the same other instance, not a copy.
    if (this == null) return other
    // Starting from other means any property not named below comes from other. The two nested
    // configs are merged instead: other's value wins, and this side's value is kept only where
    // other's is null.
    return other.copy(
        // Keep the target properties value if the property in other is null
        rteBrandApiConfiguration = other.rteBrandApiConfiguration?.let { rteBrandApiConfiguration?.mergeWith(it) ?: it } ?:
                rteBrandApiConfiguration,
        licenseServerBrandApiConfiguration = other.licenseServerBrandApiConfiguration?.let { licenseServerBrandApiConfiguration?.mergeWith(it) ?: it } ?:
                licenseServerBrandApiConfiguration
    )
}
