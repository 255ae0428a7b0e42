/*
 * Keeps the latest video ad error in a behavior subject, so new subscribers get the current value
 * straight away.
 */
package ca.zenvazo.jasper.advertising.impl

import ca.zenvazo.jasper.advertising.AdsRepository
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdErrorTelemetryEvent
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers

class AdsRepositoryImpl : AdsRepository {
    override val videoAdError: BehaviorSubject<JasperOptional<JasperPlatformAdErrorTelemetryEvent>> = Publishers.behaviorSubject()

    override fun setVideoAdError(error: JasperPlatformAdErrorTelemetryEvent?) {
        // Passing null stores an empty optional, which clears any earlier error.
        videoAdError.value = JasperOptional(error)
    }
}
