package ca.zenvazo.jasper.advertising

import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdContentBasedExclusionRules
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdTimeBasedExclusionRules
import ca.zenvazo.jasper.api.config.models.JasperContentBasedExclusionRule
import ca.zenvazo.jasper.api.config.models.JasperTimeBasedExclusionRule

/**
 * Helper object that leverages logic to handle ad rules based on various conditions.
 */
internal object AdExclusionRulesHelper {

    /**
     * Drops the pre-roll from an ad rule: PRE becomes NO_ADS and PRE_MID becomes MID. Any other
     * value is kept as it is.
     */
    private val AD_RULE_TO_EXCLUSION_MAPPING = mapOf(
        JasperAdRule.PRE.type to JasperAdRule.NO_ADS.type,
        JasperAdRule.PRE_MID.type to JasperAdRule.MID.type
    )

    /**
     * Takes a [configuration] for based ad exclusion rules and various other parameters which will determine wether
     * the ad hierarchy parameters should be altered.
     *
     * @param configuration for time based exclusion rules.
     * @param parameters for ads hierarchy.
     * @param activeSessionDurationInSeconds total amount of time the user has been watch video content.
     */
    fun applyTimeBasedRules(
        configuration: JasperBrandAdvertisingVideoAdTimeBasedExclusionRules?,
        parameters: AdsHierarchyParameters.Parameters,
        activeSessionDurationInSeconds: Int?
    ): AdsHierarchyParameters.Parameters {

        if (configuration == null || activeSessionDurationInSeconds == null) {
            return parameters
        }

        val rule = JasperTimeBasedExclusionRule.fromConfigValue(configuration.rule)
        if (rule === JasperTimeBasedExclusionRule.DISABLED) {
            return parameters
        }

        val exclusionThreshold = configuration.applyRuleAfterActiveSessionInSeconds?.toInt()
        val duration: Int = activeSessionDurationInSeconds

        if (exclusionThreshold != null) {
            // Only SKIP_PRE changes anything; every other rule returns the parameters as given.
            when (rule) {
                JasperTimeBasedExclusionRule.SKIP_PRE -> {
                    // Inclusive: with a threshold of 600, a session of exactly 600 seconds already
                    // applies the rule.
                    if (duration >= exclusionThreshold) {
                        // Without an adRule entry the parameters are returned unchanged.
                        val originalRule = parameters.customParams?.firstOrNull { it.first == "adRule" }

                        originalRule?.let {
                            val updatedRule = AD_RULE_TO_EXCLUSION_MAPPING[it.second] ?: it.second
                            // The adRule entry moves to the end of the list while the other
                            // entries keep their order. filterNot drops every adRule entry, though
                            // only the first one was mapped.
                            return AdsHierarchyParameters.Parameters(
                                parameters.adUnit,
                                parameters.customParams.filterNot { it.first == "adRule" }
                                        + ("adRule" to updatedRule)
                            )
                        }
                    }
                }

                else -> {
                }
            }
        }

        return parameters
    }

    /**
     * Takes an [adStartPositionInSeconds] that represents the location of an [ad break]
     * relative to a user's jump position [startPositionInSeconds] and compares it to the
     * [configuration] rule to determine if an [ad break] should be skipped or not.
     */
    fun shouldSkipAdBreak(
        configuration: JasperBrandAdvertisingVideoAdContentBasedExclusionRules?,
        adStartPositionInSeconds: Int,
        startPositionInSeconds: Double?
    ): Boolean {

        // A start position of exactly 0.0 counts as no jump, so no break is skipped. Later the
        // start is truncated: at 30.9 s, a break at 30 s is skipped and one at 31 s is played.
        if (configuration == null || startPositionInSeconds == null || startPositionInSeconds == 0.0) {
            return false
        }

        // The user accessed the page with a jump value.
        val rule = JasperContentBasedExclusionRule.fromConfigValue(configuration.rule)
        if (rule === JasperContentBasedExclusionRule.DISABLED) {
            return false
        }

        // The ad break position is before or equals to the user's jump position.
        if (adStartPositionInSeconds <= startPositionInSeconds.toInt()) {
            return true
        }

        return false
    }
}
