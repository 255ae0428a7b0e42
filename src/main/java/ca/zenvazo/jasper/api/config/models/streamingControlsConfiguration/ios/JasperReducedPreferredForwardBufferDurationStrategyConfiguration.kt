/*
 * A serializable setting for a reduced forward buffer duration. Both fields stay nullable so that
 * unset values can be filled in by mergeWith.
 */
package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.ios

import kotlinx.serialization.Serializable

@Serializable
data class JasperReducedPreferredForwardBufferDurationStrategyConfiguration(
    val enabled: Boolean? = null,
    val durationInMilliseconds: Int? = null
) {
    companion object {
        const val ENABLED_DEFAULT = false

        /**
         * The duration stays null here; only enabled has a default.
         */
        val DEFAULT = JasperReducedPreferredForwardBufferDurationStrategyConfiguration(
            enabled = ENABLED_DEFAULT
        )
    }
}
