/*
 * Holds the latest video ad error in a behavior subject. A null error is also wrapped in
 * JasperOptional, so subscribers see the error being cleared as a value.
 */
package ca.zenvazo.jasper.advertising.impl

import ca.zenvazo.jasper.advertising.JasperAdsRepository
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdErrorTelemetryEvent
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers

class JasperAdsRepositoryImpl : JasperAdsRepository {
    override val videoAdError: BehaviorSubject<JasperOptional<JasperPlatformAdErrorTelemetryEvent>> =
        Publishers.behaviorSubject()

    override fun setVideoAdError(error: JasperPlatformAdErrorTelemetryEvent?) {
        videoAdError.value = JasperOptional(error)
    }
}
