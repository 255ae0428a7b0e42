/*
 * Pure functions over configuration and request parameters, holding no state besides a fixed
 * replacement map. applyTimeBasedRules rewrites the adRule custom parameter once the active
 * session is long enough. getAdsStartPositionInSeconds and shouldSkipPreviousAdBreaks decide, from
 * the content-based rule, the start position and an override flag, whether ads should account for
 * a resumed position.
 */
package ca.zenvazo.jasper.advertising.impl

import ca.zenvazo.jasper.advertising.AdsHierarchyParameters
import ca.zenvazo.jasper.advertising.JasperAdRule
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdContentBasedExclusionRules
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdTimeBasedExclusionRules
import ca.zenvazo.jasper.api.config.models.JasperContentBasedExclusionRule
import ca.zenvazo.jasper.api.config.models.JasperTimeBasedExclusionRule

// Applies the time- and content-based ad exclusion rules; an active time-based rule
// swaps the ad rule for its replacement.
object AdExclusionRulesHelper {
    /**
     * Only these two ad rule types are changed; any other adRule value is kept as is.
     */
    private val adRuleReplacements = mapOf(
        JasperAdRule.PRE.type to JasperAdRule.NO_ADS.type,
        JasperAdRule.PRE_MID.type to JasperAdRule.MID.type,
    )

    fun applyTimeBasedRules(
        configuration: JasperBrandAdvertisingVideoAdTimeBasedExclusionRules?,
        parameters: AdsHierarchyParameters.Parameters,
        activeSessionDurationInSeconds: Int?,
    ): AdsHierarchyParameters.Parameters {
        var adsHierarchyParameters = parameters

        // Missing configuration or unknown session duration leaves the parameters unchanged.
        if (configuration != null && activeSessionDurationInSeconds != null) {
            val timeBasedExclusionRule = JasperTimeBasedExclusionRule.fromConfigValue(
                configuration.rule,
            )

            if (timeBasedExclusionRule == JasperTimeBasedExclusionRule.DISABLED) return parameters

            val activeSessionThreshold = configuration.applyRuleAfterActiveSessionInSeconds

            // Only SKIP_PRE with a threshold acts; every other rule falls through and returns the
            // input parameters.
            if (activeSessionThreshold != null) {
                when (timeBasedExclusionRule) {
                    JasperTimeBasedExclusionRule.SKIP_PRE -> {
                        val thresholdInSeconds = activeSessionThreshold.toInt()

                        // The threshold is inclusive: with a threshold of 90 and 120 s of active
                        // session the rule applies, and at 89 s it does not.
                        if (activeSessionDurationInSeconds >= thresholdInSeconds) {
                            val hierarchyCustomParams = adsHierarchyParameters.customParams

                            if (hierarchyCustomParams != null) {
                                val adRuleParam = hierarchyCustomParams.firstOrNull { it.first == "adRule" }

                                if (adRuleParam != null) {
                                    // For example, a PRE adRule becomes NO_ADS and PRE_MID becomes
                                    // MID, which drops the pre-roll part.
                                    val newAdRuleValue = adRuleReplacements[adRuleParam.second] ?: adRuleParam.second
                                    // Removes every adRule entry and appends a single one, so the
                                    // rewritten param moves to the end of the list.
                                    val updatedCustomParams = hierarchyCustomParams
                                        .filter { it.first != "adRule" }
                                        .plus("adRule" to newAdRuleValue)

                                    // Builds new Parameters keeping adUnit and passing true as the
                                    // second argument, instead of changing the input object.
                                    adsHierarchyParameters = AdsHierarchyParameters.Parameters(
                                        adsHierarchyParameters.adUnit,
                                        true,
                                        updatedCustomParams,
                                    )
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }
        }

        return adsHierarchyParameters
    }

    fun getAdsStartPositionInSeconds(
        configuration: JasperBrandAdvertisingVideoAdContentBasedExclusionRules?,
        startPositionInSeconds: Double?,
        overrideContentBasedExclusionRule: Boolean,
    ): Int? {
        val adsStartPositionInSeconds =
            when {
                // A null or zero start means no resume, so there is no ads start position
                // regardless of configuration.
                startPositionInSeconds == null || startPositionInSeconds == 0.0 -> null
                // The override is checked before the configuration, so it yields a position even
                // with no content-based rules; 75.9 s truncates to 75.
                overrideContentBasedExclusionRule -> startPositionInSeconds.toInt()
                configuration == null -> null
                else -> {
                    val contentBasedExclusionRule = JasperContentBasedExclusionRule.fromConfigValue(
                        configuration.rule,
                    )

                    // Any rule other than DISABLED uses the truncated start position.
                    if (contentBasedExclusionRule == JasperContentBasedExclusionRule.DISABLED) {
                        null
                    } else {
                        startPositionInSeconds.toInt()
                    }
                }
            }

        return adsStartPositionInSeconds
    }

    /**
     * The override alone returns true; otherwise SKIP_PREVIOUS_ON_RESUME needs a positive start,
     * so a start of 0.0 with that rule gives false.
     */
    fun shouldSkipPreviousAdBreaks(
        contentBasedExclusionRule: JasperContentBasedExclusionRule,
        startPositionInSeconds: Double,
        overrideContentBasedExclusionRule: Boolean,
    ) = (
        contentBasedExclusionRule == JasperContentBasedExclusionRule.SKIP_PREVIOUS_ON_RESUME &&
            startPositionInSeconds > 0.0
    ) || overrideContentBasedExclusionRule
}
