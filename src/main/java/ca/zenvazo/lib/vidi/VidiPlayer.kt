/*
 * Coordinates video playback for an app. Building it starts an asynchronous brand-config load;
 * once that load succeeds, the messages are stored, analytics start, pause ads may be initialized,
 * and every listener gets onReadyToPlay. playVideo only goes ahead after that load and a root
 * check pass. It then chooses one of three routes: launch a full-screen activity and call itself
 * again, pass offline data straight through, or look up the location and fetch metadata through a
 * NetworkService. Loaded metadata goes to a connected cast session or to the attached
 * playerEventListener, and per-video plugins are rebuilt; their results come back through
 * PluginsCallback. Events from the view and the provider fan out to all registered listeners, and
 * release() undoes the receiver and lifecycle registrations.
 */
package ca.zenvazo.lib.vidi

import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import ca.zenvazo.lib.brand.bean.BrandConfigData
import ca.zenvazo.lib.brand.logic.BrandConfigController
import ca.zenvazo.lib.brand.network.BrandConfigNetwork
import ca.zenvazo.lib.brand.offline.BrandConfigOffline
import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent
import ca.zenvazo.lib.shared.analytics.manager.AnalyticsManagerProvider
import ca.zenvazo.lib.shared.security.RootDetection
import ca.zenvazo.lib.shared.util.ApplicationUtil
import ca.zenvazo.lib.ui.messaging.MessagingManager
import ca.zenvazo.lib.ui.messaging.SimpleDialogMessage
import ca.zenvazo.lib.vidi.capi.Capi
import ca.zenvazo.lib.vidi.config.PlayRequest
import ca.zenvazo.lib.vidi.location.VidiLocationInspector
import ca.zenvazo.lib.vidi.model.Chapter
import ca.zenvazo.lib.vidi.player.VideoPlayerPreferences
import ca.zenvazo.lib.vidi.player.VideoQuality
import ca.zenvazo.lib.vidi.player.cast.CastManager
import ca.zenvazo.lib.vidi.player.info.Info
import ca.zenvazo.lib.vidi.player.metadata.PromptInfo
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata
import ca.zenvazo.lib.vidi.player.offline.OfflinePlaybackData
import ca.zenvazo.lib.vidi.player.state.PlayerState
import ca.zenvazo.lib.vidi.player.upnext.UpNextInfo
import ca.zenvazo.lib.vidi.player.utils.AuthValidator
import ca.zenvazo.lib.vidi.player.utils.Language
import ca.zenvazo.lib.vidi.player.utils.toLocale
import ca.zenvazo.lib.vidi.player.utils.PlayerUtil
import ca.zenvazo.lib.vidi.plugin.BlackoutVidiPlugin
import ca.zenvazo.lib.vidi.plugin.ChaptersVidiPlugin
import ca.zenvazo.lib.vidi.plugin.ConcurrencyVidiPlugin
import ca.zenvazo.lib.vidi.plugin.EpisodesVidiPlugin
import ca.zenvazo.lib.vidi.plugin.LiveChannelScheduleVidiPlugin
import ca.zenvazo.lib.vidi.plugin.RecoVidiPlugin
import ca.zenvazo.lib.vidi.plugin.UpNextVidiPlugin
import ca.zenvazo.lib.vidi.plugin.VidiPlugin
import ca.zenvazo.lib.vidi.util.log.Log
import ca.zenvazo.lib.vidi.video.AxisVideoMetadata
import ca.zenvazo.lib.vidi.video.MetadataFailure
import ca.zenvazo.lib.vidi.video.MetadataSuccess
import ca.zenvazo.lib.vidi.video.NetworkService
import ca.zenvazo.lib.vidi.video.NetworkServiceImpl
import ca.zenvazo.lib.vidi.video.VidiError
import ca.zenvazo.lib.vidi.view.FullScreenVideoActivity
import ca.zenvazo.lib.vidi.view.VidiPlayerView
import com.google.android.gms.ads.MobileAds
import java.io.Serializable
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Public entry point of the player. The context passed in is kept for the instance's whole life,
 * because a broadcast receiver is registered on it during init and unregistered only in release().
 * The optional listener becomes the first entry in the listener list.
 */
