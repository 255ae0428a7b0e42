/*
 * Coordinates playback for one player: a request, or a playlist of them, becomes a playback
 * session whose info (metadata, manifest, start position) is awaited before the platform player is
 * told to play. Behavior subjects hold the engine's own state: overrides, blackout, switching,
 * errors, view size and track flags. These are combined with the platform player's publishers and
 * the timeline coordinator into the published state, ad, timestamp and track streams. Blackout,
 * end content, next content, playlist and bookmark helpers come from the dependency provider, read
 * those streams and call back through the small adapter classes. initialize must run before
 * anything reads the view models, and each new request cancels the previous session's
 * subscriptions through a per-session cancellable manager. destroy cancels every subscription and
 * tears down the platform player.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.api.capi.models.JasperCustomMetadata
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperAdZoneConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerLiveScheduleConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerPerformanceRestrictionsConfiguration
import ca.zenvazo.jasper.api.config.models.isTrickPlayEnabled
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.api.model.JasperSkippableSection
import ca.zenvazo.jasper.api.player.JasperUpNextContext
import ca.zenvazo.jasper.player.helper.JasperPlayerViewDisplaySizeHelper
import ca.zenvazo.jasper.player.helper.ThumbnailHelper
import ca.zenvazo.jasper.player.impl.PlayerAdsPropertiesImpl
import ca.zenvazo.jasper.player.manager.BlackoutManager
import ca.zenvazo.jasper.player.manager.PlaylistManager
import ca.zenvazo.jasper.player.models.EndContentItem
import ca.zenvazo.jasper.player.models.JasperAudioTrack
import ca.zenvazo.jasper.player.models.JasperClosedCaptionsPosition
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperIMAParameters
import ca.zenvazo.jasper.player.models.JasperManifestMetadata
import ca.zenvazo.jasper.player.models.JasperMediaDuration
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import ca.zenvazo.jasper.player.models.JasperPlayerViewSize
import ca.zenvazo.jasper.player.models.JasperQualityLevel
import ca.zenvazo.jasper.player.models.ad.JasperSSAIError
import ca.zenvazo.jasper.player.models.JasperTrickPlay
import ca.zenvazo.jasper.player.models.JasperVideoQuality
import ca.zenvazo.jasper.player.models.ManifestContentMetadata
import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.player.models.ad.JasperAdContent
import ca.zenvazo.jasper.player.models.ad.JasperAdEvent
import ca.zenvazo.jasper.player.models.ad.JasperAdInsertionType
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperClosedCaptionsStyle
import ca.zenvazo.jasper.player.provider.KorePlayerDependencyProvider
import ca.zenvazo.jasper.player.provider.PlatformPlayerHelperProvider
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor
import ca.zenvazo.jasper.player.userinteraction.impl.UserInteractionMonitorImpl
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.usecase.BookmarkUseCase
import ca.zenvazo.jasper.usecase.PlaybackTimelineCoordinatorUseCase
import ca.zenvazo.jasper.usecase.impl.SSAITimelineCoordinatorDelegate
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.JasperPlayerViewModelController
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.datasources.extensions.mapData
import ca.zenvazo.jasper.connectivity.JasperConnectivityType
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationStatePublisher
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperTvCaptionsStyleConfiguration
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import org.reactivestreams.Publisher

/**
 * The playback engine: it turns playback requests into playback sessions (content metadata,
 * manifest, start position), hands each session to the platform player, and publishes the state,
 * tracks, ads and timeline that the overlays and their view models read.
 *
 * Each nested class binds one receiver to one method so it can be passed where a Kotlin function
 * type or JasperCastProperties is expected. Every adapter keeps a strong reference to its
 * receiver, so a retained adapter keeps that player reachable.
 */
