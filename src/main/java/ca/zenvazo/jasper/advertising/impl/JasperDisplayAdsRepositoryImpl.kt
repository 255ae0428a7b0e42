/*
 * Holds the latest display-ad status for two slots, banner and pause, each with error, loaded and
 * requested subjects. Each setter writes two subjects so that a slot never keeps both an error and
 * a loaded event. A load clears the error, and an error or a new request clears the loaded event.
 * The requested subjects are only ever overwritten, never cleared.
 */
package ca.zenvazo.jasper.advertising.impl

import ca.zenvazo.jasper.advertising.JasperDisplayAdsRepository
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdErrorTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdLoadedTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdRequestedTelemetryEvent
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers

class JasperDisplayAdsRepositoryImpl : JasperDisplayAdsRepository {
    override val bannerAdError: BehaviorSubject<JasperOptional<JasperPlatformDisplayAdErrorTelemetryEvent>> =
            Publishers.behaviorSubject()
    override val pauseAdError: BehaviorSubject<JasperOptional<JasperPlatformDisplayAdErrorTelemetryEvent>> =
            Publishers.behaviorSubject()

    override val isBannerAdLoaded: BehaviorSubject<JasperOptional<JasperPlatformDisplayAdLoadedTelemetryEvent>> =
            Publishers.behaviorSubject()
    override val isBannerAdRequested: BehaviorSubject<JasperOptional<JasperPlatformDisplayAdRequestedTelemetryEvent>> =
            Publishers.behaviorSubject()
    override val isPauseAdLoaded: BehaviorSubject<JasperOptional<JasperPlatformDisplayAdLoadedTelemetryEvent>> =
            Publishers.behaviorSubject()
    override val isPauseAdRequested: BehaviorSubject<JasperOptional<JasperPlatformDisplayAdRequestedTelemetryEvent>> =
            Publishers.behaviorSubject()

    /**
     * Loaded is cleared before the error is set, so a subscriber reacting to the error already
     * sees no loaded event.
     */
    override fun setBannerAdError(error: JasperPlatformDisplayAdErrorTelemetryEvent) {
        this.isBannerAdLoaded.value = JasperOptional(null)
        this.bannerAdError.value = JasperOptional(error)
    }

    /**
     * Clears any earlier error, since the slot now has a successful load.
     */
    override fun setBannerAdLoaded(event: JasperPlatformDisplayAdLoadedTelemetryEvent) {
        this.isBannerAdLoaded.value = JasperOptional(event)
        this.bannerAdError.value = JasperOptional(null)
    }

    /**
     * Drops the previous load for the new request but leaves an earlier error in place until a
     * load or another error replaces it.
     */
    override fun setBannerAdRequested(event: JasperPlatformDisplayAdRequestedTelemetryEvent) {
        this.isBannerAdLoaded.value = JasperOptional(null)
        this.isBannerAdRequested.value = JasperOptional(event)
    }

    /**
     * Same ordering as the banner error: loaded is cleared before the error is published.
     */
    override fun setPauseAdError(error: JasperPlatformDisplayAdErrorTelemetryEvent) {
        this.isPauseAdLoaded.value = JasperOptional(null)
        this.pauseAdError.value = JasperOptional(error)
    }

    override fun setPauseAdLoaded(event: JasperPlatformDisplayAdLoadedTelemetryEvent) {
        this.isPauseAdLoaded.value = JasperOptional(event)
        this.pauseAdError.value = JasperOptional(null)
    }

    /**
     * Like the banner request, a previous pause-ad error survives a new request.
     */
    override fun setPauseAdRequested(event: JasperPlatformDisplayAdRequestedTelemetryEvent) {
        this.isPauseAdLoaded.value = JasperOptional(null)
        this.isPauseAdRequested.value = JasperOptional(event)
    }
}
