@file:JvmName("JasperBrandAdvertisingAdUnitConfigurationKt")

package ca.zenvazo.jasper.api.config.models

/**
 * Unlike the other merges, this receiver is non-null; each field of [other] wins unless it is
 * null.
 */
fun JasperBrandAdvertisingAdUnitDefaultConfiguration.Attributes.mergeWith(
    other: JasperBrandAdvertisingAdUnitDefaultConfiguration.Attributes
) = JasperBrandAdvertisingAdUnitDefaultConfiguration.Attributes(
    revShare = other.revShare ?: revShare,
    playerType = other.playerType ?: playerType
)

/**
 * Merges two configurations.
 * The operator "?:" verifies if a value is null and then attributes non-null values.
 * Thus, non-null values of [other] take precedence over those of the receiver.
 * Nested default and hierarchy configurations are merged with their own mergeWith function.
 */
fun JasperBrandAdvertisingAdUnitConfiguration?.mergeWith(
    other: JasperBrandAdvertisingAdUnitConfiguration
) = if (this == null) {
    // A null receiver returns [other] itself, so merging into nothing keeps the override
    // unchanged.
    other
} else {
    val first = this
    // A nested config is merged only when both sides have one, otherwise whichever is non-null is
    // kept, so [other] can never clear a set value back to null.
    JasperBrandAdvertisingAdUnitConfiguration(
        type = other.type ?: first.type,
        default = other.default?.let { inner ->
            first.default?.mergeWith(inner) ?: inner
        } ?: first.default,
        hierarchy = other.hierarchy?.let { inner ->
            first.hierarchy?.mergeWith(inner) ?: inner
        } ?: first.hierarchy
    )
}

/**
 * Merges two hierarchy attributes.
 * The operator "?:" verifies if a value is null and then attributes non-null values.
 * Thus, non-null values of [other] take precedence over those of the receiver.
 */
fun JasperBrandAdvertisingAdUnitHierarchyConfiguration.Attributes?.mergeWith(
    other: JasperBrandAdvertisingAdUnitHierarchyConfiguration.Attributes
) = if (this == null) {
    other
} else {
    // Only product is merged field by field; additionalKeyValues is taken whole from one side,
    // never combined.
    JasperBrandAdvertisingAdUnitHierarchyConfiguration.Attributes(
        product = other.product?.let { inner ->
            this.product?.mergeWith(inner) ?: inner
        } ?: this.product,
        heroBrand = other.heroBrand ?: this.heroBrand,
        pageType = other.pageType ?: this.pageType,
        revShare = other.revShare ?: this.revShare,
        playerType = other.playerType ?: this.playerType,
        mediaTitle = other.mediaTitle ?: this.mediaTitle,
        additionalKeyValues = other.additionalKeyValues ?: this.additionalKeyValues
    )
}
