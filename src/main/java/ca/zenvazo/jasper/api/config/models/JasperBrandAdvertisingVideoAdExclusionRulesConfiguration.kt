package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both nested blocks default to null when absent from the JSON, and mergeWith then keeps this
 * side's block.
 */
@Serializable
data class JasperBrandAdvertisingVideoAdExclusionRulesConfiguration(
    @SerialName("contentBased")
    val contentBased: JasperBrandAdvertisingVideoAdContentBasedExclusionRules? = null,
    @SerialName("timeBased")
    val timeBased: JasperBrandAdvertisingVideoAdTimeBasedExclusionRules? = null,
)

/**
 * Merges this [JasperBrandAdvertisingVideoAdTimeBasedExclusionRules] object with an other object of the same type
 * returning a new object result of the merging of both objects.
 *
 * @param other the other object to merge with.
 * @return the object result of the merging.
 */
internal fun JasperBrandAdvertisingVideoAdTimeBasedExclusionRules?.mergeWith(
    other: JasperBrandAdvertisingVideoAdTimeBasedExclusionRules
): JasperBrandAdvertisingVideoAdTimeBasedExclusionRules {
    return if (this == null) {
        other
    } else {
        // Other's non-null value wins per field. For example, this
        // applyRuleAfterActiveSessionInSeconds of 300 with other null stays 300, and other 60
        // gives 60.
        JasperBrandAdvertisingVideoAdTimeBasedExclusionRules(
            rule = other.rule ?: this.rule,
            applyRuleAfterActiveSessionInSeconds = other.applyRuleAfterActiveSessionInSeconds
                ?: this.applyRuleAfterActiveSessionInSeconds,
        )
    }
}

/**
 * Merges this [JasperBrandAdvertisingVideoAdExclusionRulesConfiguration] object with an other object of the same type
 * returning a new object result of the merging of both objects.
 *
 * @param other the other object to merge with.
 * @return the object result of the merging.
 */
internal fun JasperBrandAdvertisingVideoAdExclusionRulesConfiguration?.mergeWith(
    other: JasperBrandAdvertisingVideoAdExclusionRulesConfiguration
): JasperBrandAdvertisingVideoAdExclusionRulesConfiguration {
    return if (this == null) {
        other
    } else {
        JasperBrandAdvertisingVideoAdExclusionRulesConfiguration(
            contentBased = other.contentBased?.let {
                // When both sides have a block they are merged field by field. If only other has
                // one, it is used as is.
                this.contentBased?.mergeWith(it) ?: it
            } ?: this.contentBased,
            timeBased = other.timeBased?.let {
                this.timeBased?.mergeWith(it) ?: it
            } ?: this.timeBased,
        )
    }
}
