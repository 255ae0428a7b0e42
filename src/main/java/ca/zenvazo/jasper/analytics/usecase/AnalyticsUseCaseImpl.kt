/*
 * Starts data-privacy monitoring on five telemetry listeners that become available asynchronously.
 * monitorAnalytics registers a success callback on each listener promise. Whichever promise
 * resolves hands its listener the same data-privacy publisher and cancellable manager through
 * startMonitoring. Listeners therefore start in the order their promises resolve, not in
 * declaration order, and a listener whose promise never succeeds never starts.
 */
package ca.zenvazo.jasper.analytics.usecase

import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.telemetry.listeners.DataPrivacyTelemetryListener
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

class AnalyticsUseCaseImpl(
    private val brazeAnalyticsTelemetryListener: Promise<out DataPrivacyTelemetryListener>,
    private val comscoreAnalyticsTelemetryListener: Promise<out DataPrivacyTelemetryListener>,
    private val welredorAnalyticsTelemetryListener: Promise<out DataPrivacyTelemetryListener>,
    private val mParticleAnalyticsTelemetryListener: Promise<out DataPrivacyTelemetryListener>,
    private val newRelicAnalyticsTelemetryListener: Promise<out DataPrivacyTelemetryListener>,
): AnalyticsUseCase {
    /**
     * Returns at once, and no listener has to be ready yet. Calling it again registers another set
     * of callbacks, so a listener can be started more than once.
     */
    override fun monitorAnalytics(dataPrivacy: Publisher<JasperDataPrivacyConfiguration>, cancellableManager: CancellableManager) {
        brazeAnalyticsTelemetryListener.onSuccess {
            startMonitoring(dataPrivacy, cancellableManager, it)
        }
        comscoreAnalyticsTelemetryListener.onSuccess {
            startMonitoring(dataPrivacy, cancellableManager, it)
        }
        welredorAnalyticsTelemetryListener.onSuccess {
            startMonitoring(dataPrivacy, cancellableManager, it)
        }
        mParticleAnalyticsTelemetryListener.onSuccess {
            startMonitoring(dataPrivacy, cancellableManager, it)
        }
        newRelicAnalyticsTelemetryListener.onSuccess {
            startMonitoring(dataPrivacy, cancellableManager, it)
        }
    }

    companion object {
        /**
         * Kept in the companion so it touches no instance state.
         */
        private fun startMonitoring(dataPrivacy: Publisher<JasperDataPrivacyConfiguration>, cancellableManager: CancellableManager, listener: DataPrivacyTelemetryListener) {
            listener.startMonitoringWithDataPrivacy(dataPrivacy, cancellableManager)
        }
    }
}
