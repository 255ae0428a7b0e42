/*
 * Builds the video player screen from the layers handed out by layerProvider, adds each one to
 * videoPlayerLayout once, and relays player, ad, control, info and replay events between them
 * while pushing analytics events. setVideoMetadata has to run before anything else, because it
 * fills the lateinit metadata and layer fields that nearly every other method reads. Most UI
 * changes are not made directly: sendMsgToVisibilityHandler packs an event code and a state into a
 * Message for LayersVisibilityHandler on the main looper, so layer updates run on the UI thread in
 * the order they were posted. Playback flags such as playerState, isControlsVisible, isInfoVisible
 * and isUpNextDisplayed are shared by the public methods, the inner listeners, the handler and
 * HandleBreaksRunnable. The shared Heartbeat is registered when playback starts and drives
 * position updates, heartbeat analytics and the skip-break checks until pause, finish or recycle
 * unregisters it.
 */
package ca.zenvazo.lib.vidi.player.controller

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent
import ca.zenvazo.lib.shared.analytics.manager.AnalyticsManager
import ca.zenvazo.lib.shared.analytics.manager.AnalyticsManagerProvider
import ca.zenvazo.lib.shared.heartbeat.Heartbeat
import ca.zenvazo.lib.shared.heartbeat.HeartbeatProvider
import ca.zenvazo.lib.shared.util.ApplicationUtil
import ca.zenvazo.lib.shared.util.ConnectionMonitor
import ca.zenvazo.lib.vidi.player.R
import ca.zenvazo.lib.vidi.player.VideoPlayerError
import ca.zenvazo.lib.vidi.player.VideoPlayerErrorListener
import ca.zenvazo.lib.vidi.player.VideoPlayerLayerProvider
import ca.zenvazo.lib.vidi.player.VideoPlayerPreferences
import ca.zenvazo.lib.vidi.player.ads.AdsViewGroup
import ca.zenvazo.lib.vidi.player.ads.PauseAd
import ca.zenvazo.lib.vidi.player.analytics.AnalyticsEventAdapter
import ca.zenvazo.lib.vidi.player.control.PlayerControlLayer
import ca.zenvazo.lib.vidi.player.control.PlayerControlVisibilityChangeListener
import ca.zenvazo.lib.vidi.player.developer.DeveloperLayerView
import ca.zenvazo.lib.vidi.player.exoplayer.ExoPlayerLayer
import ca.zenvazo.lib.vidi.player.info.Info
import ca.zenvazo.lib.vidi.player.info.InfoLayer
import ca.zenvazo.lib.vidi.player.info.InfoLayerView
import ca.zenvazo.lib.vidi.player.info.LiveContentInfo
import ca.zenvazo.lib.vidi.player.info.toContent
import ca.zenvazo.lib.vidi.player.loading.PlayerLoadingLayer
import ca.zenvazo.lib.vidi.player.metadata.BreakHandler
import ca.zenvazo.lib.vidi.player.metadata.PromptInfo
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata
import ca.zenvazo.lib.vidi.player.replay.PlayerReplayLayer
import ca.zenvazo.lib.vidi.player.state.PlayerState
import ca.zenvazo.lib.vidi.player.toView
import ca.zenvazo.lib.vidi.player.upnext.UpNextInfo
import ca.zenvazo.lib.vidi.player.utils.Language
import ca.zenvazo.lib.vidi.util.log.Log

import com.google.ads.interactivemedia.v3.api.Ad
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.drm.UnsupportedDrmException

/**
 * Generic video player controller implementation
 */
