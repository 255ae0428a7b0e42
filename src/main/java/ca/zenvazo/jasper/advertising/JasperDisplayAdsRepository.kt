package ca.zenvazo.jasper.advertising

import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdErrorTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdLoadedTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdRequestedTelemetryEvent
import ca.zenvazo.jasper.utils.JasperOptional
import org.reactivestreams.Publisher

/**
 * Telemetry state for the banner and pause display ad slots, kept as six independent streams:
 * requested, loaded and error for each slot. The is* getters return publishers of events, not
 * booleans. Each stream wraps its event in JasperOptional because Reactive Streams publishers may
 * not emit null, so a slot with no event recorded can still be expressed. Every setter takes a
 * non-null event, so unlike the video ad error in JasperAdsRepository, none of these states can be
 * cleared through this interface.
 */
internal interface JasperDisplayAdsRepository {

    /**
     * Gets the state of the banner ad loading status.
     *
     * @return The state of the banner ad loading status.
     */
    fun isBannerAdLoaded(): Publisher<JasperOptional<JasperPlatformDisplayAdLoadedTelemetryEvent>>

    /**
     * Sets the status of the banner ad as loaded.
     *
     * @param event Telemetry event for loading display ads
     */
    fun setBannerAdLoaded(event: JasperPlatformDisplayAdLoadedTelemetryEvent)

    /**
     * Gets the state of the banner ad requesting status.
     *
     * @return The state of the banner ad requesting status.
     */
    fun isBannerAdRequested(): Publisher<JasperOptional<JasperPlatformDisplayAdRequestedTelemetryEvent>>

    /**
     * Sets the status of the banner ad as requested.
     *
     * @param event Telemetry event for requesting display ads
     */
    fun setBannerAdRequested(event: JasperPlatformDisplayAdRequestedTelemetryEvent)

    /**
     * Gets the state of the pause ad loading status.
     *
     * @return The state of the pause ad loading status.
     */
    fun isPauseAdLoaded(): Publisher<JasperOptional<JasperPlatformDisplayAdLoadedTelemetryEvent>>

    /**
     * Sets the status of the pause ad as loaded.
     *
     * @param event Telemetry event for loading display ads
     */
    fun setPauseAdLoaded(event: JasperPlatformDisplayAdLoadedTelemetryEvent)

    /**
     * Gets the state of the pause ad requesting status.
     *
     * @return The state of the pause ad requesting status.
     */
    fun isPauseAdRequested(): Publisher<JasperOptional<JasperPlatformDisplayAdRequestedTelemetryEvent>>

    /**
     * Sets the status of the pause ad as requested.
     *
     * @param event Telemetry event for requesting display ads
     */
    fun setPauseAdRequested(event: JasperPlatformDisplayAdRequestedTelemetryEvent)

    /**
     * Gets the state of the banner ad error.
     *
     * @return The state of the banner ad error.
     */
    fun getBannerAdError(): Publisher<JasperOptional<JasperPlatformDisplayAdErrorTelemetryEvent>>

    /**
     * Sets a banner ad error.
     *
     * @param error The banner ad error to be set.
     */
    fun setBannerAdError(error: JasperPlatformDisplayAdErrorTelemetryEvent)

    /**
     * Gets the state of the pause ad error.
     *
     * @return The state of the pause ad error.
     */
    fun getPauseAdError(): Publisher<JasperOptional<JasperPlatformDisplayAdErrorTelemetryEvent>>

    /**
     * Sets a pause ad error.
     *
     * @param error The pause ad error to be set.
     */
    fun setPauseAdError(error: JasperPlatformDisplayAdErrorTelemetryEvent)

}
