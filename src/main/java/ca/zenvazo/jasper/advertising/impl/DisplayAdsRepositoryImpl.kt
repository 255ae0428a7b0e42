/*
 * Keeps the latest state of banner and pause display ads in six behavior subjects. Each subject
 * starts as an empty JasperOptional, so new subscribers get an empty value right away. Each setter
 * logs the event and updates two subjects so that states that cannot hold together are cleared.
 * The banner subjects and the pause subjects are updated separately and never touch each other.
 */
package ca.zenvazo.jasper.advertising.impl

import ca.zenvazo.jasper.advertising.DisplayAdsRepository
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdErrorTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdLoadedTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdRequestedTelemetryEvent
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.streams.reactive.Publishers

class DisplayAdsRepositoryImpl : DisplayAdsRepository {
    /**
     * Every subject holds a JasperOptional and not a nullable value, so "no event" is emitted as
     * an empty wrapper.
     */
    override val bannerAdError = Publishers.behaviorSubject<JasperOptional<JasperPlatformDisplayAdErrorTelemetryEvent>>(JasperOptional(null))
    override val isBannerAdLoaded = Publishers.behaviorSubject<JasperOptional<JasperPlatformDisplayAdLoadedTelemetryEvent>>(JasperOptional(null))
    override val isBannerAdRequested = Publishers.behaviorSubject<JasperOptional<JasperPlatformDisplayAdRequestedTelemetryEvent>>(JasperOptional(null))
    override val pauseAdError = Publishers.behaviorSubject<JasperOptional<JasperPlatformDisplayAdErrorTelemetryEvent>>(JasperOptional(null))
    override val isPauseAdRequested =
        Publishers.behaviorSubject<JasperOptional<JasperPlatformDisplayAdRequestedTelemetryEvent>>(JasperOptional(null))
    override val isPauseAdLoaded = Publishers.behaviorSubject<JasperOptional<JasperPlatformDisplayAdLoadedTelemetryEvent>>(JasperOptional(null))

    /**
     * Clears the loaded state before storing the error, so subscribers never see a loaded banner
     * at the same time as a new error.
     */
    override fun setBannerAdError(error: JasperPlatformDisplayAdErrorTelemetryEvent) {
        JasperLogger.getInstance().d("DisplayAdsRepository", "setBannerAdError: $error")
        isBannerAdLoaded.value = JasperOptional(null)
        bannerAdError.value = JasperOptional(error)
    }

    /**
     * A successful load clears any earlier banner error.
     */
    override fun setBannerAdLoaded(event: JasperPlatformDisplayAdLoadedTelemetryEvent) {
        JasperLogger.getInstance().d("DisplayAdsRepository", "setBannerAdLoaded: $event")
        isBannerAdLoaded.value = JasperOptional(event)
        bannerAdError.value = JasperOptional(null)
    }

    /**
     * A new request clears the loaded state but leaves any earlier error in place until a load or
     * another error replaces it.
     */
    override fun setBannerAdRequested(event: JasperPlatformDisplayAdRequestedTelemetryEvent) {
        JasperLogger.getInstance().d("DisplayAdsRepository", "setBannerAdRequested: $event")
        isBannerAdLoaded.value = JasperOptional(null)
        isBannerAdRequested.value = JasperOptional(event)
    }

    /**
     * The pause setters follow the same clearing rules as the banner setters.
     */
    override fun setPauseAdError(error: JasperPlatformDisplayAdErrorTelemetryEvent) {
        JasperLogger.getInstance().d("DisplayAdsRepository", "setPauseAdError: $error")
        isPauseAdLoaded.value = JasperOptional(null)
        pauseAdError.value = JasperOptional(error)
    }

    override fun setPauseAdLoaded(event: JasperPlatformDisplayAdLoadedTelemetryEvent) {
        JasperLogger.getInstance().d("DisplayAdsRepository", "setPauseAdLoaded: $event")
        isPauseAdLoaded.value = JasperOptional(event)
        pauseAdError.value = JasperOptional(null)
    }

    override fun setPauseAdRequested(event: JasperPlatformDisplayAdRequestedTelemetryEvent) {
        JasperLogger.getInstance().d("DisplayAdsRepository", "setPauseAdRequested: $event")
        isPauseAdLoaded.value = JasperOptional(null)
        isPauseAdRequested.value = JasperOptional(event)
    }
}
