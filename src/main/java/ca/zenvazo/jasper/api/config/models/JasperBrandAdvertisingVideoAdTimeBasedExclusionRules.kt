/*
 * Holds an optional rule string and a delay in seconds, each null when absent.
 */
package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

@Serializable
public data class JasperBrandAdvertisingVideoAdTimeBasedExclusionRules(
    val rule: String? = null,
    val applyRuleAfterActiveSessionInSeconds: Int? = null,
)
