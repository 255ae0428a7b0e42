/*
 * Feeds playback telemetry into the Welredor analytics provider. startMonitoringWithDataPrivacy
 * subscribes to data-privacy updates, which keep advertisingEnabled and the provider's geolocation
 * flag current, and on the first update it subscribes to playback events. Each ready-to-play event
 * that passes the advertising check waits on the view size, UI language and playback language
 * streams. It then builds a JasperWelredorContent from the event's content metadata and the
 * constructor values, and hands it to the provider on the UI thread. Both privacy updates and
 * session starts are also reported to the optional telemetry listener through onLog.
 */
package ca.zenvazo.jasper.telemetry.listeners

import ca.zenvazo.jasper.analytics.JasperHostApplicationAnalyticsInformation
import ca.zenvazo.jasper.analytics.welredor.JasperWelredorContent
import ca.zenvazo.jasper.analytics.welredor.JasperWelredorContentInformation
import ca.zenvazo.jasper.analytics.welredor.JasperWelredorMediaInformation
import ca.zenvazo.jasper.analytics.welredor.JasperWelredorPlayerInformation
import ca.zenvazo.jasper.analytics.welredor.JasperWelredorProductInformation
import ca.zenvazo.jasper.analytics.welredor.JasperWelredorUserInformation
import ca.zenvazo.jasper.analytics.welredor.JasperPlatformWelredorAnalyticsProvider
import ca.zenvazo.jasper.analytics.provider.AnalyticsPlayerTracksProvider
import ca.zenvazo.jasper.api.config.JasperBrand
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperPlayerViewSize
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.telemetry.TelemetryEventPublisher
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackTelemetryEventType
import ca.zenvazo.jasper.telemetry.models.JasperPlayerTelemetryListener
import ca.zenvazo.jasper.telemetry.models.JasperTelemetryEvent

import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.filterIs
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

/**
 * Sends a Welredor session start for each ready-to-play playback event, but only while the latest
 * data-privacy configuration allows advertising.
 */
