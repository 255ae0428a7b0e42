package ca.zenvazo.jasper.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.OptIn
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.PlayerView
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.analytics.JasperHostApplicationAnalyticsInformation
import ca.zenvazo.jasper.api.capi.models.JasperCustomMetadata
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.common.player.JasperDrmLevel
import ca.zenvazo.jasper.common.ui.binding.SeekBarBinder
import ca.zenvazo.jasper.common.ui.overlay.ContentSwitcherOverlayStyle
import ca.zenvazo.jasper.common.ui.overlay.InfoOverlayStyle
import ca.zenvazo.jasper.common.ui.overlay.LanguageOverlayStyle
import ca.zenvazo.jasper.common.ui.overlay.minimizedplayer.MinimizedPlayerOverlayCoordinator
import ca.zenvazo.jasper.common.utils.fade
import ca.zenvazo.jasper.common.utils.launchOnMain
import ca.zenvazo.jasper.databinding.ViewJasperPlayerBinding
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.JasperKorePlayerEntryPointDelegate
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperTvCaptionsStyleConfiguration
import ca.zenvazo.jasper.viewmodels.player.popup.JasperPopUpType
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsTab
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder
import com.dralanor.trikot.viewmodels.ImageViewModelBinder
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.bindViewModel
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory

/**
 * The player view of phones and tablets: the media3 player surface with the mobile overlays
 * (controls, seek bar, ads, up next, end screen, errors, settings, languages, info, content
 * switcher, toasts...) from view_jasper_player. Everything that does not depend on the form
 * factor (player creation, playback requests, controls, lifecycle, listeners) is in
 * BaseJasperPlayerView; the TV counterpart is JasperTvPlayerView.
 *
 * The overlays follow the view models of the player once it is created: each configure… function
 * below binds one overlay to its component, and panels open and close as the view model asks.
 */
@OptIn(UnstableApi::class)
open class JasperMobilePlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : BaseJasperPlayerView(context, attrs, defStyle) {

    /** Inflated into this view on first access. */
    internal val binding: ViewJasperPlayerBinding by lazy {
        ViewJasperPlayerBinding.inflate(LayoutInflater.from(context), this)
    }

    /** Set once the minimized player overlay is configured. */
    private var minimizedOverlayCoordinator: MinimizedPlayerOverlayCoordinator? = null

    override val pauseAdOverlay: ViewGroup
        get() = binding.pauseAdOverlay.root

    override val playerView: PlayerView
        get() = binding.playerView

    override val playerAdOverlay: View
        get() = binding.playerAdOverlay.root

    override val adViewContainer: ViewGroup
        get() = binding.playerAdView

