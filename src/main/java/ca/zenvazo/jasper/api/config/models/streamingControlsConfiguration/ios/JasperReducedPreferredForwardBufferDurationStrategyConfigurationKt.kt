/*
 * Merges field by field: each value set in other overrides the receiver's value, and a null
 * receiver returns other unchanged.
 */
package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.ios

internal fun JasperReducedPreferredForwardBufferDurationStrategyConfiguration?.mergeWith(
    other: JasperReducedPreferredForwardBufferDurationStrategyConfiguration
): JasperReducedPreferredForwardBufferDurationStrategyConfiguration {
    // For example, a receiver of (true, 500) merged with other (null, 200) gives (true, 200).
    return this?.copy(
        enabled = other.enabled ?: enabled,
        durationInMilliseconds = other.durationInMilliseconds ?: durationInMilliseconds
    ) ?: other
}
