/*
 * Merges an optional iOS error-strategy configuration with another one.
 */
package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.ios

/**
 * A null receiver yields other; any non-null receiver yields a new instance, which has no fields
 * to carry over from either side.
 */
internal fun JasperBrandPlayerStreamingControlIosErrorStrategyConfiguration?.mergeWith(
    other: JasperBrandPlayerStreamingControlIosErrorStrategyConfiguration,
): JasperBrandPlayerStreamingControlIosErrorStrategyConfiguration =
    if (this == null) other else JasperBrandPlayerStreamingControlIosErrorStrategyConfiguration()
