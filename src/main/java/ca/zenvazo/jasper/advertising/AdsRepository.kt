package ca.zenvazo.jasper.advertising

import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdErrorTelemetryEvent
import ca.zenvazo.jasper.utils.JasperOptional
import org.reactivestreams.Publisher

/** Holds the latest video ad error, shared by the ad use cases of one player. */
interface AdsRepository {
    val videoAdError: Publisher<JasperOptional<JasperPlatformAdErrorTelemetryEvent>>

    fun setVideoAdError(error: JasperPlatformAdErrorTelemetryEvent?)
}