internal class WelredorAnalyticsTelemetryListener(
    private val telemetryEventPublisher: TelemetryEventPublisher,
    private val welredorProvider: JasperPlatformWelredorAnalyticsProvider,
    private val playerTracksProvider: AnalyticsPlayerTracksProvider,
    private val platform: JasperPlatform,
    private val destinationCode: String?,
    private val playerViewSizePublisher: Publisher<JasperPlayerViewSize>,
    private val brand: JasperBrand,
    private val uiLanguagePublisher: Publisher<JasperUILanguage>,
    private val hostApplicationAnalyticsInformation: JasperHostApplicationAnalyticsInformation?,
) : DataPrivacyTelemetryListener {
    /**
     * Written by each privacy update and read by the ready-to-play filter when an event arrives,
     * so a change applies only to later events. It stays false until the first update, which
     * always comes before playback events are subscribed.
     */
    private var advertisingEnabled: Boolean = false

    override fun startMonitoringWithDataPrivacy(
        dataPrivacy: Publisher<JasperDataPrivacyConfiguration>,
        cancellableManager: CancellableManager,
    ) {
        // Local to this call, so each call to startMonitoringWithDataPrivacy subscribes to
        // playback at most once. Without the flag, every privacy emission would add another
        // subscription and send duplicate session starts.
        var isPlaybackMonitoringPending = true

        dataPrivacy.subscribe(cancellableManager) { dataPrivacyConfiguration ->
            updateDataPrivacySettings(dataPrivacyConfiguration)

            if (isPlaybackMonitoringPending) {
                isPlaybackMonitoringPending = false
                subscribeToPlaybackEvents(cancellableManager)
            }
        }
    }

    /**
     * Called only from the first privacy update; the debug log marks that playback monitoring has
     * begun.
     */
    private fun subscribeToPlaybackEvents(cancellableManager: CancellableManager) {
        JasperLogger.getInstance().d(JASPER_WELREDOR_LOG_TAG, "startMonitoring")

        val playbackEvents =
            telemetryEventPublisher.telemetryEventPublisher
                .filterIs<JasperTelemetryEvent, JasperPlaybackTelemetryEvent>()

        val readyToPlayEvents =
            playbackEvents.filter {
                // Events that arrive while advertising is disabled are dropped, not queued for
                // later.
                it.type == JasperPlaybackTelemetryEventType.READY_TO_PLAY && advertisingEnabled
            }

        // Each ready-to-play event starts its own combine and promise, tied to the same
        // CancellableManager as this subscription.
        readyToPlayEvents.subscribe(cancellableManager) { event ->
            val streams =
                playerViewSizePublisher.safeCombine(
                    uiLanguagePublisher,
                    playerTracksProvider.playbackLanguage,
                )

            // The session is sent when the promise built from the combined stream resolves. If it
            // fails, the session is still sent with no resolution, English UI and "en" playback,
            // which maps to "english".
            Promise.from(streams, cancellableManager)
                .onSuccess { (playerViewSize, uiLanguage, playbackLanguage) ->
                    dispatchSessionStarted(event.properties, playerViewSize.formatViewSize(), uiLanguage, playbackLanguage)
                }.onError {
                    dispatchSessionStarted(event.properties, null, JasperUILanguage.EN, "en")
                }
        }
    }

    /**
     * A missing host information object counts the same as a false status and gives "anonymous".
     */
    private fun getUserLoginStatus(): String =
        if (hostApplicationAnalyticsInformation?.userAuthenticationStatus == true) {
            "logged in"
        } else {
            "anonymous"
        }

    /**
     * Content and media fields are copied straight from the metadata. destinationCode, brand,
     * platform and player name come from this listener's constructor, and the user fields come
     * from the optional host information, each null when that information is absent.
     */
    private fun createWelredorContent(
        contentMetadata: JasperContentMetadata,
        playerViewSize: String?,
        uiLanguage: JasperUILanguage,
        playbackLanguage: String?,
    ): JasperWelredorContent =
        JasperWelredorContent(
            contentInformation =
                JasperWelredorContentInformation(
                    originator = contentMetadata.ownerName,
                    genres = contentMetadata.genres,
                    channel = contentMetadata.channel,
                    type = contentMetadata.contentType?.value,
                    videoLanguage = contentMetadata.contentLanguage,
                    show = contentMetadata.mainTitle,
                    season = contentMetadata.seasonNumber,
                    episodeNumber = contentMetadata.episodeNumber,
                    episodeName = contentMetadata.episodeTitle),
            mediaInformation =
                JasperWelredorMediaInformation(
                    type = contentMetadata.mediaType?.value,
                    destinationCode = destinationCode,
                    length = contentMetadata.durationInSeconds.toInt(),
                    name = contentMetadata.mediaName,
                ),
            playerInformation =
                JasperWelredorPlayerInformation(
                    name = getPlayerName(),
                    resolution = playerViewSize,
                    multiplex = false),
            productInformation =
                JasperWelredorProductInformation(
                    platform = getWelredorPlatform(),
                    brand = brand.remoteConfigName,
                    environment = hostApplicationAnalyticsInformation?.environment,
                ),
            userInformation =
                JasperWelredorUserInformation(
                    authenticationID = hostApplicationAnalyticsInformation?.userAuthenticationID,
                    authenticationBDU = hostApplicationAnalyticsInformation?.userAuthenticationBDU,
                    authenticationStatus = getUserLoginStatus(),
                    profileType = hostApplicationAnalyticsInformation?.userProfileType,
                    subscriptionType =
                        hostApplicationAnalyticsInformation?.userSubscriptionType,
                    uiLanguage = uiLanguage.code.mapLanguageName(),
                    playbackLanguage = playbackLanguage.mapLanguageName()),
        )

    /**
     * Only the two codes are mapped, e.g. "fr" gives "french". Any other code such as "es" passes
     * through unchanged, and null stays null.
     */
    private fun String?.mapLanguageName(): String? {
        return when (this) {
            "en" -> "english"
            "fr" -> "french"
            else -> this
        }
    }

    private fun dispatchSessionStarted(
        properties: JasperPlaybackTelemetryEventProperties,
        playerViewSize: String?,
        uiLanguage: JasperUILanguage,
        playbackLanguage: String?,
    ) {
        // A new UIThreadDispatchQueue is created on each call. Content building, the provider call
        // and the log all run in the dispatched block, with onLog after onSessionStarted.
        UIThreadDispatchQueue().dispatch {
            welredorProvider.onSessionStarted(
                createWelredorContent(
                    properties.playbackSessionInfo.contentMetadata,
                    playerViewSize,
                    uiLanguage,
                    playbackLanguage,
                ),
            )

            // Skipped when no telemetry listener is set.
            telemetryEventPublisher.telemetryListener?.onLog("Welredor", "onSessionStarted")
        }
    }

    /**
     * TVOS and any platform not listed give null here, even though getPlayerName gives TVOS a
     * name.
     */
    private fun getWelredorPlatform(): String? =
        when (platform) {
            JasperPlatform.WEB, JasperPlatform.WEB_TV -> "web"
            JasperPlatform.ANDROID, JasperPlatform.ANDROID_TV -> "android"
            JasperPlatform.IOS -> "ios"
            else -> null
        }

    private fun getPlayerName(): String? =
        when (platform) {
            JasperPlatform.WEB_TV, JasperPlatform.WEB -> "JasperPlayerWeb"
            JasperPlatform.ANDROID_TV, JasperPlatform.ANDROID -> "JasperPlayerAndroid"
            // TVOS shares the iOS player name, and unlisted platforms give null.
            JasperPlatform.TVOS, JasperPlatform.IOS -> "JasperPlayeriOS"
            else -> null
        }

    /**
     * A view 1280 wide and 720 high gives "1280x720".
     */
    private fun JasperPlayerViewSize.formatViewSize(): String = "${this.width}x${this.height}"

    private fun updateDataPrivacySettings(dataPrivacy: JasperDataPrivacyConfiguration) {
        // A configuration that leaves advertising or geolocation null counts it as allowed; only
        // an explicit false disables it.
        advertisingEnabled = dataPrivacy.advertising ?: true
        welredorProvider.setGeolocationEnabled(dataPrivacy.geolocation ?: true)
        telemetryEventPublisher.telemetryListener?.onLog("Welredor", "updateDataPrivacySettings")
    }

    companion object {
        private const val JASPER_WELREDOR_LOG_TAG = "WelredorAnalyticsTelemetryListener"
    }
}
