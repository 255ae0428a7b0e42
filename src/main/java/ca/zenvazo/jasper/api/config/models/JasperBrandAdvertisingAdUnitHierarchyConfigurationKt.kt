@file:JvmName("JasperBrandAdvertisingAdUnitHierarchyConfigurationKt")

package ca.zenvazo.jasper.api.config.models

/**
 * Merges two configurations.
 * The operator "?:" verifies if a value is null and then attributes non-null values.
 * Thus, non-null values of [other] take precedence over those of the receiver.
 * Hierarchy configuration attributes are merged with their own mergeWith function.
 */
fun JasperBrandAdvertisingAdUnitHierarchyConfiguration?.mergeWith(
    other: JasperBrandAdvertisingAdUnitHierarchyConfiguration
) = if (this == null) {
    other
} else {
    val first = this
    // [other] cannot reset any field to null; only attributes are merged field by field, every
    // other field is taken whole.
    JasperBrandAdvertisingAdUnitHierarchyConfiguration(
        iu = other.iu ?: first.iu,
        hierarchyLevel = other.hierarchyLevel ?: first.hierarchyLevel,
        adTarget = other.adTarget ?: first.adTarget,
        attributes = other.attributes?.let { inner ->
            first.attributes?.mergeWith(inner) ?: inner
        } ?: first.attributes,
        handleNullAdRightsAsNoAds = other.handleNullAdRightsAsNoAds ?: first.handleNullAdRightsAsNoAds
    )
}
