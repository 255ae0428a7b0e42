package ca.zenvazo.jasper.common.cast

import android.content.Context
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import ca.zenvazo.jasper.cast.JasperCastContentItem
import ca.zenvazo.jasper.cast.JasperCastExtraAudioTrack
import ca.zenvazo.jasper.cast.JasperCastPlayerState
import ca.zenvazo.jasper.cast.JasperCastService
import ca.zenvazo.jasper.cast.JasperCastState
import ca.zenvazo.jasper.cast.JasperClosedCaptionsState
import ca.zenvazo.jasper.cast.JasperDescribedVideoState
import ca.zenvazo.jasper.common.cast.utils.AndroidSessionListener
import ca.zenvazo.jasper.common.cast.utils.castContext
import ca.zenvazo.jasper.player.models.JasperCastRequest
import ca.zenvazo.jasper.player.models.JasperCastSkipItem
import ca.zenvazo.jasper.player.models.JasperCastUpNextItem
import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerSubtitleType
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.http.HttpConfiguration
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import org.json.JSONObject
import org.reactivestreams.Publisher

/**
 * Casting through the Cast framework: the service follows the cast session (connection, device
 * name, volume), the receiver's media status (player state, tracks, progress, live and DVR, the
 * item it plays, up next and skip zones) and its ad breaks (AndroidCastAdsHelper), and sends the
 * person's commands to the receiver. Every Cast call runs on the main thread, as the framework
 * requires; without a session the commands do nothing and the promises reject.
 *
 * The callbacks and listeners of this package fill the subjects below.
 */
class AndroidCastService(private val context: Context) : JasperCastService {

    private val sessionListener = AndroidSessionListener(context)
    private val adsHelper = AndroidCastAdsHelper(context, sessionListener)
    private val mainQueue = UIThreadDispatchQueue()
    private var receiverApplicationId: String = CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID
    private var registeredClient: RemoteMediaClient? = null
    private var registeredSession: CastSession? = null

    // region Subjects filled by the callbacks

