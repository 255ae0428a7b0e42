/*
 * Declares a serializable iOS error-strategy configuration that has no properties, with one shared
 * instance as its default.
 */
package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.ios

import kotlinx.serialization.Serializable

@Serializable
public class JasperBrandPlayerStreamingControlIosErrorStrategyConfiguration {
    internal companion object {
        val DEFAULT = JasperBrandPlayerStreamingControlIosErrorStrategyConfiguration()
    }
}
