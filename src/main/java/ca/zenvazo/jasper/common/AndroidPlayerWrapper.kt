/*
 * Adapts a Media3 ExoPlayer to the JasperPlatformPlayer and JasperCSAIPlatformPlayer contracts:
 * player state is published through BehaviorSubject fields, and UI callbacks are forwarded to the
 * player view. Streaming playback starts with setPlaybackInformation and offline playback with
 * setOfflinePlaybackInformation. Each one updates the media session, then builds or reuses the
 * ExoPlayer in createPlayer, then hands that player to AndroidMediaSourceConfigurator to load the
 * content. Most player work is posted to the main thread with launchOnMain, so the mutable fields
 * exoPlayer, tracksHelper, pendingMute and exoPlayerEventListener are filled in after the calls
 * that set them up return. Ad calls and ad publishers go to CSAIPlayerWrapperDelegate, and a codec
 * error can call reloadPlayer, which restarts from the stored playbackInformation at the current
 * position.
 */
package ca.zenvazo.jasper.common

import android.content.Context
import android.net.Uri
import android.support.v4.media.session.PlaybackStateCompat

import androidx.annotation.OptIn
import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.SeekParameters
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter

import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.advertising.impl.JasperAdExclusionRulesHelper
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingConfiguration
import ca.zenvazo.jasper.api.config.models.JasperContentBasedExclusionRule
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.JasperBrandPlayerStreamingControlErrorStrategyConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.JasperResolvedBrandPlayerStreamingControlBufferingConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.android.JasperBrandPlayerStreamingControlAndroidBufferingConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.android.JasperBrandPlayerStreamingControlAndroidErrorStrategyConfiguration
import ca.zenvazo.jasper.api.player.JasperUpNextContext
import ca.zenvazo.jasper.cast.JasperCastState
import ca.zenvazo.jasper.common.cast.JasperCaster
import ca.zenvazo.jasper.common.managers.AndroidMediaSessionManager
import ca.zenvazo.jasper.common.managers.AndroidPictureInPictureManager
import ca.zenvazo.jasper.common.player.DrmLevelManager
import ca.zenvazo.jasper.common.player.PnkhParameterHolder
import ca.zenvazo.jasper.common.player.PnkhParameterProvider
import ca.zenvazo.jasper.common.services.AndroidBrowserService
import ca.zenvazo.jasper.common.ui.JasperPlayerViewInterface
import ca.zenvazo.jasper.common.utils.AndroidHdrFormatDetector
import ca.zenvazo.jasper.common.utils.AndroidPlayerPositionTracker
import ca.zenvazo.jasper.common.utils.ErrorHandler
import ca.zenvazo.jasper.common.utils.MediaCodecErrorHandler
import ca.zenvazo.jasper.common.utils.launchOnMain
import ca.zenvazo.jasper.player.JasperCSAIPlatformPlayer
import ca.zenvazo.jasper.player.JasperPlatformPlayer
import ca.zenvazo.jasper.player.JasperPlaybackPerformanceRestrictions
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperClosedCaptionsPosition
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperIMAParameters
import ca.zenvazo.jasper.player.models.JasperManualTVOSSelection
import ca.zenvazo.jasper.player.models.JasperPlatformPlayerError
import ca.zenvazo.jasper.player.models.JasperPlaybackInformation
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperQualityLevel
import ca.zenvazo.jasper.player.models.JasperStreamingControlConfiguration
import ca.zenvazo.jasper.player.models.JasperSupportedHDRFormat
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.models.JasperVideoQuality
import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.player.models.ad.JasperAdContent
import ca.zenvazo.jasper.player.models.ad.JasperAdEvent
import ca.zenvazo.jasper.player.models.ad.JasperAdInsertionType
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperClosedCaptionsStyle
import ca.zenvazo.jasper.player.models.closedcaptionsstyle.JasperFontSizeMultiplier
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperTvCaptionsStyleConfiguration
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.telemetry.models.JasperTelemetryEvent
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.utils.JasperUnsupportedPlatformError
import ca.zenvazo.jasper.utils.randomUUID

import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlin.time.Clock
import kotlin.time.Instant

import org.reactivestreams.Publisher

/**
 * Besides the platform contracts, the wrapper registers itself as a Player.Listener on ExoPlayer.
 * It does so only to receive cues, and only while closed captions are handled externally (see
 * refreshCaptionState). The secondary constructor builds the CSAIPlayerWrapperDelegate from the
 * player view.
 */