    override val pauseAdEndMargin = 16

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
                    completion = additionalSetupBlock,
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
                    completion = additionalSetupBlock,
                )
            }
        },
    )

    /** Builds a player for a configuration alone (no host information, no DRM preference). */
    internal fun createVideoPlayer(playerConfigurationProvider: JasperConfigurationProvider) {
        context.launchOnMain {
            createPlayer(
                lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner,
                configuration = playerConfigurationProvider,
                drmLevel = null,
                completion = null,
            )
        }
    }

    // region Overlays

    override fun configureControlsOverlay(player: JasperKorePlayer) {
        val component = player.viewModelController.viewModel.controlOverlayComponent
        val viewModel = component.viewModel
        val overlay = binding.playerOverlay
        overlay.root.bindViewModel(viewModel, lifecycleOwnerWrapper)
        viewModel.hidden.distinctUntilChanged().observe(lifecycleOwnerWrapper.lifecycleOwner) { hidden ->
            overlay.root.fade(overlayFadeDurationInMs, if (hidden) 0f else 1f)
        }
        ButtonViewModelBinder.bind(overlay.playPauseButton, viewModel.playPauseButton, lifecycleOwnerWrapper)
        ButtonViewModelBinder.bind(overlay.fullscreenButton, viewModel.fullscreenButton, lifecycleOwnerWrapper)
        ButtonViewModelBinder.bind(overlay.backButton, viewModel.backButton, lifecycleOwnerWrapper)
        ButtonViewModelBinder.bind(overlay.closeButton, viewModel.closeFloatPlayerButton, lifecycleOwnerWrapper)
        ButtonViewModelBinder.bind(overlay.settingsButton, viewModel.settingsButton, lifecycleOwnerWrapper)
        ButtonViewModelBinder.bind(overlay.languageButton, viewModel.languageButton, lifecycleOwnerWrapper)
        ButtonViewModelBinder.bind(overlay.closedCaptionsButton, viewModel.textTrackButton, lifecycleOwnerWrapper)
        ButtonViewModelBinder.bind(overlay.describedVideoButton, viewModel.describedVideoButton, lifecycleOwnerWrapper)
        ButtonViewModelBinder.bind(overlay.infoButton, viewModel.infoButton, lifecycleOwnerWrapper)
        ButtonViewModelBinder.bind(overlay.contentSwitcherButton, viewModel.contentSwitcherButton, lifecycleOwnerWrapper)
        ButtonViewModelBinder.bind(overlay.pipButton, viewModel.pictureInPictureButton, lifecycleOwnerWrapper)
        ButtonViewModelBinder.bind(overlay.multiplexButton, viewModel.multiplexButton, lifecycleOwnerWrapper)
        ButtonViewModelBinder.bind(overlay.displayModeButton, viewModel.displayModeButton, lifecycleOwnerWrapper)
        ButtonViewModelBinder.bind(overlay.skipForwardButton, viewModel.skipForwardButton, lifecycleOwnerWrapper)
        ButtonViewModelBinder.bind(overlay.skipBackwardButton, viewModel.skipBackwardButton, lifecycleOwnerWrapper)
        ButtonViewModelBinder.bind(overlay.castButton, viewModel.castButton, lifecycleOwnerWrapper)
        ButtonViewModelBinder.bind(overlay.liveIndicator.liveIndicatorButton, viewModel.liveIndicator, lifecycleOwnerWrapper)
        LabelViewModelBinder.bind(overlay.contentTitle, viewModel.contentTitle, lifecycleOwnerWrapper)
        SeekBarBinder.bind(overlay.seek, viewModel.seekBar, lifecycleOwnerWrapper)
        viewModel.isCustomBrandZoneVisible.observe(lifecycleOwnerWrapper.lifecycleOwner) { visible ->
            overlay.customBrandZone.visibility = if (visible) View.VISIBLE else View.GONE
        }

        // Ad controls and the ad break information over the ad.
        val adViewModel = component.adViewModel
        binding.playerAdOverlay.root.bindViewModel(adViewModel, lifecycleOwnerWrapper)
        ButtonViewModelBinder.bind(binding.playerAdOverlay.playPauseButton, adViewModel.playPauseButton, lifecycleOwnerWrapper)
        ButtonViewModelBinder.bind(binding.playerAdOverlay.fullscreenButton, adViewModel.fullscreenButton, lifecycleOwnerWrapper)
        ButtonViewModelBinder.bind(binding.playerAdOverlay.backButton, adViewModel.backButton, lifecycleOwnerWrapper)
        binding.playerAdBreakInfo.bind(component, overlayFadeDurationInMs, lifecycleOwnerWrapper)

        player.viewModelController.viewModel.bufferingIndicatorViewModel.hidden
            .observe(lifecycleOwnerWrapper.lifecycleOwner) { hidden ->
                binding.loadingSpinner.visibility = if (hidden) View.GONE else View.VISIBLE
            }

        ButtonViewModelBinder.bind(
            binding.toggleControlsForAccessibilityButton,
            player.viewModelController.viewModel.accessibilityOverlayComponent.toggleControlsForAccessibilityButton,
            lifecycleOwnerWrapper,
        )
        binding.feedbackActionView.bind(player.viewModelController.viewModel.feedbackActionImageViewModel, lifecycleOwnerWrapper)
        binding.confirmationPopupOverlay.bind(player.viewModelController.viewModel.confirmationPopupViewModel, lifecycleOwnerWrapper)
    }

    override fun configureAccessibilityOverlay(player: JasperKorePlayer) {
        // The toggle is bound with the controls, which it shows and hides.
    }

    override fun configureBlackoutOverlay(player: JasperKorePlayer) {
        val viewModel = player.viewModelController.viewModel.blackoutOverlayComponent.viewModel
        binding.blackoutOverlay.root.bindViewModel(viewModel, lifecycleOwnerWrapper)
        ImageViewModelBinder.bind(binding.blackoutOverlay.blackoutImage, viewModel.backgroundImage, lifecycleOwnerWrapper)
        LabelViewModelBinder.bind(binding.blackoutOverlay.blackoutFallbackLabel, viewModel.fallbackLabel, lifecycleOwnerWrapper)
        ButtonViewModelBinder.bind(binding.blackoutOverlay.backButton, viewModel.backButton, lifecycleOwnerWrapper)
    }

    override fun configureDebugOverlay(player: JasperKorePlayer) {
        val viewModel = player.viewModelController.viewModel.debugOverlayComponent.viewModel
        binding.debugOverlay.root.bindViewModel(viewModel, lifecycleOwnerWrapper)
        ButtonViewModelBinder.bind(binding.debugOverlay.closeButton, viewModel.closeButton, lifecycleOwnerWrapper)
    }

    override fun configureEndScreen(player: JasperKorePlayer) {
        val viewModel = player.viewModelController.viewModel.endScreenOverlayComponent.viewModel
        val endScreen = binding.endScreenOverlay
        endScreen.root.bindViewModel(viewModel, lifecycleOwnerWrapper)
        ButtonViewModelBinder.bind(endScreen.backButton, viewModel.backButton, lifecycleOwnerWrapper)
        ButtonViewModelBinder.bind(endScreen.fullscreenButton, viewModel.fullscreenButton, lifecycleOwnerWrapper)
        ButtonViewModelBinder.bind(endScreen.restartButton, viewModel.restartButton, lifecycleOwnerWrapper)
    }

    override fun configureErrorOverlay(player: JasperKorePlayer) {
        val viewModel = player.viewModelController.viewModel.errorOverlayComponent.viewModel
        val errorOverlay = binding.errorOverlay
        errorOverlay.root.bindViewModel(viewModel, lifecycleOwnerWrapper)
        ButtonViewModelBinder.bind(errorOverlay.backButton, viewModel.backButton, lifecycleOwnerWrapper)
        ButtonViewModelBinder.bind(errorOverlay.closeButton, viewModel.closeButton, lifecycleOwnerWrapper)
        errorOverlay.errorInfoView.bind(
            errorIcon = viewModel.icon,
            errorTitle = viewModel.title,
            errorMessage = viewModel.message,
            lifecycleOwnerWrapper = lifecycleOwnerWrapper,
        )
        errorOverlay.errorInfoView.bindButtonsList(viewModel.buttonsList, lifecycleOwnerWrapper)
    }

    override fun configureLiveBackgroundOverlay(player: JasperKorePlayer) {
        val viewModel = player.viewModelController.viewModel.liveBackgroundOverlayComponent.viewModel
        binding.liveBackgroundOverlay.root.bindViewModel(viewModel, lifecycleOwnerWrapper)
    }

    override fun configureLoadingOverlay(player: JasperKorePlayer) {
        binding.loadingOverlay.bind(
            player.viewModelController.viewModel.loadingOverlayComponent.viewModel,
            lifecycleOwnerWrapper,
            overlayFadeDurationInMs,
        )
    }

    /** Before a player exists: the spinner shows, with a back arrow when the brand wants one. */
    override fun configureLoadingOverlay(backArrowEnabled: Boolean) {
        binding.loadingContainer.visibility = View.VISIBLE
        binding.loadingSpinner.visibility = View.VISIBLE
    }

    override fun configureMinimizedPlayerOverlay(player: JasperKorePlayer) {
        val component = player.viewModelController.viewModel.minimizedPlayerOverlayComponent
        minimizedOverlayCoordinator = MinimizedPlayerOverlayCoordinator(
            playerView = binding.playerView,
            miniPlayerHolderView = {
                binding.minimizedPlayerOverlay.rootView.findViewById<ViewGroup>(R.id.reference_frame)!!
                    .findViewById<View>(R.id.minimized_player_container)!!
            },
            overlayContainerView = binding.overlayContainer,
            resources = resources,
        )
        binding.minimizedPlayerOverlayContainer.bind(
            minimizedPlayerOverlayComponent = component,
            overlayDelegate = minimizedOverlayCoordinator!!,
            minimizedPlayerOverlay = binding.minimizedPlayerOverlay,
            fadeDurationInMs = overlayFadeDurationInMs,
            lifecycleOwnerWrapper = lifecycleOwnerWrapper,
        )
    }

    override fun configurePerformanceOverlay(player: JasperKorePlayer) {
        val viewModel = player.viewModelController.viewModel.performanceOverlayComponent.viewModel
        binding.performanceOverlay.root.bindViewModel(viewModel, lifecycleOwnerWrapper)
    }

    override fun configurePreviewOverlay(player: JasperKorePlayer) {
        binding.previewOverlay.bind(
            player.viewModelController.viewModel.previewOverlayComponent.viewModel,
            lifecycleOwnerWrapper,
        )
    }

    override fun configureSkipBreaks(player: JasperKorePlayer) {
        val viewModel = player.viewModelController.viewModel.skipBreaksComponent.viewModel
        val button = binding.skipBreaksButton
        button.root.bindViewModel(viewModel.skipButton, lifecycleOwnerWrapper)
        ImageViewModelBinder.bind(button.skipBreaksImage, viewModel.skipButton.image, lifecycleOwnerWrapper)
        LabelViewModelBinder.bind(button.skipBreaksText, viewModel.skipButton.label, lifecycleOwnerWrapper)
    }

    override fun configureUpNextOverlay(player: JasperKorePlayer) {
        val viewModel = player.viewModelController.viewModel.upNextOverlayComponent.viewModel
        val upNext = binding.upNextOverlay
        upNext.root.bindViewModel(viewModel, lifecycleOwnerWrapper)
        ButtonViewModelBinder.bind(upNext.upNextCloseButton, viewModel.closeButton, lifecycleOwnerWrapper)
        ButtonViewModelBinder.bind(upNext.upNextPlayButton, viewModel.playButton, lifecycleOwnerWrapper)
        ButtonViewModelBinder.bind(upNext.signInButton, viewModel.signInButton, lifecycleOwnerWrapper)
    }

    /**
     * Panels bound once the player exists: settings, languages, info, content switcher and toasts.
     * They open and close through the navigation functions below.
     */
    override fun configureKorePlayer() {
        super.configureKorePlayer()
        val viewModel = korePlayer?.viewModelController?.viewModel ?: return
        binding.settingsOverlay.bind(viewModel.settingsComponent.viewModel, lifecycleOwnerWrapper)
        binding.languageOverlay.bind(viewModel.languageOverlayComponent.viewModel, LanguageOverlayStyle.PANEL, lifecycleOwnerWrapper)
        binding.infoOverlay.bind(viewModel.infoOverlayComponent.viewModel, InfoOverlayStyle.PANEL, lifecycleOwnerWrapper)
        binding.contentSwitcherOverlay.bind(
            viewModel.contentSwitcherOverlayComponent.viewModel,
            ContentSwitcherOverlayStyle.PANEL,
            lifecycleOwnerWrapper,
        )
        binding.toastView.bind(viewModel.toastOverlayComponent.viewModel, lifecycleOwnerWrapper)
    }

    // endregion

    // region Panels

    override fun openSettingsPanel(tab: JasperSettingsTab?, automaticallyOpenSubMenu: Boolean) =
        showPanel(binding.settingsOverlay)

    override fun closeSettingsPanel(onAnimationEnd: (() -> Unit)?) = hidePanel(binding.settingsOverlay, onAnimationEnd)

    override fun openLanguagePanel() = showPanel(binding.languageOverlay)

    override fun closeLanguagePanel(onAnimationEnd: (() -> Unit)?) = hidePanel(binding.languageOverlay, onAnimationEnd)

    override fun openInfoPanel() = showPanel(binding.infoOverlay)

    override fun closeInfoPanel(onAnimationEnd: (() -> Unit)?) = hidePanel(binding.infoOverlay, onAnimationEnd)

    override fun openContentSwitcherPanel() = showPanel(binding.contentSwitcherOverlay)

    override fun closeContentSwitcherPanel(onAnimationEnd: (() -> Unit)?) =
        hidePanel(binding.contentSwitcherOverlay, onAnimationEnd)

    override fun showToast() = showPanel(binding.toastView)

    override fun hideToast(onAnimationEnd: (() -> Unit)?) = hidePanel(binding.toastView, onAnimationEnd)

    override fun showConfirmationPopup(type: JasperPopUpType, acceptBlock: (() -> Unit)?, declineBlock: (() -> Unit)?) =
        showPanel(binding.confirmationPopupOverlay)

    override fun hideConfirmationPopup() = hidePanel(binding.confirmationPopupOverlay, null)

    // The TV panels have no mobile counterpart.
    override fun openTvCaptionsStyler() = Unit
    override fun closeTvCaptionsStyler(onAnimationEnd: (() -> Unit)?) { onAnimationEnd?.invoke() }
    override fun openAudioTvPanel() = Unit
    override fun closeAudioTvPanel(onAnimationEnd: (() -> Unit)?) { onAnimationEnd?.invoke() }
    override fun openClosedCaptionsTvPanel() = Unit
    override fun closeClosedCaptionsTvPanel(onAnimationEnd: (() -> Unit)?) { onAnimationEnd?.invoke() }
    override fun openPlaybackSpeedTvPanel() = Unit
    override fun closePlaybackSpeedTvPanel(onAnimationEnd: (() -> Unit)?) { onAnimationEnd?.invoke() }
    override fun configureTvClosedCaptionsStyle(closedCaptionsStyle: JasperTvCaptionsStyleConfiguration) = Unit

    private fun showPanel(panel: View) {
        panel.alpha = 0f
        panel.visibility = View.VISIBLE
        panel.fade(overlayFadeDurationInMs, 1f)
    }

    private fun hidePanel(panel: View, onAnimationEnd: (() -> Unit)?) {
        panel.fade(overlayFadeDurationInMs, 0f)
        panel.visibility = View.GONE
        onAnimationEnd?.invoke()
    }

    // endregion

    // region Picture-in-picture and ads

    private var pictureInPictureEnabled = false

    override fun setPictureInPictureEnabled(enabled: Boolean) {
        pictureInPictureEnabled = enabled
    }

    /**
     * Asks the hosting activity to enter picture-in-picture; false when it is off for this
     * content or the activity refuses.
     */
    override fun startPictureInPicture(): Boolean {
        if (!pictureInPictureEnabled || android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) return false
        val activity = context as? android.app.Activity ?: return false
        return runCatching {
            activity.enterPictureInPictureMode(android.app.PictureInPictureParams.Builder().build())
        }.getOrDefault(false)
    }

    /** The overlay views over the ad do not count against its viewability. */
    override fun registerFriendlyObstructions(adDisplayContainer: AdDisplayContainer, imaSdkFactory: ImaSdkFactory) {
        listOf<View>(binding.playerAdOverlay.root, binding.playerAdBreakInfo, binding.playerOverlay.root).forEach { view ->
            adDisplayContainer.registerFriendlyObstruction(
                imaSdkFactory.createFriendlyObstruction(view, FriendlyObstructionPurpose.VIDEO_CONTROLS, null)
            )
        }
    }

    // endregion
}
