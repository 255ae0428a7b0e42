/*
 * Contract for banner and pause display ads. Three setters accept requested, loaded and error
 * telemetry events, and six publishers expose those kinds of events separately for the banner and
 * pause placements. Two data methods turn a stream of content-metadata data states, plus
 * configuration, into a stream of display ad data.
 */
package ca.zenvazo.jasper.advertising

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdErrorTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdLoadedTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdRequestedTelemetryEvent
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.datasources.DataState

import org.reactivestreams.Publisher

interface DisplayAdsUseCase {

    /**
     * Each stream wraps its event in JasperOptional, so it can carry an absent value as well as an
     * event.
     */
    val bannerAdError: Publisher<JasperOptional<JasperPlatformDisplayAdErrorTelemetryEvent>>
    val pauseAdError: Publisher<JasperOptional<JasperPlatformDisplayAdErrorTelemetryEvent>>

    val isBannerAdRequested: Publisher<JasperOptional<JasperPlatformDisplayAdRequestedTelemetryEvent>>
    val isBannerAdLoaded: Publisher<JasperOptional<JasperPlatformDisplayAdLoadedTelemetryEvent>>
    val isPauseAdRequested: Publisher<JasperOptional<JasperPlatformDisplayAdRequestedTelemetryEvent>>
    val isPauseAdLoaded: Publisher<JasperOptional<JasperPlatformDisplayAdLoadedTelemetryEvent>>

    /**
     * Each setter takes one event type shared by both placements; its parameter does not name
     * banner or pause.
     */
    fun setDisplayAdError(error: JasperPlatformDisplayAdErrorTelemetryEvent)
    fun setDisplayAdLoaded(event: JasperPlatformDisplayAdLoadedTelemetryEvent)
    fun setDisplayAdRequested(event: JasperPlatformDisplayAdRequestedTelemetryEvent)

    /**
     * Metadata arrives as DataState values, so loading and error states flow through the same
     * stream as loaded metadata.
     */
    fun bannerAdData(
        contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
        configuration: JasperConfigurationProvider
    ): Publisher<JasperDisplayAdData>

    fun pauseAdData(
        contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
        configuration: JasperConfigurationProvider
    ): Publisher<JasperDisplayAdData>
}
