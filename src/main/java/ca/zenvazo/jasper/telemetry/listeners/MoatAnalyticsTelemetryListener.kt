/*
 * Forwards ad-loaded telemetry from the shared event stream to a platform analytics provider.
 * startMonitoringWithDataPrivacy subscribes to the publisher, keeps only JasperMoatTelemetryEvent
 * instances, and sends their AD_LOADED properties to the UI thread. There, sendAdLoadedEvent adds
 * the extracted ad tag parameter, the autoplay flag and the configured partner code. The
 * subscription lasts as long as the caller's CancellableManager.
 */
package ca.zenvazo.jasper.telemetry.listeners

import ca.zenvazo.jasper.analytics.moat.JasperPlatformMoatAnalyticsProvider
import ca.zenvazo.jasper.api.config.models.JasperBrandMoatAnalyticsConfiguration
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.telemetry.JasperTelemetryEventPublisher
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.telemetry.models.JasperMoatTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperMoatTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperMoatTelemetryEventType
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import org.reactivestreams.Publisher

class MoatAnalyticsTelemetryListener(
    private val telemetryEventPublisher: JasperTelemetryEventPublisher,
    private val platformTelemetryProvider: JasperPlatformMoatAnalyticsProvider,
    private val configuration: JasperBrandMoatAnalyticsConfiguration,
    private val autoPlayEnabled: Boolean
) : DataPrivacyTelemetryListener {

    // Returns the value of the "iu" query parameter of the ad tag URL, or an empty string
    private fun extractIu(adTagUrl: String): String {
        // Takes the first match, and the group ends before the next '&', e.g. "a=1&iu=x/y&b=2"
        // gives "x/y"; a URL without the parameter gives "".
        return Regex("iu=([^&]+)").find(adTagUrl)?.groupValues?.get(1) ?: ""
    }

    private fun dispatchAdLoaded(properties: JasperMoatTelemetryEventProperties) {
        // A new UI-thread queue is built for each event, so the provider call runs on the UI
        // thread.
        UIThreadDispatchQueue().dispatch {
            sendAdLoadedEvent(properties)
        }
    }

    private fun sendAdLoadedEvent(properties: JasperMoatTelemetryEventProperties) {
        // Argument order must match the provider's signature; a null htmlPartnerCode is passed as
        // "".
        platformTelemetryProvider.onLogAdLoadedEvent(
            properties.event,
            properties.adsManager,
            properties.adsContainer,
            extractIu(properties.adTagUrl),
            properties.viewMode,
            properties.screenWidth,
            properties.screenHeight,
            autoPlayEnabled,
            configuration.htmlPartnerCode ?: ""
        )
    }

    private fun subscribeToEvents(cancellableManager: CancellableManager) {
        JasperLogger.getInstance().d("MoatAnalyticsTelemetryListener", "startMonitoring")
        // The cast in map cannot fail because filter has already dropped every other event class.
        telemetryEventPublisher.telemetryEventPublisher
            .filter { it is JasperMoatTelemetryEvent }
            .map { it as JasperMoatTelemetryEvent }
            .subscribe(cancellableManager) { event ->
                onTelemetryEvent(event)
            }
    }

    private fun onTelemetryEvent(event: JasperMoatTelemetryEvent) {
        // A new JasperMoatTelemetryEventType constant is forwarded only once a branch for it is
        // added here.
        when (event.type) {
            JasperMoatTelemetryEventType.AD_LOADED -> dispatchAdLoaded(event.properties)
        }
    }

    /**
     * Each call adds another subscription, so calling twice with live managers delivers each event
     * twice.
     */
    override fun startMonitoringWithDataPrivacy(
        dataPrivacy: Publisher<JasperDataPrivacyConfiguration>,
        cancellableManager: CancellableManager
    ) {
        subscribeToEvents(cancellableManager)
    }

    companion object
}
