package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration

import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.android.JasperBrandPlayerStreamingControlAndroidBufferingBySegmentLengthConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.android.mergeWith
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.ios.JasperBrandPlayerStreamingControlIosBufferingBySegmentLengthConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.ios.JasperBrandPlayerStreamingControlTvosBufferingBySegmentLengthConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.ios.mergeWith
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web.JasperBrandPlayerStreamingControlWebBufferingBySegmentLengthConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web.mergeWith

// Values from other win; a platform section missing here is merged onto that platform's DEFAULT.
fun JasperBrandPlayerStreamingControlBufferingConfiguration?.mergeWith(other: JasperBrandPlayerStreamingControlBufferingConfiguration) =
    this?.let { current ->
        JasperBrandPlayerStreamingControlBufferingConfiguration(
            enabled = other.enabled ?: current.enabled,
            android = other.android?.let { otherAndroid ->
                current.android?.mergeWith(otherAndroid) ?:
                        JasperBrandPlayerStreamingControlAndroidBufferingBySegmentLengthConfiguration.DEFAULT.mergeWith(otherAndroid) ?:
                        current.android
            } ?: current.android,
            ios = other.ios?.let { otherIos ->
                current.ios?.mergeWith(otherIos) ?:
                        JasperBrandPlayerStreamingControlIosBufferingBySegmentLengthConfiguration.DEFAULT.mergeWith(otherIos) ?:
                        current.ios
            } ?: current.ios,
            tvos = other.tvos?.let { otherTvos ->
                current.tvos?.mergeWith(otherTvos) ?:
                        JasperBrandPlayerStreamingControlTvosBufferingBySegmentLengthConfiguration.DEFAULT.mergeWith(otherTvos) ?:
                        current.tvos
            } ?: current.tvos,
            web = other.web?.let { otherWeb ->
                current.web?.mergeWith(otherWeb) ?:
                        JasperBrandPlayerStreamingControlWebBufferingBySegmentLengthConfiguration.DEFAULT.mergeWith(otherWeb) ?:
                        current.web
            } ?: current.web
        )
    } ?: other
