/*
 * Hosts a video player inside a FrameLayout and passes events between a VidiPlayer, a
 * VideoPlayerControllerImpl and an outside EventListener. setPlayer must be called first. It links
 * the player and this view in both directions, and the player then reports loaded metadata through
 * onVideoMetadataLoaded. That call builds or updates the layer provider and controller in
 * setupViews and starts playback. Network changes, headset unplugging, phone calls, cast
 * connection and offline-expiry broadcasts all act on the one shared controller, mostly by pausing
 * it or showing a dialog. Detaching from the window calls release, which drops the controller so
 * that the next metadata load builds a new one.
 */
package ca.zenvazo.lib.vidi.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.annotation.AttrRes
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import ca.zenvazo.lib.shared.util.ConnectionMonitor
import ca.zenvazo.lib.ui.messaging.MessagingManager
import ca.zenvazo.lib.ui.messaging.SimpleDialogMessage
import ca.zenvazo.lib.vidi.InternalPlayerEventListener
import ca.zenvazo.lib.vidi.R
import ca.zenvazo.lib.vidi.VidiPlayer
import ca.zenvazo.lib.vidi.player.VideoPlayerError
import ca.zenvazo.lib.vidi.player.VideoPlayerLayerProvider
import ca.zenvazo.lib.vidi.player.VideoPlayerPreferences
import ca.zenvazo.lib.vidi.player.cast.CastConnectionListener
import ca.zenvazo.lib.vidi.player.cast.CastListener
import ca.zenvazo.lib.vidi.player.cast.CastManager
import ca.zenvazo.lib.vidi.player.control.PlayerControlVisibilityChangeListener
import ca.zenvazo.lib.vidi.player.controller.VideoPlayerController
import ca.zenvazo.lib.vidi.player.controller.VideoPlayerControllerImpl
import ca.zenvazo.lib.vidi.player.info.Info
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata
import ca.zenvazo.lib.vidi.player.offline.OfflinePlaybackData
import ca.zenvazo.lib.vidi.player.state.PlayerState
import ca.zenvazo.lib.vidi.player.style.VideoPlayerStyle
import ca.zenvazo.lib.vidi.player.upnext.UpNextInfo
import ca.zenvazo.lib.vidi.player.utils.Language
import ca.zenvazo.lib.vidi.player.utils.PlayerUtil
import ca.zenvazo.lib.vidi.player.utils.VideoStreamMessaging
import ca.zenvazo.lib.vidi.player.utils.toLocale
import ca.zenvazo.lib.vidi.video.VidiError

import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.gms.cast.framework.CastSession

/**
 * This class provides the player as a View.
 * It can be used like so :
 * ```
 *     <ca.zenvazo.lib.vidi.view.VidiPlayerView
 *        android:id="@+id/player_view"
 *        android:layout_width="match_parent"
 *        android:layout_height="match_parent"/>
 * ```
 * This class implement ControllerListener and InternalPlayerEventListener which
 * are listener for the player to relay information up.
 * VideoPlayerController.ControllerListener is relayed then to the upper layer
 * [EventListener] interface.
 */
class VidiPlayerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        @AttrRes defStyleAttr: Int = 0
)
    : FrameLayout(context, attrs, defStyleAttr),
        InternalPlayerEventListener,
        VideoPlayerController.ControllerListener,
        PlayerControlVisibilityChangeListener {

    /**
     * Set only by setPlayer. Episode and up-next clicks use it without a check, so they need
     * setPlayer to have run first. release checks isInitialized because the view may be detached
     * before any player is set.
     */
    private lateinit var player: VidiPlayer
    /**
     * Whether the player controls are used.
     */
    private var useController: Boolean = true

    /**
     * Read by getConnectionDialogMessage for the cellular restriction, and handed to the
     * controller when setupViews builds it.
     */
    private var videoPlayerPreferences: VideoPlayerPreferences = VideoPlayerPreferences(context)
    /**
     * Assigned only when setupViews builds a new controller; later loads update this same
     * instance. onConfigurationChanged checks isInitialized because the configuration can change
     * before any video has loaded.
     */
    private lateinit var layerProvider: VideoPlayerLayerProvider
    /**
     * Null until the first setupViews and again after release. Every use goes through a safe call,
     * so events that arrive before a load or after release are ignored.
     */
    private var controller: VideoPlayerControllerImpl? = null

    /** Used to display show cellular stream message
     *  True if the video has a cellular flag,
     *  otherwise false when we don't want to show this message.
     */
    private var showCellularStreamMessage: Boolean = false

    /**
     *  Holds the video stream messaging that will be used
     *  by all the message errors.
     */
    private var videoStreamMessaging: VideoStreamMessaging = VideoStreamMessaging()

    /**
     * Replaced on each online metadata load and kept as is for offline loads. It picks the dialog
     * language and is passed along when an episode or up-next item starts other content.
     */
    private var contentLanguage: Language = Language.EN
    /**
     * Read from the XML controllerType attribute, 0 when absent, and passed unchanged to the layer
     * provider.
     */
    private var controllerType: Int = 0
    /**
     * Non-null only while offline content is loaded. isOfflinePlayback is derived from it, and
     * both online loads and release set it back to null.
     */
    private var expiryBroadcastReceiver: ExpiryBroadcastReceiver? = null

    /**
     * Created together with the monitor in setupViews, and left null when that first setup is for
     * an offline source. The monitor is only created once between releases, so that choice holds
     * until release.
     */
    private var connectionMonitorListener: ConnectionMonitorListener? = null

    /** defines the screen casting position here */
    var castPosition : Long = -1

    /**
     * On connect, disables the local controller and loads the stored metadata onto the cast
     * session at the local position. On disconnect, it re-enables the controller. videoMetadata is
     * assigned in onVideoMetadataLoaded just before this listener is added, so it is set before
     * any callback can arrive.
     */
    private val castConnectionListener = object : CastConnectionListener {

        lateinit var videoMetadata: VideoMetadata

        override fun onCastConnected(castSession: CastSession) {
            // When CastManager.getInstance returns null, the connect event has no effect.
            CastManager.getInstance(context)?.run {
                if(isCastConnected()){
                    controller?.run {
                        setEnabled(false)
                        // Passing the local position lets casting continue from the point local
                        // playback had reached.
                        load(videoMetadata, getVideoPosition())
                    }
                }
            }
        }

        // Only re-enables the local controller; the last cast position in castPosition is not
        // applied here.
        override fun onCastDisconnected() {
            controller?.run {
                setEnabled(true)
            }
        }

    }

    /**
     * Keeps the public castPosition equal to the latest position the cast manager reports; it
     * stays -1 until the first report.
     */
    private val castPositionListener = object : CastListener {
        override fun onPlayerPositionUpdated(position: Long) {
            castPosition = position
        }
    }

    /**
     * Runs after the property initializers declared above it. The fields declared below it are
     * initialized afterwards, which works because this block does not touch them.
     */
    init {

        /**
         * obtain and apply styled attributes from its xml tag
         * to the corresponding variables
         */
        context.obtainStyledAttributes(attrs, R.styleable.VidiPlayerView).apply {
            // Defaults to true when the attribute is absent, matching the field's own default.
            useController = getBoolean(
                R.styleable.VidiPlayerView_useController,
                true
            )
            // When the attribute is absent the value is 0, the same as the field default.
            controllerType = getInt(
                R.styleable.VidiPlayerView_controllerType,
                0
            )
            // Returns the TypedArray to the system, so it must come after every read.
            recycle()
        }

    }

    /**
     * onResume uses this to skip the connection checks during offline playback.
     */
    private val isOfflinePlayback: Boolean
        get() = expiryBroadcastReceiver != null

    /**
     * Listener that receives the view events.
     */
    private var listener: EventListener? = null
    // store information regarding connection
    private var connectionMonitor: ConnectionMonitor? = null

    /**
     * Set our player to the view, this is mandatory to the view to work.
     *
     * @param player the player we want the view to use.
     */

    fun setPlayer(player: VidiPlayer) {
        this.player = player
        // The view's events go to the player's own viewEventListener, so the EventListener
        // callbacks reach the player.
        setListener(player.viewEventListener)
        // The opposite direction: the player reports metadata, blackout and info events to this
        // view.
        player.playerEventListener = this
        // Dialogs take the messaging object when they are created, so only dialogs built after
        // this call use the player's messages.
        videoStreamMessaging = VideoStreamMessaging(player.messages)
    }


    /**
     * Set whether or not we want to use the controller
     *
     * @param useController Whether or not to use the controller
     */
    fun setUseController(useController: Boolean) {
        this.useController = useController
        // If the controller does not exist yet, setupViews applies the stored flag when it builds
        // the controller.
        controller?.setUseControls(useController)
    }

    /**
     * Set a [EventListener] to the view, needed to communicate event
     *
     * @param listener the listener used for the player to communicate event.
     */
    internal fun setListener(listener: EventListener) {
        this.listener = listener
    }

    /**
     * Called by release so that no events are forwarded after teardown.
     */
    internal fun clearListener() {
        this.listener = null
    }


    /**
     * After release the controller is null, so a view attached again needs a new metadata load
     * before it can play.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        release()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered on every attach; unregister is guarded by a flag, so release can run without
        // a matching register.
        headPhonesReceiver.register()
        // Has no effect until setupViews has built a controller.
        controller?.resumeVideo()
        // Get the Telephony Manager
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Start listening for call state changes
        telephonyManager.listen(callListener, PhoneStateListener.LISTEN_CALL_STATE)
    }

    /**
     * Lets the layer provider adapt its layers to the new configuration, then applies the
     * useController flag again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!this::layerProvider.isInitialized)
            return
        layerProvider.onConfigurationChange()
        controller?.setUseControls(useController)
    }

    /**
     * Undoes everything the load and attach steps set up. The null checks and the headset flag let
     * it run more than once, for example from both the DRM error path and onDetachedFromWindow.
     */
    fun release() {
        expiryBroadcastReceiver?.run {
            LocalBroadcastManager.getInstance(context)
                    .unregisterReceiver(this)
        }

        CastManager.getInstance(context)?.let {
            it.removeCastConnectionListener(castConnectionListener)
            it.removeCastListener(castPositionListener)
        }

        // unregister the call state listener
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // LISTEN_NONE stops the call-state callbacks that onAttachedToWindow started.
        telephonyManager.listen(callListener, PhoneStateListener.LISTEN_NONE)
        // Clearing the receiver also makes isOfflinePlayback false.
        expiryBroadcastReceiver = null

        headPhonesReceiver.unregister()
        controller?.recycle()
        // Setting the controller to null makes the next setupViews build a new layer provider and
        // controller instead of updating them.
        controller = null

        clearListener()

        connectionMonitor?.release()
        // The next setupViews then creates a new monitor and again chooses a listener for online
        // or offline playback.
        connectionMonitor = null

        if (this::player.isInitialized) {
            player.clearPlayerEventListener()
        }
    }


    /**
     * Set up the player view.
     */
    @SuppressLint("MissingPermission")
    private fun setupViews(videoMetadata: VideoMetadata, offlineMediaSource: MediaSource? = null) {
        // Building the layer provider and controller can throw UnsupportedDrmException, so both
        // creation and update are inside the try.
        try {
            // For an offline source no listener is attached, so network changes raise no cellular
            // dialogs.
            if (connectionMonitor == null) {
                connectionMonitorListener = if (offlineMediaSource != null) null else ConnectionMonitorListener()
                connectionMonitor = ConnectionMonitor(context, connectionMonitorListener)
            }

            // The first load builds the layer provider and controller; later loads reuse them and
            // only push the new metadata.
            if (controller == null) {


                // playerStyle reads the application meta-data each time it is accessed; here it is
                // read once per build.
                layerProvider = VideoPlayerLayerProvider(
                    context,
                    videoMetadata,
                    playerStyle,
                    controllerType,
                    player.forceDrmLevel,
                    offlineMediaSource
                )

                controller = VideoPlayerControllerImpl(
                    layerProvider,
                    this,
                    videoPlayerPreferences,
                    player.forceDrmLevel,
                    useController
                ).also {
                    it.addControllerListener(this)
                    it.setPlayerControlVisibilityChangeListener(this)
                    // connectionMonitor was assigned a few lines above, so in this flow the elvis
                    // branch is not taken.
                    it.setConnectionMonitor(
                        connectionMonitor ?: throw NullPointerException()
                    )
                }
                // The second argument is true exactly when an offline media source was given.
                controller?.setVideoMetadata(videoMetadata, offlineMediaSource != null)
            } else {
                // Reuse path: the existing provider gets the new metadata and offline source, and
                // the monitor is passed to the controller again.
                layerProvider.updateVideoMetadata(videoMetadata,
                    player.forceDrmLevel,
                    offlineMediaSource)
                connectionMonitor?.run {
                    controller?.setConnectionMonitor(this)
                }
                controller?.setVideoMetadata(videoMetadata, offlineMediaSource != null)
            }
        } catch (unsupportedDrmException: UnsupportedDrmException) {
            // Tears down receivers, the controller and the monitor. The return below skips the
            // cast setup and playback, so nothing plays with an unsupported DRM scheme.
            release()
            listener?.onPlayerError(
                    VidiError.ERROR_UNSUPPORTED_DRM(
                            if (unsupportedDrmException.reason == UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME)
                                500.58
                            else
                                500.59
                    )
            )

            // Do not proceed to play video when unsupported
            return
        }

        // Setup cast configuration. Disable casting for local video playback.
        controller?.setCastState(
            if (PlayerUtil.isChromecastEnabled(context) &&
                offlineMediaSource == null
            ) 1
            else 2)

        // Playback starts only after the metadata and the cast state are set.
        controller?.playVideo()

        // Offline content skips the connection dialog. For online content, a dialog pauses the
        // video right after it starts.
        if (offlineMediaSource == null) {
            // Check out the cellular and media messages
            val simpleDialogMessage = getConnectionDialogMessage(
                connectionMonitor?.connectionType
            )
            simpleDialogMessage?.let { message ->
                controller?.pauseVideo()
                MessagingManager().showMessage(context, message)
            }
        }
    }

    /**
     * Player style named in the application meta-data, or the default style.
     */
    private val playerStyle: VideoPlayerStyle
        get() {
            // Stays null unless a class named in the meta-data is loaded and cast successfully.
            var style: VideoPlayerStyle? = null
            try {
                // A missing meta-data bundle fails the non-null Bundle check and is caught below,
                // the same as a missing class, a failed no-argument constructor or a class that is
                // not a VideoPlayerStyle.
                val metaData: Bundle = context.packageManager
                    .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
                metaData.getString("ca.zenvazo.lib.player.STYLE")?.let { className ->
                    style = Class.forName(className).newInstance() as VideoPlayerStyle
                }
            } catch (e: Exception) {
                // falls back to the default style
            }
            // Any failure, or no meta-data entry at all, gives the default VideoPlayerStyle.
            return style ?: VideoPlayerStyle()
        }


    private fun getConnectionDialogMessage(connectionType: ConnectionMonitor.ConnectionType?): SimpleDialogMessage? {

        // True when the user's preferences do not allow cellular playback.
        val playRestriction = !videoPlayerPreferences.isCellularAllowed()

        // An unknown connection (null) counts as mobile here. Example: cellular not allowed and
        // connectionType null gives ErrorMessage20, while cellular not allowed on a non-mobile
        // type falls through to null.
        return if (playRestriction &&
            (connectionType == null || connectionType == ConnectionMonitor.ConnectionType.MOBILE)) {

            ErrorMessage20(videoStreamMessaging, contentLanguage) // CELLULAR_PLAY_RESTRICTION

        } else if (!playRestriction &&
            !VidiPlayer.hasUserMobilePlaybackConsent &&
            connectionType == ConnectionMonitor.ConnectionType.MOBILE && showCellularStreamMessage) {

            // Example: cellular allowed, no consent given yet, type MOBILE and the content flag
            // true gives ErrorMessage19. If any one of these differs, the result is null and no
            // dialog is shown.
            ErrorMessage19(videoStreamMessaging, contentLanguage) // CELLULAR_STREAM_MESSAGE

        } else {

            null

        }
    }


    // CELLULAR DIALOG MESSAGE - This message is displayed if user has allow cellular data playback and user has a cellular Stream content
    inner class ErrorMessage19(
        videoStreamMessaging: VideoStreamMessaging,
        language: Language
    ) : BaseErrorMessage(videoStreamMessaging, language) {

        /**
         * A fixed code that BaseErrorMessage looks up in the stream messaging to get the dialog
         * text.
         */
        override val messageErrorCode: Double? get() = 500.57

        override fun getOnClickListener(): DialogInterface.OnClickListener {
            return DialogInterface.OnClickListener { _, buttonId ->

                if (buttonId == DialogInterface.BUTTON_POSITIVE) {

                    // The consent is stored on VidiPlayer rather than on this view, so
                    // getConnectionDialogMessage stops returning ErrorMessage19 for every view
                    // once it is given.
                    VidiPlayer.hasUserMobilePlaybackConsent = true

                    controller?.resumeVideo()

                } else {

                    // Any button other than the positive one closes the player through the
                    // back-click path to the listener.
                    onBackClicked()

                }

            }
        }

        override fun getPositiveResId(): Int {
            return R.string.bml_player_continue_watching
        }

        /**
         * A second button is offered, unlike ErrorMessage20, which has only a positive button.
         */
        override fun getNegativeResId(): Int? {
            return R.string.bml_player_close_player
        }
    }

    // CELLULAR DIALOG MESSAGE - This message is displayed if user has not allow cellular data playback and user has cellular connection
    inner class ErrorMessage20(
        videoStreamMessaging: VideoStreamMessaging,
        language: Language
    ) : BaseErrorMessage(videoStreamMessaging, language) {

        override val messageErrorCode: Double? get() = 500.55

        override fun getPositiveResId(): Int {
            return R.string.bml_player_close_player
        }

        override fun getOnClickListener(): DialogInterface.OnClickListener {
            // Whatever button is pressed, the only action is going back.
            return DialogInterface.OnClickListener { _, _ ->
                onBackClicked()
            }
        }
    }

    // OFFLINE VIDEO HAS EXPIRED
    inner class ErrorMessage63(
        videoStreamMessaging: VideoStreamMessaging,
        language: Language = Language.EN
    ) : BaseErrorMessage(videoStreamMessaging, language) {

        override val messageErrorCode: Double?
            get() = 500.63

        override fun getOnClickListener(): DialogInterface.OnClickListener {
            // Any button leads back, because expired offline content cannot keep playing.
            return DialogInterface.OnClickListener { _, _ -> onBackClicked() }
        }
    }

    // BASE ERROR MESSAGE
    abstract class BaseErrorMessage(
        private val videoStreamMessaging: VideoStreamMessaging,
        var language: Language
    ) : SimpleDialogMessage() {

        override fun getMessage(): String {
            // Each subclass shown returns a fixed non-null code, so the !! assertion holds for
            // them; a subclass returning null would throw here.
            return videoStreamMessaging.getMessage(messageErrorCode!!, language, null)
        }

        abstract val messageErrorCode: Double?
    }

    /**
     * Registered through LocalBroadcastManager only for offline loads; it holds the metadata of
     * the content being played.
     */
    private inner class ExpiryBroadcastReceiver(val videoMetadata: VideoMetadata) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "bond.offline.action.VIDEO_EXPIRED") {

                // The default -1 is used when the extra is missing.
                val id = intent.getIntExtra("bond.offline.EXTRA_CONTENT_ID", -1)

                // A broadcast for other content, or metadata without an id, does not match, so
                // only the current video can be expired.
                if (id == videoMetadata.id?.toInt()) {

                    // Playback is paused first, so the video does not keep running behind the
                    // expiry dialog.
                    controller?.pauseVideo()

                    val simpleDialogMessage = ErrorMessage63(
                        videoStreamMessaging,
                        videoMetadata.contentLanguage ?: Language.EN
                    )

                    // The dialog uses the content's language and falls back to English, the same
                    // fallback as the message text.
                    MessagingManager().showMessage(
                        context,
                        videoMetadata.contentLanguage?.toLocale() ?: Language.EN.toLocale(),
                        simpleDialogMessage
                    )
                }
            }
        }
    }


    /**
     * Communicate event with the encompassing Fragment or Activity.
     */
    interface EventListener {

        /**
         * Called when the controller visibility changed.
         *
         * @param visibility whether the controller is now visible
         */
        fun onControllerVisibilityChange(visibility: Boolean)

        /**
         * Called when the user click on the back button.
         * this can be used to dismiss or finish the activity.
         */
        fun onBackClicked()

        /**
         * Called when full screen button is clicked
         */
        fun onFullScreenClicked()

        /**
         * Called when player state changed so the event listener can react accordingly
         */
        fun onPlayerStateChanged(playbackState: PlayerState)

        /**
         * Called when the player reports an error.
         */
        fun onPlayerError(error: VidiError)

        /**
         * Called when playback of a video with given contentId has finished
         */
        fun onVideoPlaybackFinish(contentId: Int)
    }


    private val headPhonesReceiver = object : BroadcastReceiver() {
        // Tracks registration so that unregister can be called when no register happened without
        // the receiver throwing.
        private var isRegistered = false

        fun register(){
            context.registerReceiver(this, IntentFilter(Intent.ACTION_HEADSET_PLUG))
            isRegistered = true

        }

        fun unregister(){
            if(isRegistered){
                context.unregisterReceiver(this)
                isRegistered = false
            }
        }

        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == Intent.ACTION_HEADSET_PLUG) {
                // The default -1 is used when the extra is missing.
                val state = intent.getIntExtra("state", -1)
                // Any state other than 1 counts as unplugged, including the missing-extra value of
                // -1.
                if (state != 1) {
                    // Only a video that is playing is paused; other states are left unchanged.
                    if (controller?.getPlayerState() == PlayerState.PLAYING) {
                        controller?.pauseVideo()
                    }
                }
            }
        }
    }



    /**
     * Pause the video if the user gets a phone call
     */
    private val callListener = object : PhoneStateListener(){
        // Ringing and off-hook both pause the video. Returning to idle does not resume it.
        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
            when(state){
                TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_OFFHOOK -> {
                    controller?.pauseVideo()
                }
            }
        }
    }

    /**
     * [InternalPlayerEventListener] implementation
     */
    override fun onDrawBlackoutView(blackoutImageUrl: String?) {
        controller?.handleBlackout(false, blackoutImageUrl = blackoutImageUrl)
    }

    override fun onClearBlackoutView() {
        controller?.handleBlackout(true, blackoutImageUrl = "")
    }

    /**
     * The info events are ignored while no controller exists, for example before a load or after
     * release.
     */
    override fun onLiveContentInfo(info: Info.LiveContent) {
        controller?.setLiveShowData(info)
    }

    override fun onSeasonInfo(info: Info.Season) {
        controller?.setSeasonInfoData(info)
    }

    override fun onUpnext(upnextInfo: UpNextInfo) {
        controller?.showUpNext(upnextInfo)
    }

    override fun onVideoMetadataLoaded(videoMetadata: VideoMetadata) {
        // An online load clears the offline marker, so onResume runs the connection checks again.
        expiryBroadcastReceiver = null
        contentLanguage = videoMetadata.contentLanguage
        // When extras are missing, the flag keeps its previous value. When the key is missing, the
        // flag defaults to true.
        videoMetadata.extras?.run {
            showCellularStreamMessage = getBoolean("show_cellular_stream_msg", true)
        }

        CastManager.getInstance(context)?.let {
            // The metadata must be set before the listener is added, because onCastConnected reads
            // it.
            castConnectionListener.videoMetadata = videoMetadata
            it.addCastConnectionListener(castConnectionListener)
            it.addCastListener(castPositionListener)
        }
        setupViews(videoMetadata)
    }

    override fun onVideoMetadataLoaded(offlinePlaybackData: OfflinePlaybackData) {
        // Offline content never shows the cellular stream message.
        showCellularStreamMessage = false
        // Assigning the receiver marks the playback as offline for onResume.
        expiryBroadcastReceiver = ExpiryBroadcastReceiver(offlinePlaybackData.videoMetadata)
        LocalBroadcastManager.getInstance(context).registerReceiver(
                expiryBroadcastReceiver!!,
                IntentFilter("bond.offline.action.VIDEO_EXPIRED")
        )
        // Passing the media source makes setupViews skip the connection listener, casting and the
        // connection dialog.
        setupViews(offlinePlaybackData.videoMetadata, offlinePlaybackData.mediaSource)
    }

    override fun onPause() {
        controller?.pauseVideo()
    }

    /**
     * Example: online, monitor present, cellular restricted on mobile: pause, show ErrorMessage20,
     * no resume. Online with no monitor yet: no resume. Offline: resume with no checks.
     */
    override fun onResume() {
        var resumeVideo = true
        if (!isOfflinePlayback) {
            val monitor = connectionMonitor
            if (monitor != null) {
                val simpleDialogMessage = getConnectionDialogMessage(
                    monitor.connectionType
                )
                simpleDialogMessage?.let { message ->
                    controller?.pauseVideo()
                    MessagingManager().showMessage(context, message)
                    resumeVideo = false
                }
            } else {
                resumeVideo = false
            }

        }

        if (resumeVideo) {
            // A stopped player restarts from the beginning. Any other state resumes in place.
            if( controller?.getPlayerState() == PlayerState.STOP ){
                controller?.playVideo(
                        playFromBeginning = true)
            } else {
                controller?.resumeVideo()
            }
        }
    }

    /**
     * The value is -1 while no controller exists.
     */
    override val playbackPosition: Int
        get() = controller?.let {
            it.getVideoPosition()
        }?: -1

    override fun onPlayerStateChanged(playbackState: PlayerState) {
        listener?.onPlayerStateChanged(playbackState)
    }

    /**
     * The internal error is converted to the public VidiError before it reaches the listener.
     */
    override fun onPlayerError(error: VideoPlayerError) {
        listener?.onPlayerError(error.toVidiError())
    }

    override fun onBackClicked() {
        listener?.onBackClicked()
    }

    override fun onEpisodeClick(episodeId:Int) {
        // If the context is not an Activity, null is passed as the activity.
        player.playContentWithId(episodeId, (context as? Activity), contentLanguage)
    }

    override fun onUpNextClicked(contentId: Int) {
        // Uses the language of the current content, which offline loads leave unchanged.
        player.playContentWithId(contentId, (context as? Activity), contentLanguage)
    }

    override fun onPlayerControlVisibilityChange(isVisible: Boolean) {
        // When controls are not in use, visibility changes are not reported.
        if (useController) {
            listener?.onControllerVisibilityChange(isVisible)
        }
    }

    override fun onFullscreenButtonClicked() {
        listener?.onFullScreenClicked()
    }

    override fun onVideoPlaybackFinished(contentId: Int) {
        listener?.onVideoPlaybackFinish(contentId)
    }

    /**
     * Providing private listener for the Connection Monitor
     */
    private inner class ConnectionMonitorListener : ConnectionMonitor.Listener {

        /**
         * Starts as null, so a first report of a null connection type is dropped as a repeat.
         */
        private var lastConnectionType: ConnectionMonitor.ConnectionType? = null

        override fun onNetworkChange(connectionType: ConnectionMonitor.ConnectionType?) {
            // Avoid calling multiple time for the same connection.
            if (connectionType == this.lastConnectionType) {
                return
            } else {
                // Only a change of connection type gets past this point.
                this.lastConnectionType = connectionType
            }

            /**
             * Check out the cellular and media messages
             */
            val simpleDialogMessage = getConnectionDialogMessage(connectionType)
            // A new connection type can raise a dialog, and the dialog pauses playback until the
            // user responds.
            simpleDialogMessage?.let { message ->
                controller?.pauseVideo()
                MessagingManager().showMessage(context, message)
            }
        }
    }

    /**
     * extension method convert [VideoPlayerError] to [VidiError]
     */
    private fun VideoPlayerError.toVidiError(): VidiError {
        // Example: code 2 maps to ERROR_DRM_SESSION. Any code not listed here, such as 3, maps to
        // ERROR_PLAYER_GENERIC.
        return when (code) {
            2 -> VidiError.ERROR_DRM_SESSION
            1 -> VidiError.ERROR_BEHIND_LIVE_WINDOW
            4 -> VidiError.ERROR_NETWORK
            else -> VidiError.ERROR_PLAYER_GENERIC
        }
    }
}
