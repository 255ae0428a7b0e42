/*
 * Decides how much of a video's ad schedule to keep when playback resumes part-way or a session
 * has run long. getAdsStartPositionInSeconds reports a resume position in whole seconds only when
 * content-based exclusion is active, and shouldSkipPreviousAdBreaks combines the same content rule
 * with a global override. applyTimeBasedRules rewrites the "adRule" custom parameter to drop the
 * pre-roll once the active session reaches a configured threshold. The override flag is shared
 * process-wide and held in an atomic, so writes from one thread are seen by reads on another.
 */
package ca.zenvazo.jasper.advertising.impl

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.advertising.JasperAdsHierarchyParameters
import ca.zenvazo.jasper.advertising.JasperVideoAdRule
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdContentBasedExclusionRules
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdTimeBasedExclusionRules
import ca.zenvazo.jasper.api.config.models.JasperContentBasedExclusionRule
import ca.zenvazo.jasper.api.config.models.JasperTimeBasedExclusionRule
import kotlinx.atomicfu.atomic

@JasperInternalAPI(reason = "Shared between modules")
object JasperAdExclusionRulesHelper {
    // Maps each ad rule to the same rule without the pre-roll
    private val adRuleReplacements = mapOf(
        JasperVideoAdRule.PRE.type to JasperVideoAdRule.NO_ADS.type,
        JasperVideoAdRule.PRE_MID.type to JasperVideoAdRule.MID.type,
        JasperVideoAdRule.BUMPER_PRE.type to JasperVideoAdRule.BUMPER.type,
        JasperVideoAdRule.BUMPER_PRE_MID.type to JasperVideoAdRule.BUMPER_MID.type,
    )

    private val overrideContentBasedExclusionRuleFlag = atomic(false)
    /**
     * When true, getAdsStartPositionInSeconds ignores the configuration and
     * shouldSkipPreviousAdBreaks returns true whatever rule it is given.
     */
    var overrideContentBasedExclusionRule: Boolean
        get() = overrideContentBasedExclusionRuleFlag.value
        set(value) {
            overrideContentBasedExclusionRuleFlag.value = value
        }

    fun getAdsStartPositionInSeconds(
        configuration: JasperBrandAdvertisingVideoAdContentBasedExclusionRules?,
        startPositionInSeconds: Double?
    ): Int? {
        // Zero and null both mean playback from the beginning, so no position is reported; this
        // check runs before the override, so even the override never yields 0.
        if (startPositionInSeconds == 0.0 || startPositionInSeconds == null) return null
        if (overrideContentBasedExclusionRule) {
            // toInt truncates toward zero, so a resume at 95.8 seconds reports 95.
            return startPositionInSeconds.toInt()
        }

        if (configuration == null) return null

        val contentBasedExclusionRule = JasperContentBasedExclusionRule.fromConfigValue(configuration.rule)

        return when {
            // Only DISABLED suppresses the position; every other rule returns the truncated
            // seconds.
            contentBasedExclusionRule == JasperContentBasedExclusionRule.DISABLED -> null

            else -> startPositionInSeconds.toInt()
        }
    }

    fun applyTimeBasedRules(
        configuration: JasperBrandAdvertisingVideoAdTimeBasedExclusionRules?,
        parameters: JasperAdsHierarchyParameters.Parameters,
        activeSessionDurationInSeconds: Int?
    ): JasperAdsHierarchyParameters.Parameters {
        // Without a configuration or a known session length the parameters are returned unchanged.
        if (configuration == null || activeSessionDurationInSeconds == null) {
            return parameters
        }

        val rule = JasperTimeBasedExclusionRule.fromConfigValue(configuration.rule)

        if (rule == JasperTimeBasedExclusionRule.DISABLED) {
            return parameters
        }

        // A null threshold also leaves the parameters unchanged; the threshold is truncated to
        // whole seconds before comparing.
        configuration.applyRuleAfterActiveSessionInSeconds?.toInt()?.let { minSessionDuration ->
            when (rule) {
                JasperTimeBasedExclusionRule.DISABLED -> Unit
                JasperTimeBasedExclusionRule.SKIP_PRE -> {
                    when {
                        // The threshold is inclusive: with a threshold of 600, a session of
                        // exactly 600 seconds already loses its pre-roll.
                        activeSessionDurationInSeconds >= minSessionDuration -> {
                            // Only the first "adRule" pair is read, then every "adRule" pair is
                            // removed and one replacement is appended at the end of the list.
                            // Rules missing from adRuleReplacements are re-added unchanged, and
                            // with no "adRule" pair the method falls through to return the
                            // original parameters.
                            parameters.customParams?.firstOrNull { it.first == "adRule" }?.let { adRuleParam ->
                                val newRule = adRuleReplacements[adRuleParam.second] ?: adRuleParam.second
                                return parameters.copy(
                                    customParams = parameters.customParams?.filterNot { it.first == "adRule" }?.plus("adRule" to newRule)
                                )
                            }
                        }

                        else -> Unit
                    }
                }
            }
        }
        return parameters
    }

    fun shouldSkipPreviousAdBreaks(
        contentBasedExclusionRule: JasperContentBasedExclusionRule,
        startPositionInSeconds: Double
    ): Boolean {
        // Example: SKIP_PREVIOUS_ON_RESUME with a start of 30.0 gives true, the same rule at 0.0
        // gives false unless the override is set.
        val skipPreviousOnResume = contentBasedExclusionRule == JasperContentBasedExclusionRule.SKIP_PREVIOUS_ON_RESUME && startPositionInSeconds > 0.0
        return skipPreviousOnResume || overrideContentBasedExclusionRule
    }
}
