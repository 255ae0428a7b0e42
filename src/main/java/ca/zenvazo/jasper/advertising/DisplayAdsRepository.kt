package ca.zenvazo.jasper.advertising

import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdErrorTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdLoadedTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdRequestedTelemetryEvent
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.streams.reactive.BehaviorSubject

/** The latest request, load and error state of the banner and pause ads of a player. */
interface DisplayAdsRepository {
    val bannerAdError: BehaviorSubject<JasperOptional<JasperPlatformDisplayAdErrorTelemetryEvent>>
    val isBannerAdLoaded: BehaviorSubject<JasperOptional<JasperPlatformDisplayAdLoadedTelemetryEvent>>
    val isBannerAdRequested: BehaviorSubject<JasperOptional<JasperPlatformDisplayAdRequestedTelemetryEvent>>
    val pauseAdError: BehaviorSubject<JasperOptional<JasperPlatformDisplayAdErrorTelemetryEvent>>
    val isPauseAdRequested: BehaviorSubject<JasperOptional<JasperPlatformDisplayAdRequestedTelemetryEvent>>
    val isPauseAdLoaded: BehaviorSubject<JasperOptional<JasperPlatformDisplayAdLoadedTelemetryEvent>>
    fun setBannerAdError(error: JasperPlatformDisplayAdErrorTelemetryEvent)
    fun setBannerAdLoaded(event: JasperPlatformDisplayAdLoadedTelemetryEvent)
    fun setBannerAdRequested(event: JasperPlatformDisplayAdRequestedTelemetryEvent)
    fun setPauseAdError(error: JasperPlatformDisplayAdErrorTelemetryEvent)
    fun setPauseAdLoaded(event: JasperPlatformDisplayAdLoadedTelemetryEvent)
    fun setPauseAdRequested(event: JasperPlatformDisplayAdRequestedTelemetryEvent)
}
