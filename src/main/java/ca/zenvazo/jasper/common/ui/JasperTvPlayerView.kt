/*
 * Android TV player view built on BaseJasperPlayerView. It inflates the TV layout and, once the
 * player exists, binds each overlay of the player's view model to its matching child view. Remote
 * key presses go first to the overlay subviews, then to the view model's tvRemoteAction, and only
 * then to the framework. Panels such as the track lists, the info overlay, the captions styler and
 * the content switcher open and close with slide, fade or bounds animations. The view shares state
 * across calls: the lazily inflated binding, korePlayer, a global focus listener, the content
 * switcher's last focus state and a main-thread handler, and destroy clears the last three.
 */
package ca.zenvazo.jasper.common.ui

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.AttributeSet
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.KeyEvent
import android.view.KeyEvent.KEYCODE_BACK
import android.view.KeyEvent.KEYCODE_BUTTON_L1
import android.view.KeyEvent.KEYCODE_BUTTON_L2
import android.view.KeyEvent.KEYCODE_BUTTON_R1
import android.view.KeyEvent.KEYCODE_BUTTON_R2
import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP
import android.view.KeyEvent.KEYCODE_ENTER
import android.view.KeyEvent.KEYCODE_MEDIA_FAST_FORWARD
import android.view.KeyEvent.KEYCODE_MEDIA_NEXT
import android.view.KeyEvent.KEYCODE_MEDIA_PAUSE
import android.view.KeyEvent.KEYCODE_MEDIA_PLAY
import android.view.KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
import android.view.KeyEvent.KEYCODE_MEDIA_PREVIOUS
import android.view.KeyEvent.KEYCODE_MEDIA_REWIND
import android.view.KeyEvent.KEYCODE_MEDIA_SKIP_BACKWARD
import android.view.KeyEvent.KEYCODE_MEDIA_SKIP_FORWARD
import android.view.KeyEvent.KEYCODE_MEDIA_STOP
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator

import androidx.annotation.OptIn
import androidx.annotation.UiThread
import androidx.core.view.isGone
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.PlayerView

import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.analytics.JasperHostApplicationAnalyticsInformation
import ca.zenvazo.jasper.api.capi.models.JasperCustomMetadata
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.common.JasperCoilImageLoader
import ca.zenvazo.jasper.common.player.JasperDrmLevel
import ca.zenvazo.jasper.common.ui.overlay.minimizedplayer.MinimizedPlayerOverlayCoordinator
import ca.zenvazo.jasper.common.utils.dpToPx
import ca.zenvazo.jasper.common.utils.fade
import ca.zenvazo.jasper.common.utils.animateVerticalPadding
import ca.zenvazo.jasper.common.utils.slideInTvPanel
import ca.zenvazo.jasper.common.utils.slideOutTvPanel
import ca.zenvazo.jasper.common.utils.isFireTv
import ca.zenvazo.jasper.common.utils.launchOnMain
import ca.zenvazo.jasper.databinding.JasperTvSkipBreaksButtonBinding
import ca.zenvazo.jasper.databinding.ViewJasperPlayerTvBinding
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.JasperKorePlayerEntryPointDelegate
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperTvCaptionsStyleConfiguration
import ca.zenvazo.jasper.viewmodels.base.JasperFocusDelegate
import ca.zenvazo.jasper.viewmodels.base.JasperTvControl
import ca.zenvazo.jasper.viewmodels.base.JasperTvRemoteAction
import ca.zenvazo.jasper.viewmodels.player.JasperOverlayActions
import ca.zenvazo.jasper.viewmodels.player.backgroundhandler.TvBackgroundOverlayState
import ca.zenvazo.jasper.viewmodels.player.popup.JasperPopUpType
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsTab
import ca.zenvazo.jasper.viewmodels.player.settings.JasperTvCaptionsSize

import coil3.request.ImageRequest

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.FriendlyObstruction
import com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder
import com.dralanor.trikot.viewmodels.ImageHeight
import com.dralanor.trikot.viewmodels.ImageWidth
import com.dralanor.trikot.viewmodels.bindViewModel

class JasperTvPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : BaseJasperPlayerView(context, attrs, defStyle), JasperFocusDelegate, AccessibilityCustomEventHandler,
    JasperTvOverlayFocusDelegate {

    /**
     * The first access inflates the TV layout with this view as its parent, so the children attach
     * here. Every overridden view getter below goes through this binding.
     */
    private val binding by lazy { ViewJasperPlayerTvBinding.inflate(LayoutInflater.from(context), this) }
    /**
     * The listener instance is kept so unregisterFocusListener can remove the same object that
     * registerFocusListener added.
     */
    private var focusChangeListener: ViewTreeObserver.OnGlobalFocusChangeListener? = null
    /**
     * Set when the captions styler opens and subtitles were showing. closeTvCaptionsStyler shows
     * them again only when this flag is true, then resets it.
     */
    private var subtitleWasVisible = false
    /**
     * Last known focus state of the content switcher. It lets updateContentSwitcherFocus open or
     * close the panel only when the state changes, not on every focus move.
     */
    private var contentSwitcherHasFocus = false
    /**
     * Stays null until configureMinimizedPlayerOverlay runs. The captions style is pushed to it
     * whenever it is set here.
     */
    private var minimizedOverlayCoordinator: MinimizedPlayerOverlayCoordinator? = null

    /**
     * The base class reads these views through the binding, so each getter returns the same
     * inflated child every time.
     */
    override val pauseAdOverlay: ViewGroup
        get() = binding.pauseAdOverlayTv.root

    override val playerView: PlayerView
        get() = binding.playerView

    override val playerAdOverlay: View
        get() = binding.playerAdOverlay

    override val adViewContainer: ViewGroup
        get() = binding.playerAdView

    /**
     * Both lambdas hop to the main thread with launchOnMain before building the player. The
     * preview variant passes no error argument, so the default declared by createPlayer applies.
     */
    override fun createKorePlayerEntryPointDelegate(
        lifecycleOwner: LifecycleOwner,
        backendConfiguration: JasperBackendConfiguration,
        brandConfigurationOverride: JasperBrandConfiguration,
        analyticsInformation: JasperHostApplicationAnalyticsInformation?,
        customMetadataOverride: JasperCustomMetadata?,
        offline: Boolean,
        drmLevel: JasperDrmLevel?,
        additionalSetupBlock: (() -> Unit)?,
    ) = JasperKorePlayerEntryPointDelegate(
        createPlayer = { appConfig, error ->
            context.launchOnMain {
                createPlayer(
                    lifecycleOwner = lifecycleOwner,
                    configuration = appConfig,
                    analyticsInformation = analyticsInformation,
                    customMetadataOverride = customMetadataOverride,
                    drmLevel = drmLevel,
                    offline = offline,
                    error = error,
                    additionalSetupBlock = additionalSetupBlock,
                )
            }
        },
        createPreviewPlayer = { appConfig: JasperConfigurationProvider ->
            context.launchOnMain {
                createPlayer(
                    lifecycleOwner = lifecycleOwner,
                    configuration = appConfig,
                    analyticsInformation = analyticsInformation,
                    customMetadataOverride = customMetadataOverride,
                    drmLevel = drmLevel,
                    offline = offline,
                    additionalSetupBlock = additionalSetupBlock,
                )
            }
        },
    )

    @UiThread
    override suspend fun createPlayer(
        lifecycleOwner: LifecycleOwner,
        configuration: JasperConfigurationProvider,
        analyticsInformation: JasperHostApplicationAnalyticsInformation?,
        customMetadataOverride: JasperCustomMetadata?,
        drmLevel: JasperDrmLevel?,
        offline: Boolean,
        error: Throwable?,
        additionalSetupBlock: (() -> Unit)?,
    ) {
        // The coroutine may run after the view has been torn down, so a destroyed view returns
        // without building anything.
        if (isDestroyed) return

        if (offline) {
            // Offline playback is rejected before any base setup runs, so a failed call leaves no
            // half-built player.
            throw Throwable("Offline is not supported on Android TV")
        }

        // The base call is expected to create korePlayer, and the block below depends on that.
        super.createPlayer(
            lifecycleOwner,
            configuration,
            analyticsInformation,
            customMetadataOverride,
            drmLevel,
            offline,
            error,
            additionalSetupBlock,
        )

        // The controller's focus requests are routed to this view. The player is forced into
        // fullscreen because TV has no inline mode here. If korePlayer is still null after the
        // base call, a Throwable is raised.
        korePlayer?.apply {
            // Make sure the overlay delegates its focus to me so I can manage it!!!
            this.viewModelController.focusDelegate = this@JasperTvPlayerView
            setIsFullscreen(true)
        } ?: throw Throwable(
            "korePlayer not yet initialised but should be",
        )
    }

    /**
     * Resolves the id of the first visible button in the bottom control row. The top-row variant
     * below does the same for the top row.
     */
    override fun getFirstVisibleControlButtonViewId(): Int =
        binding.playerOverlay.bottomControlsOverlay.firstVisibleButtonId

    override fun getFirstVisibleTopControlButtonViewId(): Int =
        binding.playerOverlay.topControlsOverlay.firstVisibleButtonId

    override fun configureKorePlayer() {
        // The base configuration runs first. After it, the thumbnail prefetch and the content
        // switcher are bound, and both are skipped when no player exists yet.
        super.configureKorePlayer()
        this.korePlayer?.let { player ->
            bindThumbnailOverlay(player)
            bindContentSwitcher(player)
        }
    }

    @OptIn(UnstableApi::class)
    override fun configureTvClosedCaptionsStyle(closedCaptionsStyle: JasperTvCaptionsStyleConfiguration) {
        // The new style is stored on this view and copied to the minimized player coordinator, if
        // one exists. configureSubtitleView then reapplies padding and text size with it.
        this.currentCaptionsStyle = closedCaptionsStyle
        minimizedOverlayCoordinator?.currentCaptionsStyle = closedCaptionsStyle
        configureSubtitleView()
    }

    @OptIn(UnstableApi::class)
    override fun configureSubtitleView() {
        // The base setup runs first, then TV-specific padding and size are applied on top of it.
        super.configureSubtitleView()

        playerView.subtitleView?.apply {
            // setPadding takes pixels: 40 at the top and bottom, the same values hidePlayerOverlay
            // animates back to.
            setPadding(0, 40, 0, 40)
        }

        setSubtitleTextSize(getCurrentSubtitleTextSize())
    }

    override fun configureAccessibilityOverlay(player: JasperKorePlayer) {
    }

    override fun configureBlackoutOverlay(player: JasperKorePlayer) {
        // Binds the TV blackout view model from the player's blackout component to its overlay
        // view.
        binding.tvBlackoutOverlay.bind(
            tvBlackoutOverlayViewModel = player.viewModelController.viewModel.blackoutOverlayComponent.tvViewModel,
            lifecycleOwnerWrapper = lifecycleOwnerWrapper,
        )
    }

    override fun configureControlsOverlay(player: JasperKorePlayer) {
        // Make sure the overlay delegates its focus to me so I can manage it!!!
        binding.playerOverlay.overlayContainer.focusDelegate = this
        val viewModel = player.viewModelController.viewModel

        // Last target alpha of each background
        var lastVisibleAlpha = binding.playerOverlayBackground.alpha
        // These three locals are captured by the observer below and remember the last alpha target
        // of each background between emissions.
        var lastVisibleGradientAlpha = binding.controlsOverlayGradientBackground.alpha
        var lastVisibleBottomGradientAlpha = binding.adsOverlayBottomGradientBackground.alpha

        // Each state turns on at most one background. For example, GRADIENT gives overlay 0,
        // gradient 1 and bottom gradient 0, while OPAQUE gives 1, 0 and 0.
        viewModel.controlOverlayComponent.tvBackgroundOverlayViewModel.backgroundState
            .observe(lifecycleOwnerWrapper.lifecycleOwner) { overlayState ->
                val playerOverlayAlpha = if (overlayState == TvBackgroundOverlayState.OPAQUE) 1f else 0f
                val gradientAlpha = if (overlayState == TvBackgroundOverlayState.GRADIENT) 1f else 0f
                val bottomGradientAlpha = if (overlayState == TvBackgroundOverlayState.BOTTOM_GRADIENT) 1f else 0f

                // If the alpha is different then we apply the fading animation
                if (binding.playerOverlayBackground.alpha != playerOverlayAlpha || playerOverlayAlpha != lastVisibleAlpha) {
                    lastVisibleAlpha = playerOverlayAlpha
                    binding.playerOverlayBackground.fade(
                        overlayFadeDurationInMs,
                        playerOverlayAlpha,
                    )
                }

                if (binding.controlsOverlayGradientBackground.alpha != gradientAlpha || gradientAlpha != lastVisibleGradientAlpha) {
                    lastVisibleGradientAlpha = gradientAlpha
                    binding.controlsOverlayGradientBackground.fade(
                        overlayFadeDurationInMs,
                        gradientAlpha,
                    )
                }

                if (binding.adsOverlayBottomGradientBackground.alpha != bottomGradientAlpha || bottomGradientAlpha != lastVisibleBottomGradientAlpha) {
                    lastVisibleBottomGradientAlpha = bottomGradientAlpha
                    binding.adsOverlayBottomGradientBackground.fade(
                        overlayFadeDurationInMs,
                        bottomGradientAlpha,
                    )
                }
            }

        // distinctUntilChanged keeps a repeated hidden value from restarting the same fade and
        // padding animation.
        viewModel.controlOverlayComponent.tvViewModel.hidden
            .distinctUntilChanged()
            .observe(lifecycleOwnerWrapper.lifecycleOwner) { hidden ->
                if (hidden) {
                    hidePlayerOverlay()
                } else {
                    showPlayerOverlay()
                }
            }

        // Button to make player controls visible/invisible for accessibility on android tv.
        binding.accessibilityOverlayVisibilityToggle.bindViewModel(
            viewModel = viewModel.accessibilityOverlayComponent.tvToggleControlsForAccessibilityView,
            lifecycleOwnerWrapper = lifecycleOwnerWrapper,
        )

        // The ad overlay is bound with the shared fade duration, so its fades match the other
        // overlays.
        binding.playerAdOverlay.bind(
            adOverlayViewModel = viewModel.controlOverlayComponent.tvAdOverlayViewModel,
            lifecycleOwnerWrapper = lifecycleOwnerWrapper,
            fadeDurationInMs = overlayFadeDurationInMs,
        )

        viewModel.bufferingIndicatorViewModel.hidden
            .observe(lifecycleOwnerWrapper.lifecycleOwner) { hidden ->
                binding.bufferingSpinner.isGone = hidden
            }

        binding.playerOverlay.infoHeader.bind(
            viewModel.controlOverlayComponent.tvViewModel.headerTvViewModel,
            lifecycleOwnerWrapper,
        )

        binding.playerOverlay.topControlsOverlay.bind(
            viewModel.controlOverlayComponent.tvViewModel,
            lifecycleOwnerWrapper,
        )
        // This passes viewIdsByName, the same map findButtonById reads. forceFocusUpdate can reach
        // the audio, caption and speed buttons only through views that carry these generated ids.
        binding.playerOverlay.bottomControlsOverlay.bind(
            viewModel.controlOverlayComponent.tvViewModel,
            lifecycleOwnerWrapper,
            viewIdsByName,
        )
        ButtonViewModelBinder.bind(
            binding.playerOverlay.goToLiveButton,
            viewModel.controlOverlayComponent.tvViewModel.tvGoToLiveButton,
            lifecycleOwnerWrapper,
        )

        binding.playerOverlay.seekBar.bind(
            viewModel.controlOverlayComponent.tvViewModel.tvSeekBar,
            viewModel.controlOverlayComponent.tvViewModel,
            lifecycleOwnerWrapper,
        )

        // The focus listener and the accessibility D-pad helper are installed after every binding
        // above is in place.
        registerFocusListener()
        setupAccessibilityDpadHelper()
    }

    override fun configureDebugOverlay(player: JasperKorePlayer) {
        val viewModel = player.viewModelController.viewModel.debugOverlayComponent.viewModel
        // The debug overlay is bound only while it is shown and is unbound when hidden. Duplicate
        // hidden values are dropped so the overlay does not rebind.
        viewModel.hidden.distinctUntilChanged().observe(lifecycleOwnerWrapper.lifecycleOwner) { hidden ->
            if (hidden) {
                binding.tvDebugOverlay.hideAndUnbind()
            } else {
                binding.tvDebugOverlay.bind(viewModel, lifecycleOwnerWrapper)
            }
        }
    }

    override fun configureEndScreen(player: JasperKorePlayer) {
        // Binds the end screen view model to its overlay with the shared fade duration.
        binding.tvEndScreenOverlay.bind(
            endScreenViewModel = player.viewModelController.viewModel.endScreenOverlayComponent.tvViewModel,
            lifecycleOwnerWrapper = lifecycleOwnerWrapper,
            fadeDurationInMs = overlayFadeDurationInMs,
        )
    }

    override fun configureErrorOverlay(player: JasperKorePlayer) {
        // The error overlay binds the shared error view model, not a TV-specific one like the
        // neighbouring overlays.
        binding.tvErrorOverlay.bind(
            errorOverlayViewModel = player.viewModelController.viewModel.errorOverlayComponent.viewModel,
            lifecycleOwnerWrapper = lifecycleOwnerWrapper,
            fadeDurationInMs = overlayFadeDurationInMs,
        )
    }

    override fun configureLiveBackgroundOverlay(player: JasperKorePlayer) {
    }

    override fun configureLoadingOverlay(player: JasperKorePlayer) {
        // Binds the loading overlay; registerFriendlyObstructions also declares this view to the
        // ad SDK.
        binding.tvLoadingOverlay.bind(
            loadingOverlayViewModel = player.viewModelController.viewModel.loadingOverlayComponent.viewModel,
            lifecycleOwnerWrapper = lifecycleOwnerWrapper,
            fadeDurationInMs = overlayFadeDurationInMs,
        )
    }

    override fun configureLoadingOverlay(backArrowEnabled: Boolean) {
        // Not used on Android TV
    }

    override fun configureMinimizedPlayerOverlay(player: JasperKorePlayer) {
        val viewModel = player.viewModelController.viewModel.minimizedPlayerOverlayComponent
        // The holder view is passed as a lambda, so the lookup happens only when the coordinator
        // calls it. Each `!!` throws if reference_frame or minimized_player_container cannot be
        // found at that moment.
        minimizedOverlayCoordinator = MinimizedPlayerOverlayCoordinator(
            playerView = binding.playerView,
            miniPlayerHolderView = { binding.tvMinimizedPlayerOverlay.rootView.findViewById<ViewGroup>(R.id.reference_frame)!!.findViewById<View>(R.id.minimized_player_container)!! },
            overlayContainerView = binding.overlayContainer,
            resources = resources,
        ).apply {
            // The coordinator starts with the style current at creation, and later changes reach
            // it through configureTvClosedCaptionsStyle.
            currentCaptionsStyle = this@JasperTvPlayerView.currentCaptionsStyle
        }
        // The coordinator created above becomes the overlay delegate of the minimized player
        // container.
        binding.tvMinimizedPlayerOverlayContainer.bind(
            minimizedPlayerOverlayComponent = viewModel,
            minimizedPlayerOverlay = binding.tvMinimizedPlayerOverlay,
            overlayDelegate = minimizedOverlayCoordinator!!,
            fadeDurationInMs = overlayFadeDurationInMs,
            lifecycleOwnerWrapper = lifecycleOwnerWrapper,
        )
    }

    override fun configurePerformanceOverlay(player: JasperKorePlayer) {
        val viewModel = player.viewModelController.viewModel.performanceOverlayComponent.viewModel
        // Same show-to-bind, hide-to-unbind pattern as the debug overlay, applied to the
        // performance overlay.
        viewModel.hidden.distinctUntilChanged().observe(lifecycleOwnerWrapper.lifecycleOwner) { hidden ->
            if (hidden) {
                binding.tvPerformanceOverlay.hideAndUnbind()
            } else {
                binding.tvPerformanceOverlay.bind(viewModel, lifecycleOwnerWrapper)
            }
        }
    }

    override fun configurePreviewOverlay(player: JasperKorePlayer) {
        // Binds the TV preview view model to the preview overlay.
        binding.tvPreviewOverlay.bind(
            previewOverlayViewModel = player.viewModelController.viewModel.previewOverlayComponent.tvViewModel,
            lifecycleOwnerWrapper = lifecycleOwnerWrapper,
        )
    }

    override fun configureSkipBreaks(player: JasperKorePlayer) {
        // The focus delegate is set before binding, so focus requests made during binding already
        // reach this view.
        binding.skipBreaksOverlay.focusDelegate = this
        binding.skipBreaksOverlay.bind(
            tvSkipBreaksViewModel = player.viewModelController.viewModel.skipBreaksComponent.tvViewModel,
            lifecycleOwnerWrapper = lifecycleOwnerWrapper,
            fadeDurationInMs = overlayFadeDurationInMs,
        )
    }

    override fun configureUpNextOverlay(player: JasperKorePlayer) {
        // Binds the shared up-next view model with the shared fade duration.
        binding.upNextOverlay.bind(
            upNextOverlayViewModel = player.viewModelController.viewModel.upNextOverlayComponent.viewModel,
            lifecycleOwnerWrapper = lifecycleOwnerWrapper,
            fadeDurationInMs = overlayFadeDurationInMs,
        )
    }

    // Moves the focus to the view matching the requested control.
    override fun forceFocusUpdate(controlToFocus: JasperTvControl) {
        // PLAY_PAUSE and SEEKBAR both resolve to the seek bar. The three track and speed buttons
        // are looked up by name through viewIdsByName and may resolve to null.
        val viewToFocus: View? = when (controlToFocus) {
            JasperTvControl.PLAY_PAUSE,
            JasperTvControl.SEEKBAR,
            -> binding.playerOverlay.seekBar

            JasperTvControl.INFO_PANEL -> binding.playerOverlay.infoHeader

            JasperTvControl.AUDIO_BUTTON -> findButtonById("audioLanguagesButtonId")

            JasperTvControl.TEXT_TRACK_BUTTON -> findButtonById("closedCaptionButtonId")

            JasperTvControl.PLAYBACK_SPEED_BUTTON -> findButtonById("playbackLanguagesButtonId")

            JasperTvControl.SKIP_BREAK_BUTTON -> binding.skipBreaksOverlay.skipBreakFocusableSubview
        }

        // When no view matches, nothing happens. Otherwise the focus request is posted through
        // launchOnMain, so the method works from any thread.
        viewToFocus?.let { context.launchOnMain { viewToFocus.requestFocus() } }
    }

    override fun showConfirmationPopup(
        type: JasperPopUpType,
        acceptBlock: (() -> Unit)?,
        declineBlock: (() -> Unit)?,
    ) {
    }

    override fun hideConfirmationPopup() {
    }

    /**
     * Slides the shared track panel in; useAnimations is fixed to true here.
     */
    private fun showTvPanel() {
        if (useAnimations) {
            binding.tvPanelOverlay.slideInTvPanel()
        } else {
            binding.tvPanelOverlay.visibility = View.VISIBLE
        }
    }

    /**
     * onAnimationEnd runs after the slide-out finishes, or right away when the panel is hidden
     * without animation.
     */
    private fun hideTvPanel(onAnimationEnd: (() -> Unit)?) {
        if (useAnimations) {
            binding.tvPanelOverlay.slideOutTvPanel { onAnimationEnd?.invoke() }
        } else {
            binding.tvPanelOverlay.visibility = View.GONE
            onAnimationEnd?.invoke()
        }
    }

    private fun hidePlayerOverlay() {
        // Subtitles go back to 40 top and bottom, the same values as configureSubtitleView, while
        // the controls fade out.
        playerView.subtitleView?.animateVerticalPadding(finalBottomPadding = 40, finalTopPadding = 40)
        binding.playerOverlay.root.fade(overlayFadeDurationInMs, 0f)
    }

    private fun showPlayerOverlay() {
        // While the controls are shown, captions move inward, 300 from the top and 120 from the
        // bottom.
        playerView.subtitleView?.animateVerticalPadding(finalBottomPadding = 120, finalTopPadding = 300)
        binding.playerOverlay.root.fade(overlayFadeDurationInMs, 1f)
    }

    override fun closeAudioTvPanel(onAnimationEnd: (() -> Unit)?) {
        // The audio, closed caption and playback speed panels share the one tvPanelOverlay. Each
        // close unbinds it first and then slides it out.
        context.launchOnMain {
            binding.tvPanelOverlay.unbind()
            hideTvPanel(onAnimationEnd)
        }
    }

    override fun closeClosedCaptionsTvPanel(onAnimationEnd: (() -> Unit)?) {
        context.launchOnMain {
            binding.tvPanelOverlay.unbind()
            hideTvPanel(onAnimationEnd)
        }
    }

    override fun closePlaybackSpeedTvPanel(onAnimationEnd: (() -> Unit)?) {
        context.launchOnMain {
            binding.tvPanelOverlay.unbind()
            hideTvPanel(onAnimationEnd)
        }
    }

    override fun closeSettingsPanel(onAnimationEnd: (() -> Unit)?) {
    }

    override fun openSettingsPanel(tab: JasperSettingsTab?, automaticallyOpenSubMenu: Boolean) {
    }

    override fun closeContentSwitcherPanel(onAnimationEnd: (() -> Unit)?) {
        // Closing collapses the switcher margin, tells the overlay it lost focus and fades the
        // bottom section back to full opacity. openContentSwitcherPanel does the reverse.
        animateContentSwitcher(isExpanded = false, onAnimationEnd = onAnimationEnd)
        binding.playerOverlay.tvContentSwitcherOverlay.onFocusUpdate(hasFocus = false)
        binding.playerOverlay.bottomSectionContainer.fade(overlayFadeDurationInMs, 1f)
    }

    override fun openContentSwitcherPanel() {
        // Opening passes no end callback. The bottom section fades out while the switcher grows
        // upward.
        animateContentSwitcher(isExpanded = true, onAnimationEnd = null)
        binding.playerOverlay.tvContentSwitcherOverlay.onFocusUpdate(hasFocus = true)
        binding.playerOverlay.bottomSectionContainer.fade(overlayFadeDurationInMs, 0f)
    }

    override fun openLanguagePanel() {
    }

    override fun closeLanguagePanel(onAnimationEnd: (() -> Unit)?) {
    }

    override fun closeInfoPanel(onAnimationEnd: (() -> Unit)?) {
        context.launchOnMain {
            // onAnimationEnd is invoked right after unbinding, before the fade-out starts, not
            // when the fade ends.
            binding.tvInfoOverlay.unbind()
            onAnimationEnd?.invoke()

            binding.tvInfoOverlay.fade(overlayFadeDurationInMs, 0f)
        }
    }

    override fun showToast() {
    }

    override fun hideToast(onAnimationEnd: (() -> Unit)?) {
    }

    override fun setPictureInPictureEnabled(enabled: Boolean) {
    }

    override fun openClosedCaptionsTvPanel() {
        // With no player the call returns silently. Otherwise the shared panel overlay is rebound
        // to the text tracks panel and slid in.
        val player = this.korePlayer ?: return
        context.launchOnMain {
            binding.tvPanelOverlay.bind(
                viewModel = player.viewModelController.viewModel.tvPanelsComponent.viewModel.textTracksPanel,
                lifecycleOwnerWrapper = lifecycleOwnerWrapper,
            )
            showTvPanel()
        }
    }

    override fun openAudioTvPanel() {
        // Same as the captions panel, but the audio tracks view model is bound into the shared
        // overlay.
        val player = this.korePlayer ?: return
        context.launchOnMain {
            binding.tvPanelOverlay.bind(
                viewModel = player.viewModelController.viewModel.tvPanelsComponent.viewModel.audioTracksPanel,
                lifecycleOwnerWrapper = lifecycleOwnerWrapper,
            )
            showTvPanel()
        }
    }

    override fun openPlaybackSpeedTvPanel() {
        // Same shared overlay, bound to the playback speed panel.
        val player = this.korePlayer ?: return
        context.launchOnMain {
            binding.tvPanelOverlay.bind(
                viewModel = player.viewModelController.viewModel.tvPanelsComponent.viewModel.playbackSpeedPanel,
                lifecycleOwnerWrapper = lifecycleOwnerWrapper,
            )
            showTvPanel()
        }
    }

    /**
     * Always reports that picture-in-picture did not start.
     */
    override fun startPictureInPicture(): Boolean = false

    override fun openInfoPanel() {
        // The info overlay fades in and then focuses its content characteristics view. If there is
        // no player, nothing opens.
        val player = this.korePlayer ?: return
        context.launchOnMain {
            binding.tvInfoOverlay.bind(
                viewModel = player.viewModelController.viewModel.infoOverlayComponent.viewModel,
                lifecycleOwnerWrapper = lifecycleOwnerWrapper,
            )

            binding.tvInfoOverlay.fade(overlayFadeDurationInMs, 1f)
            binding.tvInfoOverlay.requestFocusOnContentCharacteristicsView()
        }
    }

    @OptIn(UnstableApi::class)
    override fun openTvCaptionsStyler() {
        val player = this.korePlayer ?: return
        // Visibility is recorded before subtitles are hidden, so closing the styler can tell
        // whether to show them again.
        subtitleWasVisible = (playerView.subtitleView?.visibility == VISIBLE)
        setSubtitleVisible(false)
        context.launchOnMain {
            binding.tvCaptionsStylerOverlay.bind(
                viewModel = player.viewModelController.viewModel.tvPanelsComponent.viewModel.captionsStylerPanel,
                lifecycleOwnerWrapper = lifecycleOwnerWrapper,
            )
            showCaptionsStylerPanel()
        }
    }

    override fun closeTvCaptionsStyler(onAnimationEnd: (() -> Unit)?) {
        context.launchOnMain {
            // The overlay is unbound and the callback runs only after the slide-out. Subtitles are
            // restored right away, without waiting for it.
            hideCaptionsStylerPanel {
                binding.tvCaptionsStylerOverlay.unbind()
                onAnimationEnd?.invoke()
            }
            if (subtitleWasVisible) {
                subtitleWasVisible = false
                setSubtitleVisible(true)
            }
        }
    }

    // Accessibility key handling for tv remotes.
    override fun handleAccessibilityCustomKeyDownEvent(event: KeyEvent?): Boolean {
        // Uses the same subview chain as onKeyDown, but without the repeat guard and without a
        // fallback to super.onKeyDown. Returning false when a subview will move focus natively
        // lets the framework carry out that move.
        val results = collectSubviewKeyResults(event)
        if (results.any { it.hasBeenHandledInternally }) return true
        if (results.any { it.subviewWillHandleNativeFocusChange }) return false

        return dispatchTvRemoteKeyEvent(event)
    }

    override fun handleAccessibilityCustomKeyUpEvent(event: KeyEvent?): Boolean =
        super<AccessibilityCustomEventHandler>.handleAccessibilityCustomKeyUpEvent(event)

    private fun showCaptionsStylerPanel() {
        if (useAnimations) {
            binding.tvCaptionsStylerOverlay.slideInTvPanel()
        } else {
            binding.tvCaptionsStylerOverlay.visibility = View.VISIBLE
        }
    }

    private fun hideCaptionsStylerPanel(onAnimationEnd: (() -> Unit)?) {
        if (useAnimations) {
            binding.tvCaptionsStylerOverlay.slideOutTvPanel { onAnimationEnd?.invoke() }
        } else {
            binding.tvCaptionsStylerOverlay.visibility = View.GONE
            onAnimationEnd?.invoke()
        }
    }

    /**
     * Falls back to MEDIUM when no style has been set. setSubtitleTextSize treats the converted
     * value as sp.
     */
    private fun getCurrentSubtitleTextSize(): Float = (currentCaptionsStyle?.size ?: JasperTvCaptionsSize.MEDIUM).toAndroidSize()

    @OptIn(UnstableApi::class)
    private fun setSubtitleTextSize(textSizeInSp: Float) {
        // setFixedTextSize makes the subtitle view use this absolute size instead of a fraction of
        // its height.
        playerView.subtitleView?.setFixedTextSize(COMPLEX_UNIT_SP, textSizeInSp)
    }

    private fun setSubtitleVisible(shouldShow: Boolean) {
        // GONE rather than INVISIBLE when hidden.
        playerView.subtitleView?.visibility = if (shouldShow) VISIBLE else View.GONE
    }

    override fun registerFriendlyObstructions(adDisplayContainer: AdDisplayContainer, imaSdkFactory: ImaSdkFactory) {
        // Friendly obstructions tell the IMA SDK which of this view's overlays sit above the ad
        // but should not count against its viewability. Transparent or idle layers are declared
        // NOT_VISIBLE, and the buffering spinner is declared VIDEO_CONTROLS.
        val playerAdOverlayObstruction: FriendlyObstruction = imaSdkFactory.createFriendlyObstruction(
            binding.playerAdOverlay,
            FriendlyObstructionPurpose.NOT_VISIBLE,
            "This overlay is transparent",
        )

        val bufferingSpinnerObstruction: FriendlyObstruction = imaSdkFactory.createFriendlyObstruction(
            binding.bufferingSpinner,
            FriendlyObstructionPurpose.VIDEO_CONTROLS,
            "Show ad buffering",
        )

        val mobileLoadingObstruction: FriendlyObstruction = imaSdkFactory.createFriendlyObstruction(
            binding.tvLoadingOverlay,
            FriendlyObstructionPurpose.NOT_VISIBLE,
            "Show loading and will fade out when an ad starts",
        )

        val obstructions: MutableList<FriendlyObstruction?> = mutableListOf<FriendlyObstruction?>()
        obstructions.add(playerAdOverlayObstruction)
        obstructions.add(bufferingSpinnerObstruction)
        obstructions.add(mobileLoadingObstruction)

        // control views on top of the video
        val playerOverlayObstruction: FriendlyObstruction = imaSdkFactory.createFriendlyObstruction(
            binding.playerOverlay.root,
            FriendlyObstructionPurpose.NOT_VISIBLE,
            "Transparent player controls",
        )
        // The whole TV controls root is registered as one obstruction, not each control inside it.
        obstructions.add(playerOverlayObstruction)
        val bottomGradientObstruction: FriendlyObstruction = imaSdkFactory.createFriendlyObstruction(
            binding.adsOverlayBottomGradientBackground,
            FriendlyObstructionPurpose.NOT_VISIBLE,
            "Slight bottom gradient background for ad controls",
        )
        obstructions.add(bottomGradientObstruction)

        // Every obstruction collected above is registered with the given display container.
        for (obstruction in obstructions) {
            adDisplayContainer.registerFriendlyObstruction(obstruction!!)
        }
    }

    override fun destroy(onComplete: (() -> Unit)?) {
        // Base teardown runs first. Then pending content switcher posts are dropped, the global
        // focus listener is removed and the ad overlay's accessibility listener is unbound.
        super.destroy(onComplete)
        mainHandler.removeCallbacksAndMessages(null)
        unregisterFocusListener()
        binding.playerAdOverlay.unbindAccessibilityStateChangeListener()
    }

    /**
     * The ids are generated once per view instance when it is constructed. The keys are the names
     * that forceFocusUpdate and findButtonById use.
     */
    private val viewIdsByName = mapOf(
        "audioLanguagesButtonId" to View.generateViewId(),
        "closedCaptionButtonId" to View.generateViewId(),
        "playbackLanguagesButtonId" to View.generateViewId(),
    )

    private fun findButtonById(stringId: String): View? {
        // Returns null for an unknown name or when no descendant carries the generated id.
        return viewIdsByName[stringId]?.let { viewId ->
            findViewById(viewId)
        }
    }

    private fun setupSkipBreaksButtonFocusListener(skipBreaksButtonLayout: JasperTvSkipBreaksButtonBinding) {
        // The skip breaks text turns black while the button has focus and white otherwise.
        skipBreaksButtonLayout.skipBreaksButton.setOnFocusChangeListener { v, hasFocus ->
            skipBreaksButtonLayout.skipBreaksText.setTextColor(
                if (hasFocus) Color.BLACK else Color.WHITE,
            )
        }
    }

    private fun registerFocusListener() {
        binding.playerOverlay.root.viewTreeObserver.let { observer ->
            if (!observer.isAlive) return

            focusChangeListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, newFocus ->
                if (newFocus != null) {
                    // The view model hears only about moves that land on a view. The content
                    // switcher check below runs on every change, including focus being cleared.
                    playerViewModel?.onTvFocusChanged()
                }
                updateContentSwitcherFocus()
            }
            observer.addOnGlobalFocusChangeListener(focusChangeListener)
        }
    }

    private fun unregisterFocusListener() {
        // Nothing was registered, so there is nothing to remove.
        focusChangeListener ?: return

        binding.playerOverlay.root.viewTreeObserver.let { observer ->
            if (observer.isAlive) {
                // Removal is only attempted on a live observer, but the stored reference is
                // cleared in either case.
                observer.removeOnGlobalFocusChangeListener(focusChangeListener)
            }
        }

        focusChangeListener = null
    }

    private fun bindContentSwitcher(player: JasperKorePlayer) {
        this.binding.playerOverlay.tvContentSwitcherOverlay.bind(
            contentSwitcherOverlayViewModel = player.viewModelController.viewModel.contentSwitcherOverlayComponent.viewModel,
            lifecycleOwnerWrapper = lifecycleOwnerWrapper,
        )
        val overlayViewModel = player.viewModelController.viewModel.controlOverlayComponent.tvViewModel
        // The button style is read once at bind time, so the spacing chosen below does not follow
        // later changes to it.
        val useExpandedStyle = overlayViewModel.useExpandedButtonStyle

        player.viewModelController.viewModel.contentSwitcherOverlayComponent.viewModel.hidden
            .distinctUntilChanged()
            .observe(lifecycleOwnerWrapper.lifecycleOwner) { hidden ->
                updateBottomSectionMargin(hidden, if (useExpandedStyle) 10 else 30)
            }
    }

    private fun bindThumbnailOverlay(player: JasperKorePlayer) {
        // The image is asked for at 0 by 0, and emissions without a url are dropped. Repeated urls
        // are skipped.
        player.viewModelController.viewModel.infoOverlayComponent.viewModel.thumbnailImage
            .imageFlow(ImageWidth(0), ImageHeight(0))
            .filterNotNull { imageData -> imageData.url }
            .distinctUntilChanged()
            .observe(lifecycleOwnerWrapper.lifecycleOwner) { thumbnailUrl ->
                JasperCoilImageLoader.get(
                    context = context,
                ).enqueue(
                    ImageRequest.Builder(context)
                        .data(thumbnailUrl)
                        .build(),
                )
            }
    }

    /**
     * Used only by animateContentSwitcher. destroy clears its queue.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val useAnimations = true

    private fun animateContentSwitcher(
        isExpanded: Boolean,
        onAnimationEnd: (() -> Unit)?,
    ) {
        // Clearing pending posts means only the latest open or close runs when the two are
        // requested back to back.
        mainHandler.removeCallbacksAndMessages(null)
        // beginDelayedTransition records the current bounds, and the margin change right after it
        // is animated by ChangeBounds over NAVIGATION_ANIMATION_DURATION with deceleration.
        mainHandler.post {
            val transitionSet = TransitionSet()
                .setDuration(NAVIGATION_ANIMATION_DURATION)
                .addTransition(ChangeBounds().setInterpolator(DecelerateInterpolator()))

            // A transition listener is added only when a callback is given, so opening adds none.
            onAnimationEnd?.let {
                transitionSet.addListener(ContentSwitcherTransitionListener(it))
            }

            TransitionManager.beginDelayedTransition(
                binding.playerOverlay.overlayContainer,
                transitionSet,
            )

            updateContentSwitcherMargin(isExpanded)
        }
    }

    private fun updateContentSwitcherMargin(isExpanded: Boolean) {
        (binding.playerOverlay.tvContentSwitcherOverlay.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.topMargin = -(if (isExpanded) 230.dpToPx else 70.dpToPx)
            binding.playerOverlay.tvContentSwitcherOverlay.layoutParams = params
        }
    }

    private fun updateBottomSectionMargin(contentSwitcherHidden: Boolean, space: Int) {
        (binding.playerOverlay.bottomSectionContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.bottomMargin = if (contentSwitcherHidden) 0 else space.dpToPx
            binding.playerOverlay.bottomSectionContainer.layoutParams = params
        }
    }

    /**
     * Every view in the player that should receive key events must be listed here.
     * Each one reports whether it handled the event internally, or whether it will
     * handle the native focus change itself.
     * */
    private fun collectSubviewKeyResults(event: KeyEvent?): List<TvFocusHandling> =
        listOf<TvBaseSubview>(
            binding.tvLoadingOverlay,
            binding.playerAdOverlay,
            binding.tvErrorOverlay,
            binding.tvPreviewOverlay,
            binding.upNextOverlay,
            binding.tvMinimizedPlayerOverlayContainer,
            binding.tvMinimizedPlayerOverlay,
            binding.skipBreaksOverlay,
            binding.tvEndScreenOverlay,
            binding.tvBlackoutOverlay,
            binding.tvDebugOverlay,
        ).map { it.onKeyEvent(event) }

    /**
     * Returns the view the content switcher overlay reports as most recently focused, or null.
     */
    override fun getLatestContentSwitcherFocusedView(): View? = binding.playerOverlay.tvContentSwitcherOverlay.getLatestFocusedView()

    private fun updateContentSwitcherFocus() {
        // Acts only on a change of state. Focus moving into the switcher opens the panel, moving
        // out closes it, and moves within it call nothing.
        val isFocused = binding.playerOverlay.tvContentSwitcherOverlay.hasFocus()

        if (!contentSwitcherHasFocus && isFocused) {
            contentSwitcherHasFocus = true
            (playerViewModel as? JasperOverlayActions)?.openContentSwitcherPanel()
        } else if (contentSwitcherHasFocus && !isFocused) {
            contentSwitcherHasFocus = false
            (playerViewModel as? JasperOverlayActions)?.closeContentSwitcherPanel()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean = when {
        // Events the repeat guard flags are consumed before any subview sees them.
        event.shouldPreventRepeatedActions() -> true
        else -> {
            // map is not lazy, so every listed subview's onKeyEvent runs even after an earlier one
            // has handled the event. A subview that handled the event internally takes precedence
            // over one that only wants native focus.
            val results = collectSubviewKeyResults(event)
            when {
                results.any { it.hasBeenHandledInternally } -> true
                results.any { it.subviewWillHandleNativeFocusChange } -> false
                else -> dispatchTvRemoteKeyEvent(event) || super.onKeyDown(keyCode, event)
            }
        }
    }

    private fun dispatchTvRemoteKeyEvent(event: KeyEvent?): Boolean {
        // Returns false when there is no view model, no remote action or no mapping for the key.
        // For example, a volume key maps to null and falls through to super.onKeyDown.
        playerViewModel?.tvRemoteAction?.let { action ->
            val mappedKey = event?.let { mapKeyToTvRemoteAction(it) } ?: return false
            return action.execute(mappedKey)
        }
        return false
    }

    override val pauseAdEndMargin = 80

    /**
     * Reads visibility, not alpha, so any state other than VISIBLE counts as hidden.
     */
    private val playerOverlayHidden: Boolean
        get() = binding.playerOverlay.root.visibility != View.VISIBLE

    /**
     * The directional keys and back carry whether the overlay was hidden at the moment of the
     * press. Gamepad shoulder buttons reuse the skip and seek actions, and any other key yields
     * null.
     */
    private fun mapKeyToTvRemoteAction(keyEvent: KeyEvent) = when (keyEvent.keyCode) {
        KEYCODE_DPAD_UP -> JasperTvRemoteAction.UP(isOverlayHidden = playerOverlayHidden)
        KEYCODE_DPAD_DOWN -> JasperTvRemoteAction.DOWN(isOverlayHidden = playerOverlayHidden)
        KEYCODE_DPAD_LEFT -> JasperTvRemoteAction.LEFT(isOverlayHidden = playerOverlayHidden)
        KEYCODE_DPAD_RIGHT -> JasperTvRemoteAction.RIGHT(isOverlayHidden = playerOverlayHidden)
        KEYCODE_DPAD_CENTER,
        KEYCODE_ENTER,
        -> JasperTvRemoteAction.SELECT

        KEYCODE_BACK -> JasperTvRemoteAction.BACK(isOverlayHidden = playerOverlayHidden)

        KEYCODE_MEDIA_PLAY,
        -> JasperTvRemoteAction.PLAY

        KEYCODE_MEDIA_PAUSE,
        -> JasperTvRemoteAction.PAUSE

        KEYCODE_MEDIA_PLAY_PAUSE,
        -> JasperTvRemoteAction.PLAY_PAUSE

        KEYCODE_MEDIA_STOP,
        -> JasperTvRemoteAction.STOP

        KEYCODE_MEDIA_SKIP_FORWARD,
        KEYCODE_MEDIA_NEXT,
        KEYCODE_BUTTON_R1,
        -> JasperTvRemoteAction.SKIP_FORWARD

        KEYCODE_MEDIA_SKIP_BACKWARD,
        KEYCODE_MEDIA_PREVIOUS,
        KEYCODE_BUTTON_L1,
        -> JasperTvRemoteAction.SKIP_BACKWARD

        KEYCODE_MEDIA_REWIND,
        KEYCODE_BUTTON_L2,
        -> JasperTvRemoteAction.REWIND

        KEYCODE_MEDIA_FAST_FORWARD,
        KEYCODE_BUTTON_R2,
        -> JasperTvRemoteAction.FORWARD

        else -> null
    }

    private fun setupAccessibilityDpadHelper() {
        // On Fire TV the helper is not installed.
        if (context.isFireTv()) return
        // The helper covers all four D-pad directions and is set as the accessibility delegate of
        // the controls visibility toggle.
        AndroidTvDpadAccessibilityHelper(
            "accessibilityOverlayVisibilityToggle",
            binding.accessibilityOverlayVisibilityToggle,
            this,
        ).apply {
            addDirection(AndroidTvDpadAccessibilityHelper.Direction.UP)
            addDirection(AndroidTvDpadAccessibilityHelper.Direction.LEFT)
            addDirection(AndroidTvDpadAccessibilityHelper.Direction.RIGHT)
            addDirection(AndroidTvDpadAccessibilityHelper.Direction.DOWN)

            binding.accessibilityOverlayVisibilityToggle.accessibilityDelegate = this
        }
    }

    companion object {
        /**
         * Duration in milliseconds of the content switcher bounds transition.
         */
        private const val NAVIGATION_ANIMATION_DURATION = 300L
    }
}
