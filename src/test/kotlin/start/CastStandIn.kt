package start

import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import androidx.mediarouter.media.MediaRouteSelector
import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.MediaError
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.PendingResults
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor
import org.json.JSONObject
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter

/**
 * Stands in for the cast framework's Play services module (`com.google.android.gms.cast.framework.dynamite`),
 * which the host lacks: the framework's classes are the SDK's own, their work is done here. `CastContext`
 * reads its options from the manifest's options provider, as the framework does; with the setting `cast`
 * (a device's name) a session to that device is going, as one a person started earlier and the app resumes,
 * and its receiver plays what the app loads (player state, media and progress as a receiver reports them).
 * Without the setting no device is around. Robolectric applies the shadows below where a host's config names
 * them (the start module's start/robolectric.properties).
 */
object CastStandIn {
    private val main by lazy { Handler(Looper.getMainLooper()) }
    internal val context: CastContext by lazy { create(CastContext::class.java, 5) }
    internal val sessionManager: SessionManager by lazy { create(SessionManager::class.java, 2) }
    /** The app's context, from its first call for the CastContext. */
    internal lateinit var app: Context
    internal var device: CastDevice? = null
    internal var receiver: String? = null
    private var sessionGoing = false
    private var going: CastSession? = null
    internal val session: CastSession?
        get() {
            if (sessionGoing && going == null) going = StandInCastSession(app, options)
            return going
        }
    internal val client: RemoteMediaClient by lazy { create(RemoteMediaClient::class.java, 1) }
    internal val options: CastOptions get() = optionsProvider().getCastOptions(app)
    internal val listeners = mutableListOf<SessionManagerListener<Session>>()
    internal val stateListeners = mutableListOf<CastStateListener>()
    internal val callbacks = mutableListOf<RemoteMediaClient.Callback>()
    internal val progressListeners = mutableListOf<RemoteMediaClient.ProgressListener>()
    internal var media: MediaInfo? = null
    internal var playerState = MediaStatus.PLAYER_STATE_IDLE
    internal var position = 0L

    init {
        reset()
    }

    /** Each run starts as the device is: the setting's session going, nothing loaded, nobody listening. */
    fun reset() {
        device = System.getProperty("cast")?.takeIf { it.isNotBlank() }?.let(::castDevice)
        sessionGoing = device != null
        going = null
        listOf(listeners, stateListeners, callbacks, progressListeners).forEach { it.clear() }
        media = null
        playerState = MediaStatus.PLAYER_STATE_IDLE
        position = 0L
    }

    /** The framework's objects, made without the module that their constructors call (the shadows skip them). */
    private fun <T> create(type: Class<T>, parameters: Int): T =
        type.declaredConstructors.first { it.parameterCount == parameters }.let {
            it.isAccessible = true
            type.cast(it.newInstance(*arrayOfNulls<Any>(parameters)))
        }

    /** The device the session is to: its name, as discovery would give it. */
    private fun castDevice(name: String): CastDevice =
        CastDevice::class.java.declaredConstructors.first { it.parameterCount == 17 }.let {
            it.isAccessible = true
            it.newInstance(
                "stand-in-device", "", name, "Chromecast", "1.0", 8009, emptyList<Any>(), 5, 0, null, null, 0, null,
                null, null, false, null,
            ) as CastDevice
        }

    private fun optionsProvider(): OptionsProvider {
        val name = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
            .metaData.getString(CastContext.OPTIONS_PROVIDER_CLASS_NAME_KEY)
        return Class.forName(requireNotNull(name) { "the manifest names no cast options provider" })
            .getDeclaredConstructor().newInstance() as OptionsProvider
    }

    internal fun contextFor(context: Context): CastContext {
        if (!::app.isInitialized) app = context.applicationContext ?: context
        return this.context
    }

    internal fun castState(): Int = if (session != null) CastState.CONNECTED else CastState.NO_DEVICES_AVAILABLE

    /** A listener added while the session goes hears it resumed, as after the app's start. */
    internal fun added(listener: SessionManagerListener<Session>) {
        listeners += listener
        val current = session ?: return
        main.post {
            if (listener in listeners && session === current) {
                listener.onSessionResuming(current, "stand-in-session")
                listener.onSessionResumed(current, false)
            }
        }
    }

    internal fun end() {
        val ended = session ?: return
        sessionGoing = false
        going = null
        listeners.toList().forEach { it.onSessionEnding(ended); it.onSessionEnded(ended, 0) }
        stateListeners.toList().forEach { it.onCastStateChanged(castState()) }
    }

    /** The receiver loads the media and plays it. */
    internal fun load(request: MediaLoadRequestData): PendingResult<RemoteMediaClient.MediaChannelResult> {
        media = request.mediaInfo
        position = request.currentTime.coerceAtLeast(0)
        println("cast stand-in: ${device?.friendlyName} loads ${media?.contentId}")
        changed(if (request.autoplay != false) MediaStatus.PLAYER_STATE_PLAYING else MediaStatus.PLAYER_STATE_PAUSED)
        callbacks.toList().forEach { it.onMetadataUpdated() }
        return result()
    }

