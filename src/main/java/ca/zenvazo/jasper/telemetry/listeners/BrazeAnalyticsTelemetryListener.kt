/*
 * Sends Braze "played" and "watched" custom events and user attributes, derived from the player's
 * milestone telemetry events. Playback position and content duration decide a shared
 * behavior-subject flag, which holds the minimum-watch gate. The three trackers read that flag:
 * one fires "played" after the gate opens, and another forwards milestone events once the flag is
 * true. All platform calls go through the UI thread dispatch queue, and each one is echoed to the
 * optional telemetry listener.
 */
package ca.zenvazo.jasper.telemetry.listeners

import ca.zenvazo.jasper.analytics.braze.BrazeAnalyticsComponent
import ca.zenvazo.jasper.analytics.braze.JasperPlatformBrazeAnalyticsProvider
import ca.zenvazo.jasper.api.config.models.JasperBrandBrazeAnalyticsConfiguration
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.telemetry.TelemetryEventPublisher
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.telemetry.dispatchers.JasperMilestone
import ca.zenvazo.jasper.telemetry.dispatchers.JasperMilestoneThreshold
import ca.zenvazo.jasper.telemetry.models.JasperMilestoneTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperMilestoneTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperMilestoneTelemetryEventType
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import org.reactivestreams.Publisher

internal class BrazeAnalyticsTelemetryListener(
    private val telemetryEventPublisher: TelemetryEventPublisher,
    private val platformTelemetryProvider: JasperPlatformBrazeAnalyticsProvider,
    private val configuration: JasperBrandBrazeAnalyticsConfiguration,
    private val currentTimestamp: Publisher<Duration>,
    private val duration: Publisher<JasperOptional<Duration>>
) : DataPrivacyTelemetryListener {

    /**
     * Starts false and is only ever set to true, so once the one-minute gate opens it stays open
     * for this listener's lifetime.
     */
    private val watchedThresholdReached = Publishers.behaviorSubject(false)

    override fun startMonitoringWithDataPrivacy(
        dataPrivacy: Publisher<JasperDataPrivacyConfiguration>,
        cancellableManager: CancellableManager
    ) {
        startMonitoring(cancellableManager)
    }

    /**
     * The minimum-watch tracker is started first, so the flag subscribers attached next see the
     * subject's initial false.
     */
    private fun startMonitoring(cancellableManager: CancellableManager) {
        JasperLogger.instance.d(TAG, "startMonitoring")
        startMinimumWatchTimeTracking(cancellableManager)
        startPlayedEventTracking(cancellableManager)
        startMilestoneTracking(cancellableManager)
    }

    private fun startMinimumWatchTimeTracking(cancellableManager: CancellableManager) {
        // Passes only when position is at least one minute and the duration is known and at least
        // one minute. For example, a 45-second clip, or a null duration, never opens the gate.
        Promise.from(
            currentTimestamp
                .safeCombine(duration)
                .filter { (currentTimestamp, duration) -> currentTimestamp >= 1.minutes && duration.value?.let { it >= 1.minutes } == true },
            cancellableManager
        )
            .onSuccess {
                // Flipping this flag wakes the filtered subscriptions in the played and milestone
                // trackers.
                watchedThresholdReached.value = true
            }
    }

    private fun startPlayedEventTracking(cancellableManager: CancellableManager) {
        // Wrapped in a promise, so "played" is sent at most once, for the first milestone event
        // after the gate opens, whatever its milestone type.
        Promise.from(
            watchedThresholdReached
                .filter { it == true }
                .switchMap {
                    // switchMap subscribes to the event stream only after the flag becomes true,
                    // so milestone events emitted earlier are not counted.
                    telemetryEventPublisher
                        .telemetryEventPublisher
                        .filter { it is JasperMilestoneTelemetryEvent }
                },
            cancellableManager
        )
            .onSuccess { event ->
                val milestoneEventProperties = event.properties as JasperMilestoneTelemetryEventProperties
                sendBrazeEvent("played", milestoneEventProperties.contentMetadata)
            }
    }

    private fun startMilestoneTracking(cancellableManager: CancellableManager) {
        // Pairs each event with the latest gate value, so milestone events pass only while the
        // flag is true.
        telemetryEventPublisher
            .telemetryEventPublisher
            .safeCombine(watchedThresholdReached)
            .filter { (event, thresholdReached) -> event is JasperMilestoneTelemetryEvent && thresholdReached }
            .subscribe(cancellableManager) { (event, _) ->
                if (event.type == JasperMilestoneTelemetryEventType.MILESTONE_REACHED) {
                    // The cast relies on the preceding filter having kept only
                    // JasperMilestoneTelemetryEvent instances.
                    val milestoneEventProperties = event.properties as JasperMilestoneTelemetryEventProperties
                    onMilestones(milestoneEventProperties.contentMetadata, milestoneEventProperties.milestones)
                }
            }
    }

    private fun onMilestones(contentMetadata: JasperContentMetadata, milestones: List<JasperMilestone>) {
        // "watched" additionally needs the milestone list to contain a milestone equal to one
        // built for SEVENTY_FIVE_PERCENT. A list holding only a 50% marker sends attributes but no
        // event.
        val attributes = BrazeAnalyticsComponent.buildUserAttributes(contentMetadata, milestones)

        // watched has a minimum watch time of 1 minute, and has to attain a content milestone of at least 75%
        if (watchedThresholdReached.value == true && milestones.contains(JasperMilestone(JasperMilestoneThreshold.SEVENTY_FIVE_PERCENT))) {
            sendBrazeEvent("watched", contentMetadata)
        }

        // Set the attributes whether or not the watched event is sent.
        UIThreadDispatchQueue().dispatch {
            // Attributes are logged even for live content when live is disabled, because the live
            // check exists only in sendBrazeEvent.
            platformTelemetryProvider.onLogAttributesToUser(attributes)

            telemetryEventPublisher.telemetryListener?.onLog(
                telemetryPlatform = "Braze",
                event = "onLogAttributesToUser")
        }
    }

    private fun sendBrazeEvent(eventName: String, contentMetadata: JasperContentMetadata) {
        // Do not send any live events if it is disabled for live
        if (configuration.activeForLive == false && contentMetadata.isLive) return

        // Live content is dropped only when activeForLive is explicitly false. A null setting
        // counts as active, so a live "played" event is still sent.
        val eventProperties = BrazeAnalyticsComponent.buildEventProperties(contentMetadata)
        // A new UI-thread queue per call runs the Braze call and the listener echo together, in
        // that order.
        UIThreadDispatchQueue().dispatch {
            platformTelemetryProvider.onLogCustomEvent(eventName, eventProperties)

            telemetryEventPublisher.telemetryListener?.onLog(
                telemetryPlatform = "Braze",
                event = "onLogCustomEvent",
                additionalProperties = mapOf("eventName" to eventName))
        }
    }

    private companion object {
        const val TAG = "BrazeAnalyticsTelemetryListener"
    }
}
