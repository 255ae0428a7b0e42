/*
 * Holds an ad unit's type with optional default and hierarchy settings, all nullable and null by
 * default.
 */
package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property maps to the same-named serialized key, so any key missing from the input stays
 * null.
 */
@Serializable
data class JasperBrandAdvertisingAdUnitConfiguration(
    @SerialName("type")
    val type: String? = null,
    @SerialName("default")
    val default: JasperBrandAdvertisingAdUnitDefaultConfiguration? = null,
    @SerialName("hierarchy")
    val hierarchy: JasperBrandAdvertisingAdUnitHierarchyConfiguration? = null
)