    internal fun changed(state: Int): PendingResult<RemoteMediaClient.MediaChannelResult> {
        playerState = state
        callbacks.toList().forEach { it.onStatusUpdated() }
        progressListeners.toList().forEach { it.onProgressUpdated(position, duration()) }
        return result()
    }

    internal fun duration(): Long = media?.streamDuration?.takeIf { it > 0 } ?: 0L

    internal fun result(): PendingResult<RemoteMediaClient.MediaChannelResult> =
        PendingResults.immediatePendingResult(object : RemoteMediaClient.MediaChannelResult {
            override fun getStatus() = Status.RESULT_SUCCESS
            override fun getCustomData(): JSONObject? = null
            override fun getMediaError(): MediaError? = null
        })
}

@Implements(value = CastContext::class, isInAndroidSdk = false)
class ShadowCastContext {
    @Suppress("FunctionName", "UNUSED_PARAMETER")
    @Implementation
    protected fun __constructor__(
        context: Context?, options: CastOptions?, providers: List<*>?, router: com.google.android.gms.internal.cast.zzbd?,
        client: com.google.android.gms.cast.internal.zzn?,
    ) = Unit

    @Implementation protected fun getSessionManager(): SessionManager = CastStandIn.sessionManager
    @Implementation protected fun getCastOptions(): CastOptions = CastStandIn.options
    @Implementation protected fun getCastState(): Int = CastStandIn.castState()
    @Implementation protected fun addCastStateListener(listener: CastStateListener) { CastStandIn.stateListeners += listener }
    @Implementation protected fun removeCastStateListener(listener: CastStateListener) { CastStandIn.stateListeners -= listener }
    @Implementation protected fun setReceiverApplicationId(id: String) { CastStandIn.receiver = id }
    @Implementation protected fun isAppVisible(): Boolean = true

    /** None while no receiver is named (the options name none before the app sets one), as the module answers. */
    @Implementation
    protected fun getMergedSelector(): MediaRouteSelector? = (CastStandIn.receiver ?: CastStandIn.options.receiverApplicationId)
        ?.takeIf { it.isNotEmpty() }
        ?.let { MediaRouteSelector.Builder().addControlCategory(CastMediaControlIntent.categoryForCast(it)).build() }

    companion object {
        @JvmStatic @Implementation
        fun getSharedInstance(): CastContext = CastStandIn.context

        @JvmStatic @Implementation @Suppress("UNUSED_PARAMETER")
        fun getSharedInstance(context: Context): CastContext = CastStandIn.contextFor(context)

        @JvmStatic @Implementation @Suppress("UNUSED_PARAMETER")
        fun getSharedInstance(context: Context, executor: Executor): Task<CastContext> = Tasks.forResult(CastStandIn.contextFor(context))

        @JvmStatic @Implementation @Suppress("UNUSED_PARAMETER")
        fun zza(context: Context): CastContext = CastStandIn.contextFor(context)

        @JvmStatic @Resetter
        fun reset() = CastStandIn.reset()
    }
}

@Implements(value = SessionManager::class, isInAndroidSdk = false)
class ShadowSessionManager {
    @Suppress("FunctionName", "UNUSED_PARAMETER")
    @Implementation
    protected fun __constructor__(manager: com.google.android.gms.cast.framework.zzam?, context: Context?) = Unit

    @Implementation protected fun getCurrentCastSession(): CastSession? = CastStandIn.session
    @Implementation protected fun getCurrentSession(): Session? = CastStandIn.session
    @Implementation protected fun endCurrentSession(stopCasting: Boolean) = CastStandIn.end()

    @Implementation @Suppress("UNCHECKED_CAST")
    protected fun addSessionManagerListener(listener: SessionManagerListener<Session>) = CastStandIn.added(listener)

    @Implementation @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    protected fun <T : Session> addSessionManagerListener(listener: SessionManagerListener<T>, type: Class<T>) =
        CastStandIn.added(listener as SessionManagerListener<Session>)

    @Implementation
    protected fun removeSessionManagerListener(listener: SessionManagerListener<Session>) { CastStandIn.listeners -= listener }

    @Implementation @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    protected fun <T : Session> removeSessionManagerListener(listener: SessionManagerListener<T>, type: Class<T>) {
        CastStandIn.listeners -= listener as SessionManagerListener<Session>
    }
}

/**
 * The session to the stand-in device: the SDK's own CastSession (its module calls find no module and do
 * nothing), with what it answers from the device done here.
 */
