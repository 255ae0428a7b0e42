/*
 * Merges a nullable error-strategy configuration with another one that has no fields to combine.
 */
package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.ios

internal fun JasperBrandPlayerStreamingControlTvosErrorStrategyConfiguration?.mergeWith(
    other: JasperBrandPlayerStreamingControlTvosErrorStrategyConfiguration
): JasperBrandPlayerStreamingControlTvosErrorStrategyConfiguration {
    if (this == null) return other

    // When the receiver is not null, a new empty instance is returned.
    return JasperBrandPlayerStreamingControlTvosErrorStrategyConfiguration()
}
