/*
 * Hosts a video player in a ConstraintLayout and connects a host app to the shared
 * JasperKorePlayer core. A host calls configure once; it builds an entry-point delegate that a
 * subclass supplies and hands it to JasperKorePlayerEntryPoint.setUpPlayer, and the delegate's
 * completion then applies the stored playback requests. The open suspend createPlayer builds the
 * core player, wires the overlays that subclasses implement, and stores the player in korePlayer.
 * Public controls forward to korePlayer and only log a warning while it is null, and player
 * callbacks fan out to a copy-on-write list of event listeners. onDetachedFromWindow calls destroy
 * when destroyOnDetach is set, and destroy clears the setup flag so configure can run again.
 */
package ca.zenvazo.jasper.common.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.CallSuper
import androidx.annotation.OptIn
import androidx.annotation.UiThread
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.PlayerView

import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.advertising.JasperDisplayAdData
import ca.zenvazo.jasper.advertising.JasperDisplayAdLoadingState
import ca.zenvazo.jasper.analytics.JasperHostApplicationAnalyticsInformation
import ca.zenvazo.jasper.api.capi.models.JasperCustomMetadata
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperAdZoneConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.player.JasperUpNextContext
import ca.zenvazo.jasper.common.AndroidPlayerWrapperFactory
import ca.zenvazo.jasper.common.JasperConfigurator
import ca.zenvazo.jasper.common.analytics.AndroidAnalyticsProvider
import ca.zenvazo.jasper.common.openmeasurement.AndroidOpenMeasurementService
import ca.zenvazo.jasper.common.player.AndroidPlatformServiceProvider
import ca.zenvazo.jasper.common.player.DrmLevelManager
import ca.zenvazo.jasper.common.player.JasperDrmLevel
import ca.zenvazo.jasper.common.utils.DisplayUtils
import ca.zenvazo.jasper.common.utils.MediaCodecErrorHandler
import ca.zenvazo.jasper.common.utils.fade
import ca.zenvazo.jasper.common.utils.launchOnMain
import ca.zenvazo.jasper.common.utils.pxToDp
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.JasperKorePlayerEntryPoint
import ca.zenvazo.jasper.player.JasperKorePlayerEntryPointDelegate
import ca.zenvazo.jasper.player.JasperKorePlayerFactory
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.JasperPlayerControls
import ca.zenvazo.jasper.player.JasperPlayerErrorListener
import ca.zenvazo.jasper.player.JasperPlayerEventListener
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.JasperPlaylistManager
import ca.zenvazo.jasper.player.models.JasperAudioTrack
import ca.zenvazo.jasper.player.models.JasperContent
import ca.zenvazo.jasper.player.models.JasperDeviceScreenSize
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import ca.zenvazo.jasper.player.models.JasperPlayerViewSize
import ca.zenvazo.jasper.player.models.JasperVideoQuality
import ca.zenvazo.jasper.player.models.ad.JasperAdEvent
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperTvCaptionsStyleConfiguration
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.viewmodels.player.JasperPlayerViewModel
import ca.zenvazo.jasper.viewmodels.player.JasperPlayerViewModelNavigationDelegate
import ca.zenvazo.jasper.viewmodels.player.advertising.JasperPauseAdOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.settings.JasperTvCaptionsStyle

import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.initialization.AdapterStatus
import com.dralanor.trikot.http.exception.HttpRequestTimeoutException
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

import java.net.SocketException
import java.util.Objects

import javax.net.ssl.SSLException

import kotlinx.atomicfu.atomic

/**
 * Abstract player view that implements the view, error, control, lifecycle and navigation
 * interfaces at once, so the core player and the view model can call back into one object.
 * Subclasses provide the concrete PlayerView, overlay containers and every configureXxx overlay
 * hook.
 */