internal class VideoPlayerControllerImpl(
    private val layerProvider: VideoPlayerLayerProvider,
    private val videoPlayerLayout: ViewGroup,
    private val videoPlayerPreferences: VideoPlayerPreferences,
    private val forcedDrmLevel: String? = null,
    private var useControls: Boolean = true
) : VideoPlayerController, Heartbeat.Listener
{

    private val log: Log = Log.getInstance(VideoPlayerControllerImpl::class.simpleName)
    // May be null; sendAnalyticsEvent still builds the event bundle in that case, but the final
    // push is skipped through the safe call.
    private val analyticsManager: AnalyticsManager? = AnalyticsManagerProvider.getInstance()
    // Shared instance: the controller registers itself in onPlayerPlay and unregisters in
    // onPlayerPause, onPlayerFinish and recycle, so heartbeats only arrive between a play and the
    // next stop of content.
    private val heartbeat: Heartbeat = HeartbeatProvider.getInstance()
    // Kept free of duplicates by addPlayerErrorListener and emptied by recycle, unlike
    // controllerListener.
    private val videoPlayerErrorListeners: MutableList<VideoPlayerErrorListener> = mutableListOf()
    // Bound to the main looper, so every layer change sent through sendMsgToVisibilityHandler runs
    // on the UI thread even when the sender runs elsewhere; recycle drops whatever is still
    // queued.
    private val visibilityHandler = LayersVisibilityHandler(Looper.getMainLooper())
    // Set only in handleContentMetadata; reading it before setVideoMetadata throws
    // UninitializedPropertyAccessException, which covers playVideo, analytics and most handler
    // messages.
    lateinit var metadata: VideoMetadata
        private set

    /** State tracking states */
    private var playerState: PlayerState = PlayerState.STOP
        set(value) {
            // Every assignment notifies each controller listener, even when the new value equals
            // the old one, so listeners can see repeated states.
            field = value
            for (item in controllerListener) {
                item.onPlayerStateChanged(value)
            }
        }
    // Refreshed from the player on each heartbeat outside ads and by seeks, reset by
    // resetPlaybackCounters; playVideo resumes from it when it is non-zero.
    private var currentPosition: Int = 0                //  Current video position
    // For live content this count is reported as elapsed_time in analytics instead of the seek bar
    // position.
    private var heartBeatCount: Int = 0                 //  Heartbeat count (i.e. number of seconds played)
    // Cleared by the first content (not ad) play and reported with every analytics event; recycle
    // and resetPlaybackCounters set it back to true.
    private var isFirstPlay: Boolean = true
    // When true, play and resume go ahead without a connection type, and the end of playback skips
    // the replay screen.
    private var isDownloaded: Boolean = false
    // Written only when a MESSAGE_TOUCH is handled (true for state 4), but read when posting touch
    // toggles, when choosing pause-ad and skip-break states, and by HandleBreaksRunnable.
    private var isControlsVisible: Boolean = false
    // Read from the metadata extras; when false, the end of playback notifies listeners instead of
    // showing the replay layer.
    private var isEndScreenEnabled: Boolean = true
    // While true, sendMsgToVisibilityHandler drops every MESSAGE_SHOW_PAUSE_AD so a pause ad never
    // covers the up-next prompt.
    private var isUpNextDisplayed = false
    // While true, the automatic skip-break checks do not show a break button that has not been
    // displayed yet.
    private var isInfoOrLoeDisplayed = false
    // Set by handleBlackout; while true playVideo does nothing, MESSAGE_RESUME does not resume,
    // and the loading and buffering messages keep the loading layer in state 2.
    private var isBlackoutOngoing = false
    /** End of state tracking */

    /** Content and UI state */
    private val context: Context = videoPlayerLayout.context
    // Flipped by updateInfoLayer on every MESSAGE_SHOW_INFO or MESSAGE_SHOW_EPISODE, so posting
    // one of those while it is true closes the info layer.
    private var isInfoVisible: Boolean = false
    private var isEndScreenVisible: Boolean = false
    // Set to true only when the user pauses from PLAYING; MESSAGE_SHOW_PAUSE_AD passes it to
    // setPauseAds and then clears it, so only the first pause-ad display after that pause asks for
    // loading.
    private var shouldLoadPauseAd: Boolean = false
    // Base event data built from metadata once; sendAnalyticsEvent copies it for each event so
    // per-event keys never leak into later events.
    private lateinit var analyticsVideoBundle: Bundle
    // No duplicate check here, so a listener added twice is notified twice.
    private val controllerListener = mutableListOf<VideoPlayerController.ControllerListener>()
    // Told about each control visibility change handled in MESSAGE_TOUCH, even when useControls is
    // false.
    private var overlayListener: PlayerControlVisibilityChangeListener? = null
    /** Live content info, if any */
    private var liveInfo: Info.LiveContent? = null
    // MESSAGE_SHOW_EPISODE dereferences this with !!, so setSeasonInfoData must run before the
    // episodes button can be used.
    var seasonInfo: Info.Season? = null
    // Gate for the up-next prompt: MESSAGE_SHOW_UPNEXT returns early while false, and
    // onPlayerFinish goes to playUpNext only while true.
    private var shouldShowUpnext = false
    private var upNextInfo: UpNextInfo? = null
    // Taken from the extras; when null the pause ad listener is never attached and no
    // MESSAGE_SHOW_PAUSE_AD is ever posted.
    private var pauseAd: PauseAd? = null
    // Taken from the extras; when null handleBreaks does nothing, so no skip-break button is
    // shown.
    private var breakHandler: BreakHandler? = null
    // Only added to the layout while the controller is disabled through setEnabled(false).
    private var castIsPlayingLayerView: FrameLayout? = null
    /** End of content and UI state */

    /** View references */
    private lateinit var playerLoadingView: PlayerLoadingLayer
    private var playerReplayLayerView: PlayerReplayLayer? = null
    private lateinit var playerControlView: PlayerControlLayer
    private var developerLayerView: DeveloperLayerView? = null
    private lateinit var infoLayerView: InfoLayerView
    private lateinit var exoPlayerView: ExoPlayerLayer
    /** End of view references */

    /** Network handling */
    private var connectionMonitor: ConnectionMonitor? = null
    /** End of Network handling */

    private val pauseAdListener = object: AdsViewGroup.PauseAdsListener {

        // Each pause ad callback maps to one analytics event; this object is attached to the
        // control layer only when pauseAd is set.
        override fun onPauseAdLoaded() {
            sendAnalyticsEvent("pause_ad_started")
        }

        override fun onPauseAdHidden() {
            sendAnalyticsEvent("pause_ad_hidden")
        }

        override fun onPauseAdDisplayed() {
            sendAnalyticsEvent("pause_ad_displayed")
        }
    }

    // Records isDownloaded before the layers are built, since the layer setup and later play calls
    // read it; UnsupportedDrmException is declared to pass through to the caller.
    @Throws(UnsupportedDrmException::class)
    override fun setVideoMetadata(metadata: VideoMetadata, isDownloaded: Boolean) {
        this.isDownloaded = isDownloaded
        handleContentMetadata(metadata)
    }

    // The order matters: metadata is stored first because the control layer setup reads
    // metadata.isLive and vttUri, the player layer is created before the control layer because the
    // control layer takes exoPlayerView.getPlayer(), and the analytics bundle exists before the
    // first event is sent.
    private fun handleContentMetadata(metadata: VideoMetadata)  {
        this.metadata = metadata
        // When extras is null, pauseAd, breakHandler and isEndScreenEnabled keep whatever values
        // they already had.
        metadata.extras?.let { extras ->

            pauseAd = extras.getSerializable("pause_ad_unit_id") as? PauseAd
            // Missing key means the replay screen stays enabled.
            isEndScreenEnabled = extras.getBoolean("player_end_screen_enabled", true)
            breakHandler = extras.getSerializable("content_breaks") as? BreakHandler
        }

        this.analyticsVideoBundle = AnalyticsEventAdapter.getVideoBundle(this.metadata)
        createExoPlayerLayer()
        createDeveloperLayer()
        createPlayerControlLayer()
        createInfoLayer()
        createPlayerLoadingLayer()
        createReplayLayer()
        castIsPlayingLayerView = layerProvider.castIsPlayingLayerView
        // Sent after every layer exists, because sendAnalyticsEvent reads the control and player
        // layers; this event also records the layout size as width x height.
        sendAnalyticsEvent("video_player_created")
    }

    // Each call attaches fresh listener instances, seeds the layer with currentPosition so a
    // rebuilt layer starts where playback was, and applies the caption preference as state 1
    // (enabled) or 2.
    @Throws(UnsupportedDrmException::class)
    private fun createExoPlayerLayer() {
        // Create video player layer
        exoPlayerView = layerProvider.exoPlayerLayer.apply {
            // A new DefaultExoPlayerViewListener starts with its retry counter at zero and its
            // first-load flag set.
            addOnPlayerEventListener(DefaultExoPlayerViewListener())
            addOnAdEventListener(DefaultAdEventListenerOn())
            onPositionUpdate(currentPosition)
            // Captions on the player layer follow only the stored preference here; the control
            // layer gets its own caption state in createPlayerControlLayer.
            setCaptionState(if (videoPlayerPreferences.isCaptioningEnabled()) 1 else 2)

            // add to parent view
            toView()?.takeUnless { hasView(videoPlayerLayout, it) }?.let(videoPlayerLayout::addView)
        }
    }

    // The developer layer is optional; when the provider returns null nothing is added and recycle
    // skips its release.
    private fun createDeveloperLayer() {
        // Create developer layer if it's available in the video player layout
        developerLayerView = layerProvider.developerLayer?.also {
            // add to parent view
            it.takeUnless { hasView(videoPlayerLayout, it) }?.let(videoPlayerLayout::addView)
        }
    }

    // The initial state mirrors isInfoVisible, 1 when shown and 2 when not, so a rebuilt info
    // layer keeps its previous visibility.
    private fun createInfoLayer() {
        // Create info layer and add it to parent view
        infoLayerView = layerProvider.infoLayer.apply {
            addOnEventListener(DefaultInfoLayerListener())
            onStateChange(if (isInfoVisible) 1 else 2)

            // add to parent view
            takeUnless { hasView(videoPlayerLayout, it) }?.let(videoPlayerLayout::addView)
        }
    }

    // Starts in state 2, the same value the handler applies when playback starts or a blackout is
    // active.
    private fun createPlayerLoadingLayer() {
        playerLoadingView = layerProvider.playerLoadingLayer.apply {
            onStateChange(2)

            // add to parent view
            toView().takeUnless { hasView(videoPlayerLayout, it) }?.let(videoPlayerLayout::addView)
        }
    }

    // Caption button state: live streams follow the preference, VOD items without vttUri get 8,
    // and VOD items with captions follow the preference; for example isLive false with vttUri null
    // gives 8.
    private fun createPlayerControlLayer() {
        // get control layer
        playerControlView = layerProvider.playerControlLayer
        val captioningStateInitial = if (metadata.isLive) { // for Live or Linear streams.
            // enable toggling of the captions in player preferences
            if (videoPlayerPreferences.isCaptioningEnabled()) 1 else 2
        } else {
            // captions available or not on VOD
            if(metadata.vttUri == null) {
                // If Captions is not available, hide the captions button.
                8
            } else {
                // If Captions is available, then load captions or show the captions button based on preferences
                if (videoPlayerPreferences.isCaptioningEnabled()) 1 else 2
            }
        }

        // add default listener
        playerControlView.addOnEventListener(DefaultPlayerControlListener())

        // set initial state (show / hide controls)
        playerControlView.onStateChange(if (!isControlsVisible) 2 else 1)

        // set initial state of captions button
        playerControlView.onCaptionStateChange(captioningStateInitial)

        // set player
        playerControlView.setPlayer(exoPlayerView.getPlayer())

        //Add pause Ad listener only when pause ad unit ID is set
        if(pauseAd != null) {
            // Attached only when a pause ad unit was found in the extras, matching the pauseAd
            // check in sendMsgToVisibilityHandler.
            playerControlView.addPauseAdListener(pauseAdListener)
        }

        // set initial state of the play/pause button
        if (playerState == PlayerState.PLAYING || playerState == PlayerState.PLAYING_AD) {
            // While playing the control layer gets onVideoPause and otherwise onVideoPlay, the
            // same pairing MESSAGE_PLAY and MESSAGE_PAUSE use later, so a rebuilt control layer
            // matches the current state.
            playerControlView.onVideoPause()
        } else {
            playerControlView.onVideoPlay()
        }

        // add to parent view
        playerControlView.toView().takeUnless { hasView(videoPlayerLayout, it) }?.let(videoPlayerLayout::addView)
    }

    // The replay layer starts in state 2 and is switched to 1 only by MESSAGE_COMPLETE at the end
    // of playback.
    private fun createReplayLayer() {
        // Create replay layer and add it to parent view
        playerReplayLayerView = layerProvider.playerReplayLayer.apply {
            addOnEventListener(DefaultReplayPlayerLayerListener())
            onStateChange(2)

            // add to parent view
            toView().takeUnless { hasView(videoPlayerLayout, it) }?.let(videoPlayerLayout::addView)
        }
    }

    // The destroyed event is sent first because sendAnalyticsEvent still reads the player and
    // control layers; after that the layers are released, error listeners cleared, queued handler
    // messages dropped and the heartbeat unregistered, while controller listeners stay registered.
    override fun recycle() {
        sendAnalyticsEvent("video_player_destroyed")
        exoPlayerView.release()
        developerLayerView?.release()
        playerControlView.release()
        playerReplayLayerView?.release()
        infoLayerView.release()
        videoPlayerErrorListeners.clear()
        // A null token removes every pending message and callback, including delayed auto-hide
        // touches and skip-break hides that would otherwise touch released layers.
        visibilityHandler.removeCallbacksAndMessages(null)
        isFirstPlay = true
        heartBeatCount = 0
        heartbeat.unregister(this)
    }

    // The position, heartBeatCount and heartbeat event are frozen during ads, while the control
    // layer still gets the last content position; the work runs through runOnUiThread, and the
    // break check posts its own runnable.
    override fun onHeartBeat() {
        ApplicationUtil.runOnUiThread {
            if (!isAdPlaying()) {
                currentPosition = exoPlayerView.playbackPosition
                heartBeatCount++
                sendAnalyticsEvent("video_player_heartbeat")
            }
            playerControlView.onVideoPositionChange(currentPosition)
        }
        handleBreaks()
    }

    // The parameter shadows the field: heartbeat calls pass false, and MESSAGE_TOUCH passes the
    // new visibility so HandleBreaksRunnable can compare it with the controller's current
    // isControlsVisible.
    private fun handleBreaks(isControlsVisible: Boolean = false) {
        breakHandler?.let { handler ->
            ApplicationUtil.runOnUiThread(HandleBreaksRunnable(handler, this, isControlsVisible))
        }
    }

    override fun setPlayerControlVisibilityChangeListener(
        listener: PlayerControlVisibilityChangeListener
    ) {
        overlayListener = listener
    }

    override fun removePlayerControlVisibilityChangeListener() {
        overlayListener = null
    }

    // Up-next state is cleared before anything else. Without a connection type and not downloaded,
    // controller listeners get VideoPlayerError(4); during a blackout nothing happens. Otherwise
    // the start is 0 for playFromBeginning or live, else currentPosition if non-zero, else
    // metadata.lastPosition; for example currentPosition 0 and lastPosition 120 starts at 120.
    override fun playVideo(playFromBeginning: Boolean) {
        releaseUpNext()
        when {
            connectionMonitor?.connectionType == null && !isDownloaded ->
                for (item in controllerListener) item.onPlayerError(VideoPlayerError(4))
            isBlackoutOngoing -> {/**Do nothing*/}
            else -> {
                val position = when {
                    playFromBeginning -> 0
                    metadata.isLive -> 0
                    else -> currentPosition.takeIf { it != 0 } ?: metadata.lastPosition.toInt()
                }
                exoPlayerView.onVideoPlay(metadata.adUri?.toString(), position)
            }
        }
    }

    // Pausing happens in MESSAGE_PAUSE on the main looper, which also updates the controls and
    // schedules their hide.
    override fun pauseVideo() {
        sendMsgToVisibilityHandler(MESSAGE_PAUSE)
    }

    // Stopping is the same teardown as recycle, so setVideoMetadata is needed before playing
    // again.
    override fun stopVideo() {
        recycle()
    }

    override fun resumeVideo() {
        sendMsgToVisibilityHandler(MESSAGE_RESUME)
    }

    // Negative values are clamped, for example -5 becomes 0; the handler seeks the player and then
    // resumes playback.
    fun setPostion(position: Int) {
        currentPosition = position.coerceAtLeast(0)
        sendMsgToVisibilityHandler(MESSAGE_POSITION_UPDATE, currentPosition)
    }

    fun setCastState(state: Int) {
        playerControlView.onCastStateChange(state)
    }

    override fun getPlayerState(): PlayerState = playerState

    // Reads the control layer's seek bar, not the player, so it reflects the position shown to the
    // user.
    override fun getVideoPosition(): Int = playerControlView.getSeekBarPosition()

    // A missing liveContentInfo or show title gives an empty show name on the control layer.
    override fun setLiveShowData(liveContent: Info.LiveContent) {
        liveInfo = liveContent
        liveContent.liveContentInfo?.showTitle.orEmpty().let {
            playerControlView.setLiveShowName(it)
        }
    }

    // The stored season is what MESSAGE_SHOW_EPISODE shows; the button is enabled on the UI thread
    // because callers may be on another thread.
    override fun setSeasonInfoData(seasonInfo: Info.Season) {
        this.seasonInfo = seasonInfo
        ApplicationUtil.runOnUiThread {
            playerControlView.enableEpisodeListButton()
        }
    }

    // Adds the listener only when it is not already in the list.
    override fun addPlayerErrorListener(listener: VideoPlayerErrorListener) {
        videoPlayerErrorListeners.contains(listener).takeIf { !it }?.let {
            videoPlayerErrorListeners.add(listener)
        }
    }

    override fun removePlayerErrorListener(listener: VideoPlayerErrorListener) {
        videoPlayerErrorListeners.remove(listener)
    }

    override fun addControllerListener(listener: VideoPlayerController.ControllerListener) {
        controllerListener.add(listener)
    }

    override fun removeControllerListener(listener: VideoPlayerController.ControllerListener) {
        controllerListener.remove(listener)
    }

    // Error listeners are told first, then controller listeners receive the same error instance.
    private fun notifyPlayerErrorListeners(videoPlayerError: VideoPlayerError) {
        if (videoPlayerErrorListeners.isEmpty()) return
        videoPlayerErrorListeners.forEach { it.onPlayerError(videoPlayerError) }
        controllerListener.forEach { it.onPlayerError(videoPlayerError) }
    }

    // Ads set PLAYING_AD without analytics; content sets PLAYING, sends the playing event and
    // clears isFirstPlay. Either way the up-next prompt is re-evaluated, since MESSAGE_SHOW_UPNEXT
    // only acts while an up-next is requested.
    private fun handleContentPlaying(isAdPlaying: Boolean) {
        isEndScreenVisible = false
        when (isAdPlaying){
            true -> {
                playerState = PlayerState.PLAYING_AD
            }
            false -> {
                playerState = PlayerState.PLAYING
                sendAnalyticsEvent("video_player_state_playing")
                if (isFirstPlay) isFirstPlay = false
            }
        }

        sendMsgToVisibilityHandler(MESSAGE_SHOW_UPNEXT)
    }

    // isApplied false pauses, draws the blackout image (the string resource when blackoutImageUrl
    // is null) and sets isBlackoutOngoing; true plays from the stored position and clears the
    // image. The flag is set before the UI runnable is posted, so checks made afterwards see it.
    override fun handleBlackout(isApplied: Boolean, blackoutImageUrl: String?) {
        isBlackoutOngoing = !isApplied
        ApplicationUtil.runOnUiThread {
            exoPlayerView.apply {
                if (!isApplied) {
                    pauseVideo()
                    drawBlackoutView(blackoutImageUrl ?: context.getString(R.string.bml_player_blackout_image_url))
                } else {
                    playVideo(false)
                    clearBlackoutView()
                }
                // Whatever the branch, the player layer is set to state 1 while the loading and
                // control layers go to 2.
                onStateChange(1)
            }

            playerLoadingView.onStateChange(2)
            playerControlView.onStateChange(2)
        }
    }

    // Enabling resumes and removes the cast layer; disabling pauses and adds the cast layer once,
    // guarded by hasView.
    fun setEnabled(enabled: Boolean) {
        if (enabled) resumeVideo() else pauseVideo()
        castIsPlayingLayerView?.let {
            if (enabled) videoPlayerLayout.removeView(it) else if (!hasView(videoPlayerLayout, it)) videoPlayerLayout.addView(it)
        }
    }

    // isUpNextDisplayed is set at once, before the handler decides whether the prompt fits the
    // prompt window, so pause ads are blocked until the handler clears it or the prompt is closed.
    override fun showUpNext(upNextInfo: UpNextInfo) {
        shouldShowUpnext = true
        this.upNextInfo = upNextInfo
        sendMsgToVisibilityHandler(MESSAGE_SHOW_UPNEXT)
        isUpNextDisplayed = true
    }

    // Called at the start of playVideo, so any play request cancels a pending up-next prompt.
    private fun releaseUpNext() {
        shouldShowUpnext = false
        upNextInfo = null
        isUpNextDisplayed = false
    }

    // Returns false when the player layer has no player yet.
    private fun isAdPlaying(): Boolean = exoPlayerView.getPlayer()?.isPlayingAd ?: false

    // Synchronized on the controller because it is called from heartbeat, player and UI callbacks.
    // elapsed_time is heartBeatCount for live content and the seek bar position otherwise; for
    // example a live stream after 90 heartbeats reports 90.
    private fun sendAnalyticsEvent(
        event: String,
        error: VideoPlayerError? = null,
        ad: Ad? = null
    ) = synchronized(this) {
        analyticsVideoBundle.apply {
            // Works on a copy so the base analyticsVideoBundle never gains per-event keys.
            val bundle = Bundle(this)
            metadata.let { metadata ->
                //  Get elapsed time
                val elapsedTime = when {
                    metadata.isLive -> heartBeatCount
                    else -> playerControlView.getSeekBarPosition()
                }
                //
                bundle.putLong("elapsed_time", elapsedTime.toLong())
                // is first play
                bundle.putBoolean("is_first_play", isFirstPlay)
                //  Add playback resolution
                exoPlayerView.let { view ->
                    if (view.videoResolution != null) {
                        // The resolution key is added only when the player layer reports a
                        // resolution.
                        bundle.putString("video_resolution", view.videoResolution.toString())
                    }
                    // Ad details are merged only when pushEvent passed a non-null ad.
                    ad?.let { data -> bundle.putAll(AnalyticsEventAdapter.getImaAnalyticsEvent(data)) }
                    when (event) {
                        "video_player_created" ->
                            bundle.putString(
                                "player_resolution",
                                "${videoPlayerLayout.width}x${videoPlayerLayout.height}"
                            )
                        "video_player_state_playing" -> {
                            // Segment counts come from the control layer at the moment content
                            // starts playing.
                            bundle.putInt("totalSegments", playerControlView.getTotalSegments())
                            bundle.putInt("segmentsNumber", playerControlView.getSegmentNumber())
                        }
                        "video_player_forward" -> bundle.putInt("forward in seconds", FORWARD_REWIND_TIME)
                        "video_player_rewind" -> bundle.putInt("rewind in seconds", FORWARD_REWIND_TIME)
                        "video_player_state_ended" -> bundle.putLong(
                            "elapsed_time",
                            analyticsVideoBundle.getLong("duration")
                        )
                        "video_player_up_next" -> bundle.putInt("video_id", upNextInfo!!.contentId)
                        else -> ""
                    }
                    //  Add event error data to bundle, if any
                    error?.let {
                        // A null error message is reported as the literal text Error.
                        bundle.putString("error_message", it.getMessage() ?: "Error")
                        bundle.putInt("error_code", it.getCode())
                    }
                    //
                    analyticsManager?.pushEvent(AnalyticsEvent(event, bundle))
                }
            }
        }
    }

    /**
     * Set if player will use controls (control rack). If set to false, the player control rack will not be shown.
     * @param useControls
     */
    fun setUseControls(useControls: Boolean) {
        // The stored flag gates controls in MESSAGE_PAUSE, MESSAGE_PLAY and MESSAGE_TOUCH; the
        // posted state is 1 or 2, and 1 schedules a hide after CONTROL_RACK_VISIBILITY_DELAY.
        this.useControls = useControls
        sendMsgToVisibilityHandler(
            MESSAGE_CONTROLS_VISIBILITY,
            if (useControls) 1 else 2
        )
    }

    // Clearing currentPosition makes the next playVideo start from metadata.lastPosition instead
    // of the old item's position.
    private fun resetPlaybackCounters() {
        currentPosition = 0
        heartBeatCount = 0
        isFirstPlay = true
    }

    // Pauses and resets counters before telling listeners so the next content starts fresh; the
    // up-next analytics event is sent only inside the non-null check, which is what keeps its !!
    // on upNextInfo from failing. Without upNextInfo the video just ends paused.
    private fun playUpNext() {
        pauseVideo()
        resetPlaybackCounters()
        sendMsgToVisibilityHandler(MESSAGE_SHOW_UPNEXT)
        upNextInfo?.let { data ->
            val contentId = data.contentId
            sendAnalyticsEvent("video_player_up_next")
            for (item in controllerListener) item.onUpNextClicked(contentId)
        }
    }

    // The flag changes which breaks may show a skip button, so the break check is re-run right
    // away.
    private fun setInfoOrLoeDisplayed(value: Boolean) {
        isInfoOrLoeDisplayed = value
        handleBreaks()
    }

    /**
     * Sets a connection monitor instance which is used by the player
     */
    fun setConnectionMonitor(monitor: ConnectionMonitor) {
        this.connectionMonitor = monitor
    }

    // addView throws when the child already has a parent, so every layer is added only after this
    // check; it looks only at direct children of this group.
    private fun hasView(viewGroup: ViewGroup, view: View): Boolean = viewGroup.indexOfChild(view) != -1

    /**
     * Handles the layer visibility messages on the given looper.
     */
    inner class LayersVisibilityHandler(looper: Looper) : Handler(looper) {

        /**
         * Runs on the main looper for every posted event; most branches only change layer states,
         * and some post further messages through sendMsgToVisibilityHandler.
         */
        override fun handleMessage(msg: Message) {
            log.d("VisibilityHandler, message: ${msg.what}")
            when (msg.what) {
                // Pausing sets the play button, hides loading, shows controls when allowed and
                // cancels any pending skip-break auto-hide so the button stays while paused; the
                // touch state is 8 with info open, else 4, and 4 also schedules a hide after 3000
                // ms.
                MESSAGE_PAUSE -> {
                    playerControlView.onVideoPlay()
                    playerLoadingView.onStateChange(2)

                    if (useControls) {
                        playerControlView.onStateChange(1)
                    }

                    exoPlayerView.onVideoPause()
                    visibilityHandler.removeMessages(MESSAGE_SHOW_SKIP_BREAK)
                    sendMsgToVisibilityHandler(
                        MESSAGE_TOUCH,
                        if (isInfoVisible) 8 else 4
                    )
                }

                // Resume repeats playVideo's connectivity guard; a blackout suppresses resuming
                // without any error.
                MESSAGE_RESUME -> {
                    when {
                        connectionMonitor?.connectionType == null && !isDownloaded ->
                            for (item in controllerListener) item.onPlayerError(VideoPlayerError(4))
                        !isBlackoutOngoing -> {
                            exoPlayerView.onVideoResume()
                        }
                    }
                }

                // Used for both content and ad starts: it hides loading and replay, shows the
                // player and controls, and starts the same touch and auto-hide cycle as a pause.
                MESSAGE_PLAY -> {
                    playerControlView.onVideoPause()
                    exoPlayerView.onStateChange(1)
                    playerLoadingView.onStateChange(2)

                    if (useControls) {
                        playerControlView.onStateChange(1)
                    }

                    playerReplayLayerView?.onStateChange(2)
                    sendMsgToVisibilityHandler(
                        MESSAGE_TOUCH,
                        if (isInfoVisible) 8 else 4
                    )
                }

                // Every layer except replay is hidden and isInfoVisible is reset, so a later
                // MESSAGE_SHOW_INFO opens the info layer instead of closing it.
                MESSAGE_COMPLETE -> {
                    // Complete state (right after the video finished playing)
                    exoPlayerView.onStateChange(2)
                    playerLoadingView.onStateChange(2)
                    playerControlView.onStateChange(2)
                    infoLayerView.onStateChange(2)
                    isInfoVisible = false
                    playerReplayLayerView?.onStateChange(1)
                }

                // Loading hides the controls as well, while buffering leaves them as they are;
                // both keep the loading layer at 2 during a blackout.
                MESSAGE_LOADING -> {
                    playerLoadingView.onVideoBuffering()
                    playerLoadingView.onStateChange(if (isBlackoutOngoing) 2 else 1)
                    playerControlView.onStateChange(2)
                    playerReplayLayerView?.onStateChange(2)
                }

                MESSAGE_BUFFERING -> {
                    playerLoadingView.onVideoBuffering()
                    playerLoadingView.onStateChange(if (isBlackoutOngoing) 2 else 1)
                    playerReplayLayerView?.onStateChange(2)
                }

                // Ignored while an ad plays. State 4 shows the pause ad; any other value,
                // including the -1 default for a missing key, clears it.
                MESSAGE_SHOW_PAUSE_AD -> {
                    if (isAdPlaying()) return
                    when (msg.data.getInt(KEY_CONTROL_STATE, -1)) {
                        4 -> {
                            playerControlView.setPauseAds(pauseAd, shouldLoadPauseAd)
                            shouldLoadPauseAd = false
                        }
                        // Clear the pause ad view otherwise
                        else -> playerControlView.clearPauseAds()
                    }
                }

                // The state becomes isControlsVisible (true only for 4); the control layer and
                // break check are updated only when useControls, but the overlay listener is told
                // either way. Visible controls or info clear the pause ad; otherwise a paused
                // player shows it.
                MESSAGE_TOUCH -> {
                    val visibilityState = msg.data?.getInt(KEY_CONTROL_STATE) ?: 8
                    isControlsVisible = visibilityState == 4
                    if (useControls) {
                        playerControlView.onStateChange(visibilityState)
                        handleBreaks(isControlsVisible)
                    }
                    overlayListener?.onPlayerControlVisibilityChange(isControlsVisible)
                    if (isControlsVisible || infoLayerView.visibility == View.VISIBLE) {
                        sendMsgToVisibilityHandler(MESSAGE_SHOW_PAUSE_AD, 8)
                    } else if (playerState == PlayerState.PAUSE) {
                        sendMsgToVisibilityHandler(MESSAGE_SHOW_PAUSE_AD, 4)
                    }
                }

                // Dropping pending touch messages cancels the delayed auto-hide, so the controls
                // stay while the user scrubs.
                MESSAGE_SCRUB_START -> {
                    // unregister touch events
                    removeMessages(MESSAGE_TOUCH)
                }

                // Live content uses the data from setLiveShowData, or builds a minimal entry from
                // the metadata title and ratings; VOD converts the metadata. Since updateInfoLayer
                // toggles, posting this while info is open closes it.
                MESSAGE_SHOW_INFO -> {
                    if (metadata.isLive) {
                        val info = liveInfo ?: Info.LiveContent(
                            LiveContentInfo(
                                "",
                                null,
                                null,
                                metadata.title,
                                metadata.ratings
                            )
                        )
                        val contentLanguage = metadata.contentLanguage
                        updateInfoLayer(info, contentLanguage)
                    } else {
                        updateInfoLayer(metadata.toContent(infoLayerView.context), metadata.contentLanguage)
                    }
                }

                // Relies on setSeasonInfoData having run, because of the !!.
                MESSAGE_SHOW_EPISODE -> {
                    updateInfoLayer(seasonInfo!!, metadata.contentLanguage)
                }

                // State is 4 only when prompt info exists and the playback position is at or past
                // promptTime and before metadata.duration, else 8, which also clears
                // isUpNextDisplayed; for example promptTime 1700 and duration 1800 give 4 at 1750
                // and 8 at 1650.
                MESSAGE_SHOW_UPNEXT -> {
                    // don't display upnext if it's not requested to show upnext.
                    if (!shouldShowUpnext) return
                    val promptInfo = metadata.extras?.getSerializable(
                        "upnext_promptInfo"
                    ) as? PromptInfo
                    val state = promptInfo?.let {
                        exoPlayerView.playbackPosition
                            .takeIf { it >= promptInfo.promptTime && it < metadata.duration }
                            ?.let { 4 }
                    } ?: 8
                    when (state != 8) {
                        false -> isUpNextDisplayed = false
                        else -> Unit
                    }
                    upNextInfo?.apply {
                        playerControlView.onUpnextStateChange(state, this)
                    }
                }

                // A missing metadata id is reported as -1.
                MESSAGE_VIDEO_PLAYBACK_FINISH -> {
                    for (item in controllerListener) item.onVideoPlaybackFinished(metadata.id?.toInt() ?: -1)
                }

                // Every seek is followed by resumeVideo, which posts MESSAGE_RESUME, so seeking
                // from a paused state restarts playback unless offline or blacked out.
                MESSAGE_POSITION_UPDATE -> {
                    val position = msg.data.getInt(KEY_POSITION)
                    exoPlayerView.onPositionUpdate(position)
                    resumeVideo()
                }

                // State 1 schedules a touch with 8 after CONTROL_RACK_VISIBILITY_DELAY; other
                // states are applied without a follow-up.
                MESSAGE_CONTROLS_VISIBILITY -> {
                    val state = msg.data.getInt(KEY_CONTROL_STATE)
                    playerControlView.onStateChange(state)
                    // This will hide the control rack after 3 second.
                    if (state == 1) {
                        visibilityHandler.sendMessageDelayed(
                            createMessage(MESSAGE_TOUCH, 8),
                            CONTROL_RACK_VISIBILITY_DELAY
                        )
                    }
                }

                // Only posted when breakHandler is set; first throws NoSuchElementException if no
                // break has the requested type. An explicit state in the bundle wins, else 1 is
                // chosen only for a break not yet displayed, not yet ended and with no info or
                // episodes layer open.
                MESSAGE_SHOW_SKIP_BREAK -> {
                    if (!isAdPlaying()) { // 'Skip Ad' button shouldn't show for UI Play-Ad.
                        val breakHandler = breakHandler!!
                        val requestedBreakInfo = breakHandler.breaks.first { break_ ->
                            break_.type == msg.data[KEY_BREAK_TYPE]
                        }

                        // get state of the controls
                        // if it's not given, then calculate it based on the internal state
                        val state = msg.data[KEY_CONTROL_STATE] as? Int ?: when {
                            // skip break controls can only be visible, if they were not already
                            // shown, if the current position is still before their end and
                            // if there is no other info or loe displayed at the moment
                            !requestedBreakInfo.displayed &&
                            requestedBreakInfo.end > exoPlayerView.playbackPosition &&
                            !isInfoOrLoeDisplayed -> 1
                            else -> 2
                        }

                        // set displayed flag in the break info if we show them
                        if (state == 1) {
                            // Marking it displayed keeps later automatic checks from showing the
                            // same break's button again.
                            requestedBreakInfo.displayed = true
                        }

                        // forward skip break state change event to player control layer
                        playerControlView.onSkipBreakStateChange(
                            state,
                            requestedBreakInfo.type
                        )

                        // auto-hide the skip break controls after the delay period, if
                        // the controls are visible and we are not in pause mode
                        if (state == 1 && playerState != PlayerState.PAUSE) {
                            // Clearing first leaves at most one pending auto-hide. The delay is
                            // the seconds left in the break, capped at 5, times 1000; for example
                            // end 40 with currentPosition 37 gives 3000 ms, and end 60 with
                            // currentPosition 20 gives 5000 ms.
                            removeMessages(MESSAGE_SHOW_SKIP_BREAK)
                            visibilityHandler.sendMessageDelayed(
                                visibilityHandler.obtainMessage().apply {
                                    what = MESSAGE_SHOW_SKIP_BREAK
                                    data = Bundle().apply {
                                        putInt(KEY_BREAK_TYPE, msg.data[KEY_BREAK_TYPE] as Int)
                                        putInt(KEY_CONTROL_STATE, 8)
                                    }
                                },
                                (
                                ((requestedBreakInfo.end - currentPosition)
                                    .coerceAtMost(5)) *
                                    1000L
                                )
                            )
                        }
                    }
                }
            }
        }

        /**
         * Toggles the info layer: when visible it passes 9; otherwise it toggles the controls with
         * a touch, loads the new content and passes 5. The flag is flipped afterwards in both
         * cases.
         */
        private fun updateInfoLayer(info: Info, language: Language) {
            val state = when {
                isInfoVisible -> 9
                else -> {
                    sendMsgToVisibilityHandler(MESSAGE_TOUCH)
                    infoLayerView.setInfo(info, language)
                    5
                }
            }
            infoLayerView.onStateChange(state)
            isInfoVisible = !isInfoVisible
        }
    }

    // A null state is stored as 8, the value the touch and pause-ad handling read as hidden.
    private fun createMessage(event: Int, state: Int?): Message {
        return visibilityHandler.obtainMessage().apply {
            what = event
            data = Bundle().apply {
                putInt(KEY_CONTROL_STATE, state ?: 8)
            }
        }
    }

    /**
     * Send message to the handler, see @LayersVisibilityHandler.
     */
    private fun sendMsgToVisibilityHandler(event: Int, msgDataValue: Any? = null) {
        // Each event code has its own payload rule, so a value of the wrong type either gets
        // dropped or throws in the matching branch.
        when (event) {
            // Only a Bundle payload is copied; any other value leaves the message without data.
            MESSAGE_SHOW_UPNEXT -> visibilityHandler.sendMessage(
                visibilityHandler.obtainMessage().apply {
                    what = event
                    data = (msgDataValue as? Bundle)?.let {
                        Bundle().apply { putAll(it) }
                    }
                }
            )
            // Dropped without a pause ad unit, while up-next is displayed, or when the value is
            // not an Int.
            MESSAGE_SHOW_PAUSE_AD -> {
                val state = msgDataValue as? Int
                if (pauseAd != null && !isUpNextDisplayed) {
                    state?.let {
                        visibilityHandler.sendMessage(
                            createMessage(event,it)
                        )
                    }
                }
            }
            // Earlier touches, including a pending auto-hide, are removed first. A null value
            // toggles from isControlsVisible as it stands when posted; state 4 also schedules 8
            // after 3000 ms, for example a tap on hidden controls shows them now and hides them
            // three seconds later.
            MESSAGE_TOUCH -> {
                visibilityHandler.removeMessages(event)
                val state = msgDataValue as Int?
                    ?: if (isControlsVisible) 8 else 4
                visibilityHandler.sendMessage(createMessage(event, state))
                if (state == 4) {
                    visibilityHandler.sendMessageDelayed(createMessage(event, 8), 3000)
                }
            }
            // A null position falls back to the stored currentPosition.
            MESSAGE_POSITION_UPDATE -> {
                val time = msgDataValue as Int? ?: currentPosition
                visibilityHandler.sendMessage(
                    visibilityHandler.obtainMessage().apply {
                        this.what = event
                        this.data = Bundle().apply {
                            putInt(KEY_POSITION, time)
                        }
                    }
                )
            }
            // The cast throws when the value is null or not an Int, so callers always pass 1 or 2.
            MESSAGE_CONTROLS_VISIBILITY -> {
                visibilityHandler.sendMessage(
                    createMessage(event, msgDataValue as Int)
                )
            }
            // The caller's Bundle is used as is, without a copy, and must hold KEY_BREAK_TYPE.
            MESSAGE_SHOW_SKIP_BREAK -> {
                visibilityHandler.sendMessage(
                    visibilityHandler.obtainMessage().apply {
                        this.what = event
                        this.data = (msgDataValue as Bundle)
                    }
                )
            }
            else -> visibilityHandler.sendMessage(createMessage(event, null))
        }
    }

    /**
     * Default implementation for a playback listener and add default logic to handle an event.
     */
    private inner class DefaultExoPlayerViewListener : ExoPlayerLayer.OnPlayerEventListener {

        /**
         * Reset on each successful play; onPlayerError retries while it stays at 2 or below.
         */
        private var retryCounter = 0
        /**
         * The first idle shows the loading layer and the first buffering only clears this flag;
         * later buffering events show the buffering state.
         */
        private var isLoadingFirstTime = true

        override fun onPlayerIdle() {
            log.d("${VideoPlayerControllerImpl::class.java.simpleName}, onPlayerIdle")
            sendAnalyticsEvent("video_player_state_idle")
            if (isLoadingFirstTime) {
                sendMsgToVisibilityHandler(MESSAGE_LOADING)
            }
        }

        override fun onPlayerBuffering() {
            log.d("${VideoPlayerControllerImpl::class.java.simpleName}, onPlayerBuffering")
            sendAnalyticsEvent("video_player_state_buffering")
            if (isLoadingFirstTime) {
                isLoadingFirstTime = false
            } else {
                sendMsgToVisibilityHandler(MESSAGE_BUFFERING)
            }
        }

        /**
         * The heartbeat is registered with an argument of 1 after the play state is applied, so
         * heartbeats begin only once playback has started.
         */
        override fun onPlayerPlay() {
            log.d("${VideoPlayerControllerImpl::class.java.simpleName}, onPlayerPlay")
            retryCounter = 0
            sendMsgToVisibilityHandler(MESSAGE_PLAY)
            handleContentPlaying(isAdPlaying())
            heartbeat.register(this@VideoPlayerControllerImpl, 1)
        }

        /**
         * Paused analytics are skipped during ads. playerState is set before MESSAGE_PAUSE is
         * posted, so the handler's pause-ad logic already sees PAUSE.
         */
        override fun onPlayerPause() {
            log.d("${VideoPlayerControllerImpl::class.java.simpleName}, onPlayerPause")
            if (!isAdPlaying()) {
                sendAnalyticsEvent("video_player_state_paused")
            }
            heartbeat.unregister(this@VideoPlayerControllerImpl)
            playerState = PlayerState.PAUSE
            sendMsgToVisibilityHandler(MESSAGE_PAUSE)
        }

        /**
         * After unregistering the heartbeat, up-next wins when requested; otherwise a disabled end
         * screen or a downloaded item notifies listeners of the finished id, and only the
         * remaining case shows the replay layer.
         */
        override fun onPlayerFinish() {
            log.d("${VideoPlayerControllerImpl::class.java.simpleName}, onPlayerFinish")
            sendAnalyticsEvent("video_player_state_ended")
            playerState = PlayerState.STOP
            heartbeat.unregister(this@VideoPlayerControllerImpl)
            if (shouldShowUpnext) {
                playUpNext()
            } else if (!isEndScreenEnabled or isDownloaded) {
                sendMsgToVisibilityHandler(MESSAGE_VIDEO_PLAYBACK_FINISH)
            } else {
                sendMsgToVisibilityHandler(MESSAGE_COMPLETE)
            }
        }

        /**
         * An open info layer is closed first. Only errors with code 1 are retried: counter values
         * 0, 1 and 2 each retry and increment, so the fourth consecutive such error reaches the
         * listeners; any other code notifies at once.
         */
        override fun onPlayerError(error: ExoPlaybackException) {
            log.d("${VideoPlayerControllerImpl::class.java.simpleName}, onPlayerError with error: $error")
            if (isInfoVisible) {
                sendMsgToVisibilityHandler(MESSAGE_SHOW_INFO)
            }
            playerState = PlayerState.STOP
            val videoPlayerError = VideoPlayerError(error)
            sendAnalyticsEvent("video_player_error", videoPlayerError)
            when (retryCounter > 2 || (videoPlayerError.getCode() != 1)) {
                true -> notifyPlayerErrorListeners(videoPlayerError)
                else -> {
                    retryCounter++
                    playVideo(false)
                }
            }
        }

        override fun onBandwidthSample(elapsedMs: Int, bytes: Long, bitrate: Long) {
            // do nothing
        }

        override fun onBufferedDuration(bufferedDurationUs: Long) {
            // do nothing
        }
    }

    /**
     * Default implementation for processing inputs on playback control
     */
    private inner class DefaultPlayerControlListener : PlayerControlLayer.OnEventListener {

        /**
         * During an ad, playWhenReady decides between pause and resume, since playerState stays
         * PLAYING_AD for both; STOP starts playback from the stored position.
         */
        override fun onPlayPauseClick() {
            when (playerState) {
                PlayerState.PLAYING -> {
                    shouldLoadPauseAd = true
                    pauseVideo()
                    sendAnalyticsEvent("control_pause_click")
                }
                PlayerState.PAUSE -> {
                    shouldLoadPauseAd = false
                    resumeVideo()
                    sendAnalyticsEvent("control_play_click")
                }
                PlayerState.STOP -> playVideo(false)
                PlayerState.PLAYING_AD -> {
                    val player = exoPlayerView.getPlayer()
                    if (player.playWhenReady) {
                        pauseVideo()
                    } else {
                        resumeVideo()
                    }
                }
            }
        }

        /**
         * Same clamping and seek-then-resume path as setPostion.
         */
        override fun onPositionChange(position: Int) {
            currentPosition = position.coerceAtLeast(0)
            sendMsgToVisibilityHandler(MESSAGE_POSITION_UPDATE, currentPosition)
        }

        /**
         * The preference is flipped before the layer toggles, and the analytics name is read from
         * the new preference value.
         */
        override fun onZoomStateChange() {
            videoPlayerPreferences.setZoomEnabled(!videoPlayerPreferences.isZoomEnabled())
            exoPlayerView.toggleZoom()
            sendAnalyticsEvent(if (videoPlayerPreferences.isZoomEnabled()) "control_zoom_on_click" else "control_zoom_off_click")
        }

        /**
         * The preference, the caption button and the player captions all take the same new value,
         * 1 when on and 2 when off.
         */
        override fun onCaptionStateChange() {
            val newValue = !videoPlayerPreferences.isCaptioningEnabled()
            videoPlayerPreferences.setCaptioningEnabled(newValue)
            playerControlView.onCaptionStateChange(if (newValue) 1 else 2)
            exoPlayerView.setCaptionState(if (newValue) 1 else 2)
            sendAnalyticsEvent(if (newValue) "control_closed_caption_on_click" else "control_closed_caption_off_click")
        }

        /**
         * Sends a touch without a state, which toggles the controls from isControlsVisible.
         */
        override fun onLayerClick() {
            sendMsgToVisibilityHandler(MESSAGE_TOUCH)
        }

        /**
         * Cancels pending touch messages through MESSAGE_SCRUB_START so the controls do not hide
         * mid-scrub.
         */
        override fun onScrubStart() {
            sendMsgToVisibilityHandler(MESSAGE_SCRUB_START)
            sendAnalyticsEvent("video_player_start_scrub")
        }

        override fun onScrubStop() {
            sendMsgToVisibilityHandler(MESSAGE_SCRUB_STOP)
            sendAnalyticsEvent("video_player_stop_scrub")
        }

        override fun onUpnextClick() = playUpNext()

        /**
         * Clearing the flag first lets the pause ad message through; it shows only when the player
         * is paused.
         */
        override fun onUpNextClosed() {
            isUpNextDisplayed = false
            sendMsgToVisibilityHandler(
                MESSAGE_SHOW_PAUSE_AD,
                if (playerState == PlayerState.PAUSE) 4 else 8)
        }

        override fun onBackClick() {
            controllerListener.forEach { it.onBackClicked() }
        }

        /**
         * The target is the player's position minus FORWARD_REWIND_TIME, for example 95 becomes
         * 85; the handler seeks and resumes.
         */
        override fun onRewindClick() {
            sendMsgToVisibilityHandler(
                MESSAGE_POSITION_UPDATE,
                exoPlayerView.playbackPosition - FORWARD_REWIND_TIME
            )
            sendAnalyticsEvent("video_player_rewind")
            sendAnalyticsEvent("control_rewind_click")
        }

        /**
         * The target is the player's position plus FORWARD_REWIND_TIME, for example 95 becomes
         * 105; two analytics events follow.
         */
        override fun onFastForwardClick() {
            sendMsgToVisibilityHandler(
                MESSAGE_POSITION_UPDATE,
                exoPlayerView.playbackPosition + FORWARD_REWIND_TIME
            )
            sendAnalyticsEvent("video_player_forward")
            sendAnalyticsEvent("control_forward_click")
        }

        /**
         * The info message toggles the layer, and the flag then re-runs the break check so skip
         * buttons respect the open layer.
         */
        override fun onInfoClick() {
            sendAnalyticsEvent("control_info_click")
            sendMsgToVisibilityHandler(MESSAGE_SHOW_INFO)
            setInfoOrLoeDisplayed(true)
        }

        override fun onEpisodesClick() {
            sendAnalyticsEvent("control_loe_click")
            sendMsgToVisibilityHandler(MESSAGE_SHOW_EPISODE)
            setInfoOrLoeDisplayed(true)
        }

        override fun onFullscreenButtonClicked() {
            controllerListener.forEach { it.onFullscreenButtonClicked() }
        }

        override fun onCastClick() {
            sendAnalyticsEvent("control_chromecast_click")
        }

        /**
         * With controls visible the button is hidden explicitly with 2; otherwise the handler
         * works out the state. The seek then jumps to the break's end, and first throws when no
         * break has that type.
         */
        override fun onSkipBreakButtonClicked(breakType: Int) {
            sendMsgToVisibilityHandler(MESSAGE_SHOW_SKIP_BREAK, Bundle().apply {
                putInt(KEY_BREAK_TYPE, breakType)
                if (isControlsVisible) {
                    putInt(KEY_CONTROL_STATE, 2)
                }
            })
            // Jumping to end position
            sendMsgToVisibilityHandler(
                MESSAGE_POSITION_UPDATE,
                breakHandler!!.breaks.first { it.type == breakType }.end)
        }
    }

    private inner class DefaultInfoLayerListener : InfoLayer.OnEventListener {

        /**
         * The info message is sent only when info is open, since it toggles; the pause ad shows if
         * paused, and the break check re-runs.
         */
        override fun onClose() {
            if (isInfoVisible) {
                sendMsgToVisibilityHandler(MESSAGE_SHOW_INFO)
            }
            sendMsgToVisibilityHandler(MESSAGE_SHOW_PAUSE_AD, if (playerState == PlayerState.PAUSE) 4 else 8)
            setInfoOrLoeDisplayed(false)
        }

        /**
         * Closes info, pauses, resets counters and shows buffering before listeners load the
         * chosen episode, and clears the pause ad so it does not cover the switch.
         */
        override fun onEpisodeSelect(contentId: Int) {
            onClose()
            pauseVideo()
            resetPlaybackCounters()
            sendMsgToVisibilityHandler(MESSAGE_BUFFERING)
            sendMsgToVisibilityHandler(MESSAGE_SHOW_PAUSE_AD, 8)
            controllerListener.forEach { it.onEpisodeClick(contentId) }
            setInfoOrLoeDisplayed(false)
        }
    }

    private inner class DefaultAdEventListenerOn : ExoPlayerLayer.OnAdEventListener {
        /**
         * Ads whose duration is at most this value are reported without their ad details.
         */
        private val BLANK_AD_DURATION = 1.0
        /**
         * Tracks whether an ad of the current break has started, so the controls are redrawn once
         * at its start and ad_complete is sent once per started ad.
         */
        private var isAdPlaying = false

        /**
         * The PLAY message reuses the content play layout for the ad, and an open info layer is
         * closed.
         */
        override fun onPlay(ad: Ad) {
            // redraw the player controls when the first ad of a break starts
            if (!isAdPlaying) {
                layerProvider.onRedrawPlayerControls()
            }
            isAdPlaying = true
            sendMsgToVisibilityHandler(MESSAGE_PLAY)
            if (isInfoVisible) {
                sendMsgToVisibilityHandler(MESSAGE_SHOW_INFO)
            }
            pushEvent("ad_start", ad)
        }

        override fun onPause(ad: Ad) = pushEvent("ad_pause", ad)

        override fun onResume(ad: Ad) = pushEvent("ad_resume", ad)

        /**
         * Runs a heartbeat by hand so position, analytics and break checks keep going after an ad
         * error.
         */
        override fun onError(code: Int, type: String?, message: String?) {
            onHeartBeat()
        }

        /**
         * The final ad is the one whose adPosition equals totalAds, for example ad 3 of a pod of
         * 3. By then the flag is false whichever branch ran, so handleContentPlaying switches to
         * PLAYING.
         */
        override fun onComplete(ad: Ad) {
            val adPodInfo = ad.adPodInfo
            val finalAd = adPodInfo.adPosition == adPodInfo.totalAds
            if (isAdPlaying) {
                isAdPlaying = false
                pushEvent("ad_complete", ad)
            }
            if (finalAd) {
                pushEvent("content_resume", null)
                handleContentPlaying(isAdPlaying)
                sendMsgToVisibilityHandler(MESSAGE_PLAY)
                layerProvider.onRedrawPlayerControls()
            }
        }

        /**
         * Strips the ad from the event when it is missing or no longer than BLANK_AD_DURATION.
         */
        private fun pushEvent(eventName: String, ad: Ad?) {
            sendAnalyticsEvent(
                eventName,
                ad = if (ad == null || ad.duration <= BLANK_AD_DURATION) {
                null
            } else {
                ad
            }
            )
        }
    }

    private inner class DefaultReplayPlayerLayerListener : PlayerReplayLayer.OnEventListener {

        override fun onFullscreenClick() {
            controllerListener.forEach { it.onFullscreenButtonClicked() }
        }

        override fun onBackClick() {
            controllerListener.forEach { it.onBackClicked() }
        }

        /**
         * Re-feeds the metadata to the player layer; a DRM failure is only logged and replay still
         * goes on. New listeners are attached, the player is rebound to the controls, and playback
         * starts from 0.
         */
        override fun onReplayClick() {
            resetPlaybackCounters()
            try {
                exoPlayerView.setVideoMetadata(metadata, null, forcedDrmLevel)
            } catch (ex: UnsupportedDrmException) {
                log.e("Unsupported DRM when video replayed.", ex)
            }
            //Add pause Ad listener only when pause ad unit ID is set
            if(pauseAd != null) {
                playerControlView.addPauseAdListener(pauseAdListener)
            }
            exoPlayerView.addOnPlayerEventListener(DefaultExoPlayerViewListener())
            exoPlayerView.addOnAdEventListener(DefaultAdEventListenerOn())
            playerControlView.setPlayer(exoPlayerView.getPlayer())
            sendAnalyticsEvent("video_player_replay")
            playVideo(true)
            controllerListener.forEach { it.onReplayClicked() }
        }
    }

    /*
     * This runnable encapsulates the logic that determines if the skip break button needs to be
     * shown or hidden for the breaks of the content.
     */
    private class HandleBreaksRunnable(
        private val breakHandler: BreakHandler,
        private val controller: VideoPlayerControllerImpl,
        private val isControlsVisible: Boolean
    ): Runnable {
        /**
         * Runs on the UI thread for each break unless an ad plays. A button is posted when the
         * position is inside a break not yet displayed with no info open, or when the control
         * visibility passed in differs from the controller's during PLAYING.
         */
        override fun run() {
            if (!controller.isAdPlaying()) {
                breakHandler.breaks.map {
                    // get current position from the player
                    val currentPosition = controller.exoPlayerView.playbackPosition

                    // check if the current position is inside the break
                    if ((it.start <= currentPosition && it.end > currentPosition) &&
                        (
                            !controller.isInfoOrLoeDisplayed &&
                            !it.displayed
                        ) || (
                            // If we are showing a skip break button within the break time
                            it.start < currentPosition && it.end > currentPosition &&
                                controller.isControlsVisible && !isControlsVisible &&
                                controller.playerState == PlayerState.PLAYING) ||
                        // If we are hiding a skip break button within the break time
                        (
                            it.start < currentPosition && it.end > currentPosition &&
                                isControlsVisible && !controller.isControlsVisible &&
                                controller.playerState == PlayerState.PLAYING
                        )
                    ) {
                        // show the skip break button if we show the controls
                        val state = if (isControlsVisible && controller.playerState != PlayerState.PAUSE) {
                            // Shown along with the controls unless paused; hidden when the
                            // controls are being hidden; otherwise shown only if this break was
                            // not displayed yet.
                            1
                            // hide the skip break button if we hide the controls
                        } else if (!isControlsVisible && controller.isControlsVisible) {
                            2
                            // if none of the above is the case, it depends if we have already shown
                            // the break button or not
                        } else it.displayed
                            .takeIf { displayed -> !displayed }
                            ?.let { 1 }
                            ?: 2
                        // Posting through the handler moves the control layer change onto the main
                        // looper.
                        controller.run {
                            // we use the message handler to do the actual work, this automatically makes
                            // sure we are on the main thread
                            sendMsgToVisibilityHandler(
                                MESSAGE_SHOW_SKIP_BREAK,
                                Bundle().apply {
                                    // pass skip break control information to message further down the pipeline
                                    putInt(KEY_BREAK_TYPE, it.type)
                                    // pass break control state to message further down the pipeline
                                    putInt(KEY_CONTROL_STATE, state)
                                })
                        } // run from handler
                    } // check current position
                } // loop through breaks of the content
            } // not playing a linear ad
        } // run function
    }

    companion object {
        /**
         * Delay in ms used by MESSAGE_CONTROLS_VISIBILITY for its auto-hide.
         */
        private const val CONTROL_RACK_VISIBILITY_DELAY = 3000L
        /**
         * Seek offset for rewind and forward, also sent as the analytics value; 10 added to
         * position 95 gives 105.
         */
        const val FORWARD_REWIND_TIME = 10
        private const val KEY_BREAK_TYPE = "break_type"
        private const val KEY_CONTROL_STATE = "player_control_state"
        private const val KEY_POSITION = "video_position"
        /**
         * Each message code must stay unique, because handleMessage and sendMsgToVisibilityHandler
         * branch on it.
         */
        private const val MESSAGE_PLAY = 1
        private const val MESSAGE_PAUSE = 2
        private const val MESSAGE_RESUME = 3
        private const val MESSAGE_COMPLETE = 4
        private const val MESSAGE_SCRUB_START = 5
        private const val MESSAGE_SCRUB_STOP = 6
        private const val MESSAGE_SHOW_INFO = 7
        private const val MESSAGE_SHOW_EPISODE = 8
        private const val MESSAGE_SHOW_UPNEXT = 9
        private const val MESSAGE_LOADING = 10
        private const val MESSAGE_BUFFERING = 11
        private const val MESSAGE_SHOW_PAUSE_AD = 12
        private const val MESSAGE_TOUCH = 13
        private const val MESSAGE_POSITION_UPDATE = 14
        private const val MESSAGE_VIDEO_PLAYBACK_FINISH = 15
        private const val MESSAGE_CONTROLS_VISIBILITY = 16
        private const val MESSAGE_SHOW_SKIP_BREAK = 17
    }
}