class VidiPlayer(
    private val configuration: VidiConfiguration,
    private val context: Context,
    vidiEventListener: EventListener? = null) {

    private val log = Log.getInstance(VidiPlayer::class.simpleName)

    // Instance of event listeners
    private val listeners = if (vidiEventListener == null) mutableListOf<EventListener>() else mutableListOf(vidiEventListener)

    // Messages
    internal val messages = mutableMapOf<String, Map<String, String>>()

    // Listener for provider event
    internal var playerEventListener: InternalPlayerEventListener? = null

    /**
     * Recreated on every playVideo call that has an activity, and released in both of its result
     * callbacks.
     */
    private lateinit var locationInspector: VidiLocationInspector

    /**
     * Assigned only in requestMetadata. loadMetadata, playContentWithId and the streaming plugins
     * read it, so a metadata request must have run first.
     */
    private lateinit var networkService: NetworkService

    /**
     * Holds the lifecycle callback for the video currently loaded. The old one is unregistered
     * before a new one is registered, so this field never holds more than one.
     */
    private var savedInstanceCallback: SavedInstanceCallback? = null

    /**
     * Rebuilt for each loaded video: loadPlugins releases the previous entries before adding new
     * ones.
     */
    private val plugins: MutableList<VidiPlugin> = mutableListOf()

    /**
     * A destination in authParams wins over the configured one. For example, authParams
     * {"destination" to "x"} gives "x", and without that key the result is
     * configuration.destination.
     */
    private val brandDestination: String
        get() = authParams[INTENT_EXTRA_DESTINATION] ?: configuration.destination

    private var currentPlayRequest: PlayRequest? = null

    /**
     * Assigned only by the brand-config success callback. Its initialized state is what unblocks
     * playVideo and makes addListener send onReadyToPlay immediately.
     */
    private lateinit var brandConfigData: BrandConfigData

    /**
     * Created when authParams supplies a destination, or lazily in playVideo from the configured
     * destination.
     */
    private lateinit var capi: Capi

    /**
     * Handed to the player view. It is the only path in this class that updates playbackState
     * before forwarding an event.
     */
    internal var viewEventListener: VidiPlayerView.EventListener

    internal val forceDrmLevel: String?
        get() = configuration.forcedDrmLevel

    /**
     * Starts at STOP and changes only through viewEventListener. pause, resume, the PIP receiver
     * and the PIP remote action all decide based on it.
     */
    var playbackState: PlayerState = PlayerState.STOP
        private set

    /**
     * Read when the next NetworkServiceImpl is built, and cleared by release().
     */
    var postalCode: String? = null

    /**
     * OptionalParam auth parameters map
     */
    var authParams: Map<String,String> = mutableMapOf<String,String>()

        set(value) {
            // A destination entry rebuilds capi, so later metadata requests use it. A JWT entry is
            // sent to every active plugin as a refresh bundle under the "jwt" key. An empty map,
            // which release() assigns, triggers neither.
            field = value
            authParams[INTENT_EXTRA_DESTINATION]?.let {
                createCapiInstance(it)
            }

            authParams[INTENT_EXTRA_JWT]?.let {
                val payload = Bundle()
                payload.putString(INTENT_EXTRA_JWT, it)
                plugins.forEach { it.refresh(payload) }
            }
        }

    /**
     * Unlike viewEventListener, this forwards without touching playbackState. Orientation and
     * playback-finish events are not overridden here, so they stay as the interface's no-op
     * defaults.
     */
    internal val providerCallback: EventListener

    /**
     * Broadcast receivers for PIP
     */
    private val pipBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // PAUSE resumes, and PLAYING or PLAYING_AD pauses. STOP and every other state leave
            // playback alone.
            if (intent?.action == ACTION_PIP_PLAY_PAUSE) {
                when (playbackState) {
                    PlayerState.PAUSE -> resume()
                    PlayerState.PLAYING,
                    PlayerState.PLAYING_AD -> pause()
                    else -> {}
                }
            }
        }
    }

    init {
        // The controller gets both a network source and an offline store. The brand name,
        // lowercased with the default locale, is the lookup key.
        val brandConfigNetwork = BrandConfigNetwork(configuration.brandConfigUrl, null)
        val brandConfigOffline = BrandConfigOffline(context)
        val brandConfigController = BrandConfigController(brandConfigNetwork, brandConfigOffline)
        brandConfigController.getConfigForBrand(configuration.brand.brandName.lowercase(Locale.getDefault()), object: BrandConfigController.Callback {
            override fun onResult(brandConfig: BrandConfigData) {
                // From here on, playVideo is no longer halted and addListener sends onReadyToPlay
                // immediately.
                this@VidiPlayer.brandConfigData = brandConfig

                // update brand messages.
                messages.putAll(brandConfig.messageHash)

                // Trigger the analytics with the brand extras
                var startBundle = configuration.brandExtras
                // The analytics bundle is the configured brandExtras when present, otherwise a
                // fresh Bundle. Either way it gets the brand name under "hb_config_brand".
                if(startBundle == null){
                    startBundle =  Bundle()
                }
                startBundle.putString("hb_config_brand", configuration.brand.brandName)
                AnalyticsTrigger(context, brandConfig, startBundle)

                // A missing pauseAds or isEnabled counts as disabled. An ads initialization
                // failure is caught, so the rest of the config handling still runs.
                if (brandConfig.adConfig.pauseAds?.isEnabled?.let { it } == true) {
                    try {
                        MobileAds.initialize(context)
                    } catch (e: Exception) {
                        //Unable to initialize Google Ads
                    }
                }

                // Posted to the UI thread, so listeners receive it there whatever thread delivers
                // this callback. It runs after brandConfigData is set, so a listener can call
                // playVideo right away.
                ApplicationUtil.runOnUiThread(Runnable {
                    listeners.forEach { listener -> listener.onReadyToPlay() }
                })

                val videoPlayerPreferences = VideoPlayerPreferences(context)
                // The brand default is applied only while the user has not set the preference.
                // enableUpnext == 1 enables it; 0, 2 or a missing value disables it.
                if (!videoPlayerPreferences.isUpNextSet) {
                    val enableUpnext = brandConfig.playerConfig?.enableUpnext?.let {
                        it == 1
                    } ?: false
                    videoPlayerPreferences.isUpNextEnabled = enableUpnext
                }
            }

            // brandConfigData stays uninitialized after this, so every later playVideo is halted
            // with BRAND_CONFIG_LOAD_FAILURE.
            override fun onError() {
                ApplicationUtil.runOnUiThread(Runnable {
                    listeners.forEach { listener -> listener.onPlayerError(VidiError.BRAND_CONFIG_LOAD_FAILURE) }
                })
            }
        })

        // Receives the broadcast sent by the PIP remote action and toggles between pause and
        // resume. Other apps cannot send it.
        this.context.registerReceiver(pipBroadcastReceiver, IntentFilter(ACTION_PIP_PLAY_PAUSE), Context.RECEIVER_NOT_EXPORTED)

        viewEventListener = object: VidiPlayerView.EventListener {
            override fun onPlayerStateChanged(playbackState: PlayerState) {
                // The state is stored before the fan-out, so a listener calling pause() or
                // resume() sees the new state.
                this@VidiPlayer.playbackState = playbackState
                listeners.forEach { listener -> listener.onPlayerStateChanged(playbackState) }
            }

            override fun onPlayerError(error: VidiError) {
                listeners.forEach { listener -> listener.onPlayerError(error) }
            }

            override fun onControllerVisibilityChange(visibility: Boolean) {
                listeners.forEach { listener -> listener.onControllerVisibilityChange(visibility) }
            }

            override fun onBackClicked() {
                listeners.forEach { listener -> listener.onBackClicked() }
            }

            override fun onFullScreenClicked() {
                // The view's full-screen button reaches listeners as an orientation-change
                // request.
                listeners.forEach { listener -> listener.onOrientationChangeRequested() }
            }

            override fun onVideoPlaybackFinish(contentId: Int) {
                listeners.forEach { listener -> listener.onVideoPlaybackFinish(contentId) }
            }
        }

        providerCallback = object : EventListener {
            override fun onPlayerStateChanged(playbackState: PlayerState) {
                listeners.forEach { listener -> listener.onPlayerStateChanged(playbackState) }
            }

            override fun onReadyToPlay() {
                listeners.forEach { listener -> listener.onReadyToPlay() }
            }

            override fun onPlayerError(error: VidiError) {
                listeners.forEach { listener -> listener.onPlayerError(error) }
            }

            override fun onBackClicked() {
                listeners.forEach { listener -> listener.onBackClicked() }
            }

            override fun onVideoPlaybackLoad(contentId: Int) {
                listeners.forEach { listener -> listener.onVideoPlaybackLoad(contentId) }
            }

            override fun onVideoPlaybackStart(contentId: Int) {
                listeners.forEach { listener -> listener.onVideoPlaybackStart(contentId) }
            }

            override fun onVideoAuthenticationRequired() {
                listeners.forEach { listener -> listener.onVideoAuthenticationRequired() }
            }

            override fun onControllerVisibilityChange(isVisible: Boolean) {
                listeners.forEach { listener -> listener.onControllerVisibilityChange(isVisible) }
            }
        }
    }

    /**
     * The primary constructor, including the brand-config load and the receiver registration, runs
     * before the test service is stored. From then on, requestMetadata uses that test service
     * instead of building a NetworkServiceImpl.
     */
    internal constructor(
        configuration: VidiConfiguration,
        context: Context,
        vidiEventListener: EventListener? = null,
        testNetworkService: NetworkService
    ) : this(configuration, context, vidiEventListener) {
        this.testNetworkService = testNetworkService
    }

    /**
     * Every method has an empty default body, so implementors override only the events they care
     * about.
     */
    interface EventListener {
        /**
         * Notifies the current state of the player instance.
         *
         * @param playbackState
         */
        fun onPlayerStateChanged(playbackState: PlayerState) {}

        /**
         * Notifies that the player instance is ready for playing.
         */
        fun onReadyToPlay() {}

        /**
         * Notifies that an error has occurred while playing a video.
         */
        fun onPlayerError(error: VidiError) {}

        /**
         * Notifies that the activity should finish.
         */
        fun onBackClicked() {}

        /**
         * Notifies that a change of the device screen orientation is requested from the [VidiPlayerView].
         */
        fun onOrientationChangeRequested() {}

        /**
         * Notifies that playback has been requested for the given content ID.
         */
        fun onVideoPlaybackLoad(contentId: Int) {}

        /**
         * Notifies that playback has started for the given content ID.
         */
        fun onVideoPlaybackStart(contentId: Int) {}

        /**
         * Notifies that video playback has been finished for the given content ID.
         */
        fun onVideoPlaybackFinish(contentId: Int) {}

        /**
         * Invoke this Function if the provider needs to be refreshed for video authentication.
         */
        fun onVideoAuthenticationRequired() {}

        /**
         * Notify that the controller visibility changes
         */
        fun onControllerVisibilityChange(isVisible: Boolean) {}
    }

    /**
     * Returns null below API 26, when stopped, or while an ad plays. It shows the pause icon while
     * PLAYING and the play icon while PAUSE, and its tap is handled by pipBroadcastReceiver.
     */
    fun getPipPlayPauseRemoteAction(): RemoteAction? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            && playbackState != PlayerState.STOP
            && playbackState != PlayerState.PLAYING_AD) {
            val icon = Icon.createWithResource(context,
                when(playbackState) {
                    PlayerState.PLAYING -> R.drawable.bml_player_control_pause
                    PlayerState.PAUSE -> R.drawable.bml_player_control_play
                    else -> 0
                }
            )
            // Request code 0 with the same action intent gives the same PendingIntent on every
            // call. FLAG_IMMUTABLE keeps the sender from changing the intent.
            val pendingIntent = PendingIntent.getBroadcast(context, 0, Intent(
                ACTION_PIP_PLAY_PAUSE), PendingIntent.FLAG_IMMUTABLE)
            return RemoteAction(icon, context.getString(R.string.bml_player_controler_play_pause),
                context.getString(R.string.bml_player_controler_play_pause), pendingIntent)
        }
        return null
    }

    /**
     * Add an [EventListener] to the player instance.
     */
    fun addListener(listener: EventListener) {
        // A listener that is already registered is ignored. A new listener added after the brand
        // config loaded gets onReadyToPlay synchronously, so it does not miss the event it arrived
        // too late for.
        if (listeners.contains(listener).not()) {
            listeners.add(listener)
            if (::brandConfigData.isInitialized) {
                listener.onReadyToPlay()
            }
        }
    }

    /**
     * Remove a [EventListener] from the player instance.
     */
    fun removeListener(listener: EventListener) {
        // Removing a listener that is not registered does nothing.
        listeners.remove(listener)
    }

    /**
     * Clear the [InternalPlayerEventListener] from the player instance.
     */
    internal fun clearPlayerEventListener() {
        playerEventListener = null
    }

    /**
     * Clear all listeners from the player instance and stop receiving the PIP broadcast.
     */
    fun release() {
        listeners.clear()
        playerEventListener = null
        // This goes through the authParams setter. With no destination or jwt keys, capi and the
        // plugins are left unchanged.
        authParams = mutableMapOf()
        postalCode =  null
        releasePlugins()
        savedInstanceCallback?.let {
            (context.applicationContext as? Application)?.unregisterActivityLifecycleCallbacks(it)
        }
        savedInstanceCallback = null
        // The receiver registered in init; a second release finds it already unregistered.
        runCatching { context.unregisterReceiver(pipBroadcastReceiver) }
    }

    /**
     * Submits a request to play a video.
     * This starts the video loading process. Once the playback is ready, [EventListener.onVideoPlaybackStart] is called.
     * @param playRequest a play request to play the video
     *
     * @see [PlayRequest]
     */
    fun playVideo(playRequest: PlayRequest) {
        // The halt check runs before the request is recorded, so a halted request leaves
        // currentPlayRequest unchanged.
        if (shouldHaltPlayRequest(context)) return

        currentPlayRequest = playRequest

        // Negative IDs produce INVALID_CONTENT_ERROR carrying that ID. For example, -1 yields
        // INVALID_CONTENT_ERROR(-1), while 0 and above pass.
        val error = playRequest.contentId.takeUnless { it >= 0 }?.run {
            VidiError.INVALID_CONTENT_ERROR(this)
        }

        if (error != null) {
            listeners.forEach {
                it.onPlayerError(error)
            }
            return
        }

        // activity is not set. start the full screen activity
        val activity = playRequest.activity
        // With no activity, a one-shot lifecycle callback waits for the full-screen activity, and
        // then the activity is launched. When it resumes, playVideo runs again with the same
        // request plus that activity, so the halt checks run again too.
        if (activity == null) {

            (context.applicationContext as? Application)?.let { application ->
                application.registerActivityLifecycleCallbacks(object: Application.ActivityLifecycleCallbacks {
                    override fun onActivityPaused(activity: Activity) {
                    }

                    override fun onActivityStarted(activity: Activity) {
                    }

                    override fun onActivityDestroyed(activity: Activity) {
                    }

                    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                    }

                    override fun onActivityStopped(activity: Activity) {
                    }

                    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    }

                    override fun onActivityResumed(activity: Activity) {
                        // Resumes of any other activity are ignored, and the callback stays
                        // registered until a FullScreenVideoActivity resumes.
                        if (activity is FullScreenVideoActivity) {
                            activity.setVidiPlayer(this@VidiPlayer)
                            playVideo(
                                playRequest.buildUpon()
                                    .setLastPlaybackPosition(playRequest.lastPlaybackPosition)
                                    .setActivity(activity)
                                    .build())

                            // Unregistered after the first match, so that resuming the activity
                            // later does not restart the video.
                            application.unregisterActivityLifecycleCallbacks(this)
                        }
                    }
                })
            } ?: run {
                listeners.forEach {
                    it.onPlayerError(VidiError.NO_VALID_CONTEXT_ERROR)
                }
            }

            val fullscreenIntent = Intent(context, FullScreenVideoActivity::class.java).apply {
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK. brandConfigData is always set here because
                // shouldHaltPlayRequest already checked it.
                flags = flags or Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra(INTENT_EXTRA_MESSAGE_MAP, brandConfigData.messageHash as Serializable)
                // The language extra defaults to EN when the request has none.
                putExtra(INTENT_EXTRA_MESSAGE_LANGUAGE, playRequest.contentLanguage?.toString() ?: Language.EN.toString())
            }
            context.startActivity(fullscreenIntent)
            return
        }

        val offlinePlaybackData = playRequest.offlinePlaybackData
        // Downloaded content skips capi, the location lookup and the network fetch entirely.
        if (offlinePlaybackData != null) {
            notifyVideoMetadataLoaded(offlinePlaybackData, playRequest.contentId, activity)
            return
        }
        // Without a destination from authParams, capi is built from the configured destination.
        if (!::capi.isInitialized) {
            createCapiInstance(configuration.destination)
        }

        // onVideoPlaybackLoad fires before the location lookup, so listeners hear about the load
        // even if the metadata fetch fails later.
        listeners.forEach { listener -> listener.onVideoPlaybackLoad(playRequest.contentId) }

        locationInspector = VidiLocationInspector(activity)
        locationInspector.fetchLocation(object : VidiLocationInspector.Callback {
            override fun onSuccess(encodedLocation: String) {
                locationInspector.release()
                // A failed location lookup still proceeds; it only omits the location from the
                // request.
                requestMetadata(playRequest, encodedLocation)
            }

            override fun onFailure(message: String?) {
                locationInspector.release()
                requestMetadata(playRequest)
            }
        })
    }

    /**
     * Set only by the internal test constructor.
     */
    private var testNetworkService: NetworkService? = null

    private fun requestMetadata(playRequest: PlayRequest, location: String? = null) {
        // A new service is built for each request. It captures the current capi, authParams,
        // postalCode, location and quality preference, so later changes to those apply only from
        // the next request.
        networkService = testNetworkService ?: NetworkServiceImpl(
            playRequest,
            capi,
            authParams,
            location,
            postalCode,
            configuration.deviceId,
            brandDestination,
            brandConfigData,
            VideoQuality(VideoPlayerPreferences(context))
        )
        // loadMetadata starts its own coroutine, so this launch in the request's scope only
        // schedules it. The language defaults to EN.
        playRequest.coroutineScope.launch { loadMetadata(playRequest.contentId, playRequest.activity, playRequest.contentLanguage ?: Language.EN ) }
    }

    /**
     * Runs in the context's lifecycleScope when the context is an AppCompatActivity, otherwise in
     * GlobalScope, on the main dispatcher. The authParams argument is null on the playVideo route
     * and a snapshot on the playContentWithId route. A 401 asks for re-authentication and shows no
     * dialog; any other failure goes to showError.
     */
    private fun loadMetadata(contentId: Int,
                             activity: Activity?,
                             contentLanguage: Language = Language.EN,
                             authParams: MutableMap<String, String>? = null) {
        val scope: CoroutineScope = (context as? AppCompatActivity)?.lifecycleScope ?: GlobalScope
        scope.launch(Dispatchers.Main) {
            when(val result = networkService.fetchVideoMetadata(contentId, authParams)) {
                is MetadataSuccess -> notifyVideoMetadataLoaded(result.videoMetadata, contentId, activity)
                is MetadataFailure -> {
                    if (result.errorCode.toInt() == 401) {
                        providerCallback.onVideoAuthenticationRequired()
                    } else {
                        showError(result, activity, contentLanguage)
                    }
                }
            }
        }
    }

    /**
     * A connected cast session takes priority: the video loads there at position 0, start is
     * reported, and no plugins or view are involved. Otherwise an attached view gets the metadata,
     * after the lifecycle callback is swapped and the plugins are loaded (both only when an
     * activity is given and the app context is an Application). If neither applies, listeners get
     * NO_VIEW_ATTACHED_ERROR.
     */
    internal fun notifyVideoMetadataLoaded(videoMetadata: VideoMetadata, contentId: Int, activity: Activity?) {
        var isInitialized = false
        var castManager = CastManager.getInstance(context)
        if (castManager?.isCastConnected == true) {
            castManager.load(videoMetadata, 0)
            listeners.forEach { listener -> listener.onVideoPlaybackStart(contentId) }
            isInitialized = true
        } else if (playerEventListener != null) {
            // notify listeners, video loaded.
            listeners.forEach { listener -> listener.onVideoPlaybackStart(contentId) }

            (context.applicationContext as? Application)?.let { app ->
                savedInstanceCallback?.let {
                    // The previous video's callback is removed first, so the registered callback
                    // always refers to the current metadata.
                    app.unregisterActivityLifecycleCallbacks(it)
                }
                activity?.let {
                    savedInstanceCallback = SavedInstanceCallback(this, it, videoMetadata)
                    app.registerActivityLifecycleCallbacks(savedInstanceCallback)

                    loadPlugins(videoMetadata, it)
                }
            }
            playerEventListener?.onVideoMetadataLoaded(videoMetadata)
            isInitialized = true
        }

        if (!isInitialized) {
            listeners.forEach { listener -> listener.onPlayerError(VidiError.NO_VIEW_ATTACHED_ERROR) }
        }
    }

    /**
     * Offline variant. It requires an attached view and reports load and start back to back,
     * because no fetch happens in between.
     */
    private fun notifyVideoMetadataLoaded(offlinePlaybackData: OfflinePlaybackData, contentId: Int, activity: Activity) {
        if (playerEventListener == null) {
            listeners.forEach { listener -> listener.onPlayerError(VidiError.NO_VIEW_ATTACHED_ERROR) }
            return
        }

        listeners.forEach {
            it.onVideoPlaybackLoad(contentId)
            it.onVideoPlaybackStart(contentId)
        }

        // With isDownloaded true, only the recommendation plugin can be created; every
        // streaming-only plugin is skipped.
        loadPlugins(offlinePlaybackData.videoMetadata, activity, true)

        ApplicationUtil.runOnUiThread(Runnable {
            playerEventListener?.onVideoMetadataLoaded(offlinePlaybackData)
        })
    }

    /**
     * Builds a dialog whose button sends a 401 to re-authentication and any other code to
     * listeners as CAPI_ERROR. The dialog is shown only inside a running FullScreenVideoActivity;
     * in every other case the error goes straight to listeners.
     */
    private fun showError(error: MetadataFailure, activity: Activity?, contentLanguage: Language = Language.EN) {
        log.e("Error loading video metadata.")
        val errorCode = error.errorCode
        val errorMessage = error.errorMessage

        val dialogMessage = object : SimpleDialogMessage() {
            override fun getCode(): String = errorCode.toString()

            override fun getMessage(): String = errorMessage

            override fun getOnClickListener(): DialogInterface.OnClickListener = DialogInterface.OnClickListener { _, _ ->
                    if (errorCode.toInt() == 401) {
                        providerCallback.onVideoAuthenticationRequired()
                    } else {
                        providerCallback.onPlayerError(VidiError.CAPI_ERROR(errorCode, errorMessage))
                    }
                }
        }

        if (activity is FullScreenVideoActivity && activity.isRunning()) {
            // show message
            MessagingManager().showMessage(activity, contentLanguage.toLocale(), dialogMessage)
        } else {
            providerCallback.onPlayerError(VidiError.CAPI_ERROR(errorCode, errorMessage))
        }
    }

    private fun Activity.isRunning() =
        ApplicationUtil.isActivityRunning(this)

    /**
     * Both checks are case-insensitive and both must hold. For example, "Series" with "EPISODE"
     * gives true, while missing extras or a null mediaType gives false.
     */
    private fun VideoMetadata.isContentEpisodic() =
        extras?.getString("capi_media_type", null)?.lowercase() == "series"
                && mediaType?.lowercase() == "episode"

    /**
     * Missing extras or a missing key give false.
     */
    private fun VideoMetadata.isListOfEpisodesEnabled() =
        extras?.getBoolean(VIDEO_METADATA_EXTRA_PLAYER_LOE_BUTTON_ENABLED) ?: false

    /**
     * Copies authParams, so a later change to the property, such as release() clearing it, does
     * not alter this request. It skips the halt checks, the location lookup and
     * onVideoPlaybackLoad, and reuses the current networkService.
     */
    internal fun playContentWithId(contentId: Int, activity: Activity?, contentLanguage: Language) {
        val authParamsCopy = mutableMapOf<String, String>()
        authParamsCopy.putAll(authParams)
        loadMetadata(contentId, activity, contentLanguage, authParamsCopy)
    }

    /**
     * Replaces capi. A networkService that already exists keeps the old instance until
     * requestMetadata builds a new one.
     */
    private fun createCapiInstance(capiDestination: String) {
        val destination = capiDestination
        val platform = configuration.platform
        val url = Uri.parse(configuration.baseUrl)
        capi = Capi(destination, platform, url)
    }

    /**
     * The brand-config check runs first. The root check runs only when root detection is enabled.
     * Each failing check reports its own error and halts.
     */
    private fun shouldHaltPlayRequest(context: Context): Boolean {
        return when {
            !::brandConfigData.isInitialized -> {
                listeners.forEach {
                    it.onPlayerError(VidiError.BRAND_CONFIG_LOAD_FAILURE)
                }
                true
            }
            PlayerUtil.isRootDetectionEnabled(context) && RootDetection.isRooted(context) -> {
                listeners.forEach {
                    it.onPlayerError(VidiError.ROOTED_DEVICE_ERROR)
                }
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Only assignments go through the setter and update the global Log flag; the initial value
     * from configuration does not.
     */
    var verboseLogs: Boolean = configuration.logVerbose
        set(value) {
            field = value
            Log.verboseLogsEnabled = value
        }

    /**
     * Pause current playing content
     */
    fun pause() {
        // Has no effect when not playing or when no view is attached.
        if (playbackState == PlayerState.PLAYING || playbackState == PlayerState.PLAYING_AD) {
            playerEventListener?.onPause()
        }
    }

    /**
     * Resume current playing content or replay the stopped content
     */
    fun resume() {
        // STOP is accepted as well as PAUSE, so calling this after playback ends replays the
        // content.
        if (playbackState == PlayerState.PAUSE || playbackState == PlayerState.STOP) {
            playerEventListener?.onResume()
        }
    }

    /**
     * Old plugins are released first. The recommendation plugin needs non-live content, a JWT in
     * the metadata and a non-blank recoUrl. Every other plugin is created only for streamed
     * content: blackout for live when enabled, concurrency for locked content, up-next and
     * chapters for non-live content, the schedule for live content, and episodes for episodic
     * content with the button enabled. Plugins run in the activity's lifecycleScope when it has
     * one.
     */
    private fun loadPlugins(videoMetadata: VideoMetadata, activity: Activity, isDownloaded: Boolean = false) {
        releasePlugins()
        val coroutineScope: CoroutineScope = (activity as? AppCompatActivity)?.lifecycleScope ?: GlobalScope

        val callback = PluginsCallback(coroutineScope, videoMetadata)

        val auth = AuthValidator.getJwtToken(videoMetadata) != null

        if (videoMetadata.isLive.not() && auth) {
            // A null, empty or whitespace-only recoUrl skips the plugin.
            configuration.recoUrl?.takeIf {
                it.isNotBlank()
            }?.let {
                // The prompt time comes from the metadata's PromptInfo, defaulting to 45 when it
                // is absent.
                val promptInfo = videoMetadata.extras?.getSerializable(VIDEO_METADATA_EXTRA_PROMPT_INFO) as? PromptInfo
                RecoVidiPlugin(
                    AuthValidator.getJwtToken(videoMetadata),
                    configuration.recoUrl,
                    configuration.recoIntervalUrl,
                    videoMetadata.extras?.getString(VIDEO_METADATA_EXTRA_DESTINATION) ?: "",
                    isDownloaded,
                    activity,
                    (promptInfo?.promptTime ?: 45).toLong()
                ).apply {
                    initialize()
                    plugins.add(this)
                }
            }
        }

        if (isDownloaded.not()) {
            // create blackout plugin
            if (videoMetadata.isLive &&
                (brandConfigData.playerConfig != null && brandConfigData.playerConfig!!.isBlackoutEnabled)) {
                // Defaults to 30000 when the brand config gives no blackoutInterval.
                val refreshTime = brandConfigData.playerConfig?.blackoutInterval ?: 30000
                BlackoutVidiPlugin(refreshTime).apply {
                    setCallback(callback)
                    initialize()
                    plugins.add(this)
                }
            }

            log.d("concurrencyPlugin enabled: ${videoMetadata.isLocked}")

            if (videoMetadata.isLocked && brandConfigData.userConfig.enableConcurrentStreamingLimit) {
                // The destination uses the same precedence as brandDestination: authParams first,
                // then the configuration.
                val capiDestination = authParams[INTENT_EXTRA_DESTINATION]
                    ?: configuration.destination

                val baseUrl = configuration.baseUrl
                val deviceId = configuration.deviceId
                val mediaAuthToken = configuration.profileUrl
                val platform = configuration.platform
                val enableJwt = brandConfigData.capiConfig.enableJwt
                val refreshTime = brandConfigData.userConfig.concurrencyPulse

                ConcurrencyVidiPlugin(activity,
                    playerEventListener,
                    videoMetadata,
                    capiDestination,
                    refreshTime,
                    baseUrl,
                    deviceId,
                    mediaAuthToken,
                    platform,
                    enableJwt).apply {
                    initialize()
                    plugins.add(this)
                }
            }

            log.d("upnextPlugin enabled: ${VideoPlayerPreferences(activity).isUpNextEnabled}")
            // The up-next preference is read from storage again here, so a change the user made
            // since the brand default was applied takes effect.
            if (VideoPlayerPreferences(activity).isUpNextEnabled && !videoMetadata.isLive) {
                UpNextVidiPlugin(
                    videoMetadata.extras?.getSerializable(VIDEO_METADATA_EXTRA_PROMPT_INFO) as PromptInfo,
                    videoMetadata.contentLanguage,
                    coroutineScope,
                    networkService
                ).also {
                    it.setCallback(callback)
                    it.initialize()
                    plugins.add(it)
                }
            }

            // only show chapters if the video is not live.
            if (videoMetadata.extras != null && !videoMetadata.isLive) {
                ((videoMetadata.extras?.getSerializable(VIDEO_METADATA_EXTRA_CHAPTERS) as? List<*>)?.let {
                    // Entries that are not Chapter are dropped. A missing or non-list value yields
                    // the no-argument plugin, so a non-live video with extras always gets a
                    // chapters plugin.
                    ChaptersVidiPlugin(it.filterIsInstance<Chapter>())
                } ?: ChaptersVidiPlugin())
                    .also {
                        it.initialize()
                        plugins.add(it)
                    }
            }


            if (videoMetadata.isLive) {
                val enableJwt = brandConfigData.capiConfig.enableJwt
                val affiliateId = videoMetadata.id
                // gist1 and identifier read the same "channel_affiliate_code" key. gist2 turns a
                // null title into an empty string, while plcTemp keeps the null.
                val gist1 = videoMetadata.extras!!.getString("channel_affiliate_code")
                val gist2 = videoMetadata.title ?: ""
                val identifier = videoMetadata.extras!!.getString("channel_affiliate_code", null)
                val plcTemp =  videoMetadata.title

                LiveChannelScheduleVidiPlugin(enableJwt,
                    affiliateId,
                    gist1, gist2, coroutineScope, networkService, identifier, plcTemp).apply {
                    setCallback(callback)
                    initialize()
                    plugins.add(this)
                }
            }

            if (videoMetadata.isListOfEpisodesEnabled() && videoMetadata.isContentEpisodic()){
               // Any non-empty authParams counts as authenticated.
               val isAuthenticated = authParams.isNotEmpty()
                EpisodesVidiPlugin(isAuthenticated, videoMetadata.contentLanguage, coroutineScope, networkService).apply {
                    setCallback(callback)
                    initialize()
                    plugins.add(this)
                }
            }
        }
    }

    /**
     * Bound to the coroutine scope and metadata of the video the plugins were loaded for. Results
     * are dispatched by plugin type; a type without a branch is ignored.
     */
    private inner class PluginsCallback(val scope: CoroutineScope, val videoMetadata: VideoMetadata): VidiPlugin.Callback {
        override fun onResult(bundle: Bundle?, plugin: VidiPlugin) {
            when (plugin) {
                is BlackoutVidiPlugin -> {
                    // Re-fetches constraints and acts only when the allowed flag differs from the
                    // metadata's. For example, isBlackoutAllowed true with constraints saying not
                    // allowed draws the blackout with the image URL, which may be null; the
                    // reverse case clears it. An AxisVideoMetadata also gets the new constraints
                    // stored on it.
                    scope.launch {
                        networkService.getCapiConstraints()?.let { constraints ->
                            if (videoMetadata.isBlackoutAllowed != constraints.blackout.isAllowed) {
                                (videoMetadata as? AxisVideoMetadata)?.capiConstraints = constraints
                                constraints.blackout.run {
                                    val clearBlackout = isAllowed
                                    val blackoutUrl =
                                        if (!isAllowed) blackoutImage?.url else null

                                    if (clearBlackout) {
                                        playerEventListener?.onClearBlackoutView()
                                    } else {
                                        playerEventListener?.onDrawBlackoutView(blackoutUrl)
                                    }
                                }
                            }
                        }
                    }
                }
                is RecoVidiPlugin -> {
                    // getInt falls back to -1 for a missing key, and a null bundle compares as
                    // null, so only an explicit 401 asks for re-authentication.
                    if (bundle?.getInt(VIDEO_PLAYER_ERROR, -1) == 401) {
                        providerCallback.onVideoAuthenticationRequired()
                    }
                }
                is UpNextVidiPlugin -> {
                    bundle?.let {
                        // Each payload below is read under its companion key and forwarded to the
                        // view; a null bundle is skipped.
                        playerEventListener?.onUpnext(bundle.getSerializable(UPNEXT_INFO) as UpNextInfo)
                    }
                }
                is LiveChannelScheduleVidiPlugin -> {
                    bundle?.let {
                        playerEventListener?.onLiveContentInfo(bundle.getSerializable(LIVE_INFO) as Info.LiveContent)
                    }
                }
                is EpisodesVidiPlugin -> {
                    bundle?.let {
                        playerEventListener?.onSeasonInfo(bundle.getSerializable(SEASON_INFO) as Info.Season)
                    }
                }
            }
        }
    }

    /**
     * Release and clear all plugins
     */
    private fun releasePlugins() {
        // Each plugin is released before the list is cleared. This runs both from loadPlugins and
        // from release().
        plugins.forEach { plugin ->
            plugin.release()
        }
        plugins.clear()
    }

    /**
     * Forwards the event to the shared analytics manager singleton.
     */
    fun submitAnalyticsEvent(event: AnalyticsEvent) {
        AnalyticsManagerProvider.getInstance().pushEvent(event)
    }

    companion object {
        /**
         * It lives in the companion, so a single value is shared by every VidiPlayer in the
         * process.
         */
        internal var hasUserMobilePlaybackConsent = false
        /**
         * The pipBroadcastReceiver filter and the PIP PendingIntent both use this action.
         */
        internal const val ACTION_PIP_PLAY_PAUSE: String = "vidiplayer.pip.ACTION_PIP_PLAY_PAUSE"
        /**
         * Auth parameter holding the CAPI destination.
         */
        internal const val INTENT_EXTRA_DESTINATION = "destination"

        /**
         * This is a jwt token to retrieve a video in CAPI
         */
        internal const val INTENT_EXTRA_JWT = "jwt"

        /**
         * This is the default intent extra containing the message map.
         */
        internal const val INTENT_EXTRA_MESSAGE_MAP = "ca.zenvazo.lib.vidi.message_map"

        /**
         * This is the default intent extra containing the message language.
         */
        internal const val INTENT_EXTRA_MESSAGE_LANGUAGE = "ca.zenvazo.lib.vidi.language"

        /**
         * This is the extra parameter inside the VideoMetadata object.
         *
         * @see [VideoMetadata]
         */
        internal const val VIDEO_METADATA_EXTRA_DESTINATION = "destination"

        /**
         * This is the extra parameter inside the VideoMetadata object.
         *
         * @see [VideoMetadata]
         * @see [UpNextVidiPlugin]
         */
        internal const val VIDEO_METADATA_EXTRA_PROMPT_INFO = "upnext_promptInfo"

        /**
         * This is the extra parameter inside the VideoMetadata object.
         *
         * @see [VideoMetadata]
         * @see [ChaptersVidiPlugin]
         */
        internal const val VIDEO_METADATA_EXTRA_CHAPTERS = "chapters"

        /**
         * Read by isListOfEpisodesEnabled to gate the episodes plugin.
         */
        internal const val VIDEO_METADATA_EXTRA_PLAYER_LOE_BUTTON_ENABLED = "player_loe_button_enabled"

        /**
         * The keys below identify the payloads that PluginsCallback reads from plugin result
         * bundles.
         */
        internal const val UPNEXT_INFO = "ca.zenvazo.lib.vidi.upnextinfo"
        internal const val LIVE_INFO = "bml_live_info"
        internal const val SEASON_INFO = "season_info"

        /**
         * Holds an integer error code in recommendation-plugin results, where 401 triggers
         * re-authentication.
         */
        internal const val VIDEO_PLAYER_ERROR = "video_player_error"
    }
}