@OptIn(UnstableApi::class)
class AndroidPlayerWrapper(
    private val playerView: JasperPlayerViewInterface,
    private val drmLevelManager: DrmLevelManager,
    private val mediaCodecErrorHandler: MediaCodecErrorHandler,
    private val uiLanguagePublisher: Publisher<JasperUILanguage>,
    private val csaiDelegate: CSAIPlayerWrapperDelegate
) : JasperPlatformPlayer,
    JasperCSAIPlatformPlayer,
    Player.Listener {

    override val analyticsTelemetryEvent: BehaviorSubject<JasperTelemetryEvent> = Publishers.behaviorSubject()
    /**
     * Publishers.empty() emits no value, so subscribers never receive an external display name.
     */
    override val airplayExternalDisplay: Publisher<String> = Publishers.empty()

    /**
     * Handed to the media source configurator. It is cancelled first in destroy, along with the
     * two managers below.
     */
    private val cancellableManagerProvider = CancellableManagerProvider()
    private val playerCancellableManager = CancellableManager()
    /**
     * This manager also bounds the error handler, initialCastTime and the UI language promise in
     * setPlaybackInformation, so destroy stops all of them.
     */
    private val castCancellableManager = CancellableManager()
    private val errorHandler = ErrorHandler(JasperBootstrap.platformErrorUseCase, mediaCodecErrorHandler, castCancellableManager)
    /**
     * Every launchOnMain dispatch and every Android manager in this class uses the view's context.
     */
    private val context: Context = playerView.playerViewContext
    private val hdrFormatDetector = AndroidHdrFormatDetector(context, mediaCodecErrorHandler)
    /**
     * supportedHDRFormat is a getter over hdrFormatDetector, and it is read here during
     * construction. hdrFormatDetector must therefore stay declared above this property, because
     * properties are initialized in declaration order.
     */
    private val trackSelectorFactory = AndroidTrackSelectorFactory(
        context,
        supportedHDRFormat,
        mediaCodecErrorHandler
    )
    private val pictureInPictureManager = AndroidPictureInPictureManager(context)
    /**
     * Media-session transport controls are routed back into this wrapper. A session seek passes an
     * empty completion and goes through seekTo, so it uses CLOSEST_SYNC.
     */
    private val mediaSessionManager = AndroidMediaSessionManager(
        context,
        ::play,
        ::pause,
        { position -> seekTo(position) {} }
    )
    private val mediaSourceConfigurator = AndroidMediaSourceConfigurator(
        context,
        drmLevelManager,
        errorHandler,
        csaiDelegate,
        cancellableManagerProvider
    )

    // JasperPlayerProperties public API properties
    override val isCasting: Publisher<Boolean> =
        caster.castConnectionState.map { it == JasperCastState.CONNECTED }
    /**
     * Each read checks cast availability again and wraps the result in a single-value publisher. A
     * subscriber keeps the value it got when it read the property.
     */
    override val isCastingAvailable: Publisher<Boolean>
        get() = caster.isCastApiAvailable().just()
    override val isAirplayAvailable: Publisher<Boolean> = false.just()
    override val isAirplayStreaming: Publisher<Boolean> = false.just()
    /**
     * Playback position in milliseconds. The position tracker writes it, and seekWithParameters
     * writes the target position as soon as it issues a seek.
     */
    override val currentTime: BehaviorSubject<Long> = Publishers.behaviorSubject(0L)
    /**
     * Starts at the time of construction. After that it only changes through the live-date update
     * that the event listener makes.
     */
    override val liveDate: BehaviorSubject<Instant> = Publishers.behaviorSubject(Clock.System.now())
    /**
     * Empty until the event listener reports a duration.
     */
    override val duration: BehaviorSubject<JasperOptional<Long>> = Publishers.behaviorSubject(JasperOptional())
    /**
     * Set by setPlayerState, by handleError (ERROR), by destroy (DESTROYED), and by the listener
     * and position tracker that receive this subject.
     */
    override val playerState: BehaviorSubject<JasperPlayerState> = Publishers.behaviorSubject(JasperPlayerState.NOT_SET)
    override val isSeeking: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)
    /**
     * A new random identifier is generated for each wrapper instance.
     */
    override val playerId: String = randomUUID()
    override val chromecastCurrentTime: BehaviorSubject<Long> = Publishers.behaviorSubject(0L)
    override val isFullscreen: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)
    override val csaiAdBreaks: Publisher<List<JasperAdBreak>>
        get() = csaiDelegate.csaiAdBreaks
    override val csaiCurrentAdContent: Publisher<JasperAdContent>
        get() = csaiDelegate.csaiCurrentAdContent
    override val csaiAdClickThroughUrl: Publisher<String>
        get() = csaiDelegate.csaiAdClickThroughUrl
    /**
     * Null events from the delegate are dropped before they reach subscribers.
     */
    override val csaiAdEvent: Publisher<JasperAdEvent>
        get() = csaiDelegate.csaiAdEvent.filterNotNull { it }
    override val csaiAdDuration: Publisher<Long>
        get() = csaiDelegate.csaiAdDuration
    override val csaiAdCurrentTime: Publisher<Long>
        get() = csaiDelegate.csaiAdCurrentTime
    override val csaiAdBreakTotalAds: Publisher<Int>
        get() = csaiDelegate.csaiAdBreakTotalAds
    override val csaiAdPosition: Publisher<Int>
        get() = csaiDelegate.csaiAdPosition
    /**
     * These placeholder selections stay in place until ExoPlayerTracksHelper publishes the real
     * tracks for the current player.
     */
    override val selectedAudioTrack: BehaviorSubject<JasperPlayerTrack.Audio> =
        Publishers.behaviorSubject(JasperPlayerTrack.Audio.none)
    override val selectedTextTrack: BehaviorSubject<JasperPlayerTrack.Text> =
        Publishers.behaviorSubject(JasperPlayerTrack.Text.unset)
    override val qualityLevels: BehaviorSubject<List<JasperQualityLevel>> = Publishers.behaviorSubject(listOf())
    /**
     * Has no initial value, so subscribers receive nothing until a quality level is selected.
     */
    override val selectedQualityLevel: BehaviorSubject<JasperQualityLevel> = Publishers.behaviorSubject()
    /**
     * Starts with "und", the standard language code for an undetermined language, until a video
     * track is reported.
     */
    override val selectedVideoTrack: BehaviorSubject<JasperPlayerTrack.Video> =
        Publishers.behaviorSubject(JasperPlayerTrack.Video("und"))
    /**
     * Re-wraps the error handler's current value so that the optional carries the platform error
     * type the interface expects.
     */
    override val playerError: Publisher<JasperOptional<JasperPlatformPlayerError>>
        get() = errorHandler.playerError.map { JasperOptional<JasperPlatformPlayerError>(it.value) }
    /**
     * Queries the detector again on each access; nothing is cached here.
     */
    override val supportedHDRFormat: JasperSupportedHDRFormat
        get() = hdrFormatDetector.getSupportedHDRFormat()
    /**
     * Holds the user-chosen speed. setPlaybackSpeed leaves it unchanged when overrideCurrent is
     * true.
     */
    override val playbackSpeedFactor: BehaviorSubject<Float> = Publishers.behaviorSubject(1.0f)
    override val playerTracks: BehaviorSubject<List<JasperPlayerTrack>> = Publishers.behaviorSubject(listOf())

    override val manuallySelectedTextTrackLanguage: BehaviorSubject<JasperManualTVOSSelection<String>> =
        Publishers.behaviorSubject()
    override val manuallySelectedAudioTrack: BehaviorSubject<JasperManualTVOSSelection<JasperPlayerTrack.Audio>> =
        Publishers.behaviorSubject()
    override val isAutoPlayAllowed: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)
    override val isPlaybackObscuredDueToInsufficientExternalProtection: BehaviorSubject<Boolean> =
        Publishers.behaviorSubject(false)
    /**
     * Defaults to true and is never changed by this class.
     */
    override val isPlayerAllowedToStartPlaying: BehaviorSubject<Boolean> = Publishers.behaviorSubject(true)

    /**
     * A new promise is built from currentTime on each access. It is tied to
     * castCancellableManager, so destroy cancels it.
     */
    override val initialCastTime: Promise<Long>
        get() = Promise.from(currentTime, castCancellableManager)

    // JasperPlatformPlayer properties
    override val nativePlayer: BehaviorSubject<Any?> = Publishers.behaviorSubject()
    override val isPictureInPictureActive: BehaviorSubject<Boolean>
        get() = pictureInPictureManager.isPictureInPictureActive
    override val isPictureInPictureAvailable: BehaviorSubject<Boolean>
        get() = pictureInPictureManager.isPictureInPictureAvailable
    override val isMuted: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)
    /**
     * A fixed configuration in which only the Android error-strategy and buffering branches are
     * set. The numbers are passed positionally, so their meaning follows each constructor's
     * parameter order.
     */
    override val defaultStreamingControlConfiguration = JasperStreamingControlConfiguration(
        JasperBrandPlayerStreamingControlErrorStrategyConfiguration(
            null,
            JasperBrandPlayerStreamingControlAndroidErrorStrategyConfiguration(null, null, 8000, 8000)
        ),
        JasperResolvedBrandPlayerStreamingControlBufferingConfiguration(
            null,
            JasperBrandPlayerStreamingControlAndroidBufferingConfiguration(0.75f, 50000, 50000, 1000, 2000)
        )
    )
    /**
     * Set from the manifest URL query in setPlaybackInformation and by
     * onManifestUrlPnkhParametersUpdated. The provider built in configureMediaSource reads it each
     * time it is asked, so later updates reach the media source.
     */
    private val pnkhParameterHolder = PnkhParameterHolder()

    /**
     * Filled only through onCues, which runs only while this wrapper is registered as a listener.
     */
    override val currentClosedCaptions: BehaviorSubject<List<String>> = Publishers.behaviorSubject()
    /**
     * Holds a mute request made before any player exists. createPlayer uses it to choose audio
     * focus handling and then applies it. It is never cleared, so each new player picks it up
     * again.
     */
    private var pendingMute: Boolean? = null

    /**
     * Read when a new event listener is created, so a change here reaches the listener only when
     * addPlayerEventListener runs again.
     */
    private var isLive = false
    private var closedCaptionsHandledExternally = false
    /**
     * Set by the streaming path and cleared by the offline path. reloadPlayer can only rebuild
     * playback while this is non-null.
     */
    private var playbackInformation: JasperPlaybackInformation? = null
    private var bandwidthMeter: DefaultBandwidthMeter? = null
    /**
     * Kept so reloadPlayer can call setPlaybackInformation again. Without it the reload does
     * nothing.
     */
    private var imaParameters: JasperIMAParameters? = null
    /**
     * Replaced on every attachPlayer call. The previous instance is removed from the player first,
     * so only one is registered at a time.
     */
    private var exoPlayerEventListener: ExoPlayerEventListener? = null

    /**
     * Stays null until createPlayer's main-thread block runs, and is set back to null in destroy.
     * Calls that use exoPlayer?. in between do nothing.
     */
    private var exoPlayer: ExoPlayer? = null
    /**
     * Built together with each new player around that player's track selector. Track and quality
     * setters are no-ops while it is null.
     */
    private var tracksHelper: ExoPlayerTracksHelper? = null

    /**
     * Read only when a media source is configured, so a change takes effect on the next
     * configureMediaSource or configureOfflineMediaSource call.
     */
    private var preventPlayback: Boolean = false
    private var positionTracker: AndroidPlayerPositionTracker? = null

    /**
     * A getter, so the instance is looked up again on each access instead of being stored.
     */
    val caster get() = JasperCaster.getInstance(context)

    /**
     * Gives the delegate a back-reference to this wrapper and lets the codec error handler trigger
     * a full reload of playback.
     */
    init {
        csaiDelegate.playerWrapper = this
        mediaCodecErrorHandler.onReloadPlatformPlayer = {
            reloadPlayer()
        }
    }

    /**
     * Convenience constructor that builds the CSAI delegate from the same player view.
     */
    constructor(
        playerView: JasperPlayerViewInterface,
        drmLevelManager: DrmLevelManager,
        mediaCodecErrorHandler: MediaCodecErrorHandler,
        uiLanguagePublisher: Publisher<JasperUILanguage>
    ) : this(
        playerView,
        drmLevelManager,
        mediaCodecErrorHandler,
        uiLanguagePublisher,
        CSAIPlayerWrapperDelegate(playerView)
    )

    override fun castContent(playbackRequest: JasperPlaybackRequest.Streaming, isLive: Boolean) {
        caster.cast(playbackRequest, isLive)
    }

    /**
     * Subscriptions are cancelled and the state is published synchronously. The ExoPlayer is
     * released later on the UI queue, on the thread where it was created, and onComplete runs only
     * after the player, media sources and tracks helper are cleared.
     */
    override fun destroy(onComplete: (() -> Unit)?) {
        cancellableManagerProvider.cancel()
        playerCancellableManager.cancel()
        castCancellableManager.cancel()
        playerView.onContentChanged(null)
        playerState.value = JasperPlayerState.DESTROYED

        mediaSessionManager.release()
        positionTracker?.stop()

        UIThreadDispatchQueue().dispatch {
            csaiDelegate.destroyAds()
            this.exoPlayer?.removeListener(this)
            this.exoPlayer?.release()
            this.exoPlayer = null
            mediaSourceConfigurator.clear()
            tracksHelper = null
            onComplete?.invoke()
        }
    }

    override fun destroyAds() = csaiDelegate.destroyAds()

    override fun discardAdBreak() = csaiDelegate.discardAdBreak()

    /**
     * Publishes ERROR, then posts an error state to the media session at the current position, or
     * 0 if there is no player. The return value is whatever the view's handleError returns.
     */
    override fun handleError(error: JasperPlayerError): Boolean {
        playerState.value = JasperPlayerState.ERROR
        context.launchOnMain { mediaSessionManager.setPlaybackState(
            PlaybackStateCompat.STATE_ERROR,
            exoPlayer?.currentPosition ?: 0L,
            0.0f
        ) }
        return playerView.handleError(error)
    }

    override fun handleFullscreen() = playerView.handleFullscreen()
    /**
     * No-op on this platform.
     */
    override fun handleFloatTransition(isFloating: Boolean) {}
    override fun handleMultiplex() = playerView.handleMultiplex()
    override fun handleNavigateBack() = playerView.handleNavigateBack()
    override fun handleNavigationToSignIn() = playerView.handleNavigationToSignIn()
    override fun handleNavigationToSignInForUpNext(context: JasperUpNextContext) =
        playerView.handleNavigationToSignInForUpNext(context)
    override fun handleNavigationToSubscription(contentId: String) =
        playerView.handleNavigationToSubscription(contentId)

    /**
     * Always rejects, because external text tracks are not loaded on this platform.
     */
    override fun loadExternalTextTrack(manifestUrl: String): Promise<Unit> =
        Promise.reject(JasperUnsupportedPlatformError())

    override fun onAdClickThrough(
        fromButton: Boolean,
        url: String,
        insertionType: JasperAdInsertionType
    ) {
        // The URL is opened the same way whatever fromButton and insertionType are.
        AndroidBrowserService(context).openUrl(url)
    }

    override fun onAdEvent(event: JasperAdEvent) = csaiDelegate.onAdEvent(event)

    override fun onBookmark(contentId: String, timestampInSeconds: Int) =
        playerView.onBookmark(contentId, timestampInSeconds)

    /**
     * No-op; cast sessions are handled through caster instead.
     */
    override fun onCastStarted(
        timestampInMilliseconds: Long,
        playbackRequest: JasperPlaybackRequest?,
        onRestoreSession: (JasperPlaybackRequest, JasperPlaybackSessionContext) -> Unit
    ) = Unit

    /**
     * A null value is passed on as null, which clears the view's content just as destroy does.
     */
    override fun onContentChanged(contentMetadata: JasperContentMetadata?) {
        playerView.onContentChanged(contentMetadata?.toPublicContent())
    }

    override fun onContentMetadataChanged(contentMetadata: JasperContentMetadata) {
        mediaSessionManager.updateMetadata(contentMetadata)
    }

    override fun onControlsOverlayVisibilityChanged(isVisible: Boolean) =
        playerView.onControlsOverlayVisibilityChanged(isVisible)

    /**
     * Each cue becomes one string with every line trimmed, so "  Hello \n world " becomes
     * "Hello\nworld". Cues arrive only while captions are handled externally.
     */
    override fun onCues(cueGroup: CueGroup) {
        this.currentClosedCaptions.value =
            cueGroup.cues.map {
                it.text.toString().lines().joinToString("\n") { line -> line.trim() }
            }
    }

    /**
     * Only affects playback if configureMediaSource created a provider, which requires the holder
     * to be non-null at that moment.
     */
    override fun onManifestUrlPnkhParametersUpdated(value: String) {
        pnkhParameterHolder.value = value
    }

    override fun onPlaybackPositionChanged(positionInSeconds: Int) =
        playerView.onPlaybackPositionChanged(positionInSeconds)

    override fun onPlaybackSessionEnded() = playerView.onPlaybackSessionEnded()

    override fun onPlayerStateChanged(state: JasperPlayerState) =
        playerView.onPlayerStateChanged(state)

    override fun onUserInteraction(userInteraction: JasperUserInteraction) =
        playerView.onUserInteraction(userInteraction)

    /**
     * After pausing, the media session is told the state is paused at the current position with
     * speed 0.
     */
    override fun pause() {
        context.launchOnMain {
            exoPlayer?.pause()
            mediaSessionManager.setPlaybackState(
                PlaybackStateCompat.STATE_PAUSED,
                exoPlayer?.currentPosition ?: 0L,
                0.0f
            )
        }
    }

    override fun play() {
        context.launchOnMain {
            exoPlayer?.play()
        }
    }

    /**
     * onPrepared runs right after prepare() is requested on the main thread. ExoPlayer prepares
     * asynchronously, so the player may not be ready yet when it runs.
     */
    override fun prepare(onPrepared: () -> Unit) {
        context.launchOnMain {
            exoPlayer?.prepare()
            onPrepared()
        }
    }

    override fun requestAdsWithCurrentAdRequest(playAdsAfterTimeInSeconds: Int) =
        csaiDelegate.requestAdsWithCurrentAdRequest(playAdsAfterTimeInSeconds)

    /**
     * seekToDefaultPosition moves to the window's default position, which for a live window is its
     * default live position. Playback then resumes.
     */
    override fun resumeToLive() {
        context.launchOnMain {
            exoPlayer?.seekToDefaultPosition()
            exoPlayer?.play()
        }
    }

    /**
     * CLOSEST_SYNC lets ExoPlayer snap to a nearby sync frame, which is faster but less precise
     * than seekToPrecise's EXACT.
     */
    override fun seekTo(timestampInMilliseconds: Long, completion: () -> Unit) =
        seekWithParameters(timestampInMilliseconds, SeekParameters.CLOSEST_SYNC, completion)

    override fun seekToPrecise(timestampInMilliseconds: Long, completion: () -> Unit) =
        seekWithParameters(timestampInMilliseconds, SeekParameters.EXACT, completion)

    override fun setAdsVolume(factor: Double) = csaiDelegate.setAdsVolume(factor)

    override fun setAirplayEnabled(enabled: Boolean) = Unit

    /**
     * Ignored until createPlayer has built a tracks helper.
     */
    override fun setAudioTrack(audioTrack: JasperPlayerTrack.Audio) {
        tracksHelper?.selectAudioTrack(audioTrack)
    }

    /**
     * No-op on this platform.
     */
    override fun setClosedCaptionsFontSize(
        fontSizeInPixel: Int,
        fontSizeMultiplier: JasperFontSizeMultiplier
    ) {
    }

    /**
     * The flag is stored first so that refreshCaptionState reads the new value. If no player
     * exists yet, attachPlayer applies the flag once one is built.
     */
    override fun setClosedCaptionsHandledExternally(handledExternally: Boolean) {
        this.closedCaptionsHandledExternally = handledExternally
        playerView.closedCaptionHandledExternally(handledExternally)
        exoPlayer?.let { refreshCaptionState(it) }
    }

    override fun setClosedCaptionsPosition(closedCaptionsPosition: JasperClosedCaptionsPosition) =
        Unit

    /**
     * No-op on this platform.
     */
    override fun setClosedCaptionsStyle(
        closedCaptionsStyle: JasperClosedCaptionsStyle,
        removeCaptionStyles: Boolean?
    ) {
    }

    /**
     * No-op on this platform.
     */
    override fun setCustomInitialSegmentLimitEnabled(enabled: Boolean) {}

    /**
     * No-op on this platform.
     */
    override fun setInitialQualityLevel(videoQuality: JasperVideoQuality?) {}

    override fun setIsFullscreen(isFullscreen: Boolean) {
        this.isFullscreen.value = isFullscreen
    }

    /**
     * The null check runs on the calling thread. With no player the request is saved in
     * pendingMute; otherwise it is applied on the main thread.
     */
    override fun setMute(mute: Boolean) {
        val player = exoPlayer
        if (player == null) {
            pendingMute = mute
            return
        }
        context.launchOnMain {
            applyMute(mute)
        }
    }

    /**
     * Offline counterpart of setPlaybackInformation. It builds the player on the download's data
     * source and finishes through configureOfflineMediaSource.
     */
    override fun setOfflinePlaybackInformation(
        playbackInformation: JasperPlaybackInformation,
        configuration: JasperConfigurationProvider,
        offlinePlaybackRequest: JasperPlaybackRequest.Offline,
        completion: () -> Unit
    ) {
        mediaSessionManager.setActive(true)
        this.isLive = playbackInformation.manifestMetadata.isLive

        // Seconds are converted to whole milliseconds, so 12.5 becomes 12500.
        val initialPosition = (playbackInformation.startPositionInSeconds * 1000).toLong()
        mediaSessionManager.setPlaybackState(
            PlaybackStateCompat.STATE_NONE,
            initialPosition,
            0.0f
        )
        mediaSessionManager.updateMetadata(playbackInformation.contentMetadata)

        val data = offlinePlaybackRequest.data
        val item = data.downloadRequest.toMediaItem()
        val keySetId = data.downloadRequest.keySetId
        // The offline path always uses English, no ad configuration or IMA parameters, and a media
        // source factory built on the download's data source. It clears the stored
        // playbackInformation, so reloadPlayer cannot rebuild from it.
        this.playbackInformation = null
        // No meter, advertising configuration or IMA parameters are passed, so the completion's
        // skip-ad-break flag is ignored here.
        createPlayer(
            playbackInformation = playbackInformation,
            language = JasperUILanguage.EN,
            factory = DefaultMediaSourceFactory(data.dataSourceFactory)
        ) {
            configureOfflineMediaSource(
                playbackInformation,
                data.dataSourceFactory,
                data.externalClosedCaptionsDataSource,
                item,
                keySetId,
                completion
            )
        }
    }

    override fun setPictureInPictureEnabled(enabled: Boolean) =
        playerView.setPictureInPictureEnabled(enabled)

    /**
     * Publishes the session state and metadata and stores the inputs for reloadPlayer. It then
     * waits for a UI language before building the player, and configures the media source once the
     * player exists.
     */
    override fun setPlaybackInformation(
        playbackInformation: JasperPlaybackInformation,
        imaParameters: JasperIMAParameters,
        advertisingConfiguration: JasperBrandAdvertisingConfiguration?,
        completion: () -> Unit
    ) {
        mediaSessionManager.setActive(true)
        this.isLive = playbackInformation.manifestMetadata.isLive

        // Seconds become milliseconds, for example 30.0 becomes 30000, for the media session's
        // initial position.
        val initialPosition = (playbackInformation.startPositionInSeconds * 1000).toLong()
        mediaSessionManager.setPlaybackState(
            PlaybackStateCompat.STATE_NONE,
            initialPosition,
            0.0f
        )
        mediaSessionManager.updateMetadata(playbackInformation.contentMetadata)

        // A URL without the query parameter sets the holder to null, which clears any value from
        // an earlier session.
        pnkhParameterHolder.value = extractPnkhParameter(playbackInformation.manifestMetadata.manifestUrl)
            ?.also {
                JasperLogger.getInstance().d("AndroidPlayerWrapper", "Initial pnkh parameter extracted: $it")
            }

        val abr = playbackInformation.streamingControlConfiguration?.playbackConfiguration?.android?.abr
        val defaultBandwidthEstimate = abr?.defaultBandwidthEstimate
        // A custom meter seeded with the configured estimate is built only when ABR is enabled and
        // an estimate is present. Otherwise, and if build() returns null, the shared singleton
        // meter is used.
        val bandwidthMeter =
            if (defaultBandwidthEstimate != null && abr?.enabled == true) {
                DefaultBandwidthMeter.Builder(context)
                    .setInitialBitrateEstimate(defaultBandwidthEstimate.toInt().toLong())
                    .build()
                    ?: DefaultBandwidthMeter.getSingletonInstance(context)
            } else {
                DefaultBandwidthMeter.getSingletonInstance(context)
            }
        // Stored so reloadPlayer can rebuild this session later.
        this.playbackInformation = playbackInformation
        this.bandwidthMeter = bandwidthMeter
        this.imaParameters = imaParameters
        // Waits for a language from uiLanguagePublisher before createPlayer runs. Because the
        // promise is bound to castCancellableManager, a destroy before that point means the player
        // is never built.
        Promise.from(
            uiLanguagePublisher,
            castCancellableManager
        ).onSuccess { language ->
            createPlayer(
                playbackInformation = playbackInformation,
                language = language,
                configuration = advertisingConfiguration,
                imaParameters = imaParameters,
                factory = null,
                meter = bandwidthMeter
            ) { shouldSkipAdBreakOnStart ->
                configureMediaSource(
                    playbackInformation,
                    imaParameters,
                    bandwidthMeter,
                    shouldSkipAdBreakOnStart,
                    completion
                )
            }
        }
    }

    /**
     * With overrideCurrent true, the player speed changes but the published factor keeps the
     * user's choice. For example, setting 2.0 as an override while the factor is 1.0 leaves the
     * factor at 1.0.
     */
    override fun setPlaybackSpeed(playbackSpeed: Float, overrideCurrent: Boolean) {
        if (!overrideCurrent) {
            playbackSpeedFactor.value = playbackSpeed
        }
        context.launchOnMain { exoPlayer?.setPlaybackSpeed(playbackSpeed) }
    }

    override fun setPlayerState(playerState: JasperPlayerState) {
        this.playerState.value = playerState
    }

    /**
     * The level caps the quality the tracks helper may select. It is ignored until a player
     * exists.
     */
    override fun setQualityLevel(qualityLevel: JasperQualityLevel) {
        tracksHelper?.selectMaxQualityLevel(qualityLevel)
    }

    override fun setTextTrack(textTrack: JasperPlayerTrack.Text) {
        tracksHelper?.selectTextTrack(textTrack)
    }

    override fun setTvClosedCaptionsStyle(closedCaptionsStyle: JasperTvCaptionsStyleConfiguration) =
        playerView.configureTvClosedCaptionsStyle(closedCaptionsStyle)

    override fun setUpNextDisabled(disabled: Boolean) {
    }

    /**
     * Read only by the next media source configuration.
     */
    override fun shouldPreventPlayback(value: Boolean) {
        preventPlayback = value
    }

    override fun startAirPlay() = Unit

    /**
     * Picture-in-picture is marked active only if the view reports that it entered
     * picture-in-picture.
     */
    override fun startPictureInPicture() {
        pictureInPictureManager.setIsPictureInPictureActive(playerView.startPictureInPicture())
    }

    /**
     * After stopping, the media session is told the state is stopped at the current position with
     * speed 0.
     */
    override fun stop() {
        context.launchOnMain {
            exoPlayer?.stop()
            mediaSessionManager.setPlaybackState(
                PlaybackStateCompat.STATE_STOPPED,
                exoPlayer?.currentPosition ?: 0L,
                0.0f
            )
        }
    }

    override fun stopPictureInPicture() {
       // Only updates the manager's flag; the view is not asked to leave picture-in-picture.
       pictureInPictureManager.setIsPictureInPictureActive(false)
    }

    // ---- Player ----
    internal fun createPlayer(
        playbackInformation: JasperPlaybackInformation,
        language: JasperUILanguage,
        configuration: JasperBrandAdvertisingConfiguration? = null,
        imaParameters: JasperIMAParameters? = null,
        factory: MediaSource.Factory? = null,
        meter: DefaultBandwidthMeter? = null,
        completion: ((Boolean) -> Unit)? = null
    ) {
        // The skip decision depends on the content-based exclusion rule and the start position. A
        // null configuration passes a null rule value to fromConfigValue.
        val contentBasedRule = configuration?.videoAd?.csai?.exclusionRules?.contentBased?.rule
        val contentBasedExclusionRule = JasperContentBasedExclusionRule.fromConfigValue(contentBasedRule)
        val shouldSkipAdBreakOnStart = JasperAdExclusionRulesHelper.shouldSkipPreviousAdBreaks(
            contentBasedExclusionRule,
            playbackInformation.startPositionInSeconds
        )

        // An existing player is reused: only its track selection and listeners are refreshed
        if (this.exoPlayer != null) {
            // On this reuse path everything runs synchronously on the caller's thread. Language,
            // IMA parameters, factory and meter are not applied; only track selector parameters,
            // listeners and restrictions are refreshed.
            applyTrackSelectorParameters()
            this.exoPlayer?.let { player ->
                attachPlayer(player)
            }
            applyPerformanceRestrictions(playbackInformation.performanceRestrictions)
            completion?.invoke(shouldSkipAdBreakOnStart)
            return
        }

        // Building a new player is posted to the main thread, so exoPlayer is still null when
        // createPlayer returns.
        context.launchOnMain {
            // Any tracker from an earlier player is stopped before a new one is started below.
            this@AndroidPlayerWrapper.positionTracker?.stop()
            val streamingControls = playbackInformation.streamingControlConfiguration
            val loadControl = AndroidLoadControlFactory.getLoadControl(streamingControls)
            val trackSelector = trackSelectorFactory.getTrackSelector(streamingControls)

            // Extension renderers are preferred over core renderers, and decoder fallback lets
            // ExoPlayer try another decoder if the first one fails to initialize.
            val renderersFactory = DefaultRenderersFactory(context.applicationContext)
                .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
                .setEnableDecoderFallback(true)

            // The same trackSelector instance is given to the builder and to the tracks helper
            // below, so track selections act on this player.
            val player = ExoPlayer.Builder(context.applicationContext, renderersFactory).apply {
                setLoadControl(loadControl)
                setTrackSelector(trackSelector)
                setSeekParameters(SeekParameters.CLOSEST_SYNC)
                // Audio focus is handled unless a pending mute is true, so null and false both
                // give true.
                setAudioAttributes(
                    AudioAttributes.DEFAULT,
                    /* handleAudioFocus= */ pendingMute?.not() ?: true
                )
                meter?.let { bandwidthMeter ->
                    setBandwidthMeter(bandwidthMeter)
                }
                factory?.let { mediaSourceFactory ->
                    setMediaSourceFactory(mediaSourceFactory)
                }
            }.let { builder ->
                csaiDelegate.getCSAICapableExoPlayer(
                    language,
                    imaParameters,
                    shouldSkipAdBreakOnStart,
                    configuration,
                    builder
                )
            }

            // The codec error handler receives a lambda that reads the field on each call, so it
            // always sees the current player, or null after destroy.
            this@AndroidPlayerWrapper.exoPlayer = player
            mediaCodecErrorHandler.player = { exoPlayer }
            tracksHelper = ExoPlayerTracksHelper(
                trackSelector,
                playerTracks,
                selectedAudioTrack,
                selectedTextTrack,
                selectedVideoTrack,
                qualityLevels,
                selectedQualityLevel,
                mediaCodecErrorHandler
            )

            // The tracks helper must exist before this step, because the event listener is created
            // with it.
            this@AndroidPlayerWrapper.exoPlayer?.let { player ->
                attachPlayer(player)
            }
            // A mute requested before the player existed is applied now.
            this@AndroidPlayerWrapper.pendingMute?.let { pendingMute ->
                JasperLogger.getInstance().d("AndroidPlayerWrapper", "Set initial muted state to $pendingMute")
                applyMute(pendingMute)
            }
            // The new player is published to subscribers and bound to the view's player view.
            nativePlayer.value = this@AndroidPlayerWrapper.exoPlayer
            playerView.playerView.player = this@AndroidPlayerWrapper.exoPlayer
            // The tracker's callback reads exoPlayerEventListener when it fires, so it uses
            // whichever listener is attached at that moment.
            this@AndroidPlayerWrapper.positionTracker = AndroidPlayerPositionTracker(
                currentTime,
                playerState,
                mediaSessionManager,
                { this@AndroidPlayerWrapper.exoPlayerEventListener?.updateLiveDate() }
            ).also { it.start(exoPlayer) }
            // Runs after tracksHelper exists so that a bitrate cap can be applied.
            applyPerformanceRestrictions(playbackInformation.performanceRestrictions)
            completion?.invoke(shouldSkipAdBreakOnStart)
        }
    }

    /**
     * The promise resolves once stop() has been called on the main thread, even when there is no
     * player, whatever willLoadNewContentAfter is.
     */
    override fun unloadCurrentContentIfNeeded(willLoadNewContentAfter: Boolean): Promise<Unit> = Promise.create { resolve, _ ->
        context.launchOnMain {
            exoPlayer?.stop()
            resolve(Unit)
        }
    }

    /**
     * The listener captures isLive and tracksHelper as they are at dispatch time. The old listener
     * is removed first so that events are not handled twice.
     */
    private fun addPlayerEventListener(player: ExoPlayer) {
        context.launchOnMain {
            exoPlayerEventListener?.let(player::removeListener)
            exoPlayerEventListener = ExoPlayerEventListener(
                player,
                playerState,
                errorHandler,
                duration,
                liveDate,
                selectedVideoTrack,
                tracksHelper,
                isLive,
                csaiDelegate
            ).also(player::addListener)
        }
    }

    // Cues are only listened to when closed captions are rendered outside of the player view
    private fun refreshCaptionState(player: ExoPlayer) {
        // The wrapper is removed before it is re-added, so repeated calls never register it twice.
        context.launchOnMain {
            player.removeListener(this@AndroidPlayerWrapper)
            if (closedCaptionsHandledExternally) {
                player.addListener(this@AndroidPlayerWrapper)
            }
        }
    }

    /**
     * Does nothing when there is no player or its selector is not a DefaultTrackSelector.
     */
    private fun applyTrackSelectorParameters() {
        val player = this.exoPlayer
        val trackSelector = player?.trackSelector as? DefaultTrackSelector ?: return
        trackSelectorFactory.applyTrackSelectorParameters(trackSelector)
    }

    private fun applyPerformanceRestrictions(
        performanceRestrictions: JasperPlaybackPerformanceRestrictions
    ) {
        // The cap is given in kilobits per second and converted to bits per second, so 4000
        // becomes a bandwidth of 4000000.
        if (performanceRestrictions.restrictedByMaximumBitrate) {
            tracksHelper?.selectMaxQualityLevel(
                JasperQualityLevel(
                    bandwidth = performanceRestrictions.maximumBitrateInKbps * 1000
                )
            )
        }
    }

    /**
     * Returns null when the URL has no such query parameter.
     */
    private fun extractPnkhParameter(url: String): String? =
        Uri.parse(url).getQueryParameter("pnkh")

    /**
     * A provider is created only if the holder has a value at call time. After that it reads the
     * holder live, so later updates flow through.
     */
    internal fun configureMediaSource(
        playbackInformation: JasperPlaybackInformation,
        imaParameters: JasperIMAParameters?,
        bandwidthMeter: DefaultBandwidthMeter?,
        shouldSkipAdBreakOnStart: Boolean,
        completion: () -> Unit
    ) {
        val pnkhValue = pnkhParameterHolder.value
        val pnkhProvider = pnkhValue?.let {
            object : PnkhParameterProvider {
                override val currentPnkhParameter: String? get() = pnkhParameterHolder.value
            }
        }

        mediaSourceConfigurator.configureMediaSource(
            playbackInformation,
            imaParameters,
            bandwidthMeter,
            exoPlayer,
            preventPlayback,
            pnkhProvider,
            shouldSkipAdBreakOnStart,
            completion
        )
    }

    /**
     * Offline counterpart of configureMediaSource. It receives the current player and
     * preventPlayback as they are at call time.
     */
    internal fun configureOfflineMediaSource(
        playbackInformation: JasperPlaybackInformation,
        dataSourceFactory: DataSource.Factory,
        externalClosedCaptionsDataSource: DataSource?,
        mediaItem: MediaItem,
        licenseKeySetId: ByteArray?,
        completion: () -> Unit
    ) {
        mediaSourceConfigurator.configureOfflineMediaSource(
            playbackInformation,
            dataSourceFactory,
            externalClosedCaptionsDataSource,
            mediaItem,
            licenseKeySetId,
            exoPlayer,
            preventPlayback,
            completion
        )
    }

    /**
     * Without stored streaming information, for example after offline setup, the codec handler's
     * common-error fallback is called instead of reloading.
     */
    private fun reloadPlayer() {
        val playbackInformation = this.playbackInformation ?: run {
            mediaCodecErrorHandler.onFallbackToCommonError?.invoke(
                JasperPlaybackSessionContext(
                    JasperPlaybackSessionContextComingFrom.RELOAD_AFTER_ERROR
                )
            )
            return
        }

        // Restart from the current position
        val reloadedPlaybackInformation =
            playbackInformation.copy(
                startPositionInSeconds = (exoPlayer?.currentPosition ?: 0L).div(1000.0)
            )

        // The position is read on the calling thread, so 95500 ms restarts at 95.5 s. If a player
        // still exists, setPlaybackInformation reuses it through createPlayer's reuse path, with
        // no advertising configuration.
        context.launchOnMain {
            val imaParameters = this@AndroidPlayerWrapper.imaParameters ?: return@launchOnMain
            setPlaybackInformation(
                playbackInformation = reloadedPlaybackInformation,
                imaParameters = imaParameters,
                advertisingConfiguration = null,
                completion = {}
            )
        }
    }

    /**
     * isSeeking goes true and then false within one main-thread block. currentTime is set to the
     * target right away, and completion runs once the seek has been requested, not when it
     * finishes.
     */
    private fun seekWithParameters(
        timestampInMilliseconds: Long,
        seekParameters: SeekParameters,
        completion: () -> Unit
    ) {
        context.launchOnMain {
            isSeeking.value = true

            exoPlayer?.setSeekParameters(seekParameters)
            exoPlayer?.seekTo(timestampInMilliseconds)

            currentTime.value = timestampInMilliseconds

            isSeeking.value = false
            completion()
        }
    }

    /**
     * Both steps run only after the tracks helper and the caption flag are in their current state.
     */
    private fun attachPlayer(player: ExoPlayer) {
        addPlayerEventListener(player)
        refreshCaptionState(player)
    }

    /**
     * While muted, audio focus handling is turned off as well as the volume; unmuting restores
     * volume 1.0 and focus handling.
     */
    private fun applyMute(mute: Boolean) {
        val player = exoPlayer ?: run {
            JasperLogger.getInstance().d("AndroidPlayerWrapper", "Could not set mute, player is null")
            return
        }
        if (mute) {
            player.volume = 0.0f
            isMuted.value = true
        } else {
            player.volume = 1.0f
            isMuted.value = false
        }
        player.setAudioAttributes(AudioAttributes.DEFAULT, !mute)
    }

    companion object
}
