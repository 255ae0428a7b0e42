/*
 * A serializable configuration with no fields; DEFAULT holds one shared instance built with no
 * arguments.
 */
package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.ios

import kotlinx.serialization.Serializable

@Serializable
class JasperBrandPlayerStreamingControlTvosErrorStrategyConfiguration {
    companion object {
        val DEFAULT = JasperBrandPlayerStreamingControlTvosErrorStrategyConfiguration()
    }
}
