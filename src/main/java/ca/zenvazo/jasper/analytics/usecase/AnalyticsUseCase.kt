package ca.zenvazo.jasper.analytics.usecase

import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import com.dralanor.trikot.streams.cancellable.CancellableManager
import org.reactivestreams.Publisher

/**
 * Starts the player's analytics listeners (Braze, comScore, Welredor, mParticle, New Relic) under
 * the person's data privacy choices; cancelling the manager stops them all.
 */
interface AnalyticsUseCase {
    fun monitorAnalytics(dataPrivacy: Publisher<JasperDataPrivacyConfiguration>, cancellableManager: CancellableManager)
}
