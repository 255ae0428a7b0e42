/*
 * Holds a brand player's buffering controls for serialization: an optional enabled flag plus one
 * optional segment-length buffering configuration for each platform, each left null when absent.
 */
package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration

import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.android.JasperBrandPlayerStreamingControlAndroidBufferingBySegmentLengthConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.ios.JasperBrandPlayerStreamingControlIosBufferingBySegmentLengthConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.ios.JasperBrandPlayerStreamingControlTvosBufferingBySegmentLengthConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web.JasperBrandPlayerStreamingControlWebBufferingBySegmentLengthConfiguration
import kotlinx.serialization.Serializable

/**
 * Because every property has a null default, kotlinx.serialization accepts input that lacks any of
 * these keys and decodes the missing ones as null.
 */
@Serializable
data class JasperBrandPlayerStreamingControlBufferingConfiguration(
    val enabled: Boolean? = null,
    val android: JasperBrandPlayerStreamingControlAndroidBufferingBySegmentLengthConfiguration? = null,
    val ios: JasperBrandPlayerStreamingControlIosBufferingBySegmentLengthConfiguration? = null,
    val tvos: JasperBrandPlayerStreamingControlTvosBufferingBySegmentLengthConfiguration? = null,
    val web: JasperBrandPlayerStreamingControlWebBufferingBySegmentLengthConfiguration? = null,
) {
    companion object {
        /**
         * Every field is null here, so DEFAULT carries neither an enabled value nor any platform
         * configuration.
         */
        val DEFAULT = JasperBrandPlayerStreamingControlBufferingConfiguration()
    }
}
