package ca.zenvazo.jasper.advertising

import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdErrorTelemetryEvent
import ca.zenvazo.jasper.utils.JasperOptional
import org.reactivestreams.Publisher

/**
 * Reactive Streams publishers cannot emit null, so a null error passed to the setter needs the
 * JasperOptional wrapper.
 */
internal interface JasperAdsRepository {

    /**
     * Gets the state of the video ad error.
     *
     * @return The state of the video ad error.
     */
    fun getVideoAdError(): Publisher<JasperOptional<JasperPlatformAdErrorTelemetryEvent>>

    /**
     * Sets a video ad error.
     *
     * @param error The video ad error to be set.
     */
    fun setVideoAdError(error: JasperPlatformAdErrorTelemetryEvent?)

}
