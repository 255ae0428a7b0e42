package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults to null so a key missing from the JSON means "not set".
 */
@Serializable
data class JasperBrandAdvertisingVideoAdContentBasedExclusionRules(
    @SerialName("rule")
    val rule: String? = null,
)

/**
 * Merges this [JasperBrandAdvertisingVideoAdContentBasedExclusionRules] object with an other object of the same type
 * returning a new object result of the merging of both objects.
 *
 * @param other the other object to merge with.
 * @return the object result of the merging.
 */
internal fun JasperBrandAdvertisingVideoAdContentBasedExclusionRules?.mergeWith(
    other: JasperBrandAdvertisingVideoAdContentBasedExclusionRules
): JasperBrandAdvertisingVideoAdContentBasedExclusionRules {
    /**
     * A null receiver returns the same other instance, not a copy. Otherwise a non-null rule in
     * other wins and a null one keeps this rule.
     */
    return if (this == null) {
        other
    } else {
        JasperBrandAdvertisingVideoAdContentBasedExclusionRules(
            rule = other.rule ?: this.rule,
        )
    }
}