abstract class BaseJasperPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle),
    JasperPlayerViewInterface,
    JasperPlayerErrorListener,
    JasperPlayerControls,
    DefaultLifecycleObserver,
    JasperPlayerViewModelNavigationDelegate {

    /**
     * Holds the delegate built by the last configure call; it is assigned only after setUpPlayer
     * has been called with it.
     */
    var korePlayerEntryPointDelegate: JasperKorePlayerEntryPointDelegate? = null

    /**
     * Factory hook for the subclass; configure passes its own completion lambda here, and that
     * lambda is where stored playback requests get applied.
     */
    abstract fun createKorePlayerEntryPointDelegate(
        lifecycleOwner: LifecycleOwner,
        backendConfiguration: JasperBackendConfiguration,
        brandConfigurationOverride: JasperBrandConfiguration,
        analyticsInformation: JasperHostApplicationAnalyticsInformation?,
        customMetadataOverride: JasperCustomMetadata?,
        offline: Boolean,
        drmLevel: JasperDrmLevel?,
        completion: (() -> Unit)?
    ): JasperKorePlayerEntryPointDelegate

    /**
     * Single-request convenience overload; it wraps the request in a one-element list and
     * delegates to the list overload.
     */
    @UiThread
    fun configure(
        lifecycleOwner: LifecycleOwner,
        backendConfiguration: JasperBackendConfiguration,
        playbackRequest: JasperPlaybackRequest,
        brandConfigurationOverride: JasperBrandConfiguration = JasperBrandConfiguration.notConfigured,
        analyticsInformation: JasperHostApplicationAnalyticsInformation? = null,
        customMetadataOverride: JasperCustomMetadata? = null,
        drmLevel: JasperDrmLevel? = null,
        completion: (() -> Unit)? = null
    ) {
        configure(
            lifecycleOwner = lifecycleOwner,
            backendConfiguration = backendConfiguration,
            playbackRequests = listOf(playbackRequest),
            brandConfigurationOverride = brandConfigurationOverride,
            analyticsInformation = analyticsInformation,
            customMetadataOverride = customMetadataOverride,
            drmLevel = drmLevel,
            completion = completion
        )
    }

    /**
     * List overload without a starting item; it forwards with initialContentId = null, so the core
     * player picks its own first item.
     */
    @UiThread
    fun configure(
        lifecycleOwner: LifecycleOwner,
        backendConfiguration: JasperBackendConfiguration,
        playbackRequests: List<JasperPlaybackRequest>,
        brandConfigurationOverride: JasperBrandConfiguration = JasperBrandConfiguration.notConfigured,
        analyticsInformation: JasperHostApplicationAnalyticsInformation? = null,
        customMetadataOverride: JasperCustomMetadata? = null,
        drmLevel: JasperDrmLevel? = null,
        completion: (() -> Unit)? = null
    ) {
        configure(
            lifecycleOwner = lifecycleOwner,
            backendConfiguration = backendConfiguration,
            playbackRequests = playbackRequests,
            initialContentId = null,
            brandConfigurationOverride = brandConfigurationOverride,
            analyticsInformation = analyticsInformation,
            customMetadataOverride = customMetadataOverride,
            drmLevel = drmLevel,
            completion = completion
        )
    }

    /**
     * Overload for setting up a player with no content yet; the empty list means the completion
     * will not call setPlaybackRequests, and content must come later through
     * setPlaybackRequest(s).
     */
    @UiThread
    fun configure(
        lifecycleOwner: LifecycleOwner,
        backendConfiguration: JasperBackendConfiguration,
        brandConfigurationOverride: JasperBrandConfiguration = JasperBrandConfiguration.notConfigured,
        analyticsInformation: JasperHostApplicationAnalyticsInformation? = null,
        customMetadataOverride: JasperCustomMetadata? = null,
        drmLevel: JasperDrmLevel? = null,
        completion: (() -> Unit)? = null
    ) {
        configure(
            lifecycleOwner = lifecycleOwner,
            backendConfiguration = backendConfiguration,
            playbackRequests = emptyList(),
            brandConfigurationOverride = brandConfigurationOverride,
            analyticsInformation = analyticsInformation,
            customMetadataOverride = customMetadataOverride,
            drmLevel = drmLevel,
            completion = completion
        )
    }

    /**
     * Main setup path that every configure overload ends in. It must run on the UI thread and only
     * once per setup cycle; a second call before destroy throws AlreadySetupException.
     */
    @UiThread
    fun configure(
        lifecycleOwner: LifecycleOwner,
        backendConfiguration: JasperBackendConfiguration,
        playbackRequests: List<JasperPlaybackRequest>,
        initialContentId: String? = null,
        brandConfigurationOverride: JasperBrandConfiguration = JasperBrandConfiguration.notConfigured,
        analyticsInformation: JasperHostApplicationAnalyticsInformation? = null,
        customMetadataOverride: JasperCustomMetadata? = null,
        drmLevel: JasperDrmLevel? = null,
        completion: (() -> Unit)? = null
    ) {
        // The lazy message lambda throws AlreadySetupException itself, so callers see that
        // exception instead of the IllegalStateException that check would otherwise raise.
        check(!alreadySetup.value) { throw AlreadySetupException() }
        // A fresh CancellableManager is created for each setup, because destroy cancels the
        // previous one and a cancelled manager cannot be reused for the new player session.
        cancellableManager = CancellableManager()
        this.playbackRequests = playbackRequests
        // The flag is raised before any async work starts, so a re-entrant configure call during
        // setup is rejected. destroyed is cleared so that a view destroyed earlier can be set up
        // again.
        alreadySetup.value = true
        destroyed.value = false
        lifecycleOwnerWrapper = LifecycleOwnerWrapper(lifecycleOwner)

        // Observer registration is posted to the main thread. If the owner is already resumed,
        // onResume may fire before korePlayer exists, which is why createPlayer also checks for
        // RESUMED itself.
        context.launchOnMain {
            lifecycleOwner.lifecycle.addObserver(this@BaseJasperPlayerView)
        }

        // The whole setup is treated as offline when even one request is offline, for example one
        // offline item in a list of three makes isOffline true. This flag later skips the
        // online-only overlays in createPlayer.
        val isOffline = playbackRequests.any { it.isOffline() }

        val delegate = createKorePlayerEntryPointDelegate(
            lifecycleOwner = lifecycleOwner,
            backendConfiguration = backendConfiguration,
            brandConfigurationOverride = brandConfigurationOverride,
            analyticsInformation = analyticsInformation,
            customMetadataOverride = customMetadataOverride,
            offline = isOffline,
            drmLevel = drmLevel
        ) {
            // Reads the field, not the parameter, at completion time. A setPlaybackRequest call
            // made in between therefore wins, cleanUp (which nulls it) suppresses the load, and an
            // empty list loads nothing.
            this@BaseJasperPlayerView.playbackRequests?.takeIf { it.isNotEmpty() }?.let {
                setPlaybackRequests(
                    playbackRequests = it,
                    initialContentId = initialContentId
                )
            }
            // The host completion always runs after the requests are handed over, whether or not
            // any requests existed.
            completion?.invoke()
        }

        // The setup manager is passed in so that destroy can cancel this setup through
        // cancellableManager.cancel().
        JasperKorePlayerEntryPoint.setUpPlayer(
            backendConfiguration,
            delegate,
            brandConfigurationOverride,
            isOffline,
            cancellableManager
        )
        korePlayerEntryPointDelegate = delegate
    }

    // PLAYER CONFIGURATION AND STATE
    var korePlayer: JasperKorePlayer? = null

    /**
     * Fade duration shared by the pause ad overlay show and hide animations in loadPauseAd.
     */
    val overlayFadeDurationInMs = 150L

    /**
     * Exposes the constructor context through the view interface without going through
     * View.getContext.
     */
    override val playerViewContext: Context = context

    abstract fun configureSkipBreaks(player: JasperKorePlayer)

    abstract fun configureLiveBackgroundOverlay(player: JasperKorePlayer)

    abstract fun configurePreviewOverlay(player: JasperKorePlayer)

    abstract fun configureBlackoutOverlay(player: JasperKorePlayer)

    abstract fun configurePerformanceOverlay(player: JasperKorePlayer)

    abstract fun configureErrorOverlay(player: JasperKorePlayer)

    abstract fun configureEndScreen(player: JasperKorePlayer)

    abstract fun configureAccessibilityOverlay(player: JasperKorePlayer)

    abstract fun configureUpNextOverlay(player: JasperKorePlayer)

    abstract fun configureLoadingOverlay(player: JasperKorePlayer)

    abstract fun configureMinimizedPlayerOverlay(player: JasperKorePlayer)

    abstract fun configureControlsOverlay(player: JasperKorePlayer)

    abstract fun configureDebugOverlay(player: JasperKorePlayer)

    /**
     * Overload run by createPlayer before the core player exists, so the loading overlay can show
     * a back arrow while configuration is still being fetched.
     */
    abstract fun configureLoadingOverlay(backArrowEnabled: Boolean)

    /**
     * Container that loadPauseAd fills with AdManagerAdView instances; its id anchors the ad's
     * constraints.
     */
    abstract val pauseAdOverlay: ViewGroup

    /**
     * Created on first access of playerAdView and added into adViewContainer at that moment. Later
     * accesses return the same FrameLayout, so it is added only once.
     */
    private val imaAdViewContainer: ViewGroup by lazy {
        FrameLayout(context.applicationContext).also {
            it.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // This addView runs inside the lazy initializer, so adViewContainer must already be
            // available the first time playerAdView is read.
            adViewContainer.addView(it)
        }
    }

    /**
     * End margin, in pixels, applied to the pause ad's layout params.
     */
    abstract val pauseAdEndMargin: Int
    abstract val adViewContainer: ViewGroup

    /**
     * Listeners are kept as an immutable snapshot that is swapped whole. Dispatch loops iterate a
     * stable list even if a listener adds or removes listeners while it is being called.
     */
    private val playerEventListeners = atomic(emptyList<JasperPlayerEventListener>())
    /**
     * True from configure until destroy; guards against a second configure call.
     */
    private val alreadySetup = atomic(false)
    /**
     * Most recent requests given by the host. configure's completion replays them, and cleanUp
     * clears them.
     */
    private var playbackRequests: List<JasperPlaybackRequest>? = null

    /**
     * Makes destroy idempotent; configure resets it to false when a new setup begins.
     */
    private val destroyed = atomic(false)

    val isDestroyed: Boolean
        get() = destroyed.value

    // By default, the view destroys itself when detached from its window
    private val destroyOnDetachState = atomic(true)
    /**
     * Completion stored by invokeOnDetach while the view is still attached; onDetachedFromWindow
     * runs it once and then clears it.
     */
    private var detachCallback: (() -> Unit)? = null
    /**
     * When true, removing the view from its window destroys the player; set it to false to keep
     * the player alive across detach and reattach.
     */
    var destroyOnDetach: Boolean
        get() = destroyOnDetachState.value
        set(value) {
            destroyOnDetachState.value = value
        }

    /**
     * Only one error listener at a time; setting a new one replaces the old one.
     */
    private var errorListener: JasperPlayerErrorListener? = null
    private var captionsStyleConfiguration: JasperTvCaptionsStyleConfiguration? = null
    /**
     * The pause ad currently inside pauseAdOverlay, kept so the next load can remove it first.
     */
    private var pauseAdView: AdManagerAdView? = null
    /**
     * Replaced by configure and cancelled by destroy.
     */
    private var cancellableManager: CancellableManager = CancellableManager()

    // Player view components
    lateinit var lifecycleOwnerWrapper: LifecycleOwnerWrapper
    /**
     * Shared DRM level state: the media codec error handler and the player wrapper factory built
     * in createPlayer both get this same instance, so a level set here is the one they see.
     */
    private val drmLevelManager = DrmLevelManager()
    /**
     * Links the handler to the shared manager at construction, before any player exists.
     */
    private val mediaCodecErrorHandler = MediaCodecErrorHandler().also {
        it.drmLevelManager = this.drmLevelManager
    }
    /**
     * createPlayer hands this service to the platform service provider, then registers this view
     * as its ad view once the player is stored.
     */
    private val openMeasurementService: AndroidOpenMeasurementService =
        AndroidOpenMeasurementService(context)

    // Player view public API
    abstract override val playerView: PlayerView

    /**
     * Null until createPlayer stores a player, and null again after destroy.
     */
    val playerViewModel: JasperPlayerViewModel?
        get() = korePlayer?.viewModelController?.viewModel

    /**
     * The public ad view is the lazily built IMA container, not adViewContainer itself.
     */
    override val playerAdView: ViewGroup
        get() = imaAdViewContainer

    abstract val playerAdOverlay: View

    /**
     * Replaces the stored requests with this single one and forwards it marked as coming from
     * outside the player. Unlike the other setters it does not move the player to
     * LOADING_PLAYBACK_REQUEST by itself.
     */
    override fun setPlaybackRequest(playbackRequest: JasperPlaybackRequest) {
        warnOnInternalVideoPlayerUnavailableForPublicAPI("setPlaybackRequest")
        playbackRequests = listOf(playbackRequest)
        korePlayer?.setPlaybackRequest(playbackRequest, JasperPlaybackSessionContext(JasperPlaybackSessionContextComingFrom.EXTERNAL))
    }

    /**
     * DRM-aware variant: it enters the loading state, stores the level in the shared manager, and
     * only then forwards to the one-argument overload, so the level is in place before the request
     * reaches the player.
     */
    fun setPlaybackRequest(playbackRequest: JasperPlaybackRequest, drmLevel: JasperDrmLevel?) {
        warnOnInternalVideoPlayerUnavailableForPublicAPI("setPlaybackRequest")
        playbackRequests = listOf(playbackRequest)
        korePlayer?.setPlayerState(JasperPlayerState.LOADING_PLAYBACK_REQUEST)
        drmLevelManager.drmLevel = drmLevel
        setPlaybackRequest(playbackRequest)
    }

    /**
     * Also stored when korePlayer is null, so a pending configure completion will pick up this
     * list instead of the one given to configure.
     */
    override fun setPlaybackRequests(playbackRequests: List<JasperPlaybackRequest>, initialContentId: String?) {
        warnOnInternalVideoPlayerUnavailableForPublicAPI("setPlaybackRequests")
        this.playbackRequests = playbackRequests
        korePlayer?.setPlayerState(JasperPlayerState.LOADING_PLAYBACK_REQUEST)
        korePlayer?.setPlaybackRequests(playbackRequests, JasperPlaybackSessionContext(JasperPlaybackSessionContextComingFrom.EXTERNAL), initialContentId)
    }

    fun setErrorListener(eventListener: JasperPlayerErrorListener) {
        errorListener = eventListener
    }

    fun removeErrorListener() {
        errorListener = null
    }

    /**
     * Returns false when no listener is set, which reports the error as not handled.
     */
    override fun handleError(error: JasperPlayerError): Boolean = errorListener?.handleError(error) ?: false

    /**
     * Copy, append, then publish. Adding the same listener twice makes it receive every event
     * twice.
     */
    fun addPlayerEventListener(eventListener: JasperPlayerEventListener) {
        val currentListeners = playerEventListeners.value
        val newListeners = mutableListOf<JasperPlayerEventListener>()
        newListeners.addAll(currentListeners)
        newListeners.add(eventListener)
        playerEventListeners.value = newListeners
    }

    /**
     * List.remove drops only the first matching entry, so a listener added twice needs two
     * removals.
     */
    fun removePlayerEventListener(eventListener: JasperPlayerEventListener) {
        val currentListeners = playerEventListeners.value
        val newListeners = mutableListOf<JasperPlayerEventListener>()
        newListeners.addAll(currentListeners)
        newListeners.remove(eventListener)
        playerEventListeners.value = newListeners
    }

    /**
     * Logs each state change before fanning it out to the listener snapshot.
     */
    override fun onPlayerStateChanged(state: JasperPlayerState) {
        JasperLogger.instance.d(TAG, "EFFECTIVE_PLAYER_STATE: new state = $state")
        playerEventListeners.value.forEach { it.onPlayerStateChanged(state) }
    }

    override fun onPlaybackPositionChanged(positionInSeconds: Int) {
        playerEventListeners.value.forEach { it.onPlaybackPositionChanged(positionInSeconds) }
    }

    override fun onUserInteraction(userInteraction: JasperUserInteraction) {
        playerEventListeners.value.forEach { it.onUserInteraction(userInteraction) }
    }

    override fun onAdEvent(event: JasperAdEvent) {
        playerEventListeners.value.forEach { it.onAdEvent(event) }
    }

    override fun onBookmark(contentId: String, timestampInSeconds: Int) {
        playerEventListeners.value.forEach { it.onBookmark(contentId, timestampInSeconds) }
    }

    /**
     * Runs the destroy completion now, or defers it to window detach. A null completion returns at
     * once.
     */
    private fun invokeOnDetach(onComplete: (() -> Unit)?) {
        onComplete ?: return
        /*
         * When the view destroys itself on detach, completion is deferred until it is detached from its window
         */
        if (destroyOnDetach && isAttachedToWindow) {
            // Deferred case: while the view is still attached and destroyOnDetach is set, the
            // completion waits until onDetachedFromWindow invokes detachCallback.
            detachCallback = {
                JasperLogger.v(TAG, "View detached. The view is now destroyed")
                onComplete()
            }
        } else {
            // Runs the completion at once when the view will not destroy itself on detach or is
            // already detached.
            onComplete()
        }
    }

    override fun onControlsOverlayVisibilityChanged(isVisible: Boolean) {
        playerEventListeners.value.forEach { it.onControlsOverlayVisibilityChanged(isVisible) }
    }

    override fun onContentChanged(content: JasperContent?) {
        playerEventListeners.value.forEach { it.onContentChanged(content) }
    }

    override fun onPlaybackSessionEnded() {
        playerEventListeners.value.forEach { it.onPlaybackSessionEnded() }
    }

    /**
     * Default is a no-op that also never calls onAnimationEnd; subclasses with a styling modal
     * override it.
     */
    override fun closeClosedCaptionsStylingModal(onAnimationEnd: (() -> Unit)?) {
    }

    override fun openClosedCaptionsStylingModal() {}

    /**
     * Builds a fixed caption style from currentCaptionsStyle and applies it to the PlayerView's
     * subtitle view, which may be null. Subclasses that override this must call super.
     */
    @CallSuper
    @OptIn(UnstableApi::class)
    open fun configureSubtitleView() {
        playerView.subtitleView?.run {
            val style = currentCaptionsStyle?.style
            // Without a configured style, captions use the boxed background
            val backgroundColor = if (currentCaptionsStyle == null || style == JasperTvCaptionsStyle.BOX) {
                // Resource lookup is wrapped so that a missing color falls back to alpha 153
                // black. 153 out of 255 is 60 percent opacity, matching the resource's name.
                try {
                    this@BaseJasperPlayerView.resources.getColor(R.color.colorBlack_60_percent, null)
                } catch (ex: Throwable) {
                    JasperLogger.instance.e(TAG, "Was not able to getColor for subtitle background")
                    Color.argb(153, 0, 0, 0)
                }
            } else {
                Color.TRANSPARENT
            }
            // Maps the chosen style to an edge type: OUTLINE gives an outline, SHADOW gives a drop
            // shadow, and BOX or no style gives no edge.
            val textEdgeType = when (style) {
                JasperTvCaptionsStyle.OUTLINE -> CaptionStyleCompat.EDGE_TYPE_OUTLINE
                JasperTvCaptionsStyle.SHADOW -> CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW
                else -> CaptionStyleCompat.EDGE_TYPE_NONE
            }
            // Edges are drawn in black only for the OUTLINE and SHADOW styles, so BOX text has no
            // visible edge color.
            val textEdgeColor = when (style) {
                JasperTvCaptionsStyle.SHADOW,
                JasperTvCaptionsStyle.OUTLINE -> Color.BLACK
                else -> Color.TRANSPARENT
            }
            // Falls back to the system sans-serif typeface if the bundled bold font cannot be
            // loaded.
            val typeFace = try {
                this@BaseJasperPlayerView.resources.getFont(R.font.open_sans_bold)
            } catch (ex: Throwable) {
                JasperLogger.instance.e(TAG, "Was not able to getFont for subtitle")
                Typeface.SANS_SERIF
            }
            // Text is always white and the window color transparent; only the background, the edge
            // and the typeface vary by style.
            val captionStyleCompat = CaptionStyleCompat(
                Color.WHITE,
                backgroundColor,
                Color.TRANSPARENT,
                textEdgeType,
                textEdgeColor,
                typeFace
            )
            // Turning off embedded sizes and styles makes this style win over styling carried in
            // the caption stream itself.
            setApplyEmbeddedFontSizes(false)
            setApplyEmbeddedStyles(false)
            setStyle(captionStyleCompat)
        }
    }

    /**
     * Hides the built-in subtitle view when the host draws captions itself, and shows it
     * otherwise.
     */
    @OptIn(UnstableApi::class)
    override fun closedCaptionHandledExternally(handledExternally: Boolean) {
        playerView.subtitleView?.run {
            this.visibility = if (handledExternally) View.GONE else View.VISIBLE
        }
    }

    override fun prepareBannerAd(adData: JasperDisplayAdData) {}
    override fun closeBannerAd(onAnimationEnd: (() -> Unit)?) {}

    /**
     * Takes a snapshot of korePlayer and does nothing if none exists yet. Loading is posted to the
     * main thread because it creates and adds views.
     */
    override fun preparePauseAd(adData: JasperDisplayAdData) {
        val korePlayer = korePlayer ?: return
        context.launchOnMain {
            loadPauseAd(korePlayer.viewModelController.viewModel.pauseAdOverlayComponent, adData)
        }
    }

    /**
     * Intentionally does nothing here; hiding is driven by the hidden flag that loadPauseAd
     * observes.
     */
    override fun closePauseAd() {}

    /**
     * Read by configureSubtitleView; setting it does not restyle captions until that method runs
     * again.
     */
    var currentCaptionsStyle: JasperTvCaptionsStyleConfiguration?
        get() = captionsStyleConfiguration
        set(value) {
            captionsStyleConfiguration = value
        }

    /**
     * Falls back to JasperPlaylistManager.none, so callers never get null before the player
     * exists.
     */
    override val playlistManager: JasperPlaylistManager
        get() {
            warnOnInternalVideoPlayerUnavailableForPublicAPI("playlistManager")
            return korePlayer?.playlistManager ?: JasperPlaylistManager.none
        }

    // PLAYER VIEW CONFIGURATION
    open fun configureKorePlayer() {
        korePlayer?.run {
            configureEndScreen(this)
            configureMinimizedPlayerOverlay(this)
            configureAccessibilityOverlay(this)
            configureSkipBreaks(this)
        }
    }

    /**
     * Builds and wires the core player. The order matters: the DRM level goes into the shared
     * manager before the factory gets it, and korePlayer is set before the size update and the
     * overlays, which read it.
     */
    @UiThread
    open suspend fun createPlayer(
        lifecycleOwner: LifecycleOwner,
        configuration: JasperConfigurationProvider,
        analyticsInformation: JasperHostApplicationAnalyticsInformation? = null,
        customMetadataOverride: JasperCustomMetadata? = null,
        drmLevel: JasperDrmLevel?,
        offline: Boolean = false,
        error: Throwable? = null,
        completion: (() -> Unit)?
    ) {
        // The loading overlay is shown first, before any player exists; without a player
        // configuration the back arrow defaults to off.
        configureLoadingOverlay(configuration.playerConfiguration?.backArrowEnabled ?: false)
        // A configuration fetch failure is turned into a JasperPlayerError and passed to the
        // factory, so the player is still created and can show that error.
        val fetchingConfigurationError: JasperPlayerError? = error
            ?.let {
                mapInitializationException(it)
            }

        drmLevelManager.drmLevel = drmLevel
        val player = JasperKorePlayerFactory.createPlayer(
            AndroidPlayerWrapperFactory(this, drmLevelManager, mediaCodecErrorHandler),
            configuration,
            AndroidAnalyticsProvider(Objects.requireNonNull(context)),
            AndroidPlatformServiceProvider(openMeasurementService),
            analyticsInformation,
            fetchingConfigurationError
        )

        // Live background, blackout and up-next overlays are skipped for offline playback.
        if (!offline) {
            configureLiveBackgroundOverlay(player)
            configureBlackoutOverlay(player)
            configureUpNextOverlay(player)
        }

        player.setCustomMetadataOverride(customMetadataOverride)
        // Stored before openMeasurementService.setAdView and updatePlayerViewSize, which both
        // depend on the player being reachable from this view.
        korePlayer = player
        openMeasurementService.setAdView(this@BaseJasperPlayerView)

        // When the codec error handler gives up on its own fallback, the player reloads silently
        // in the same session context.
        mediaCodecErrorHandler.onFallbackToCommonError = { playbackSessionContext ->
            player.reloadSilentlyAfterError(playbackSessionContext)
        }

        // Routes the view model's navigation requests to this view, which forwards them to the
        // event listeners.
        player.viewModelController.navigationDelegate = this
        // CREATED is set before the remaining overlays are configured, so they start from the
        // created state.
        player.setPlayerState(JasperPlayerState.CREATED)
        updatePlayerViewSize()
        configureLoadingOverlay(player)
        configureErrorOverlay(player)
        configurePreviewOverlay(player)
        configureDebugOverlay(player)
        configurePerformanceOverlay(player)
        configureControlsOverlay(player)

        // Covers an owner that is already resumed. onResume could have fired before korePlayer
        // existed, and then its onPresented call did nothing.
        if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            player.viewModelController.onPresented()
        }
        // The completion runs only after the player is stored and every overlay is configured.
        completion?.invoke()
    }

    /**
     * Navigation requests from the view model are relayed to every registered listener; the view
     * itself performs no navigation.
     */
    override fun handleFullscreen() {
        playerEventListeners.value.forEach { it.handleFullscreen() }
    }

    override fun handleMultiplex() {
        playerEventListeners.value.forEach { it.handleMultiplex() }
    }

    override fun navigateToWifiOnlySetting() {
        playerEventListeners.value.forEach { it.handleNavigationToWifiOnlySetting() }
    }

    override fun handleNavigationToSubscription(contentId: String) {
        playerEventListeners.value.forEach { it.handleNavigationToSubscription(contentId) }
    }

    override fun handleNavigationToSignIn() {
        playerEventListeners.value.forEach { it.handleNavigationToSignIn() }
    }

    override fun handleNavigationToSignInForUpNext(context: JasperUpNextContext) {
        playerEventListeners.value.forEach { it.handleNavigationToSignInForUpNext(context) }
    }

    override fun handleNavigateBack() {
        playerEventListeners.value.forEach { it.handleNavigateBack() }
    }

    // JasperPlayerControls public interface

    override fun play() {
        // Each public control below follows the same pattern: log a warning when no player exists,
        // then forward with a null-safe call, so calling it before setup does nothing.
        warnOnInternalVideoPlayerUnavailableForPublicAPI("play")
        korePlayer?.play()
    }

    override fun pause() {
        warnOnInternalVideoPlayerUnavailableForPublicAPI("pause")
        korePlayer?.pause()
    }

    override fun setVolume(volume: Int) {
        warnOnInternalVideoPlayerUnavailableForPublicAPI("setVolume")
        korePlayer?.setVolume(volume)
    }

    override fun setMute(isMuted: Boolean) {
        warnOnInternalVideoPlayerUnavailableForPublicAPI("setMute")
        korePlayer?.setMute(isMuted)
    }

    override fun setClosedCaptionsActive(active: Boolean) {
        warnOnInternalVideoPlayerUnavailableForPublicAPI("setClosedCaptionsActive")
        korePlayer?.setTextTrackActive(active)
    }

    /**
     * The choice of interaction depends on the ad overlay's current visibility: GONE is reported
     * as a player interaction, and any other state as an overlay interaction.
     */
    override fun showOrHideAdOverlay() {
        korePlayer?.let {
            if (playerAdOverlay.visibility == View.GONE) {
                it.viewModelController.viewModel.controlOverlayComponent.onPlayerInteraction()
            } else {
                it.viewModelController.viewModel.controlOverlayComponent.onOverlayInteraction()
            }
        }
    }

    override fun skipForward() {
        warnOnInternalVideoPlayerUnavailableForPublicAPI("skipForward")
        korePlayer?.skipForward()
    }

    override fun skipBackward() {
        warnOnInternalVideoPlayerUnavailableForPublicAPI("skipBackward")
        korePlayer?.skipBackward()
    }

    override fun seekTo(timestampInMilliseconds: Int) {
        warnOnInternalVideoPlayerUnavailableForPublicAPI("seekTo")
        // The seek completion is an empty lambda, so callers of this API get no callback when the
        // seek finishes.
        korePlayer?.seekTo(timestampInMilliseconds) {}
    }

    override fun seekToLive() {
        warnOnInternalVideoPlayerUnavailableForPublicAPI("seekToLive")
        korePlayer?.seekToLive()
    }

    override fun togglePlayPause() {
        warnOnInternalVideoPlayerUnavailableForPublicAPI("togglePlayPause")
        korePlayer?.togglePlayPause()
    }

    fun setVideoQuality(videoQuality: JasperVideoQuality?) {
        warnOnInternalVideoPlayerUnavailableForPublicAPI("setVideoQuality")
        korePlayer?.setQualityLevelFromVideoQuality(videoQuality)
    }

    override fun setOverlaysAndControlsDisabled(disabled: Boolean) {
        warnOnInternalVideoPlayerUnavailableForPublicAPI("setOverlaysAndControlsDisabled")
        korePlayer?.setOverlaysAndControlsDisabled(disabled)
    }

    @Deprecated("Use JasperPlaybackOverrides in JasperPlaybackRequest instead")
    fun setAdZoneOverride(adZoneOverride: JasperAdZoneConfiguration?) {
        warnOnInternalVideoPlayerUnavailableForPublicAPI("setAdZoneOverride")
        korePlayer?.setAdZoneOverride(adZoneOverride)
    }

    fun setCustomMetadataOverride(customMetadataOverride: JasperCustomMetadata?) {
        warnOnInternalVideoPlayerUnavailableForPublicAPI("setCustomMetadataOverride")
        korePlayer?.setCustomMetadataOverride(customMetadataOverride)
    }

    fun setAvailableAudioTracks(audioTracks: Array<JasperAudioTrack>?) {
        warnOnInternalVideoPlayerUnavailableForPublicAPI("setAvailableAudioTracks")
        korePlayer?.setAvailableAudioTracks(audioTracks)
    }

    // JasperPlayerViewInterface public interface

    override fun cleanUp() {
        // Clearing the stored requests also stops a pending configure completion from loading them
        // later.
        playbackRequests = null
        korePlayer?.cleanUp()
    }

    /**
     * Tears down the session once. Repeated calls return early without running onComplete.
     */
    @UiThread
    override fun destroy(onComplete: (() -> Unit)?) {
        if (isDestroyed) {
            JasperLogger.v(TAG, "Already destroyed, skipping")
            return
        }
        // The flag is set first, so a re-entrant destroy triggered by the teardown below returns
        // early.
        destroyed.value = true
        // Cancels setup work started by configure through this manager.
        cancellableManager.cancel()
        // Detaches ExoPlayer from the view before the core player is destroyed.
        playerView.player = null
        mediaCodecErrorHandler.destroy()
        // With a player, the completion is chained after the player's own async destroy; the elvis
        // branch covers the case with no player and still routes the completion through
        // invokeOnDetach.
        korePlayer?.destroy {
            JasperLogger.v(TAG, "JasperKorePlayer and JasperPlatformPlayer are destroyed")
            invokeOnDetach(onComplete)
        } ?: invokeOnDetach(onComplete)
        // Cleared right after destroy is started, so public calls from this point on only log
        // warnings.
        korePlayer = null
        errorListener = null
        // Lets configure be called again on this same view.
        alreadySetup.value = false
    }

    /**
     * Tells the view model it is visible again each time the owner resumes; it does nothing before
     * createPlayer has stored a player.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        korePlayer?.viewModelController?.onPresented()
    }

    /**
     * Publishes the device screen size to the global configuration each time the view is attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val deviceScreenDimensions = DisplayUtils.getDisplayRect(context)
        JasperConfiguration.deviceScreenSize.value =
            JasperDeviceScreenSize(deviceScreenDimensions.width(), deviceScreenDimensions.height())
    }

    /**
     * Destroys on detach only when destroyOnDetach is set; destroy runs first, so a completion
     * that invokeOnDetach deferred runs after teardown has started. The callback is dropped either
     * way.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (destroyOnDetach) {
            // If the host already called destroy, this call returns early and only the deferred
            // callback below runs.
            destroy()
            detachCallback?.invoke()
        }
        detachCallback = null
    }

    /**
     * Attaches ExoPlayer to the PlayerView and, for a non-null player, reapplies the kore player's
     * overlays and the caption style.
     */
    override fun setPlayer(player: ExoPlayer?) {
        playerView.player = player
        if (player != null) {
            configureKorePlayer()
            configureSubtitleView()
        }
    }

    /**
     * Maps a configuration fetch failure to a player error: HTTP timeout, SSL, socket and any
     * other exception each get their own error type. Every branch disables retry and keeps the
     * full stack trace.
     */
    private fun mapInitializationException(fetchingConfigurationException: Throwable): JasperPlayerError = when (fetchingConfigurationException) {
        is HttpRequestTimeoutException -> {
            JasperLogger.instance.d(
                TAG,
                "mapInitializationExceptionToJasperError: Timeout, ${fetchingConfigurationException::class.simpleName} -- ${fetchingConfigurationException.message}"
            )
            JasperPlayerError(
                JasperPlayerErrorType.BRAND_CONFIGURATION_TIMEOUT,
                message = "Fetching the brand configuration resulted in a timeout",
                stackTraceMessage = fetchingConfigurationException.stackTraceToString(),
                canBeRetried = JasperPlayerError.CanBeRetried.DISABLED
            )
        }
        is SSLException -> {
            JasperLogger.instance.d(
                TAG,
                "mapInitializationExceptionToJasperError SSL Exception, ${fetchingConfigurationException.cause} -- ${fetchingConfigurationException.message}"
            )
            JasperPlayerError(
                JasperPlayerErrorType.BRAND_CONFIGURATION_SSL,
                stackTraceMessage = fetchingConfigurationException.stackTraceToString(),
                message = "Fetching the brand configuration resulted in an SSL error",
                canBeRetried = JasperPlayerError.CanBeRetried.DISABLED
            )
        }
        is SocketException -> {
            JasperLogger.instance.d(
                TAG,
                "mapInitializationExceptionToJasperError Connection Interrupted, ${fetchingConfigurationException.cause} -- ${fetchingConfigurationException.message}"
            )
            JasperPlayerError(
                JasperPlayerErrorType.BRAND_CONFIGURATION_CONNECTION_INTERRUPTED,
                message = "Fetching the brand configuration resulted in a connection interrupted error",
                stackTraceMessage = fetchingConfigurationException.stackTraceToString(),
                canBeRetried = JasperPlayerError.CanBeRetried.DISABLED
            )
        }
        else -> {
            JasperLogger.instance.d(
                TAG,
                "mapInitializationExceptionToJasperError unknown, ${fetchingConfigurationException::class.simpleName} -- ${fetchingConfigurationException.message}"
            )
            JasperPlayerError(
                JasperPlayerErrorType.BRAND_CONFIGURATION_UNKNOWN,
                message = "Fetching the brand configuration resulted in an unknown network error",
                stackTraceMessage = fetchingConfigurationException.stackTraceToString(),
                canBeRetried = JasperPlayerError.CanBeRetried.DISABLED
            )
        }
    }

    /**
     * Any layout size change is pushed to the core player as the new view size.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        updatePlayerViewSize()
    }

    /**
     * Sends width and measured height converted from pixels to dp; it does nothing while
     * korePlayer is null.
     */
    private fun updatePlayerViewSize() {
        korePlayer?.setPlayerViewSize(
            JasperPlayerViewSize(
                width.pxToDp,
                measuredHeight.pxToDp
            )
        )
    }

    /**
     * Replaces any earlier pause ad with a new AdManagerAdView, requests the ad, places it in
     * pauseAdOverlay, and drives overlay visibility from the component's hidden flag.
     */
    private fun loadPauseAd(
        pauseAdOverlayComponent: JasperPauseAdOverlayComponent,
        adData: JasperDisplayAdData
    ) {
        // Only one pause ad view is kept: the earlier one is removed before a new one is built.
        pauseAdView?.let {
            pauseAdOverlay.removeView(it)
            pauseAdView = null
        }

        // The ad size comes straight from the ad data's width and height.
        val adView = AdManagerAdView(context)
        adView.adSize = AdSize(
            adData.adSize.width,
            adData.adSize.height
        )
        adView.adUnitId = adData.adParameters.adUnit

        // Reports the load result and clicks back to the component; a failure also records the
        // error code and message.
        val adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                pauseAdOverlayComponent.setCurrentAdLoadingState(JasperDisplayAdLoadingState.SUCCESS)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                pauseAdOverlayComponent.setCurrentAdLoadingState(JasperDisplayAdLoadingState.FAILURE)
                pauseAdOverlayComponent.setCurrentAdError(loadAdError.code.toString(), loadAdError.message)
                JasperLogger.instance.e(TAG, "onAdFailedToLoad - Pause AdError code: ${loadAdError.code} message: ${loadAdError.message}")
            }

            override fun onAdClicked() {
                super.onAdClicked()
                pauseAdOverlayComponent.onDisplayAdClick()
            }
        }

        // Passes the non-personalized-ads setting to the AdMob adapter through network extras
        // under the "npa" key.
        val extras = Bundle()
        extras.putString("npa", adData.dataPrivacySettings.nonPersonalizedAdsSettingToString)
        val adBuilder = AdManagerAdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
        // The publisher-provided id is set only when the ad data has one.
        adData.publisherProvidedIdentifier?.let { adBuilder.setPublisherProvidedId(it) }
        // Each custom parameter pair becomes one targeting key and value on the request.
        adData.adParameters.customParams?.forEach { customTargeting ->
            adBuilder.addCustomTargeting(customTargeting.first, customTargeting.second)
        }
        // The request is started, and the component is marked as requested, before the view is
        // laid out and added to the overlay.
        adView.loadAd(adBuilder.build())
        pauseAdOverlayComponent.setCurrentAdRequested(true)
        // Constrains the ad to the overlay's end, top and bottom, which centers it vertically and
        // pins it to the end edge.
        val params: LayoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        params.endToEnd = pauseAdOverlay.id
        params.topToTop = pauseAdOverlay.id
        params.bottomToBottom = pauseAdOverlay.id
        // pauseAdEndMargin sets the distance between the ad and the overlay's end edge.
        params.marginEnd = pauseAdEndMargin
        adView.layoutParams = params
        adView.adListener = adListener
        pauseAdView = adView
        pauseAdOverlay.addView(adView)

        // Repeated values are ignored. true fades the overlay out and sets it to GONE, and false
        // fades it back to full opacity.
        pauseAdOverlayComponent.viewModel.hidden.distinctUntilChanged().observe(lifecycleOwnerWrapper.lifecycleOwner) {
            if (it) {
                pauseAdOverlay.fade(overlayFadeDurationInMs, 0.0f, endVisibility = View.GONE)
            } else {
                pauseAdOverlay.fade(overlayFadeDurationInMs, 1.0f)
            }
        }

        // Checks the Mobile Ads SDK status for the MobileAds entry after the request. A missing
        // entry, a non-READY state or an IllegalStateException only logs an error; the ad request
        // is not cancelled.
        try {
            MobileAds.getInitializationStatus()?.adapterStatusMap?.get(MobileAds::class.qualifiedName)?.takeIf {
                it.initializationState == AdapterStatus.State.READY
            } ?: run { logMobileAdsNotInitialized() }
        } catch (e: IllegalStateException) {
            logMobileAdsNotInitialized()
        }
    }

    /**
     * Error log that reminds the host to initialize Mobile Ads through JasperConfigurator at app
     * launch.
     */
    private fun logMobileAdsNotInitialized() {
        JasperLogger.instance.e(
            TAG,
            "Tried to load a Paused ad but the MobileAds initialization has not been done or has failed." +
                " Be sure to call initializeMobileAds on ${JasperConfigurator::class.simpleName} when launching the app"
        )
    }

    /**
     * The lifecycle callbacks below only forward to the empty DefaultLifecycleObserver defaults;
     * the qualified super call picks that interface's implementation.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
    }

    /**
     * Thrown by configure when it is called again before destroy.
     */
    class AlreadySetupException : Exception(
        "Player has already been setup. Use setPlaybackRequest to change the content"
    )

    /**
     * Only logs a warning and never throws, so public calls made without a player quietly do
     * nothing.
     */
    fun warnOnInternalVideoPlayerUnavailableForPublicAPI(methodName: String) {
        if (korePlayer == null) {
            JasperLogger.instance.w(TAG, "Called $methodName on public API but video player is either not created, destroyed or in preview player (autoPlay=false).")
        }
    }

    /**
     * TAG labels every log line this view writes.
     */
    companion object {
        private const val TAG = "BaseJasperPlayerView"
    }
}