open class JasperKorePlayer(
    val platformPlayer: JasperPlatformPlayer,
    final override val configuration: JasperConfigurationProvider,
    val applicationState: ApplicationStatePublisher,
    val dependencyProvider: KorePlayerDependencyProvider,
) : KorePlayerEngine, JasperPlayerProperties by platformPlayer, JasperCSAIPlatformPlayer by platformPlayer {
    /**
     * Only updates the described video flag through onAudioTrackChangedFromInteraction; invoking
     * it does not select a track on the platform player.
     */
    class OnAudioTrackChangedFromInteractionFunction(private val receiver: JasperKorePlayer): Function1<JasperPlayerTrack.Audio, Unit> {
        override fun invoke(audioTrack: JasperPlayerTrack.Audio): Unit = callOnAudioTrackChangedFromInteraction(audioTrack)
        fun callOnAudioTrackChangedFromInteraction(audioTrack: JasperPlayerTrack.Audio): Unit = receiver.onAudioTrackChangedFromInteraction(audioTrack)
    }
    /**
     * The receiver is the platform player, not this engine, so positions saved by the bookmark use
     * case built below go straight to the platform side as a content id and an integer position.
     */
    class OnBookmarkFunction(private val receiver: JasperPlatformPlayer): Function2<String, Int, Unit> {
        override fun invoke(contentId: String, position: Int): Unit = callOnBookmark(contentId, position)
        fun callOnBookmark(contentId: String, position: Int): Unit = receiver.onBookmark(contentId, position)
    }
    /**
     * The pair leaves room for a previous state as second element; initialize passes null there,
     * and the target method only logs the first element.
     */
    class HandleApplicationStateChangeFunction(private val receiver: JasperKorePlayer): Function1<Pair<Any?, Any?>, Unit> {
        override fun invoke(stateChange: Pair<Any?, Any?>): Unit = callHandleApplicationStateChange(stateChange)
        fun callHandleApplicationStateChange(stateChange: Pair<Any?, Any?>): Unit = receiver.handleApplicationStateChange(stateChange)
    }
    /**
     * Receives whole seconds; initialize feeds it from currentTime divided by 1000 and
     * deduplicated, so 61500 ms and 61999 ms both arrive once as 61.
     */
    class OnPlayerTimeInSecondsChangedFunction(private val receiver: JasperKorePlayer): Function1<Int, Unit> {
        override fun invoke(timeInSeconds: Int): Unit = callOnPlayerTimeInSecondsChanged(timeInSeconds)
        fun callOnPlayerTimeInSecondsChanged(timeInSeconds: Int): Unit = receiver.onPlayerTimeInSecondsChanged(timeInSeconds)
    }
    /**
     * Bound to the platform player directly, so an ad break can be discarded without going through
     * this engine.
     */
    class DiscardAdBreakFunction(private val receiver: JasperPlatformPlayer): Function0<Unit> {
        override fun invoke(): Unit = callDiscardAdBreak()
        fun callDiscardAdBreak(): Unit = receiver.discardAdBreak()
    }
    /**
     * Each invocation cancels the previous Wi-Fi watch and starts a new one when the setting is
     * on.
     */
    class MonitorConnectivityForWifiOnlyFunction(private val receiver: JasperKorePlayer): Function0<Unit> {
        override fun invoke(): Unit = callMonitorConnectivityForWifiOnly()
        fun callMonitorConnectivityForWifiOnly(): Unit = receiver.monitorConnectivityForWifiOnly()
    }
    /**
     * Clears the published error, then replays the last request without its start position.
     */
    class ReloadAfterErrorFunction(private val receiver: JasperKorePlayer): Function1<JasperPlaybackSessionContext, Unit> {
        override fun invoke(context: JasperPlaybackSessionContext): Unit = callReloadAfterError(context)
        fun callReloadAfterError(context: JasperPlaybackSessionContext): Unit = receiver.reloadAfterError(context)
    }
    /**
     * The target only logs the language string it is given.
     */
    class OnTextTrackChangedFromInteractionFunction(private val receiver: JasperKorePlayer): Function1<String, Unit> {
        override fun invoke(textTrack: String): Unit = callOnTextTrackChangedFromInteraction(textTrack)
        fun callOnTextTrackChangedFromInteraction(textTrack: String): Unit = receiver.onTextTrackChangedFromInteraction(textTrack)
    }
    /**
     * Starts a watch that reloads as soon as Wi-Fi is reported, without checking the Wi-Fi only
     * setting.
     */
    class MonitorConnectivityForWifiOnlyAtStartFunction(private val receiver: JasperKorePlayer): Function0<Unit> {
        override fun invoke(): Unit = callMonitorConnectivityForWifiOnlyAtStart()
        fun callMonitorConnectivityForWifiOnlyAtStart(): Unit = receiver.monitorConnectivityForWifiOnlyAtStart()
    }
    /**
     * Receives the player state read at the moment cellular data was reported; that state decides
     * which Wi-Fi error is raised.
     */
    class OnSwitchToCellularDataForWifiOnlyFunction(private val receiver: JasperKorePlayer): Function1<JasperPlayerState, Unit> {
        override fun invoke(state: JasperPlayerState): Unit = callOnSwitchToCellularDataForWifiOnly(state)
        fun callOnSwitchToCellularDataForWifiOnly(state: JasperPlayerState): Unit = receiver.onSwitchToCellularDataForWifiOnly(state)
    }
    /**
     * Passes each distinct published state to the platform player; ENDED also ends the session
     * there.
     */
    class OnPlayerStateChangedFunction(private val receiver: JasperKorePlayer): Function1<JasperPlayerState, Unit> {
        override fun invoke(state: JasperPlayerState): Unit = callOnPlayerStateChanged(state)
        fun callOnPlayerStateChanged(state: JasperPlayerState): Unit = receiver.onPlayerStateChanged(state)
    }
    /**
     * Handed to the next content coordinator so it can start a request of its own choosing.
     */
    class SetCurrentPlaybackRequestFunction(private val receiver: JasperKorePlayer): Function2<JasperPlaybackRequest, JasperPlaybackSessionContext, Unit> {
        override fun invoke(request: JasperPlaybackRequest, context: JasperPlaybackSessionContext): Unit = callSetCurrentPlaybackRequest(request, context)
        fun callSetCurrentPlaybackRequest(request: JasperPlaybackRequest, context: JasperPlaybackSessionContext): Unit = receiver.setCurrentPlaybackRequest(request, context)
    }
    /**
     * Invokes the same method as SetCurrentPlaybackRequestFunction.
     */
    class SetCurrentPlaybackRequestSecondFunction(private val receiver: JasperKorePlayer): Function2<JasperPlaybackRequest, JasperPlaybackSessionContext, Unit> {
        override fun invoke(request: JasperPlaybackRequest, context: JasperPlaybackSessionContext): Unit = callSetCurrentPlaybackRequestSecond(request, context)
        fun callSetCurrentPlaybackRequestSecond(request: JasperPlaybackRequest, context: JasperPlaybackSessionContext): Unit = receiver.setCurrentPlaybackRequest(request, context)
    }
    /**
     * Turns a degraded DRM report into a DRM_DEGRADED player error.
     */
    class OnDrmDegradedFunction(private val receiver: JasperKorePlayer): Function0<Unit> {
        override fun invoke(): Unit = callOnDrmDegraded()
        fun callOnDrmDegraded(): Unit = receiver.onDrmDegraded()
    }
    /**
     * Only clears the blackout flag; playback is not resumed.
     */
    class DismissBlackoutFunction(private val receiver: JasperKorePlayer): Function0<Unit> {
        override fun invoke(): Unit = callDismissBlackout()
        fun callDismissBlackout(): Unit = receiver.dismissBlackout()
    }
    /**
     * Invokes the same method as ReloadAfterErrorFunction.
     */
    class ReloadAfterErrorSecondFunction(private val receiver: JasperKorePlayer): Function1<JasperPlaybackSessionContext, Unit> {
        override fun invoke(context: JasperPlaybackSessionContext): Unit = callReloadAfterErrorSecond(context)
        fun callReloadAfterErrorSecond(context: JasperPlaybackSessionContext): Unit = receiver.reloadAfterError(context)
    }
    /**
     * Reloads the last content with the RELOAD_AFTER_ERROR context after the error is cleared.
     */
    class RecoverFromDrmDegradedErrorFunction(private val receiver: JasperKorePlayer): Function0<Unit> {
        override fun invoke(): Unit = callRecoverFromDrmDegradedError()
        fun callRecoverFromDrmDegradedError(): Unit = receiver.recoverFromDrmDegradedError()
    }
    /**
     * Reached from the at-start Wi-Fi watch each time Wi-Fi is reported.
     */
    class OnConnectionRestoredForWifiOnlyAtStartFunction(private val receiver: JasperKorePlayer): Function0<Unit> {
        override fun invoke(): Unit = callOnConnectionRestoredForWifiOnlyAtStart()
        fun callOnConnectionRestoredForWifiOnlyAtStart(): Unit = receiver.onConnectionRestoredForWifiOnlyAtStart()
    }
    // Forwards the cast callbacks to the platform player
    class CastPropertiesAdapter(private val player: JasperKorePlayer): JasperCastProperties {
        /**
         * isFullscreen below reads the platform player's own publisher, not this engine's
         * isFullscreen, which setIsFullscreen feeds.
         */
        override fun handleFullscreen(): Unit = player.platformPlayer.handleFullscreen()
        override val isFullscreen: Publisher<Boolean>
            get() = player.platformPlayer.isFullscreen
        override fun handleNavigationToSubscription(contentId: String): Unit = player.platformPlayer.handleNavigationToSubscription(contentId)
    }
    /**
     * Invokes the same method as SetPlaybackRequestWithContentIdFunction; the playlist manager
     * gets this instance.
     */
    class SetPlaybackRequestWithContentIdSecondFunction(private val receiver: JasperKorePlayer): Function2<String, JasperPlaybackSessionContext, Unit> {
        override fun invoke(contentId: String, context: JasperPlaybackSessionContext): Unit = callSetPlaybackRequestWithContentIdSecond(contentId, context)
        fun callSetPlaybackRequestWithContentIdSecond(contentId: String, context: JasperPlaybackSessionContext): Unit = receiver.setPlaybackRequestWithContentId(contentId, context)
    }
    /**
     * Used by the error handler; errors go through the auth token check before any state changes.
     */
    class HandlePlayerErrorFunction(private val receiver: JasperKorePlayer): Function1<JasperPlayerError, Unit> {
        override fun invoke(error: JasperPlayerError): Unit = callHandlePlayerError(error)
        fun callHandlePlayerError(error: JasperPlayerError): Unit = receiver.handlePlayerError(error)
    }
    /**
     * Wraps a behavior subject as a get and set pair; get returns null until a value is set on a
     * subject built without an initial value.
     */
    class PlayerValueProperty(private val receiver: BehaviorSubject<Any?>) {
        fun get(): Any? = receiver.value
        fun set(value: Any?) {
            receiver.value = value
        }
    }
    /**
     * Requests ads at the given position with whatever ad request the platform player currently
     * holds.
     */
    class RequestAdsWithCurrentAdRequestFunction(private val receiver: JasperPlatformPlayer): Function1<Int, Unit> {
        override fun invoke(position: Int): Unit = callRequestAdsWithCurrentAdRequest(position)
        fun callRequestAdsWithCurrentAdRequest(position: Int): Unit = receiver.requestAdsWithCurrentAdRequest(position)
    }
    /**
     * Ad volume goes to the platform player only; content volume goes through setVolume.
     */
    class SetAdsVolumeFunction(private val receiver: JasperPlatformPlayer): Function1<Double, Unit> {
        override fun invoke(volume: Double): Unit = callSetAdsVolume(volume)
        fun callSetAdsVolume(volume: Double): Unit = receiver.setAdsVolume(volume)
    }
    /**
     * Activation sets the blackout flag and pauses the platform player.
     */
    class ActivateBlackoutFunction(private val receiver: JasperKorePlayer): Function0<Unit> {
        override fun invoke(): Unit = callActivateBlackout()
        fun callActivateBlackout(): Unit = receiver.activateBlackout()
    }
    /**
     * Ends the loading state once an offline session is configured on the platform.
     */
    class PlaybackConfiguredOnPlatformFunction(private val receiver: JasperKorePlayer): Function0<Unit> {
        override fun invoke(): Unit = callPlaybackSuccessfullyConfiguredOnPlatform()
        fun callPlaybackSuccessfullyConfiguredOnPlatform(): Unit = receiver.playbackSuccessfullyConfiguredOnPlatform()
    }
    /**
     * Reloads the last content with the RELOAD_AFTER_ERROR context.
     */
    class OnConnectionRestoredForWifiOnlyFunction(private val receiver: JasperKorePlayer): Function0<Unit> {
        override fun invoke(): Unit = callOnConnectionRestoredForWifiOnly()
        fun callOnConnectionRestoredForWifiOnly(): Unit = receiver.onConnectionRestoredForWifiOnly()
    }
    /**
     * Invokes the same method as PlaybackConfiguredOnPlatformFunction; the streaming path gets
     * this instance.
     */
    class PlaybackConfiguredOnPlatformCopyFunction(private val receiver: JasperKorePlayer): Function0<Unit> {
        override fun invoke(): Unit = callPlaybackSuccessfullyConfiguredOnPlatformCopy()
        fun callPlaybackSuccessfullyConfiguredOnPlatformCopy(): Unit = receiver.playbackSuccessfullyConfiguredOnPlatform()
    }
    /**
     * Handed to the next content coordinator to start content it knows only by id.
     */
    class SetPlaybackRequestWithContentIdFunction(private val receiver: JasperKorePlayer): Function2<String, JasperPlaybackSessionContext, Unit> {
        override fun invoke(contentId: String, context: JasperPlaybackSessionContext): Unit = callSetPlaybackRequestWithContentId(contentId, context)
        fun callSetPlaybackRequestWithContentId(contentId: String, context: JasperPlaybackSessionContext): Unit = receiver.setPlaybackRequestWithContentId(contentId, context)
    }

    /**
     * Root manager: the two providers are added to it, so cancelling it in destroy also cancels
     * the session and Wi-Fi subscriptions.
     */
    private val cancellableManager = CancellableManager()
    /**
     * cancelPreviousAndCreate cancels the previous session's manager and returns a new one; the
     * unload promise, session info subscription, trick play updates and bookmark stop hook hang on
     * it.
     */
    private val sessionCancellableManagerProvider = CancellableManagerProvider().also { cancellableManager.add(it) }
    /**
     * Kept apart from the session provider so the Wi-Fi watch can be restarted or stopped without
     * touching the running session.
     */
    private val wifiOnlyCancellableManagerProvider = CancellableManagerProvider().also { cancellableManager.add(it) }

    /**
     * The whole playlist; setPlaybackRequest replaces it with one item, and the end content, next
     * content and playlist helpers read it.
     */
    private val playbackRequests = Publishers.behaviorSubject<List<JasperPlaybackRequest>>(emptyList())
    /**
     * No initial value: currentPlaybackSession emits nothing until the first unload completes in
     * setCurrentPlaybackRequest.
     */
    private val currentPlaybackSessionSubject = Publishers.behaviorSubject<JasperPlaybackSession>()
    /**
     * NOT_SET means no override; any other value replaces the platform state in playerState unless
     * blackout or switching is on.
     */
    private val platformStateOverride = Publishers.behaviorSubject(JasperPlayerState.NOT_SET)
    private val blackoutActive = Publishers.behaviorSubject(false)
    /**
     * True only while a session replaces an earlier one; the first request of this player leaves
     * it false, so that load shows LOADING_PLAYBACK_REQUEST.
     */
    private val switchingPlaybackRequest = Publishers.behaviorSubject(false)
    /**
     * Also exposed as jasperPlayerError; reloadAfterError sets it back to null.
     */
    private val playerErrorSubject = Publishers.behaviorSubject<JasperPlayerError>()
    private val isFloatingSubject = Publishers.behaviorSubject(false)
    private val isFullscreenSubject = Publishers.behaviorSubject(false)
    /**
     * Zero by zero until the host calls setPlayerViewSize; startPlayback reads its value once per
     * session.
     */
    private val playerViewSizeSubject = Publishers.behaviorSubject(JasperPlayerViewSize(0, 0))
    /**
     * An empty optional means no override; the session is given the subject itself, so later
     * overrides reach the running session.
     */
    private val customMetadataOverrideSubject = Publishers.behaviorSubject(JasperOptional<JasperCustomMetadata>())
    private val audioTracksOverrideSubject = Publishers.behaviorSubject(JasperOptional<Array<JasperAudioTrack>>())
    private val textTrackActiveSubject = Publishers.behaviorSubject(false)
    private val describedVideoActiveSubject = Publishers.behaviorSubject(false)
    private val advancedSettingsAvailableSubject = Publishers.behaviorSubject(false)
    /**
     * Written in startPlayback for streaming sessions only; an offline session leaves the previous
     * value in place.
     */
    private val currentIMAParametersSubject = Publishers.behaviorSubject<JasperIMAParameters?>(null)
    private val isThumbnailOverriddenSubject = Publishers.behaviorSubject(false)
    private val adZoneOverride = Publishers.behaviorSubject(JasperOptional<JasperAdZoneConfiguration>())
    /**
     * Holds the content id of the latest request, written before that request's session info is
     * fetched.
     */
    private var lastContentId: String? = null

    /**
     * Built on the platform player; initialize forwards its interaction stream to the platform
     * player, and the buffering coordinator reads the same stream.
     */
    val userInteractionMonitor: UserInteractionMonitor = UserInteractionMonitorImpl(platformPlayer)

    final override val platformInformation: JasperPlatformInformation = dependencyProvider.platformInformation

    override val currentPlaybackSession: Publisher<JasperPlaybackSession> = currentPlaybackSessionSubject

    val playbackRequest: Publisher<JasperPlaybackRequest> = currentPlaybackSessionSubject.playbackRequest()

    /**
     * Shared, so the content and manifest mappings below use one upstream subscription to the
     * session's info.
     */
    private val sessionInfo: Publisher<DataState<JasperPlaybackSessionInfo, Throwable>> =
        currentPlaybackSessionSubject.sessionInfo().shared()

    override val contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>> =
        sessionInfo.mapData { it.contentMetadata }.shared()

    override val manifestMetadata: Publisher<DataState<JasperManifestMetadata, Throwable>> =
        sessionInfo.mapData { it.manifestMetadata }.shared()

    /**
     * filterValue drops pending and error states, so isLive first emits once metadata has loaded,
     * and then only when the flag changes.
     */
    override val isLive: Publisher<Boolean> =
        contentMetadata.filterValue().map { it.isLive }.distinctUntilChanged().shared()

    /**
     * Converts the platform duration in milliseconds to a Duration; an unknown (null) duration
     * becomes an empty optional.
     */
    override val mediaDuration: Publisher<JasperOptional<Duration>> =
        platformPlayer.duration.map { duration -> JasperOptional(duration.value?.milliseconds) }.distinctUntilChanged().shared()

    /**
     * The reload methods read this once through Promise.from to find where playback is.
     */
    private val currentTimestamp: Publisher<Duration> =
        platformPlayer.currentTime.map { it.milliseconds }.shared()

    /**
     * The coordinator receives this engine's session, time and duration streams; its delegate lets
     * it seek the platform player when it has to jump within the server-side ad timeline.
     */
    private val playbackTimelineCoordinator: PlaybackTimelineCoordinatorUseCase =
        dependencyProvider.createPlaybackTimelineCoordinator(
            currentPlaybackSession,
            currentTimestamp,
            mediaDuration,
            configuration,
            object : SSAITimelineCoordinatorDelegate {
                // The completion block is optional and is invoked from the platform seek callback
                // only when one was given.
                override fun coordinatorRequestSkipToTimestamp(timestamp: Long, completionBlock: (() -> Unit)?) {
                    platformPlayer.seekTo(timestamp) { completionBlock?.invoke() }
                }
            },
        )

    /**
     * The state the overlays and the host see: the platform's state, replaced while a request is
     * loading or switching, during a blackout, and with the ad states inside server-side ad breaks.
     */
    override val playerState: Publisher<JasperPlayerState> =
        playbackTimelineCoordinator.effectiveTimelinePlayerState(
            platformPlayer.playerState.safeCombine(platformStateOverride, blackoutActive, switchingPlaybackRequest)
                .map { (platformState, override, blackout, switching) ->
                    when {
                        // Priority is blackout, then switching, then an explicit override, then
                        // the platform state; a blackout during a load therefore shows BLACKOUT.
                        blackout -> JasperPlayerState.BLACKOUT
                        switching -> JasperPlayerState.SWITCHING_CONTENT
                        override != JasperPlayerState.NOT_SET -> override
                        else -> platformState
                    }
                },
        ).distinctUntilChanged().shared()

    /**
     * Client-side ad streams come from this helper, which shares the root cancellable manager and
     * so lives until destroy.
     */
    private val playerAdsProperties: PlayerAdsProperties =
        PlayerAdsPropertiesImpl(platformPlayer, playbackTimelineCoordinator, playerState, cancellableManager)

    override val currentAdContent: Publisher<JasperAdContent?> get() = playerAdsProperties.currentAdContent
    override val adEvent: Publisher<JasperAdEvent?> get() = playerAdsProperties.adEvent
    override val adDuration: Publisher<Long> get() = playerAdsProperties.adDuration
    override val adCurrentTime: Publisher<Long> get() = playerAdsProperties.adCurrentTime
    override val adClickThroughUrl: Publisher<String?> get() = playerAdsProperties.adClickThroughUrl
    override val adPosition: Publisher<Int> get() = playerAdsProperties.adPosition
    override val adBreakTotalAds: Publisher<Int> get() = playerAdsProperties.adBreakTotalAds
    override val isInCsaiAdBreak: Publisher<Boolean> get() = playerAdsProperties.isInCsaiAdBreak
    override val adBreakSkippable: Publisher<Boolean> get() = playerAdsProperties.adBreakSkippable
    override val adBreaks: Publisher<List<JasperAdBreak>> get() = playerAdsProperties.adBreaks

    /**
     * These map calls only widen the coordinator's element types to the nullable or list types the
     * properties declare.
     */
    override val ssaiAdEvent: Publisher<JasperAdEvent?> get() = playbackTimelineCoordinator.adEvent.map<JasperAdEvent, JasperAdEvent?> { it }
    override val ssaiAdBreaks: Publisher<List<JasperAdBreak>> get() = playbackTimelineCoordinator.adBreaks.map { it }
    override val ssaiAdBreakErrors: Publisher<List<JasperSSAIError>?> get() = playbackTimelineCoordinator.adBreakErrors.map { it }
    override val ssaiInTransitionBetweenSectionType: Publisher<Boolean?> get() = playbackTimelineCoordinator.isInTransitionBetweenSectionType.map { it }

    override val assetTimestamp: Publisher<JasperMediaDuration> get() = playbackTimelineCoordinator.assetTimestamp
    override val assetDuration: Publisher<JasperOptional<JasperMediaDuration>> get() = playbackTimelineCoordinator.assetDuration
    /**
     * Truncated to whole seconds and deduplicated: 12.9 s becomes 12 s, so it emits about once per
     * second.
     */
    override val roundedActualTimestamp: Publisher<Duration> =
        currentTimestamp.map { it.inWholeSeconds.seconds }.distinctUntilChanged().shared()
    /**
     * Same rounding, applied to the content part of the asset timestamp.
     */
    override val roundedNetTimestamp: Publisher<Duration> =
        assetTimestamp.map { it.content.inWholeSeconds.seconds }.distinctUntilChanged().shared()

    /**
     * Reads user interactions and playerState; initialize starts it and each new request resets
     * it.
     */
    private val playbackAfterBufferingCoordinator =
        dependencyProvider.createPlaybackAfterBufferingCoordinator(userInteractionMonitor.userInteractionPublisher, playerState)
    override val nextUserInteractionOnTogglePlayPause: Publisher<JasperUserInteraction>
        get() = playbackAfterBufferingCoordinator.nextUserInteractionOnTogglePlayPause
    /**
     * A null answer from the coordinator counts as false.
     */
    override val shouldPlayWhenResuming: Publisher<Boolean> =
        playbackAfterBufferingCoordinator.shouldPlayWhenResuming.map { it ?: false }

    /**
     * Read once at construction; a missing player configuration, behavior block or float block
     * gives false.
     */
    override val isFloatingEnabled: Boolean = configuration.playerConfiguration?.outOfSightBehavior?.float?.enabled ?: false
    override val isFloating: Publisher<Boolean> = isFloatingSubject.distinctUntilChanged()
    override val isFullscreen: Publisher<Boolean> = isFullscreenSubject.distinctUntilChanged()
    override val playerViewSize: Publisher<JasperPlayerViewSize> = playerViewSizeSubject.distinctUntilChanged()
    /**
     * Maps each raw size to a display size for this platform with a new helper; equal results in a
     * row are dropped.
     */
    override val playerViewDisplaySize: Publisher<JasperPlayerViewDisplaySize> =
        playerViewSize.map { JasperPlayerViewDisplaySizeHelper(platformInformation).getPlayerViewDisplaySize(it) }.distinctUntilChanged()
    override val overlaysAndControlsDisabled: Publisher<Boolean> = dependencyProvider.overlaysAndControlsDisabled
    override val audioTracksOverride: Publisher<JasperOptional<Array<JasperAudioTrack>>> = audioTracksOverrideSubject
    /**
     * True when any platform track is a text track; an empty track list gives false.
     */
    override val isTextTrackAvailable: Publisher<Boolean> =
        platformPlayer.playerTracks.map { tracks -> tracks.any { it is JasperPlayerTrack.Text } }.distinctUntilChanged()
    override val textTrackActive: Publisher<Boolean> = textTrackActiveSubject.distinctUntilChanged()
    /**
     * Needs an audio track flagged as described video; other track kinds do not count.
     */
    override val isDescribedVideoAvailable: Publisher<Boolean> =
        platformPlayer.playerTracks.map { tracks -> tracks.any { it is JasperPlayerTrack.Audio && it.isDescribedVideo } }.distinctUntilChanged()
    override val isDescribedVideoActive: Publisher<Boolean> = describedVideoActiveSubject.distinctUntilChanged()
    override val requiresLinearPlayback: Publisher<Boolean> = isLive
    override val isShareEnabled: Boolean = configuration.playerConfiguration?.shareEnabled ?: false
    /**
     * True only in the two loading states, SWITCHING_CONTENT and LOADING_PLAYBACK_REQUEST.
     */
    override val shouldSuspendUIProgress: Publisher<Boolean> =
        playerState.map { it == JasperPlayerState.SWITCHING_CONTENT || it == JasperPlayerState.LOADING_PLAYBACK_REQUEST }
    /**
     * Starts disabled; startPlayback replaces the value through the trick play use case for each
     * session.
     */
    private val trickPlaySubject = Publishers.behaviorSubject<JasperTrickPlay>(JasperTrickPlay.Disabled)
    override val trickPlay: Publisher<JasperTrickPlay> = trickPlaySubject
    override val jasperPlayerError: BehaviorSubject<JasperPlayerError> = playerErrorSubject

    override val advancedSettingsAvailable: Publisher<Boolean> = advancedSettingsAvailableSubject
    override val performanceOverlayVisible: Publisher<Boolean> = dependencyProvider.performanceOverlayVisible
    override val debugOverlayVisible: Publisher<Boolean> = dependencyProvider.debugOverlayVisible
    /**
     * Recomputed for each loaded manifest; a missing restrictions block falls back to the default
     * configuration.
     */
    override val playbackPerformanceRestrictions: Publisher<JasperPlaybackPerformanceRestrictions> =
        manifestMetadata.filterValue().map { manifest ->
            JasperPlaybackPerformanceRestrictions.buildDataRestrictions(
                isLive = manifest.isLive,
                platformModel = platformInformation.model,
                configuration = configuration.playerConfiguration?.performanceRestrictions
                    ?: JasperBrandPlayerPerformanceRestrictionsConfiguration.DEFAULT,
            )
        }
    override val currentIMAParameters: Publisher<JasperIMAParameters?> = currentIMAParametersSubject
    override val isThumbnailOverridden: Publisher<Boolean> = isThumbnailOverriddenSubject

    /**
     * Fetched per session and shared between the end content coordinator and the view models.
     */
    private val relatedContentPlaybackContexts: Publisher<DataState<List<JasperContentPlaybackContext>, Throwable>> =
        dependencyProvider.relatedContentUseCase.fetchRelatedPlaybackContexts(currentPlaybackSession.map { it }).shared()

    /**
     * The manager calls back through the blackout adapters: activation pauses the platform player,
     * and dismissal only clears the flag.
     */
    private val blackoutManager: BlackoutManager = dependencyProvider.createBlackoutManager(
        cancellableManager,
        applicationState,
        playerState,
        ActivateBlackoutFunction(this),
        DismissBlackoutFunction(this),
    )

    /**
     * Watch next is off when the configuration lacks the flag; the last flag stream is true only
     * while the state is PLAYING or PAUSED.
     */
    private val endContentCoordinator = dependencyProvider.createEndContentCoordinator(
        playbackRequests,
        contentMetadata,
        configuration.playerConfiguration?.watchNextEnabled ?: false,
        platformInformation.platform,
        isLive,
        relatedContentPlaybackContexts,
        currentPlaybackSession.map<JasperPlaybackSession, JasperPlaybackSession?> { it },
        isPictureInPictureActive,
        playerState.map { it == JasperPlayerState.PLAYING || it == JasperPlayerState.PAUSED },
        cancellableManager,
    )

    /**
     * The coordinator can start the next content from a request or by content id, and it tells the
     * platform player through the lambda that the session ended.
     */
    private val nextContentCoordinator = dependencyProvider.createNextContentCoordinator(
        playerState,
        playbackRequests,
        currentPlaybackSession,
        endContentCoordinator.endContentItem.map<EndContentItem, EndContentItem?> { it },
        SetCurrentPlaybackRequestFunction(this),
        SetPlaybackRequestWithContentIdFunction(this),
        { platformPlayer.onPlaybackSessionEnded() },
    )

    /**
     * The playlist manager switches content by id only, through the second content-id adapter.
     */
    private val playlistManagerImpl: PlaylistManager = dependencyProvider.createPlaylistManager(
        playbackRequests,
        SetPlaybackRequestWithContentIdSecondFunction(this),
        cancellableManager,
    )

    override val playlistManager: JasperPlaylistManager get() = playlistManagerImpl

    /**
     * Built with the native player; startPlayback uses its playback helper and setTextTrackActive
     * uses its tracks helper.
     */
    private val platformPlayerHelperProvider: PlatformPlayerHelperProvider =
        dependencyProvider.providePlatformPlayerHelperProvider(platformPlayer, platformPlayer.nativePlayer, cancellableManager)

    /**
     * Bookmarks taken by this use case are handed to the platform player's onBookmark.
     */
    private val bookmarkUseCase: BookmarkUseCase = dependencyProvider.createBookmarkUseCase(OnBookmarkFunction(platformPlayer))

    /**
     * Written only by initialize; reading it earlier throws UninitializedPropertyAccessException,
     * and destroy reads it.
     */
    lateinit var viewModelController: JasperPlayerViewModelController
        private set

    /**
     * Builds the view models and starts the monitors. An error met while fetching the brand
     * configuration is shown at once.
     */
    fun initialize(initializationError: JasperPlayerError?) {
        // The view models get this engine and the derived streams; isReadyForAsyncTask follows
        // whether the current state is active.
        viewModelController = dependencyProvider.playerViewModelControllerFactory.build(
            this,
            KorePlayerViewModelProperties(
                endContentItem = endContentCoordinator.endContentItem,
                relatedContentItems = relatedContentPlaybackContexts,
                currentBlackout = blackoutManager.currentBlackout.map { it },
                currentThumbnailImageUrl = ThumbnailHelper(isThumbnailOverriddenSubject)
                    .thumbnailUrlFromMetadata(contentMetadata),
                isReadyForAsyncTask = playerState.map { it.isActive },
            ),
            userInteractionMonitor,
        )
        // Each distinct state goes to the platform player, and ENDED also ends the session there.
        playerState.subscribe(cancellableManager, OnPlayerStateChangedFunction(this))
        // Integer division: 61999 ms gives 61, and distinctUntilChanged keeps the callback to one
        // call per whole second.
        platformPlayer.currentTime.map { (it / 1000).toInt() }.distinctUntilChanged()
            .subscribe(cancellableManager, OnPlayerTimeInSecondsChangedFunction(this))
        userInteractionMonitor.userInteractionPublisher.subscribe(cancellableManager) { platformPlayer.onUserInteraction(it) }
        // Each state is paired with null; the handler only logs it.
        applicationState.map { it }.subscribe(cancellableManager) { state -> handleApplicationStateChange(state to null) }
        playbackAfterBufferingCoordinator.startMonitoring(cancellableManager)
        playbackTimelineCoordinator.startMonitoringSSAITimelineIfEnabled(cancellableManager)
        endContentCoordinator.startMonitoring(cancellableManager)
        nextContentCoordinator.startMonitoring(cancellableManager)
        // The playlist manager follows the current session to know which playlist item is playing.
        playlistManagerImpl.startMonitoring(currentPlaybackSession.map { it })
        // Platform errors, read together with the manifest state, reach handlePlayerError through
        // the adapter.
        dependencyProvider.errorHandler.monitorPlatformPlayerError(
            manifestMetadata,
            platformPlayer.playerError,
            HandlePlayerErrorFunction(this),
        )
        // Runs after every monitor has started, so the error takes the normal error path and is
        // shown at once.
        initializationError?.let { handlePlayerError(it) }
    }

    // region Playback requests

    override fun setPlaybackRequest(playbackRequest: JasperPlaybackRequest) {
        // Requests coming from the host are tagged EXTERNAL.
        setPlaybackRequest(playbackRequest, JasperPlaybackSessionContext(JasperPlaybackSessionContextComingFrom.EXTERNAL))
    }

    fun setPlaybackRequest(playbackRequest: JasperPlaybackRequest, context: JasperPlaybackSessionContext) {
        // One request replaces the whole playlist before it starts.
        playbackRequests.value = listOf(playbackRequest)
        setCurrentPlaybackRequest(playbackRequest, context)
    }

    override fun setPlaybackRequests(playbackRequests: List<JasperPlaybackRequest>, initialContentId: String?) {
        setPlaybackRequests(playbackRequests, JasperPlaybackSessionContext(JasperPlaybackSessionContextComingFrom.EXTERNAL), initialContentId)
    }

    fun setPlaybackRequests(
        playbackRequests: List<JasperPlaybackRequest>,
        context: JasperPlaybackSessionContext,
        initialContentId: String?,
    ) {
        this.playbackRequests.value = playbackRequests
        // Falls back to the first request when the id is null or not in the list: with ids a, b,
        // c, the id "b" plays b and the id "z" plays a. An empty list starts nothing but still
        // clears the playlist.
        val initialRequest = playbackRequests.firstOrNull { it.contentId == initialContentId } ?: playbackRequests.firstOrNull()
        initialRequest?.let { setCurrentPlaybackRequest(it, context) }
    }

    /** Plays the request of the playlist that has the content id, else a request for that content. */
    override fun setPlaybackRequestWithContentId(contentId: String, context: JasperPlaybackSessionContext) {
        // Searches the playlist first; otherwise a streaming request is built that keeps the
        // current session's language, or "en" when there is no session.
        val request = playbackRequests.value?.firstOrNull { it.contentId == contentId }
            ?: JasperPlaybackRequest.Streaming(
                contentId = contentId,
                playbackLanguage = currentPlaybackSessionSubject.value?.playbackRequest?.playbackLanguage ?: "en",
            )
        setCurrentPlaybackRequest(request, context)
    }

    /** Plays the last content again (restart, watch again, reload). */
    override fun updateCurrentPlaybackRequestWithLastContentId(context: JasperPlaybackSessionContext) {
        // Without a session there is no request to replay.
        val request = currentPlaybackSessionSubject.value?.playbackRequest ?: return
        // Clears the start position, so the new session works it out again.
        setCurrentPlaybackRequest(request.withoutStartPosition(), context)
    }

    fun reloadCurrentPlaybackRequest() {
        // Tagged RELOAD_PLAYER.
        updateCurrentPlaybackRequestWithLastContentId(JasperPlaybackSessionContext(JasperPlaybackSessionContextComingFrom.RELOAD_PLAYER))
    }

    /**
     * An extra audio track is another rendition of the content: the described video choice is
     * kept, and the current request plays again, from where it is, in the track's language.
     */
    fun updateContentWithExtraAudioTrack(track: JasperPlayerTrack.ExtraAudio) {
        // Stored before the request check, so the choice is kept even when the current request is
        // offline or there is no session.
        dependencyProvider.userSettingsUseCase.describedVideoActive = track.isDescribedVideo
        // Offline requests and the no-session case stop here.
        val request = currentPlaybackSessionSubject.value?.playbackRequest as? JasperPlaybackRequest.Streaming ?: return
        // Takes the first timestamp: 754.3 s resumes at 754, while 0.4 s truncates to 0 and keeps
        // the request's own start position.
        Promise.from(currentTimestamp).onSuccess { timestamp ->
            val position = timestamp.inWholeSeconds.takeIf { it > 0 } ?: request.startPositionInSeconds
            setCurrentPlaybackRequest(
                request.copy(playbackLanguage = track.language, startPositionInSeconds = position),
                JasperPlaybackSessionContext(JasperPlaybackSessionContextComingFrom.RELOAD_PLAYER)
            )
        }
    }

    /**
     * Surround and stereo renditions come from different manifests: the surround choice is kept
     * and the current request loads again from where it is.
     */
    fun updateContentOnAudioCodecChanged(track: JasperPlayerTrack.Audio) {
        // The surround choice is stored in the user settings before the reload starts.
        dependencyProvider.userSettingsUseCase.surroundSoundActive = track.isSurroundSound
        reloadCurrentPlaybackRequest(JasperPlaybackSessionContext(JasperPlaybackSessionContextComingFrom.RELOAD_PLAYER))
    }

    /**
     * Loads the current request again from where playback is now (after a stall, for example);
     * live content restarts at the live edge as its request has no start position.
     */
    override fun reloadCurrentPlaybackRequest(context: JasperPlaybackSessionContext) {
        // Without a session there is nothing to reload.
        val request = currentPlaybackSessionSubject.value?.playbackRequest ?: return
        Promise.from(currentTimestamp).onSuccess { timestamp ->
            val position = timestamp.inWholeSeconds.takeIf { it > 0 }
            // Both request kinds follow the same rule; the when is exhaustive, so a new request
            // kind has to be handled here before the code compiles.
            val resumed = when (request) {
                is JasperPlaybackRequest.Streaming -> request.copy(startPositionInSeconds = position ?: request.startPositionInSeconds)
                is JasperPlaybackRequest.Offline -> request.copy(startPositionInSeconds = position ?: request.startPositionInSeconds)
            }
            setCurrentPlaybackRequest(resumed, context)
        }
    }

    /** The overlay controls were shown or hidden; the platform player moves its captions above them. */
    override fun updateControlsVisibility(visible: Boolean) {
        platformPlayer.onControlsOverlayVisibilityChanged(visible)
    }

    fun reloadAfterError(context: JasperPlaybackSessionContext) {
        // Cleared first, so jasperPlayerError observers see no old error while the new session
        // loads.
        playerErrorSubject.value = null
        updateCurrentPlaybackRequestWithLastContentId(context)
    }

    fun reloadSilentlyAfterError(context: JasperPlaybackSessionContext) {
        // Takes the same path as reloadAfterError.
        reloadAfterError(context)
    }

    /**
     * Exhaustive over the two request kinds.
     */
    private fun JasperPlaybackRequest.withoutStartPosition(): JasperPlaybackRequest = when (this) {
        is JasperPlaybackRequest.Streaming -> copy(startPositionInSeconds = null)
        is JasperPlaybackRequest.Offline -> copy(startPositionInSeconds = null)
    }

    /**
     * Starts a playback session for the request: the platform player unloads what plays, the
     * session fetches the content's metadata, manifest and start position, and the platform player
     * is given them once they are all there.
     */
    private fun setCurrentPlaybackRequest(request: JasperPlaybackRequest, context: JasperPlaybackSessionContext) {
        // The previous session's info subscription, pending unload, trick play updates and
        // bookmark hook are cancelled first, so the old session cannot start playback after this
        // point.
        val sessionCancellableManager = sessionCancellableManagerProvider.cancelPreviousAndCreate()
        lastContentId = request.contentId
        // Also stopped by the session hook; stopping here covers a session whose playback never
        // started.
        bookmarkUseCase.stopBookmarking()
        // Both coordinators drop the previous content's timeline and buffering state before the
        // new session is built.
        playbackTimelineCoordinator.reset()
        playbackAfterBufferingCoordinator.reset()
        // False before the first session, so the state reads LOADING_PLAYBACK_REQUEST; later
        // switches set it to true, and SWITCHING_CONTENT wins in playerState.
        switchingPlaybackRequest.value = currentPlaybackSessionSubject.value != null
        // Stays until playbackSuccessfullyConfiguredOnPlatform clears it or handlePlayerError
        // replaces it with ERROR.
        platformStateOverride.value = JasperPlayerState.LOADING_PLAYBACK_REQUEST
        // The session is built at once but published only after the unload; it receives the live
        // state, view size and metadata override streams.
        val session = dependencyProvider.providePlaybackSession(
            playbackRequest = request,
            backendConfiguration = configuration.backendConfiguration,
            playbackLanguage = request.playbackLanguage,
            playerState = playerState,
            playbackSessionContext = context,
            supportedHDRFormat = supportedHDRFormat,
            scheduleUseCase = dependencyProvider.scheduleUseCase,
            bookmarkUseCase = bookmarkUseCase,
            liveScheduleConfiguration = configuration.playerConfiguration?.liveSchedule
                ?: JasperBrandPlayerLiveScheduleConfiguration(),
            liveDate = liveDate,
            customMetadataOverride = customMetadataOverrideSubject,
            playerId = playerId,
            playerViewSize = playerViewSize,
            isInitiallyAirplayStreaming = false,
        )
        // Tied to the session manager, so a newer request cancels this chain before its session is
        // published.
        Promise.from(platformPlayer.unloadCurrentContentIfNeeded(willLoadNewContentAfter = true), sessionCancellableManager)
            .onSuccess {
                // Published after the unload, so currentPlaybackSession observers see the new
                // session only after the old content is gone.
                currentPlaybackSessionSubject.value = session
                // Data starts playback (once per request and context, see startPlayback), an error
                // becomes a media error, and pending waits.
                session.sessionInfo.subscribe(sessionCancellableManager) { state ->
                    when (state) {
                        is DataState.Data -> startPlayback(session, state.value, sessionCancellableManager)
                        is DataState.Error -> handlePlayerError(dependencyProvider.errorHandler.getMediaError(state.error))
                        is DataState.Pending -> Unit
                    }
                }
            }
    }

    /**
     * The info that last started the platform player; startPlayback compares its request and
     * context by identity.
     */
    private var startedSessionInfo: JasperPlaybackSessionInfo? = null

    private fun startPlayback(
        session: JasperPlaybackSession,
        sessionInfo: JasperPlaybackSessionInfo,
        sessionCancellableManager: CancellableManager,
    ) {
        // The session republishes its info when the schedule or the metadata override changes;
        // only the first info of a session starts the platform player.
        if (startedSessionInfo?.playbackRequest === sessionInfo.playbackRequest &&
            startedSessionInfo?.playbackSessionContext === sessionInfo.playbackSessionContext
        ) return
        // A reload builds a new request copy, so it passes the check above; the same objects
        // republished return there.
        startedSessionInfo = sessionInfo
        // Uses the info, the destination code and the view size as it is now, with no manifest
        // content metadata yet.
        val playbackInformation = dependencyProvider.playbackInformationUseCase.getPlaybackInformation(
            sessionInformation = sessionInfo,
            currentContentMetadata = sessionInfo.contentMetadata,
            destination = configuration.backendConfiguration.destinationCode,
            defaultStreamingControlConfiguration = defaultStreamingControlConfiguration,
            playerId = playerId,
            playerViewSize = playerViewSizeSubject.value,
            manifestContentMetadata = ManifestContentMetadata.notSet,
        )
        // Blackout rules are checked per session with the destination code; activation reaches
        // activateBlackout through the manager.
        blackoutManager.handleBlackoutVerification(sessionInfo, configuration.backendConfiguration.destinationCode)
        // Given the session manager, so its updates stop with the session; each result is written
        // into trickPlaySubject.
        dependencyProvider.trickPlayUseCase.updateTrickPlay(
            DataState.Data(sessionInfo),
            configuration.playerConfiguration.isTrickPlayEnabled,
            sessionCancellableManager,
        ) { trickPlaySubject.value = it }
        val request = sessionInfo.playbackRequest
        // Offline requests skip IMA parameters; both paths report readiness through a completion
        // adapter that ends the loading state.
        if (request is JasperPlaybackRequest.Offline) {
            platformPlayerHelperProvider.playbackHelper.setOfflinePlaybackInformation(
                playbackInformation,
                request,
                sessionInfo.contentMetadata,
                isLive,
                playerState,
                just(JasperManifestWebVTTValidationState.NOT_REQUIRED),
                PlaybackConfiguredOnPlatformFunction(this),
            )
        } else {
            // Streaming sessions get IMA parameters with no identifier and no ad tag, and these
            // are published before the platform starts.
            val imaParameters = JasperIMAParameters(publisherProvidedIdentifier = null, adTag = null)
            currentIMAParametersSubject.value = imaParameters
            platformPlayerHelperProvider.playbackHelper.startPlayback(
                playbackSession = just(session),
                playbackInformation = playbackInformation,
                isLive = isLive,
                isCasting = isCasting,
                preventPlayback = just(false),
                playerState = playerState,
                imaParameters = imaParameters,
                contentMetadata = sessionInfo.contentMetadata,
                manifestWebVTTValidationState = just(JasperManifestWebVTTValidationState.NOT_REQUIRED),
                playerWasPreparedCompletion = PlaybackConfiguredOnPlatformCopyFunction(this),
            )
        }
        // Bookmarking follows the platform time and duration; an unknown duration counts as 0.
        bookmarkUseCase.startBookmarking(
            playerState,
            sessionInfo.contentMetadata,
            applicationState,
            platformPlayer.currentTime,
            platformPlayer.duration.map { it.value ?: 0L },
            dependencyProvider.uiLanguage,
        )
        // Stopping is tied to the session, so a new request or cleanUp ends bookmarking.
        sessionCancellableManager.add { bookmarkUseCase.stopBookmarking() }
    }

    /** The platform player holds the session's content: the loading state is over. */
    private fun playbackSuccessfullyConfiguredOnPlatform() {
        // Clears both loading overrides, so playerState falls back to the platform state unless a
        // blackout is on, then restarts the Wi-Fi watch for this content.
        switchingPlaybackRequest.value = false
        platformStateOverride.value = JasperPlayerState.NOT_SET
        monitorConnectivityForWifiOnly()
    }

    // endregion

    // region Errors, blackouts, connectivity

    private fun handlePlayerError(error: JasperPlayerError) {
        JasperLogger.instance.e(TAG, "Player error ${error.type}: ${error.message}")
        // When the auth token handler takes the error, none of the state below changes and nothing
        // is shown.
        if (dependencyProvider.authTokenHandler.handleError(error.type)) return
        // Cleared so ERROR is not hidden behind SWITCHING_CONTENT in playerState.
        switchingPlaybackRequest.value = false
        // ERROR stays until a new request, setPlayerState or a successful configuration replaces
        // the override.
        platformStateOverride.value = JasperPlayerState.ERROR
        playerErrorSubject.value = error
        platformPlayer.handleError(error)
    }

    private fun activateBlackout() {
        // BLACKOUT has the top priority in playerState.
        blackoutActive.value = true
        platformPlayer.pause()
    }

    private fun dismissBlackout() {
        // The state returns to whatever override or platform state is current; playback is not
        // resumed.
        blackoutActive.value = false
    }

    private fun onDrmDegraded() {
        // Goes through handlePlayerError like any other error, including the auth token check.
        handlePlayerError(JasperPlayerError(JasperPlayerErrorType.DRM_DEGRADED))
    }

    private fun recoverFromDrmDegradedError() {
        // Tagged RELOAD_AFTER_ERROR.
        reloadAfterError(JasperPlaybackSessionContext(JasperPlaybackSessionContextComingFrom.RELOAD_AFTER_ERROR))
    }

    /**
     * Only an explicit true counts; null or false turns the Wi-Fi only checks off.
     */
    private fun isWifiOnlyActive(): Boolean = dependencyProvider.userSettingsUseCase.wifiOnly == true

    /** With the Wi-Fi only setting on, playback stops with an error as soon as the device leaves Wi-Fi. */
    private fun monitorConnectivityForWifiOnly() {
        // The previous watch is cancelled even when the setting is off, so turning it off takes
        // effect at the next successful load.
        val wifiCancellableManager = wifiOnlyCancellableManagerProvider.cancelPreviousAndCreate()
        if (!isWifiOnlyActive()) return
        // When cellular is reported, playerState is read once and the handler picks the error type
        // from it.
        dependencyProvider.connectivityUseCase.connectivity.subscribe(wifiCancellableManager) { state ->
            if (state is JasperConnectivityType.CELLULAR) {
                Promise.from(playerState, wifiCancellableManager).onSuccess(OnSwitchToCellularDataForWifiOnlyFunction(this))
            }
        }
    }

    /**
     * Replaces the cellular watch and reloads on each Wi-Fi report without checking the setting.
     */
    private fun monitorConnectivityForWifiOnlyAtStart() {
        val wifiCancellableManager = wifiOnlyCancellableManagerProvider.cancelPreviousAndCreate()
        dependencyProvider.connectivityUseCase.connectivity.subscribe(wifiCancellableManager) { state ->
            if (state == JasperConnectivityType.WIFI) OnConnectionRestoredForWifiOnlyAtStartFunction(this).invoke()
        }
    }

    private fun onSwitchToCellularDataForWifiOnly(state: JasperPlayerState) {
        // Paused before the error is raised.
        platformPlayer.pause()
        // LOADING_PLAYBACK_REQUEST gives WIFI_ONLY_AT_START; any other state, SWITCHING_CONTENT
        // included, gives WIFI_ONLY.
        val type = if (state == JasperPlayerState.LOADING_PLAYBACK_REQUEST) {
            JasperPlayerErrorType.WIFI_ONLY_AT_START
        } else {
            JasperPlayerErrorType.WIFI_ONLY
        }
        handlePlayerError(JasperPlayerError(type))
        // Only the at-start case starts a watch here; after WIFI_ONLY no watch is started.
        if (type == JasperPlayerErrorType.WIFI_ONLY_AT_START) monitorConnectivityForWifiOnlyAtStart()
    }

    private fun onConnectionRestoredForWifiOnly() {
        reloadAfterError(JasperPlaybackSessionContext(JasperPlaybackSessionContextComingFrom.RELOAD_AFTER_ERROR))
    }

    private fun onConnectionRestoredForWifiOnlyAtStart() {
        onConnectionRestoredForWifiOnly()
    }

    fun recoverFromWifiOnlyError() {
        // Stops the watch before the reload; the next successful load starts a new one.
        stopMonitoringConnectivityForWifiOnly()
        onConnectionRestoredForWifiOnly()
    }

    override fun stopMonitoringConnectivityForWifiOnly() {
        // Creating a new manager cancels the previous one, and the new manager is left with no
        // subscription.
        wifiOnlyCancellableManagerProvider.cancelPreviousAndCreate()
    }

    // endregion

    // region Events the platform player hands on to the host

    private fun onPlayerStateChanged(state: JasperPlayerState) {
        platformPlayer.onPlayerStateChanged(state)
        if (state == JasperPlayerState.ENDED) platformPlayer.onPlaybackSessionEnded()
    }

    private fun onPlayerTimeInSecondsChanged(timeInSeconds: Int) {
        // Whole seconds, at most one call per second.
        platformPlayer.onPlaybackPositionChanged(timeInSeconds)
    }

    private fun handleApplicationStateChange(stateChange: Pair<Any?, Any?>) {
        // Only the first element is logged.
        JasperLogger.instance.d(TAG, "Application state: ${stateChange.first}")
    }

    fun onControlsOverlayVisibilityChanged(isVisible: Boolean) {
        platformPlayer.onControlsOverlayVisibilityChanged(isVisible)
    }

    fun onUserInteraction(userInteraction: JasperUserInteraction) {
        // Feeds the monitor, whose stream initialize forwards to the platform player.
        userInteractionMonitor.onUserInteraction(userInteraction)
    }

    override fun onAdClickThrough(fromButton: Boolean, url: String, insertionType: JasperAdInsertionType) {
        // For server-side ads the timeline coordinator is told first; the platform player gets
        // every click-through.
        if (insertionType == JasperAdInsertionType.SSAI) playbackTimelineCoordinator.onAdClickThrough()
        platformPlayer.onAdClickThrough(fromButton, url, insertionType)
    }

    // endregion

    // region Controls

    override fun play() {
        platformPlayer.play()
    }

    override fun pause() {
        platformPlayer.pause()
    }

    override fun togglePlayPause() {
        // Reads the state once at call time; any state whose isPlaying is false calls play.
        Promise.from(playerState, cancellableManager).onSuccess { state ->
            if (state.isPlaying) pause() else play()
        }
    }

    override fun seekTo(timestampInMilliseconds: Int) {
        // Uses an empty completion.
        seekTo(timestampInMilliseconds) {}
    }

    override fun seekTo(timestampInMilliseconds: Int, completion: () -> Unit) {
        // Widened to Long for the platform seek.
        platformPlayer.seekTo(timestampInMilliseconds.toLong(), completion)
    }

    override fun skipForward() {
        // Reads the time once and seeks 10 s ahead with no upper bound here: 95000 ms goes to
        // 105000 ms.
        Promise.from(platformPlayer.currentTime, cancellableManager).onSuccess { current ->
            platformPlayer.seekTo(current + SKIP_DURATION.inWholeMilliseconds) {}
        }
    }

    override fun skipBackward() {
        // Clamped at zero: 4000 ms goes to 0 rather than -6000.
        Promise.from(platformPlayer.currentTime, cancellableManager).onSuccess { current ->
            platformPlayer.seekTo(maxOf(0L, current - SKIP_DURATION.inWholeMilliseconds)) {}
        }
    }

    override fun seekToLive() {
        platformPlayer.resumeToLive()
    }

    override fun skipAdBreak() {
        // Goes through the timeline coordinator, which manages the server-side breaks.
        playbackTimelineCoordinator.skipAdBreaks()
    }

    fun skipSection(section: JasperSkippableSection.JasperSection) {
        // Seeks to the section end in milliseconds.
        platformPlayer.seekTo(section.end.inWholeMilliseconds) {}
    }

    /**
     * A break's end is in whole seconds; a server-side section either runs its own skip action or
     * is seeked past. Inactive does nothing.
     */
    override fun seek(section: JasperSkippableSection) {
        // A break ending at 125 seeks to 125000 ms; a section with a skip action runs that action
        // instead of seeking.
        when (section) {
            is JasperSkippableSection.JasperBreak -> platformPlayer.seekTo(section.end * 1000L) {}
            is JasperSkippableSection.JasperSection -> section.onSkipNowClicked?.invoke() ?: skipSection(section)
            JasperSkippableSection.Inactive -> Unit
        }
    }

    override fun navigateBack() {
        platformPlayer.handleNavigateBack()
    }

    override fun setVolume(volume: Int) {
        platformPlayer.setVolume(volume)
    }

    override fun setMute(isMuted: Boolean) {
        platformPlayer.setMute(isMuted)
    }

    override fun setClosedCaptionsActive(active: Boolean) {
        // Same path as setTextTrackActive.
        setTextTrackActive(active)
    }

    override fun setPlayerState(state: JasperPlayerState) {
        // The override stays until the next load, error or successful configuration replaces it,
        // and the platform player is told as well.
        platformStateOverride.value = state
        platformPlayer.setPlayerState(state)
    }

    // endregion

    // region Settings

    override fun setTextTrack(textTrack: JasperPlayerTrack.Text) {
        platformPlayer.setTextTrack(textTrack)
        // The follow-up only logs the track's language.
        onTextTrackChangedFromInteraction(textTrack.language)
    }

    private fun onTextTrackChangedFromInteraction(textTrack: String) {
        JasperLogger.instance.d(TAG, "Text track selected: $textTrack")
    }

    override fun setTextTrackActive(active: Boolean) {
        // The published flag and the tracks helper are both updated, so textTrackActive reflects
        // the toggle at once.
        textTrackActiveSubject.value = active
        platformPlayerHelperProvider.tracksHelper.setTextTrackActive(active)
    }

    override fun setTextTrackHandledExternally(handledExternally: Boolean) {
        platformPlayer.setClosedCaptionsHandledExternally(handledExternally)
    }

    override fun setClosedCaptionsStyle(style: JasperClosedCaptionsStyle) {
        // The second argument is null.
        platformPlayer.setClosedCaptionsStyle(style, null)
    }

    /** The TV caption style (size and edge style); the platform player applies each new one. */
    var tvClosedCaptionsStyle: JasperTvCaptionsStyleConfiguration = JasperTvCaptionsStyleConfiguration.default
        set(value) {
            // Stored, then pushed to the platform player; setting the same value again pushes it
            // again.
            field = value
            platformPlayer.setTvClosedCaptionsStyle(value)
        }

    override fun setClosedCaptionsPosition(position: JasperClosedCaptionsPosition) {
        platformPlayer.setClosedCaptionsPosition(position)
    }

    override fun setPlaybackSpeed(value: Float, overrideCurrent: Boolean) {
        platformPlayer.setPlaybackSpeed(value, overrideCurrent)
    }

    override fun setOverlaysAndControlsDisabled(disabled: Boolean) {
        // Writes to the provider's subject, which also backs overlaysAndControlsDisabled.
        dependencyProvider.overlaysAndControlsDisabled.value = disabled
    }

    override fun setUpNextDisabled(disabled: Boolean) {
        // Both the up next manager and the platform player are told.
        dependencyProvider.upNextManager.setUpNextDisabled(disabled)
        platformPlayer.setUpNextDisabled(disabled)
    }

    override fun setHDREnabled(enabled: Boolean) {
        // Only stored in the settings; no reload happens here.
        dependencyProvider.userSettingsUseCase.hdrEnabled = enabled
    }

    override fun setAdvancedSettingsAvailable() {
        // There is no call that sets this back to false.
        advancedSettingsAvailableSubject.value = true
    }

    override fun setQualityLevel(qualityLevel: JasperQualityLevel) {
        platformPlayer.setQualityLevel(qualityLevel)
    }

    override fun setAudioTrack(audioTrack: JasperPlayerTrack.Audio) {
        platformPlayer.setAudioTrack(audioTrack)
        // The platform selects the track first, then the described video flag follows the chosen
        // track.
        onAudioTrackChangedFromInteraction(audioTrack)
    }

    private fun onAudioTrackChangedFromInteraction(audioTrack: JasperPlayerTrack.Audio) {
        // Only the flag changes; track selection is done by the callers.
        describedVideoActiveSubject.value = audioTrack.isDescribedVideo
    }

    override fun setQualityLevelFromVideoQuality(videoQuality: JasperVideoQuality?) {
        // Forwarded as the platform's initial quality level; a null quality is passed on as it is.
        platformPlayer.setInitialQualityLevel(videoQuality)
    }

    @Deprecated(message = "Use JasperPlaybackOverrides in JasperPlaybackRequest instead")
    override fun setAdZoneOverride(adZoneOverride: JasperAdZoneConfiguration?) {
        // A null zone gives an empty optional, which clears the override.
        this.adZoneOverride.value = JasperOptional(adZoneOverride)
    }

    override fun setCustomMetadataOverride(customMetadataOverride: JasperCustomMetadata?) {
        // The session holds this subject, so a new value reaches the running session; the info it
        // republishes does not restart playback.
        customMetadataOverrideSubject.value = JasperOptional(customMetadataOverride)
    }

    override fun toggleFullscreen() {
        platformPlayer.handleFullscreen()
    }

    override fun setIsFullscreen(isFullscreen: Boolean) {
        // Published and forwarded; toggleFullscreen only asks the platform player and leaves this
        // subject unchanged.
        isFullscreenSubject.value = isFullscreen
        platformPlayer.setIsFullscreen(isFullscreen)
    }

    override fun setIsFloating(floating: Boolean) {
        isFloatingSubject.value = floating
        // The flag is published before the platform runs the transition.
        platformPlayer.handleFloatTransition(floating)
    }

    override fun setPlayerViewSize(viewSize: JasperPlayerViewSize) {
        // Updates playerViewDisplaySize at once; startPlayback reads this value only when a
        // session starts.
        playerViewSizeSubject.value = viewSize
    }

    override fun startAirPlay() {
        platformPlayer.startAirPlay()
    }

    override fun openMultiplex() {
        platformPlayer.handleMultiplex()
    }

    override fun setDebugOverlayVisible(isVisible: Boolean) {
        dependencyProvider.debugOverlayVisible.value = isVisible
    }

    override fun setPerformanceOverlayVisible(isVisible: Boolean) {
        dependencyProvider.performanceOverlayVisible.value = isVisible
    }

    override fun setDescribedVideoActive(isDescribedVideo: Boolean) {
        describedVideoActiveSubject.value = isDescribedVideo
        // The flag is set first, then the tracks are read once and the first audio track with a
        // matching described flag is selected; with no match only the flag changes.
        Promise.from(playerTracks, cancellableManager).onSuccess { tracks ->
            tracks.filterIsInstance<JasperPlayerTrack.Audio>()
                .firstOrNull { it.isDescribedVideo == isDescribedVideo }
                ?.let { platformPlayer.setAudioTrack(it) }
        }
    }

    override fun startPictureInPictureIfAvailable() {
        // Availability is read once at call time.
        Promise.from(isPictureInPictureAvailable, cancellableManager).onSuccess { available ->
            if (available) platformPlayer.startPictureInPicture()
        }
    }

    override fun stopPictureInPicture() {
        platformPlayer.stopPictureInPicture()
    }

    override fun setAvailableAudioTracks(audioTracks: Array<JasperAudioTrack>?) {
        // A null array gives an empty optional, which clears the override.
        audioTracksOverrideSubject.value = JasperOptional(audioTracks)
    }

    // endregion

    // region Authentication

    override fun handleNavigationToSubscription(contentId: String) {
        platformPlayer.handleNavigationToSubscription(contentId)
    }

    override fun handleNavigationToSignIn() {
        platformPlayer.handleNavigationToSignIn()
    }

    override fun handleNavigationToSignInForUpNext(context: JasperUpNextContext) {
        platformPlayer.handleNavigationToSignInForUpNext(context)
    }

    // endregion

    // region Lifecycle

    override fun cleanUp() {
        // Cancels the session's subscriptions without starting a new session;
        // currentPlaybackSession keeps its last value.
        sessionCancellableManagerProvider.cancelPreviousAndCreate()
        stopMonitoringConnectivityForWifiOnly()
        bookmarkUseCase.stopBookmarking()
        // The root manager stays intact, so a new request can still start a session after cleanUp.
        platformPlayer.stop()
    }

    override fun destroy(onComplete: (() -> Unit)?) {
        // Order: session and Wi-Fi work first, then every root subscription including the
        // providers, then the view models, then the platform player, which receives onComplete.
        cleanUp()
        cancellableManager.cancel()
        // Needs initialize to have run.
        viewModelController.destroy()
        platformPlayer.destroy(onComplete)
    }

    // endregion

    private companion object {
        const val TAG = "JasperKorePlayer"
        /**
         * Distance used by skipForward and skipBackward.
         */
        val SKIP_DURATION = 10.seconds
    }
}
