package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration

import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.android.JasperBrandPlayerStreamingControlAndroidErrorStrategyConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.ios.JasperBrandPlayerStreamingControlIosErrorStrategyConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.ios.JasperBrandPlayerStreamingControlTvosErrorStrategyConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web.JasperBrandPlayerStreamingControlWebErrorStrategyConfiguration

import kotlinx.serialization.Serializable

/**
 * Structure for handling errors in the Streaming control service.
 *
 * @property enabled flag indicating whether the error strategy should be performed
 * @property android configuration for options specific to the Android implementation of the streaming control service
 * @property ios configuration for options specific to the iOS implementation of the streaming control service
 * @property tvos configuration for options specific to the TVOS implementation of the streaming control service
 * @property web configuration for options specific to the web implementation of the streaming control service
 */
@Serializable
data class JasperBrandPlayerStreamingControlErrorStrategyConfiguration(
    val enabled: Boolean? = null,
    val android: JasperBrandPlayerStreamingControlAndroidErrorStrategyConfiguration? = null,
    val ios: JasperBrandPlayerStreamingControlIosErrorStrategyConfiguration? = null,
    val tvos: JasperBrandPlayerStreamingControlTvosErrorStrategyConfiguration? = null,
    val web: JasperBrandPlayerStreamingControlWebErrorStrategyConfiguration? = null
) {

    /**
     * Shared instance, so callers can fall back to it without building a new configuration each
     * time.
     */
    companion object {
        /**
         * Every field is null here, so this equals what kotlinx.serialization decodes from an
         * empty object, and a data-class equality check against it shows that no option was
         * configured. Note that enabled is null rather than false, so each reader decides what an
         * unset flag means.
         */
        val DEFAULT = JasperBrandPlayerStreamingControlErrorStrategyConfiguration()
    }

}