    internal val connectionStateSubject: BehaviorSubject<JasperCastState> = Publishers.behaviorSubject(JasperCastState.DISCONNECTED)
    internal val friendlyNameSubject: BehaviorSubject<String> = Publishers.behaviorSubject("")
    internal val devicesAvailableSubject: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)
    internal val playerStateSubject: BehaviorSubject<Int> = Publishers.behaviorSubject(MediaStatus.PLAYER_STATE_UNKNOWN)
    internal val castContentItemSubject: BehaviorSubject<JasperCastContentItem> = Publishers.behaviorSubject(JasperCastContentItem.none)
    internal val playerTracksSubject: BehaviorSubject<List<JasperPlayerTrack>> = Publishers.behaviorSubject(emptyList())
    internal val audioTrackStateSubject: BehaviorSubject<JasperPlayerTrack.Audio> = Publishers.behaviorSubject(JasperPlayerTrack.Audio.none)
    internal val textTrackStateSubject: BehaviorSubject<JasperPlayerTrack.Text> = Publishers.behaviorSubject(JasperPlayerTrack.Text.none)
    internal val describedVideoStateSubject: BehaviorSubject<JasperDescribedVideoState> =
        Publishers.behaviorSubject(JasperDescribedVideoState.UNAVAILABLE)
    internal val mutedSubject: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)
    internal val isLiveSubject: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)
    internal val dvrEnabledSubject: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)
    private val volumeSubject: BehaviorSubject<Int> = Publishers.behaviorSubject(100)
    private val progressSubject: BehaviorSubject<Long> = Publishers.behaviorSubject(0L)
    private val durationSubject: BehaviorSubject<Long> = Publishers.behaviorSubject(0L)
    private val liveDateSubject: BehaviorSubject<Long> = Publishers.behaviorSubject(0L)
    private val skipItemSubject: BehaviorSubject<JasperCastSkipItem> = Publishers.behaviorSubject(NO_SKIP_ITEM)
    private val upNextItemSubject: BehaviorSubject<JasperCastUpNextItem> = Publishers.behaviorSubject(NO_UP_NEXT_ITEM)
    private val activePlayerIdSubject: BehaviorSubject<JasperOptional<String>> = Publishers.behaviorSubject(JasperOptional())
    private val extraAudioTracksSubject: BehaviorSubject<List<JasperCastExtraAudioTrack>> = Publishers.behaviorSubject(emptyList())

    // endregion

    // region JasperCastService streams

    override val castDeviceFriendlyName: Publisher<String> = friendlyNameSubject.distinctUntilChanged()
    override val devicesAreAvailable: Publisher<Boolean> = devicesAvailableSubject.distinctUntilChanged()
    override val castConnectionState: Publisher<JasperCastState> = connectionStateSubject.distinctUntilChanged()
    override val castPlayerState: Publisher<JasperCastPlayerState> =
        playerStateSubject.map(::toJasperCastPlayerState).distinctUntilChanged()
    override val castContentItem: Publisher<JasperCastContentItem> = castContentItemSubject
    override val playerTracks: Publisher<List<JasperPlayerTrack>> = playerTracksSubject
    override val selectedAudioTrack: Publisher<JasperPlayerTrack.Audio> = audioTrackStateSubject.distinctUntilChanged()
    override val selectedTextTrack: Publisher<JasperPlayerTrack.Text> = textTrackStateSubject.distinctUntilChanged()
    override val describedVideoState: Publisher<JasperDescribedVideoState> = describedVideoStateSubject.distinctUntilChanged()
    override val closedCaptionsState: Publisher<JasperClosedCaptionsState> =
        playerTracksSubject.safeCombine(textTrackStateSubject).map { (tracks, textTrack) ->
        if (tracks.none { it is JasperPlayerTrack.Text }) JasperClosedCaptionsState.UNAVAILABLE
        else if (textTrack != JasperPlayerTrack.Text.none) JasperClosedCaptionsState.ACTIVE
        else JasperClosedCaptionsState.INACTIVE
    }.distinctUntilChanged()
    override val extraAudioTracks: Publisher<List<JasperCastExtraAudioTrack>> = extraAudioTracksSubject
    override val volume: Publisher<Int> = volumeSubject.distinctUntilChanged()
    override val progressInMs: Publisher<Long> = progressSubject
    override val durationInMs: Publisher<Long> = durationSubject.distinctUntilChanged()
    override val liveDateEpoch: Publisher<Long> = liveDateSubject
    override val isLive: Publisher<Boolean> = isLiveSubject.distinctUntilChanged()
    override val isDvrEnabled: Publisher<Boolean> = dvrEnabledSubject.distinctUntilChanged()
    override val isMuted: Publisher<Boolean> = mutedSubject.distinctUntilChanged()
    override val isPlaybackEnded: Publisher<Boolean> =
        playerStateSubject.map { state -> state == MediaStatus.PLAYER_STATE_IDLE && currentIdleReason() == MediaStatus.IDLE_REASON_FINISHED }
            .distinctUntilChanged()

    override val adBreaks: Publisher<List<JasperAdBreak>> = adsHelper.adBreakList
    override val currentAdBreakClipRemainingTimeInMs: Publisher<Long> = adsHelper.currentAdBreakClipRemainingTimeInMs
    override val currentAdBreakClipDurationInMs: Publisher<Long> =
        adsHelper.currentAdBreakClipRemainingTimeInMs.safeCombine(adsHelper.currentAdBreakClipPositionInMs)
            .map { (remaining, position) -> remaining + position }
    override val currentAdBreakClipIndex: Publisher<Int> = adsHelper.currentAdBreakClipIndex
    override val currentAdBreakClipPositionInMs: Publisher<Long> = adsHelper.currentAdBreakClipPositionInMs
    override val currentAdBreakTotalNumberOfClips: Publisher<Int> = adsHelper.currentAdBreakTotalNumberOfClips
    override val isBannerAdVisible: Publisher<Boolean> = adsHelper.isBannerAdVisible
    override val isSkipAdVisible: Publisher<Boolean> = adsHelper.isSkipAdVisible
    override val isAdSessionActive: Publisher<Boolean> = adsHelper.isAdSessionActive
    override val skipItem: Publisher<JasperCastSkipItem> = skipItemSubject
    override val upNextItem: Publisher<JasperCastUpNextItem> = upNextItemSubject
    override val activePlayerId: Publisher<JasperOptional<String>> = activePlayerIdSubject

    // endregion

    init {
        mainQueue.dispatch { registerWithCastContext() }
    }

    // region State read from the Cast framework

    internal fun getCastContext(): CastContext? = context.castContext

    internal fun currentCastSession(): CastSession? = getCastContext()?.sessionManager?.currentCastSession

    internal fun currentRemoteMediaClient(): RemoteMediaClient? = currentCastSession()?.remoteMediaClient

    internal fun currentDeviceFriendlyName(): String = currentCastSession()?.castDevice?.friendlyName.orEmpty()

    private fun currentIdleReason(): Int = currentRemoteMediaClient()?.mediaStatus?.idleReason ?: MediaStatus.IDLE_REASON_NONE

    private fun activeTrackIds(): Set<Long> = currentRemoteMediaClient()?.mediaStatus?.activeTrackIds?.toSet().orEmpty()

    private fun mediaTracks(): List<MediaTrack> = currentRemoteMediaClient()?.mediaInfo?.mediaTracks.orEmpty()

    /** The receiver's audio and text tracks as player tracks; text tracks end with "off". */
    internal fun currentPlayerTracks(): List<JasperPlayerTrack> {
        val tracks = mediaTracks()
        val audio = tracks.filter { it.type == MediaTrack.TYPE_AUDIO }.map(::toAudioTrack)
        val text = tracks.filter { it.type == MediaTrack.TYPE_TEXT }.map(::toTextTrack)
        return audio + text
    }

    internal fun currentAudioTrackState(): JasperPlayerTrack.Audio =
        mediaTracks().firstOrNull { it.type == MediaTrack.TYPE_AUDIO && it.id in activeTrackIds() }?.let(::toAudioTrack)
            ?: JasperPlayerTrack.Audio.none

    internal fun currentTextTrackState(): JasperPlayerTrack.Text =
        mediaTracks().firstOrNull { it.type == MediaTrack.TYPE_TEXT && it.id in activeTrackIds() }?.let(::toTextTrack)
            ?: JasperPlayerTrack.Text.none

    internal fun currentDescribedVideoState(): JasperDescribedVideoState {
        val audioTracks = mediaTracks().filter { it.type == MediaTrack.TYPE_AUDIO }.map(::toAudioTrack)
        return when {
            audioTracks.none { it.isDescribedVideo } -> JasperDescribedVideoState.UNAVAILABLE
            currentAudioTrackState().isDescribedVideo -> JasperDescribedVideoState.ACTIVE
            else -> JasperDescribedVideoState.INACTIVE
        }
    }

    /** The receiver's content item, from the custom data of the media it plays. */
    internal fun parseCastContent(json: String): JasperCastContentItem =
        JasperCastContentItem.deserialize(json) ?: JasperCastContentItem.none

    /** Back to the state of no session: nothing plays, no tracks, no banners. */
    internal fun resetState() {
        playerStateSubject.value = MediaStatus.PLAYER_STATE_UNKNOWN
        castContentItemSubject.value = JasperCastContentItem.none
        playerTracksSubject.value = emptyList()
        audioTrackStateSubject.value = JasperPlayerTrack.Audio.none
        textTrackStateSubject.value = JasperPlayerTrack.Text.none
        describedVideoStateSubject.value = JasperDescribedVideoState.UNAVAILABLE
        isLiveSubject.value = false
        dvrEnabledSubject.value = false
        progressSubject.value = 0L
        durationSubject.value = 0L
        skipItemSubject.value = NO_SKIP_ITEM
        upNextItemSubject.value = NO_UP_NEXT_ITEM
    }

    // endregion

    // region Commands

    override fun configureReceiverApplicationId(applicationId: String) {
        receiverApplicationId = applicationId
        mainQueue.dispatch { registerRouteCallback() }
    }

    override fun setDataPrivacy(message: String, cancellableManager: CancellableManager): Promise<Unit> =
        sessionListener.withActiveSession(cancellableManager) { session ->
            session.sendMessage(DATA_PRIVACY_NAMESPACE, message)
        }

    override fun requestSession(): Promise<Unit> = Promise.create { resolve, reject ->
        mainQueue.dispatch {
            if (currentCastSession()?.isConnected == true) resolve(Unit) else reject(IllegalStateException("No cast session"))
        }
    }

    /** Loads the request on the receiver; the request travels as the media's custom data. */
    override fun castContent(castRequest: JasperCastRequest): Promise<Unit> = Promise.create { resolve, reject ->
        mainQueue.dispatch {
            val client = currentRemoteMediaClient()
            if (client == null) {
                reject(IllegalStateException("No cast session to load ${castRequest.contentId}"))
                return@dispatch
            }
            val customData = JSONObject(HttpConfiguration.json.encodeToString(JasperCastRequest.serializer(), castRequest))
            val mediaInfo = MediaInfo.Builder(castRequest.contentId)
                .setStreamType(if (castRequest.isLive) MediaInfo.STREAM_TYPE_LIVE else MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType(castRequest.contentType)
                .setCustomData(customData)
                .build()
            val request = MediaLoadRequestData.Builder()
                .setMediaInfo(mediaInfo)
                .setAutoplay(castRequest.autoPlay)
                .setCurrentTime(castRequest.startTimeInMs)
                .setCustomData(customData)
                .build()
            client.load(request).setResultCallback(MediaLoadCallback(resolve, reject))
        }
    }

    override fun setExtraAudioTrack(serializedExtraAudioTrack: String) = sendReceiverMessage(EXTRA_AUDIO_NAMESPACE, serializedExtraAudioTrack)

    override fun endCurrentSession() = mainQueue.dispatch { getCastContext()?.sessionManager?.endCurrentSession(true) }

    override fun play() = withClient { it.play() }

    override fun pause() = withClient { it.pause() }

    override fun seekTo(newPositionInMs: Long) = withClient {
        it.seek(MediaSeekOptions.Builder().setPosition(newPositionInMs).build())
    }

    override fun seekToLiveEdge() = withClient { client ->
        client.approximateLiveSeekableRangeEnd.takeIf { it > 0 }?.let { end ->
            client.seek(MediaSeekOptions.Builder().setPosition(end).build())
        }
    }

    override fun setVolume(volume: Int) = mainQueue.dispatch {
        currentCastSession()?.let { session ->
            session.volume = volume.coerceIn(0, 100) / 100.0
            volumeSubject.value = volume.coerceIn(0, 100)
        }
    }

    override fun setMute(isMute: Boolean) = mainQueue.dispatch {
        currentCastSession()?.let { session ->
            session.isMute = isMute
            mutedSubject.value = isMute
        }
    }

    override fun setInitialTracks(initialTracks: List<JasperPlayerTrack>) = setActiveTracks(initialTracks)

    override fun setAudioTrack(audioTrack: JasperPlayerTrack.Audio) =
        setActiveTracks(listOf(audioTrack, textTrackStateSubject.value ?: JasperPlayerTrack.Text.none))

    override fun setTextTrack(textTrack: JasperPlayerTrack.Text) =
        setActiveTracks(listOf(audioTrackStateSubject.value ?: JasperPlayerTrack.Audio.none, textTrack))

    override fun setActivePlayerId(playerId: String) {
        activePlayerIdSubject.value = JasperOptional(playerId)
    }

    override fun skipAd() = mainQueue.dispatch { adsHelper.skipAd(currentCastSession()) }

    override fun skipBreak() = sendReceiverMessage(SKIP_BREAK_NAMESPACE, "{}")

    override fun dismissBannerAd() = mainQueue.dispatch { adsHelper.dismissBannerAd(currentCastSession()) }

    override fun playNextContent() = withClient { it.queueNext(null) }

    override fun stopNextContent() = sendReceiverMessage(UP_NEXT_NAMESPACE, "{\"stop\":true}")

    // endregion

    // region Registration

    private fun registerWithCastContext() {
        val castContext = getCastContext() ?: return
        castContext.sessionManager.addSessionManagerListener(CastConnectionStateListener(this), CastSession::class.java)
        castContext.sessionManager.addSessionManagerListener(CastDeviceFriendlyNameListener(this), CastSession::class.java)
        castContext.sessionManager.addSessionManagerListener(object : BaseSessionManagerListener<CastSession>() {
            override fun onSessionStarted(session: CastSession, sessionId: String) = attach(session)
            override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) = attach(session)
            override fun onSessionEnded(session: CastSession, error: Int) = detach()
        }, CastSession::class.java)
        currentCastSession()?.let(::attach)
        registerRouteCallback()
    }

    private fun registerRouteCallback() {
        val selector = MediaRouteSelector.Builder()
            .addControlCategory(CastMediaControlIntent.categoryForCast(receiverApplicationId))
            .build()
        val router = MediaRouter.getInstance(context)
        router.addCallback(selector, DevicesAvailableCallback(this, selector), MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY)
    }

    /** Follows a new session's receiver: its status callbacks, progress, volume and messages. */
    private fun attach(session: CastSession) {
        if (registeredSession === session) return
        detach()
        registeredSession = session
        session.addCastListener(CastVolumeListener(this))
        mutedSubject.value = session.isMute
        volumeSubject.value = (session.volume * 100).toInt()
        val client = session.remoteMediaClient ?: return
        registeredClient = client
        listOf(
            PlayerStateCallback(this), PlayerTracksCallback(this), AudioTrackStateCallback(this),
            TextTrackStateCallback(this), DescribedVideoStateCallback(this), DvrEnabledCallback(this),
            LiveStateCallback(this), CastContentItemCallback(this), UpNextItemCallback(this),
        ).forEach(client::registerCallback)
        client.addProgressListener({ progress, duration ->
            progressSubject.value = progress
            durationSubject.value = duration
            liveDateSubject.value = System.currentTimeMillis()
        }, PROGRESS_INTERVAL_IN_MILLISECONDS)
        session.setMessageReceivedCallbacks(SKIP_ZONE_NAMESPACE) { _, _, message ->
            JasperCastSkipItem.deserialize(message)?.let { skipItemSubject.value = it }
        }
        session.setMessageReceivedCallbacks(UP_NEXT_NAMESPACE) { _, _, message ->
            JasperCastUpNextItem.deserialize(message)?.let { upNextItemSubject.value = it }
        }
    }

    private fun detach() {
        registeredSession = null
        registeredClient = null
    }

    // endregion

    private fun withClient(block: (RemoteMediaClient) -> Unit) = mainQueue.dispatch {
        currentRemoteMediaClient()?.let(block) ?: JasperLogger.instance.d(TAG, "No cast session for the command")
    }

    private fun sendReceiverMessage(namespace: String, message: String) = mainQueue.dispatch {
        currentCastSession()?.sendMessage(namespace, message)
    }

    private fun setActiveTracks(tracks: List<JasperPlayerTrack>) = withClient { client ->
        val ids = tracks.mapNotNull { it.trackId?.toLongOrNull() }.toLongArray()
        client.setActiveMediaTracks(ids)
    }

    private fun toAudioTrack(track: MediaTrack) = JasperPlayerTrack.Audio(
        language = track.language ?: JasperPlayerTrack.Audio.none.language,
        role = track.roles?.firstOrNull(),
        label = track.name,
        isDescribedVideo = track.roles?.contains(MediaTrack.ROLE_DESCRIPTION) == true,
        isSurroundSound = false,
        trackId = track.id.toString(),
    )

    private fun toTextTrack(track: MediaTrack) = JasperPlayerTrack.Text(
        language = track.language ?: JasperPlayerTrack.Text.none.language,
        trackId = track.id.toString(),
        mimeType = track.contentType,
        subtitleType = if (track.roles?.contains(MediaTrack.ROLE_FORCED_SUBTITLE) == true) {
            JasperPlayerSubtitleType.FORCED_NARRATIVES
        } else {
            JasperPlayerSubtitleType.REGULAR_TEXT_TRACK
        },
    )

    private fun toJasperCastPlayerState(state: Int): JasperCastPlayerState = when (state) {
        MediaStatus.PLAYER_STATE_PLAYING -> if (isPlayingAd()) JasperCastPlayerState.PLAYING_AD else JasperCastPlayerState.PLAYING
        MediaStatus.PLAYER_STATE_PAUSED -> if (isPlayingAd()) JasperCastPlayerState.PAUSED_AD else JasperCastPlayerState.PAUSED
        MediaStatus.PLAYER_STATE_BUFFERING -> JasperCastPlayerState.BUFFERING
        MediaStatus.PLAYER_STATE_LOADING -> JasperCastPlayerState.LOADING
        MediaStatus.PLAYER_STATE_IDLE -> when (currentIdleReason()) {
            MediaStatus.IDLE_REASON_FINISHED -> JasperCastPlayerState.ENDED
            MediaStatus.IDLE_REASON_ERROR -> JasperCastPlayerState.ERROR
            else -> JasperCastPlayerState.IDLE
        }
        else -> JasperCastPlayerState.UNKNOWN
    }

    private fun isPlayingAd(): Boolean = currentRemoteMediaClient()?.mediaStatus?.isPlayingAd == true

    private companion object {
        const val TAG = "AndroidCastService"
        const val PROGRESS_INTERVAL_IN_MILLISECONDS = 1000L
        const val DATA_PRIVACY_NAMESPACE = "urn:x-cast:ca.zenvazo.vidi.cast.dataprivacy"
        const val EXTRA_AUDIO_NAMESPACE = "urn:x-cast:ca.zenvazo.vidi.cast.extraaudio"
        const val SKIP_BREAK_NAMESPACE = "urn:x-cast:ca.zenvazo.vidi.cast.skipbreak"
        const val SKIP_ZONE_NAMESPACE = "urn:x-cast:ca.zenvazo.vidi.cast.skipzone"
        const val UP_NEXT_NAMESPACE = "urn:x-cast:ca.zenvazo.vidi.cast.upnext"
        val NO_SKIP_ITEM = JasperCastSkipItem(isActive = false, skipMessage = "", isVisible = false, startTime = 0.0, endTime = 0.0)
        val NO_UP_NEXT_ITEM = JasperCastUpNextItem(isActive = false)
    }
}
