/*
 * Holds a resolved buffering setting as one value: an optional overall enabled flag plus optional
 * Android, iOS, tvOS and web buffering settings. Every field defaults to null, so a caller can set
 * only the platforms it has.
 */
package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.android.JasperBrandPlayerStreamingControlAndroidBufferingConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.ios.JasperBrandPlayerStreamingControlIosBufferingConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.ios.JasperBrandPlayerStreamingControlTvosBufferingConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web.JasperBrandPlayerStreamingControlWebBufferingConfiguration

/**
 * Generated equality and hashing compare each platform object with that type's own equals, so
 * array-holding types must override it to compare contents.
 */
@JasperInternalAPI
public data class JasperResolvedBrandPlayerStreamingControlBufferingConfiguration(
    val enabled: Boolean? = null,
    val android: JasperBrandPlayerStreamingControlAndroidBufferingConfiguration? = null,
    val ios: JasperBrandPlayerStreamingControlIosBufferingConfiguration? = null,
    val tvos: JasperBrandPlayerStreamingControlTvosBufferingConfiguration? = null,
    val web: JasperBrandPlayerStreamingControlWebBufferingConfiguration? = null,
)