class StandInCastSession(context: Context, options: CastOptions) :
    CastSession(context, "stand-in-category", "stand-in-session", options, null, null) {
    private var volume = 1.0
    private var mute = false

    override fun getRemoteMediaClient(): RemoteMediaClient = CastStandIn.client
    override fun getCastDevice(): CastDevice? = CastStandIn.device
    override fun getVolume(): Double = volume
    override fun setVolume(value: Double) { volume = value }
    override fun isMute(): Boolean = mute
    override fun setMute(value: Boolean) { mute = value }
    override fun isConnected(): Boolean = CastStandIn.session === this
    override fun isConnecting(): Boolean = false
    override fun isDisconnected(): Boolean = !isConnected
    override fun isDisconnecting(): Boolean = false
    override fun isResuming(): Boolean = false
    override fun isSuspended(): Boolean = false
    override fun addCastListener(listener: Cast.Listener) = Unit
    override fun removeCastListener(listener: Cast.Listener) = Unit
    override fun setMessageReceivedCallbacks(namespace: String, callback: Cast.MessageReceivedCallback) = Unit
    override fun removeMessageReceivedCallbacks(namespace: String) = Unit
    override fun sendMessage(namespace: String, message: String): PendingResult<Status> =
        PendingResults.immediatePendingResult(Status.RESULT_SUCCESS)
}

@Implements(value = RemoteMediaClient::class, isInAndroidSdk = false)
class ShadowRemoteMediaClient {
    @Suppress("FunctionName", "UNUSED_PARAMETER")
    @Implementation
    protected fun __constructor__(channel: com.google.android.gms.cast.internal.zzas?) = Unit

    @Implementation protected fun load(request: MediaLoadRequestData) = CastStandIn.load(request)
    @Implementation protected fun play() = CastStandIn.changed(MediaStatus.PLAYER_STATE_PLAYING)
    @Implementation protected fun pause() = CastStandIn.changed(MediaStatus.PLAYER_STATE_PAUSED)

    @Implementation
    protected fun seek(options: MediaSeekOptions): PendingResult<RemoteMediaClient.MediaChannelResult> {
        CastStandIn.position = options.position
        return CastStandIn.changed(CastStandIn.playerState)
    }

    @Implementation protected fun queueNext(customData: JSONObject?) = CastStandIn.result()
    @Implementation protected fun setActiveMediaTracks(ids: LongArray) = CastStandIn.result()
    @Implementation protected fun getMediaInfo(): MediaInfo? = CastStandIn.media
    @Implementation protected fun getMediaStatus(): MediaStatus? = null
    @Implementation protected fun getPlayerState(): Int = CastStandIn.playerState
    @Implementation protected fun getIdleReason(): Int = MediaStatus.IDLE_REASON_NONE
    @Implementation protected fun isPlaying(): Boolean = CastStandIn.playerState == MediaStatus.PLAYER_STATE_PLAYING
    @Implementation protected fun isPaused(): Boolean = CastStandIn.playerState == MediaStatus.PLAYER_STATE_PAUSED
    @Implementation protected fun isBuffering(): Boolean = false
    @Implementation protected fun isPlayingAd(): Boolean = false
    @Implementation protected fun hasMediaSession(): Boolean = CastStandIn.media != null
    @Implementation protected fun isLiveStream(): Boolean = CastStandIn.media?.streamType == MediaInfo.STREAM_TYPE_LIVE
    @Implementation protected fun getApproximateStreamPosition(): Long = CastStandIn.position
    @Implementation protected fun getApproximateLiveSeekableRangeEnd(): Long = 0L
    @Implementation protected fun getApproximateAdBreakClipPositionMs(): Long = 0L
    @Implementation protected fun getStreamDuration(): Long = CastStandIn.duration()
    @Implementation protected fun registerCallback(callback: RemoteMediaClient.Callback) { CastStandIn.callbacks += callback }
    @Implementation protected fun unregisterCallback(callback: RemoteMediaClient.Callback) { CastStandIn.callbacks -= callback }

    @Implementation @Suppress("UNUSED_PARAMETER")
    protected fun addProgressListener(listener: RemoteMediaClient.ProgressListener, period: Long): Boolean {
        CastStandIn.progressListeners += listener
        return true
    }

    @Implementation
    protected fun removeProgressListener(listener: RemoteMediaClient.ProgressListener) { CastStandIn.progressListeners -= listener }
}

/**
 * Play services on the device: the cast stand-in above is its cast module, so the availability check that
 * the cast code makes first (the cast button, the player's cast path) finds them, as on a phone with them.
 */
@Implements(value = com.google.android.gms.common.GoogleApiAvailability::class, isInAndroidSdk = false)
class ShadowGoogleApiAvailability {
    @Implementation @Suppress("UNUSED_PARAMETER")
    protected fun isGooglePlayServicesAvailable(context: Context): Int = com.google.android.gms.common.ConnectionResult.SUCCESS

    @Implementation @Suppress("UNUSED_PARAMETER")
    protected fun isGooglePlayServicesAvailable(context: Context, minimumVersion: Int): Int = com.google.android.gms.common.ConnectionResult.SUCCESS
}
