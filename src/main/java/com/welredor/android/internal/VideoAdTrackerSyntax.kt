/*
 * Builds video ad trackers on top of several mixed-in syntaxes. createVideoAdTracker adds a local
 * time to the custom properties, gives the ad a fresh random view id, and writes page details into
 * the client context recorder. It then returns an anonymous AdTracker that forwards to an
 * AdTrackerImpl. Each tracker method records its metric through trackApiCall and hands its body to
 * queueFunction, where local logging, activity tracking and the delegate call run in that order.
 */
package com.welredor.android.internal

import com.welredor.android.AdTracker
import com.welredor.android.AdTrackerImpl
import com.welredor.android.EventProperties
import com.welredor.android.MediaTracker
import com.welredor.android.ViewId
import com.welredor.android.config.ConfigProvider
import com.welredor.android.context.ClientContextProvider
import com.welredor.android.context.ClientContextRecorder
import com.welredor.android.internal.mediatracker.toEventProperties
import com.welredor.android.common.Logger
import com.welredor.android.metrics.ApiFunction
import java.io.Closeable
import java.util.UUID
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

internal interface VideoAdTrackerSyntax :
    FunctionQueueSyntax,
    MetricTrackerSyntax,
    ActivityTrackerSyntax,
    TrackerInstanceSyntax<AdTracker>,
    TransitionEventPublishingSyntax,
    Closeable {
    val eventTrackerSyntax: EventTrackerSyntax
    val logger: Logger
    val clientContextProvider: ClientContextProvider
    val clientContextRecorder: ClientContextRecorder
    val configProvider: ConfigProvider

    /**
     * The whole construction, including the tracker's init block, runs inside trackApiCall under
     * TRACK_AD_VIEW_MEDIA_TRACKER. Null custom properties start from an empty builder.
     */
    fun createVideoAdTracker(
        durationMs: Long,
        adProperties: AdTracker.AdProperties?,
        pageProperties: MediaTracker.PageProperties?,
        customEventProperties: EventProperties? = null
    ): AdTracker = trackApiCall(ApiFunction.TRACK_AD_VIEW_MEDIA_TRACKER) {

        val existingProperties: EventProperties.Builder =
            customEventProperties?.toBuilder() ?: EventProperties.Builder()
        // The time is captured once, in the device's default zone, so every event sent through
        // AdTrackerImpl with these properties carries the tracker's creation time, not the time of
        // that event.
        val eventPropertiesWithLocalTime = existingProperties.with(
            "local_time",
            ZonedDateTime.now(ZoneId.systemDefault()).format(EventProperties.LOCAL_TIME_DATE_FORMATTER)
        ).build()

        // Each call makes a new UUID, so two trackers for the same ad get different view ids. The
        // recorder receives the id and page details before the tracker exists. A null
        // pageProperties passes null to all three setters.
        val adTrackViewId = ViewId(UUID.randomUUID().toString())
        clientContextRecorder.setViewId(adTrackViewId.s)
        clientContextRecorder.setTitle(pageProperties?.title)
        clientContextRecorder.setUrl(pageProperties?.url)
        clientContextRecorder.setReferrer(pageProperties?.referrer)

        object : AdTracker {
            private val viewId: ViewId = adTrackViewId
            // The event names passed here match the names logged locally by init and clicked.
            private val adTrackerImpl = AdTrackerImpl(
                durationMs,
                viewId,
                clientContextProvider,
                adProperties,
                eventTrackerSyntax.contextualEventTracker(),
                eventPropertiesWithLocalTime,
                "VideoAdView",
                "VideoAdClicked",
                "VideoAdEngagement",
                "VideoAdCompletion",
                configProvider,
                500L,
                System::currentTimeMillis
            )

            // Unlike the overridden methods, this runs immediately and is not queued, so creation
            // is reported and logged before the tracker is returned.
            init {
                // Reported as created when constructed
                onTrackerCreate()
                // Ad properties and custom properties are merged, and either may be null.
                logEvent(
                    adTrackViewId,
                    "VideoAdView",
                    EventProperties.merge(adProperties?.toEventProperties(), customEventProperties)
                )
            }

            // The metric is recorded at call time, while logging and the delegate call wait for
            // the queue.
            override fun track(eventName: String) = metricTracker.trackApiCall(ApiFunction.TRACK_EVENT_AD_TRACKER) {
                queueFunction {
                    logEvent(adTrackViewId, eventName, null)
                    adTrackerImpl.track(eventName)
                }
            }

            override fun trackWithAdProperties(eventName: String) =
                metricTracker.trackApiCall(ApiFunction.TRACK_EVENT_AD_PROPERTIES_AD_TRACKER) {
                    queueFunction {
                        // The log line shows only the ad properties, and AdTrackerImpl receives
                        // just the event name.
                        logEvent(adTrackViewId, eventName, adProperties?.toEventProperties())
                        adTrackerImpl.trackWithAdProperties(eventName)
                    }
                }

            override fun clicked() = metricTracker.trackApiCall(ApiFunction.CLICKED_AD_TRACKER) {
                queueFunction {
                    logEvent(
                        adTrackViewId,
                        "VideoAdClicked",
                        EventProperties.merge(adProperties?.toEventProperties(), customEventProperties)
                    )
                    adTrackerImpl.clicked()
                }
            }

            // Inside the queued block, the delegate completes first. The anonymous tracker then
            // goes to onTrackerClosed, and onTrackerClose follows.
            override fun completion() = metricTracker.trackApiCall(ApiFunction.COMPLETION_AD_TRACKER) {
                queueFunction {
                    logger.i { "Video ad completion (id: ${adTrackViewId.s})" }
                    trackActivity()
                    adTrackerImpl.completion()
                    onTrackerClosed(this)
                    onTrackerClose()
                }
            }

            override fun pause() = metricTracker.trackApiCall(ApiFunction.PAUSE_AD_TRACKER) {
                queueFunction {
                    logger.i { "Video ad paused (id: ${adTrackViewId.s})" }
                    trackActivity()
                    adTrackerImpl.pause()
                }
            }

            // A null position leaves the position out of the log message and is passed to the
            // delegate as null.
            override fun play(positionMs: Long?) = metricTracker.trackApiCall(ApiFunction.PLAY_AD_TRACKER) {
                queueFunction {
                    logger.i {
                        "Video ad played (id: ${adTrackViewId.s}${if (positionMs != null) ", position: $positionMs" else ""})"
                    }
                    trackActivity()
                    adTrackerImpl.play(positionMs)
                }
            }

            override fun track(eventName: String, properties: EventProperties?) =
                metricTracker.trackApiCall(ApiFunction.TRACK_EVENT_AD_TRACKER) {
                    queueFunction {
                        logEvent(adTrackViewId, eventName, properties)
                        adTrackerImpl.track(eventName, properties)
                    }
                }

            // The log shows the merged ad and custom properties, while AdTrackerImpl receives only
            // customProperties.
            override fun trackWithAdProperties(eventName: String, customProperties: EventProperties) =
                metricTracker.trackApiCall(ApiFunction.TRACK_EVENT_AD_PROPERTIES_AD_TRACKER) {
                    queueFunction {
                        logEvent(
                            adTrackViewId,
                            eventName,
                            EventProperties.merge(adProperties?.toEventProperties(), customProperties)
                        )
                        adTrackerImpl.trackWithAdProperties(eventName, customProperties)
                    }
                }

            // Each event logged here also calls trackActivity. The message is built inside the
            // logger lambda.
            fun logEvent(id: ViewId, eventName: String, properties: EventProperties?) {
                logger.i {
                    """Video ad event tracked (id: ${id.s})
                           |name: $eventName
                           |${if (properties != null) "properties: $properties" else null}
                        """.trimMargin()
                }
                trackActivity()
            }
        }
    }
}
